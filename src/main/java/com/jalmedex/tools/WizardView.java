package com.jalmedex.tools;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

/**
 * WizardView provides a wizard that consists of a number of panels organised via a CompositeView
 * and shown one at a time, with Cancel, Previous, Next and Finish buttons below them.
 *
 * The WizardView also fires Action Events to registered ActionListeners in much the same way Swing's buttons do.
 * The Action listeners will be notified of the actions that have been configured for Cancel, Finish, Next and Previous.
 *
 * Additionally, a Validator can be attached to each view so that validation can be performed on the View's model.
 * If validation fails, an invalidModel event is generated for the registered ValidateListeners.
 */
public class WizardView extends JPanelView {

	// Swing data elements
	private JButton jbcancel = new JButton();
	private JButton jbprevious = new JButton();
	private JButton jbnext = new JButton();
	private JButton jbfinish = new JButton();

    private Dimension longest;
    private Dimension space;

	// Cached class references, loaded lazily by name
	static Class wizardViewClass;
	static Class actionListenerClass;
	static Class validateListenerClass;

	/**
	 * The class reference is loaded by name and cached on first use. loadClass turns a missing
	 * class into NoClassDefFoundError.
	 */
	private static final Logger logger = LogControl.getLogger(wizardViewClass == null ? wizardViewClass = loadClass("com.jalmedex.tools.WizardView") : wizardViewClass);

	// Listener handling data elements
	protected EventListenerList actionList = new EventListenerList();
	protected EventListenerList validatorList = new EventListenerList();

	protected CompositeView views;
	protected int currentview = -1;
	protected Vector viewNameList = new Vector(3, 3);
	protected JPanel viewpanel = new JPanel();
	protected JPanel bar = new JPanel();
	protected Map buttons = new HashMap();

    // Action Commands
    public static final String CANCEL_COMMAND = "cancel";
    public static final String PREVIOUS_COMMAND = "previous";
    public static final String NEXT_COMMAND = "next";
    public static final String FINISH_COMMAND = "finish";

	public static final int WHERE_LENGTH = 2;
    public static final int AFTER_CANCEL_BUTTON = 0;
    public static final int BETWEEN_PREVIOUS_NEXT_BUTTONS = 1;

	private static String CANCEL_TEXT = "Cancel";
	private static String PREVIOUS_TEXT = "<< Previous";
	private static String NEXT_TEXT = "Next >>";
	private static String FINISH_TEXT = "Finish";

	private Map validators;
	private Map previoustexts;
	private Map nexttexts;
	private EnableNextAction enablenext;

	/**
	 * Constructs a WizardView object using the passed SwingToolModel as
	 * its ToolModel reference and the Default buttons.
	 */
	public WizardView(final SwingToolModel _model) {

		super(_model);

		// A failure during setup is only printed. If jbInit throws before enablenext is created,
		// enablenext stays null, and the first addView would then fail.
		try {
			jbInit();
			this.enablenext = new EnableNextAction(jbnext, jbfinish);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the empty CompositeView, configures the Default buttons
	 * and lays out the view panel and the button bar.
	 */
	private void jbInit() throws Exception {

		this.views = new CompositeView();
		viewpanel.setLayout(new CardLayout(5, 5));

		// Listeners run before layoutBar, so when the bar is rebuilt it already reflects any view
		// change made in handleButtonBarEvent.
		ActionListener action = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fireActionPerformed(e);
				layoutBar();
			}
		};

        jbcancel.setText(CANCEL_TEXT);
        jbcancel.setActionCommand(CANCEL_COMMAND);
		jbcancel.addActionListener(action);

		jbprevious.setText(PREVIOUS_TEXT);
        jbprevious.setActionCommand(PREVIOUS_COMMAND);
		jbprevious.addActionListener(action);

        jbnext.setText(NEXT_TEXT);
        jbnext.setActionCommand(NEXT_COMMAND);
		jbnext.addActionListener(action);

		jbfinish.setText(FINISH_TEXT);
        jbfinish.setActionCommand(FINISH_COMMAND);
		jbfinish.addActionListener(action);

		// Ensure all buttons have the same size
		this.longest = jbcancel.getPreferredSize();
		// The button with the widest preferred size sets the shared size. With default texts, "<<
		// Previous" is likely the widest.
		this.longest = (jbnext.getPreferredSize().width > this.longest.width) ? jbnext.getPreferredSize() : this.longest;
		this.longest = (jbprevious.getPreferredSize().width > this.longest.width) ? jbprevious.getPreferredSize() : this.longest;
		this.longest = (jbfinish.getPreferredSize().width > this.longest.width) ? jbfinish.getPreferredSize() : this.longest;

		// Spacers are 5 pixels wide and 10 pixels taller than a button, which keeps the bar height
		// above the button height.
		this.space = new Dimension(5, longest.height + 10);

		jbcancel.setPreferredSize(this.longest);
		jbnext.setPreferredSize(this.longest);
		jbprevious.setPreferredSize(this.longest);
		jbfinish.setPreferredSize(this.longest);

		// Set Layout of the Bar and add to Tool
		bar.setLayout(new BoxLayout(bar, BoxLayout.X_AXIS));
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(viewpanel);
		add(new JSeparator());
		add(bar);
	}

	/**
	 * Resets the WizardView by calling reset on its ToolModel
	 * and showing the first view again.
	 */
	public void reset() {

		model.reset();
		((CardLayout) viewpanel.getLayout()).first(viewpanel);
		// The CardLayout is moved back to the first card, and the index is set to match. The
		// Next/Finish watcher is moved back to the first view as well.
		this.currentview = 0;
		this.enablenext.setValidatingView((JPanelView) this.views.getViewAt(this.currentview));
		layoutBar();
	}

	/**
	 * Adds the passed JPanelView to the WizardView with the given name.
	 */
	public void addView(final String viewName, final JPanelView view) {

		if (logger.isDebugEnabled()) logger.debug("addView( " + viewName + ", " + view.hashCode() + "[hashcode] )");
		this.views.addView(view);
		this.viewNameList.addElement(viewName);
		// The card name is the view count after adding, so the first view is "1", the second "2",
		// and so on. Navigation uses first, next and previous, not names.
		this.viewpanel.add(view, String.valueOf(this.views.size()));

		// Only the first view added sets the starting index and gets the Next/Finish enablement
		// watcher. Later views wait until navigation reaches them.
		if (this.currentview == -1) {
			this.currentview = 0;
			this.enablenext.setValidatingView(view);
			layoutBar();
		}
	}

	/**
	 * Adds the passed JPanelView to the WizardView.
	 * It will use the current numeric reference as the view's name.
	 */
	public void addView(final JPanelView view) {

		if (logger.isDebugEnabled()) logger.debug("addView( " + view.hashCode() + "[hashcode] )");
		// The name is the current index, not the count. While the first view is shown, every added
		// view gets the name "0", so names need not be unique.
		final int viewnum = (this.currentview == -1 ? 0 : this.currentview);
		addView(Integer.toString(viewnum), view);
	}

	/**
	 * Adds the passed WizardView's buttons and views to this WizardView.
	 */
	public void addView(final WizardView view) {

		if (logger.isDebugEnabled()) logger.debug("addView( " + view + " )");
		// The nested wizard's per-view button arrays are shared by reference, not copied.
		this.buttons.putAll(view.getButtons());
		addView(view.views);
	}

	/**
	 * Adds the passed CompositeView to the WizardView.
	 */
	public void addView(final CompositeView _views) {

		if (logger.isDebugEnabled()) logger.debug("addView( " + _views + " )");

		if (this.currentview == -1) {
			this.currentview = 0;
		}

		boolean first = true;

		for (Iterator viewlist = _views.getViews(); viewlist.hasNext(); ) {

			final JPanelView view = (JPanelView) viewlist.next();
			// Every view from this CompositeView gets the same card name, its size. Views are
			// also added to this.views and viewNameList, so getNumberOfViews and navigation
			// count them.
			this.views.addView(view);
			this.viewNameList.addElement(String.valueOf(this.views.size()));
			this.viewpanel.add(view, String.valueOf(_views.size()));
			layoutBar();

			// Only the first view of the batch gets the enablement watcher, and only while the
			// wizard is on index 0.
			if (first && this.currentview == 0) {
				this.enablenext.setValidatingView(view);
				first = false;
			}
		}
	}

	/**
	 * Returns an int that represents the index of the currently
	 * visible view. If there are no views this returns -1.
	 */
	public int getCurrentView() {

		return this.currentview;
	}

	/**
	 * Returns a String that represents the name of the currently
	 * visible view.
	 */
	public String getCurrentViewName() {

		// This throws when no view has been added, because the index is -1.
		return (String) this.viewNameList.elementAt(this.currentview);
	}

	/**
	 * Adds an array of buttons to the passed view.  These buttons will be
	 * displayed where they are configured when the view is visible.
	 */
	public void addButtonsForView(final JButton[] btns, final JPanelView view, final int where) {

		if (logger.isDebugEnabled()) logger.debug("addButtonsForView( " + btns + ", " + view.hashCode() + "[hashcode], " + where + " )");
		JButton[][] btnlist = (JButton[][]) this.buttons.get(view);

		if(btnlist == null)
			btnlist = new JButton[WHERE_LENGTH][];

		// where must be AFTER_CANCEL_BUTTON (0) or BETWEEN_PREVIOUS_NEXT_BUTTONS (1); any other
		// value throws ArrayIndexOutOfBoundsException. A second call for the same slot replaces
		// the earlier array.
		btnlist[where] = btns;

		this.buttons.put(view, btnlist);
		layoutBar();
	}

	/**
	 * Adds a Validator to the passed view.  This ToolModelValidator will be
	 * validated when any command other than previous or cancel is fired while this view is shown.
	 * Any subsequent calls to this method for the same view will overwrite the current
	 * Validator for the view.
	 */
	public void addValidatorForView(final ToolModelValidator validator, final JPanelView view) {

		if (logger.isDebugEnabled()) logger.debug("addValidatorForView( " + validator + ", " + view.hashCode() + "[hashcode] )");

		if (this.validators == null)
			this.validators = new HashMap();

		this.validators.put(view, validator);
	}

	// --------------------------------------------------------------------
	//   Start of Properties

	/**
	 * Sets the Text for the cancel button.
	 * The Default Text is Cancel.
	 */
	public void setCancelText(final String text) {

		this.jbcancel.setText(text);
	}

	/**
	 * Sets the action for the cancel button.
	 */
	public void setCancelAction(final Action action) {

		this.jbcancel.setAction(action);
	}

	/**
	 * Sets the Text for the finish button.
	 * The Default Text is Finish.
	 */
	public void setFinishText(final String text) {

		this.jbfinish.setText(text);
	}

	/**
	 * Sets the action for the finish button.
	 */
	public void setFinishAction(final Action action) {

		this.jbfinish.setAction(action);
	}

	/**
	 * Sets the Text for the previous button.
	 * The Default Text is << Previous.
	 */
	public void setPreviousText(final String text) {

		this.jbprevious.setText(text);
	}

	/**
	 * Sets the Text of the previous button such that if the user defines one for the
	 * current view, it will take precedence to the default text.
	 */
	private void setPreviousText(final JButton previous) {

		String text = (String) getPreviousTexts().get(this.views.getViewAt(this.currentview));
		previous.setText(text == null ? PREVIOUS_TEXT : text);
	}

	/**
	 * Sets the Text for the previous button for the passed JPanelView.
	 * Any subsequent calls to this method for the same view will overwrite the current Text for the view.
	 */
	public void setPreviousTextForView(final String text, final JPanelView view) {

		getPreviousTexts().put(view, text);
	}

	/*
	 * Private method to ensure we only create the Map when required.
	 */
	private Map getPreviousTexts() {

		if(this.previoustexts == null)
			this.previoustexts = new HashMap();

		return this.previoustexts;
	}

	/**
	 * Sets the Text for the next button.
	 * The Default Text is Next >>.
	 */
	public void setNextText(final String text) {

		this.jbnext.setText(text);
	}

	/**
	 * Sets the Text of the next button such that if the user defines one for the
	 * current view, it will take precedence to the default text.
	 */
	private void setNextText(final JButton next) {

		String text = (String) getNextTexts().get(this.views.getViewAt(this.currentview));
		next.setText(text == null ? NEXT_TEXT : text);
	}

	/**
	 * Sets the Text for the next button for the passed JPanelView.
	 * Any subsequent calls to this method for the same view will overwrite the current Text for the view.
	 */
	public void setNextTextForView(final String text, final JPanelView view) {

		getNextTexts().put(view, text);
	}

	/*
	 * Private method to ensure we only create the Map when required.
	 */
	private Map getNextTexts() {

		if(this.nexttexts == null)
			this.nexttexts = new HashMap();

		return this.nexttexts;
	}

	//   End of Properties
	// --------------------------------------------------------------------

	// --------------------------------------------------------------------
	//   Start of listener code

	public void addActionListener(final ActionListener l) {

		this.actionList.add(actionListenerClass == null ? actionListenerClass = loadClass("java.awt.event.ActionListener") : actionListenerClass, l);
	}

	public void removeActionListener(final ActionListener l) {

		this.actionList.remove(actionListenerClass == null ? actionListenerClass = loadClass("java.awt.event.ActionListener") : actionListenerClass, l);
	}

	public void addValidateListener(final ValidateListener l) {

		validatorList.add(validateListenerClass == null ? validateListenerClass = loadClass("com.jalmedex.tools.ValidateListener") : validateListenerClass, l);
	}

	public void removeValidateListener(final ValidateListener l) {

		validatorList.remove(validateListenerClass == null ? validateListenerClass = loadClass("com.jalmedex.tools.ValidateListener") : validateListenerClass, l);
	}

	private void fireActionPerformed(final ActionEvent event) {

		if (runValidator(event)) {

			Object[] listeners = this.actionList.getListenerList();

			// EventListenerList stores pairs of class and listener, so the loop steps by 2.
			// Walking from the end notifies listeners in reverse order of registration, most
			// recent first.
			for (int i = listeners.length - 2; i >= 0; i -= 2) {

				if (listeners[i] == (actionListenerClass == null ? actionListenerClass = loadClass("java.awt.event.ActionListener") : actionListenerClass))
					((ActionListener) listeners[i + 1]).actionPerformed(event);
			}

			// The view only changes after every listener has run and validation has passed. A
			// failed validation leaves the current view unchanged.
			handleButtonBarEvent(event);
		}
	}

	private void fireInvalidModel(final ValidateEvent event) {

		Object[] listeners = this.validatorList.getListenerList();

		for (int i = listeners.length - 2; i >= 0; i -= 2) {

			if (listeners[i] == (validateListenerClass == null ? validateListenerClass = loadClass("com.jalmedex.tools.ValidateListener") : validateListenerClass))
				((ValidateListener) listeners[i + 1]).invalidModel(event);
		}
	}

	private boolean runValidator(final ActionEvent event) {

		boolean valid = true;

		if (this.validators == null) {
			return valid;
		}
		else if (event.getActionCommand() != PREVIOUS_COMMAND && event.getActionCommand() != CANCEL_COMMAND) {

            final JPanelView view = (JPanelView) this.views.getViewAt(this.currentview);
			final ToolModelValidator validator = (ToolModelValidator) this.validators.get(view);

			if (validator != null) {

				try {
					valid = validator.validate(view.getModel());
				}
				catch(Exception exc) {
					valid = false;
					logger.error("while validating", exc);
				}

				if (!valid)
					fireInvalidModel(new ValidateEvent(this.model, validator));
			}
		}

		return valid;
	}

	//   End of listener code
	// --------------------------------------------------------------------

	// --------------------------------------------------------------------
	//   Start of model handling code

	protected void handleButtonBarEvent(final ActionEvent event) {

		// Action commands are compared with ==, not equals, so this only matches when the event
		// carries the interned NEXT_COMMAND constant itself. The default buttons set it, but an
		// Action installed with setCancelAction or setFinishAction can supply its own command
		// string that no branch here matches.
		if (event.getActionCommand() == NEXT_COMMAND) {

			// This looks one index ahead without a bounds check. It relies on Next never being
			// offered on the last view, because layoutBar shows Finish there instead.
			final JPanelView jPanelView = (JPanelView) this.views.getViewAt(this.currentview + 1);
			// The next view flagged an error: clear the flag and stay on the current view
			if (jPanelView.boolERROR) {
				jPanelView.boolERROR = false;
				return;
			}
			this.currentview++;
			final CardLayout card = (CardLayout) this.viewpanel.getLayout();
			card.next(this.viewpanel);
		}
		else if (event.getActionCommand() == PREVIOUS_COMMAND) {

			// There is no lower bound check. Previous is hidden on index 0, which keeps this from
			// going below zero.
			this.currentview--;
			((CardLayout) this.viewpanel.getLayout()).previous(this.viewpanel);
		}
		this.enablenext.setValidatingView((JPanelView) this.views.getViewAt(this.currentview));
	}

	public int getNumberOfViews() {

		return this.views.size();
	}

	Map getButtons() {

		return this.buttons;
	}

	public JButton GetFinishButton() {

		return jbfinish;
	}

    public JButton GetPreviousButton() {

		return jbprevious;
	}

    public JButton GetNextButton() {

		return jbnext;
	}

    public JButton GetCancelButton() {

		return jbcancel;
	}

	// --------------------------------------------------------------------
	//   Start of layout handling code

	private void layoutBar() {

		// A value of -1 means no view has been added yet. In that case the bar is left as it is,
		// and no view lookup for currentview is made.
		if (this.currentview > -1) {

			this.bar.removeAll();
            this.bar.add(getSpacer());
			this.bar.add(this.jbcancel);

			final JButton btns[][] = getBarButtons();

			if (btns != null) {
				addButtons(btns[AFTER_CANCEL_BUTTON]);
			}

            this.bar.add(getSpacer());
			this.bar.add(Box.createHorizontalGlue());

			// On the first view Previous is left out. On the last view Finish replaces Next, so
			// with a single view only Cancel and Finish appear.
			final boolean isfirst = this.currentview == 0;
			final boolean islast = this.currentview == this.views.size() - 1;

			if (!isfirst) {
                this.bar.add(getSpacer());
				setPreviousText(this.jbprevious);
				this.bar.add(this.jbprevious);
			}

			if (btns != null) {
				addButtons(btns[BETWEEN_PREVIOUS_NEXT_BUTTONS]);
			}

            this.bar.add(getSpacer());
            // The chosen button is added here, and the same button is added again by the following
            // add call. Swing removes a component from its old position when it is re-added, so it
            // ends up at that later position.
            if (islast)
				this.bar.add(this.jbfinish);
			else {
				setNextText(this.jbnext);
				this.bar.add(this.jbnext);
			}

			this.bar.add(islast ? this.jbfinish : this.jbnext);
            this.bar.add(getSpacer());
			this.bar.revalidate();
			// The bar is repainted synchronously so button changes show at once. The size used is
			// that of the whole WizardView, not of the bar.
			this.bar.paintImmediately(0, 0, getSize().width, getSize().height);
		}
	}

	private Component getSpacer() {

		return Box.createRigidArea(this.space);
	}

	//   End of layout handling code
	// --------------------------------------------------------------------

	/*
	 * Private method to retrieve the user defined buttons for the current displayed view.
	 * If the user has not defined any buttons then null will be returned.
	 */
	private JButton[][] getBarButtons() {

		final ToolView view = this.views.getViewAt(this.currentview);
		final JButton btns[][] = (JButton[][]) this.buttons.get(view);

		if (btns == null) {
			return null;
		}
		else {
			return btns;
		}
	}

	/*
	 * Private method to add the user defined buttons for the current displayed view to the wizard.
	 */
	private void addButtons(final JButton[] btns) {

		if (btns != null) {

			for (int i = 0; i < btns.length; i++) {

				this.bar.add(getSpacer());
				this.bar.add(btns[i]);

				// Custom buttons narrower than the default buttons are widened to match. Wider
				// ones keep their own size.
				if (btns[i].getPreferredSize().width < this.longest.width) {
					btns[i].setPreferredSize(this.longest);
				}
			}
		}
	}

	/*
	 * Used for stand alone purposes
	 */
	public static void main(final String[] args) {

        final SwingToolModel model = new SwingToolModel();

        JPanelView editview = new JPanelView(model);
		editview.setLayout(new BorderLayout());
		editview.add(editview.createJTextArea("name"), BorderLayout.CENTER);

        JPanelView view1 = new JPanelView(model);
		view1.setLayout(new BorderLayout());
		JTextField f1 = view1.createJTextField("name");
		f1.setEditable(false);
		view1.add(f1, BorderLayout.CENTER);

        JPanelView view2 = new JPanelView(model);
		view2.setLayout(new BorderLayout());
		JTextField f2 = view2.createJTextField("name");
		f2.setEditable(false);
		view2.add(f2, BorderLayout.CENTER);

        JButton dump = new JButton("Dump");
		dump.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {

				ToolModel map = new MapToolModel(10);
				model.store(map);
				System.out.println(map);
			}
		});

		WizardView wiz = new WizardView(model);
		wiz.addView(editview);
		wiz.addView(view1);
		wiz.addView(view2);
		wiz.addButtonsForView(new JButton[]{dump}, view1, 0);
		wiz.addButtonsForView(new JButton[]{dump}, view2, 1);

        Action close = new AbstractAction() {
            public void actionPerformed(final ActionEvent e) {

                if (e.getActionCommand() == CANCEL_COMMAND) {
                    System.exit(0);
                }
            }
        };

        wiz.addActionListener(close);

		JFrame f = new JFrame();
		f.getContentPane().setLayout(new BorderLayout());
		f.getContentPane().add(wiz);
		f.pack();
		f.setVisible(true);
	}

	static Class loadClass(final String className) {

		try {
			return Class.forName(className);
		}
		catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private static class EnableNextAction implements ValidateListener {

		private JButton next;
		private JButton finish;
		private JPanelView validatingview;

		private EnableNextAction(final JButton next, final JButton finish) {
			this.next = next;
			this.finish = finish;
			this.validatingview = null;
		}

		private void setValidatingView(final JPanelView view) {

			// The listener is detached from the previous view first, so only one view at a time
			// drives the enablement of Next and Finish.
			if (this.validatingview != null) {
				this.validatingview.removeValidateListener(this);
			}

			if (view != null) {

				final ToolModelValidator validator = view.getValidator();

				// For a view without a validator, Next is enabled and no listener is attached to it;
				// Finish keeps its state, which such a view may set itself.
				if (validator == null) {
					next.setEnabled(true);
				}
				else {

					boolean enable = true;

					try {
						enable = validator.validate(view.getModel());
					}
					catch(Exception exc) {
						// If the validator throws, Next and Finish are disabled, just as for a
						// failed validation.
						logger.error("while validating", exc);
						enable = false;
					}

					enableButtons(enable);
					this.validatingview = view;
					this.validatingview.addValidateListener(this);
				}
			}
		}

		private void enableButtons(final boolean enable) {

			next.setEnabled(enable);
			finish.setEnabled(enable);
		}

		/**
		 * Invoked when the current View has ceased to be valid.
		 */
		public void invalidModel(final ValidateEvent event) {

			enableButtons(false);
		}

		/**
		 * Invoked when the current View has become valid.
		 */
		public void validModel(final ValidateEvent event) {

			enableButtons(true);
		}
	}
}
