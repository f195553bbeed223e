/*
 * Shows a dialog, modal by default, where the user types or picks a search string and sets search
 * options, then turns those choices into a FindCriteria. The constructors build the whole
 * component tree once through init(). Each call to showDialog refills the editable combo box,
 * shows the dialog and waits until the find or cancel action hides it. The isCancelled flag links
 * the two: showDialog sets it to true before showing and only find() clears it. After show()
 * returns, the flag decides between a filled FindCriteria and null.
 */
package com.jalmedex.capestudio.common.gui.dialog;

import com.jalmedex.capestudio.common.find.FindCriteria;
import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The Find Dialog displays the user options to find a look for a text string in a text field.
 *
 */
public class FindDialog extends JDialog {

	private static final Logger logger = LogControl.getLogger(FindDialog.class);

    /**
     * Initial size in pixels, applied in init() before the JFrame constructor computes the
     * centered location, so the centering uses this size.
     */
    private static final int DIALOG_WIDTH = 500;
    private static final int DIALOG_HEIGHT = 380;

	protected CommonResourceBundle resourceBundle;

    /**
     * True unless find() has run since the last showDialog call; Escape, the cancel button and
     * closing the window all leave it true.
     */
    private boolean isCancelled;

    private JPanel topPanel = new JPanel();
    private JPanel userEntryPanel = new JPanel();
    private JPanel etchedPanel = new JPanel();
    private JPanel positionButtonPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private JPanel choicePanel = new JPanel();

    private JPanel optionsPanel = new JPanel();
    private JPanel optionsInnerPanel = new JPanel();

    private JPanel directionPanel = new JPanel();
    private JPanel directionInnerPanel = new JPanel();

    //Layouts for the different panels
    private BorderLayout dialogLayout = new BorderLayout();
    private BorderLayout topPanelLayout = new BorderLayout();
    private BorderLayout userEntryPanelLayout = new BorderLayout();
    private BorderLayout etchedPanelLayout = new BorderLayout();
    private BorderLayout positionButtonPanelLayout = new BorderLayout();
    private BorderLayout choicePanelLayout = new BorderLayout();

    private BorderLayout optionsPanelLayout = new BorderLayout();
    /**
     * Zero rows with one column lets the grid add a row for each check box, stacking them
     * vertically.
     */
    private GridLayout optionsInnerPanelLayout = new GridLayout(0, 1);

    private BorderLayout directionPanelLayout = new BorderLayout();


	protected JLabel instructions = new JLabel();
	protected JLabel findLabel = new JLabel();
	/**
	 * Editable, and backed by a CSComboBoxModel so showDialog can insert the passed text at index
	 * 0.
	 */
	JComboBox findComboBox;

	//****** Option Check box variables  ***************************
	private JCheckBox caseSensitiveCheckBox = new JCheckBox();
	private JCheckBox fromStartCheckBox = new JCheckBox();
	private JCheckBox patternMatchCheckBox = new JCheckBox();
	private JCheckBox selectedTextCheckBox = new JCheckBox();
	private JCheckBox wholeWordsCheckBox = new JCheckBox();

	// ***** Radio buttons to choose direction  *************************
	private JRadioButton backwardRadioButton = new JRadioButton();
	private JRadioButton forwardRadioButton = new JRadioButton();
	private ButtonGroup	directionGroup = new ButtonGroup();

	private Button findButton = new Button();
	private Button cancelButton = new Button();

	public FindDialog() {
		// The cast picks the JFrame overload; a bare null would match both the JFrame and JDialog
		// constructors and would not compile.
		this((JFrame)null);
	}

	public FindDialog(JFrame frame) {
		this(frame, true);
	}

	public FindDialog(JDialog dialog) {
		this(dialog, true);
	}

	public FindDialog(JFrame parent, boolean modal) {
		super(parent, modal);
		init();
		if (parent != null) {
			// init() has already set the size, so getSize() gives the 500 by 380 dialog that
			// centerWindow places over the parent's bounds.
			ComponentUtils.setDialogLocation(this, ComponentUtils.centerWindow(parent.getLocation(), parent.getSize(), getSize()));
		}
	}

	public FindDialog(JDialog parent, boolean modal) {
		super(parent, modal);
		init();
		if (parent != null) {
			// A JDialog parent gives a size derived from its insets, and the dialog is placed at
			// the parent's top-left corner instead of being centered.
			ComponentUtils.setDialogSize(this, ComponentUtils.getInsets(parent));
			ComponentUtils.setDialogLocation(this, parent.getLocation());
		}
	}

	/**
	 * Builds the dialog in a fixed order: the resource bundle is fetched first because later steps
	 * read labels from it, and the combo box is created before addElements places it. Any
	 * exception is logged and swallowed, so a failure leaves a partly built dialog instead of
	 * failing the constructor.
	 */
	private void init() {
		try {

			resourceBundle = CommonResourceBundle.getHandle();
			setupDialogFrame();
			setupPanelsLabelsTextfields();
			setupButtons();
			addElements();
			initResources();
			ComponentUtils.setEnability(findComboBox, findButton);

			// Escape closes the dialog as a cancel
			addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent event) {
					if (event.getKeyChar() == KeyEvent.VK_ESCAPE) {
						findComboBox.requestFocus();
						hide();
					}
				}
			});

		} catch (Exception ex) {
			logger.error("Exception Generating " + getClass().getName(), ex);
		}
	}

	private void setupDialogFrame() {
		setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
		setResizable(true);
		getContentPane().setLayout(dialogLayout);
	}

	private void setupPanelsLabelsTextfields() {
		topPanel.setLayout(topPanelLayout);
		userEntryPanel.setLayout(userEntryPanelLayout);
		userEntryPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);

		etchedPanel.setBorder(BorderConstants.ETCHED_COMPOUND);
		etchedPanel.setLayout(etchedPanelLayout);

		positionButtonPanel.setLayout(positionButtonPanelLayout);

		instructions.setBorder(BorderConstants.INDENT_WITH_SPACE);
		findLabel.setBorder(BorderConstants.INDENT_WITH_SPACE);
		ComponentUtils.setFontBold(findLabel);

		CSComboBoxModel comboBoxModel = new CSComboBoxModel();
		findComboBox = new JComboBox(comboBoxModel);
		findComboBox.setEditable(true);
		ComponentUtils.tieComponentToButton(findComboBox, findButton);

        choicePanel.setLayout(choicePanelLayout);

        //************** Setup Find Option Check Boxes and Related panels *********************
		optionsPanel.setLayout(optionsPanelLayout);
		optionsPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_OPTIONS")));

		optionsInnerPanel.setLayout(optionsInnerPanelLayout);

		caseSensitiveCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_CASE_SENSITIVE"));
		patternMatchCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_PATTERN_MATCH"));
		selectedTextCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_SELECTED_TEXT"));
		fromStartCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_FROM_START"));
		wholeWordsCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_WHOLE_WORDS"));

		//************* Setup the Direction Radio Buttons and Related Panels *******************
		directionPanel.setLayout(directionPanelLayout);
		directionPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_DIRECTION")));
		backwardRadioButton.setText(resourceBundle.getResourceString("CHECKBOX_BACKWARD"));
		forwardRadioButton.setText(resourceBundle.getResourceString("CHECKBOX_FORWARD"));
		// Both radio buttons share one group, so selecting one clears the other; forward starts
		// selected, and the last choice carries over to later showings.
		directionGroup.add(forwardRadioButton);
		directionGroup.add(backwardRadioButton);
		forwardRadioButton.setSelected(true);

	}

	private void setupButtons() {
		cancelButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_CANCEL"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButtonActionPerformed(e);
			}
		});
		// Copies the cancel button's preferred size, taken after its text is set and before the
		// find button gets its own text, so both buttons come out the same size.
		findButton.setPreferredSize(cancelButton.getPreferredSize());
		findButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_FIND"));
		findButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				findButtonActionPerformed(e);
			}
		});
	}

	/**
	 * Nests the panels: the instructions, label and combo box sit in the etched panel at the top,
	 * the options and direction panels below them, and the find and cancel buttons at the bottom
	 * right of the content pane.
	 */
	private void addElements() {
		getContentPane().add(topPanel, BorderLayout.NORTH);
		topPanel.add(userEntryPanel, BorderLayout.CENTER);
		userEntryPanel.add(etchedPanel, BorderLayout.CENTER);
		etchedPanel.add(findComboBox, BorderLayout.CENTER);
		etchedPanel.add(instructions, BorderLayout.NORTH);
		etchedPanel.add(findLabel, BorderLayout.WEST);

        userEntryPanel.add(choicePanel, BorderLayout.SOUTH);

        // Add the Find Option Panel
        choicePanel.add(optionsPanel, BorderLayout.CENTER);
        choicePanel.add(directionPanel, BorderLayout.SOUTH);

        // WEST keeps the check box column at its natural width on the left instead of stretching
        // it across the panel.
        optionsPanel.add(optionsInnerPanel,BorderLayout.WEST);
        optionsInnerPanel.add(caseSensitiveCheckBox, null);
        optionsInnerPanel.add(selectedTextCheckBox, null);
        optionsInnerPanel.add(fromStartCheckBox, null);

        // Add the Direction Options
        directionPanel.add(directionInnerPanel,  BorderLayout.WEST);
        directionInnerPanel.add(forwardRadioButton, null);
        directionInnerPanel.add(backwardRadioButton, null);


		getContentPane().add(positionButtonPanel, BorderLayout.SOUTH);
		positionButtonPanel.add(buttonPanel,BorderLayout.EAST);
		buttonPanel.add(findButton, null);
		buttonPanel.add(cancelButton, null);
	}

	/**
	 * @return the combo box holding the text to find
	 */
	protected JComboBox getFindComboBox() {
		return findComboBox;
	}

	public FindCriteria showDialog() {
		return showDialog(null);
	}

	/**
	 * Returns a FindCriteria built from the controls when the user confirms. It returns null when
	 * the dialog is dismissed any other way, or when it is non-modal, because show() then returns
	 * at once with isCancelled still true.
	 */
	public FindCriteria showDialog(String text) {
		if (text == null) {
			// A null argument becomes an empty entry, so the model check and the selection lengths
			// below work on a real string.
			text = new String();
		}
		isCancelled = true;
		CSComboBoxModel model = (CSComboBoxModel) findComboBox.getModel();
		// Adds the text at index 0 only when the model does not already report it, so showing the
		// same string twice does not list it twice.
		if (!model.contains(text)) {
			model.add(0,text);
		}
		model.setSelectedItem(text);

		Component comp = findComboBox.getEditor().getEditorComponent();
		// For the text "abc" the caret goes to 3 and the selection spans 0 to 3, so typing
		// replaces the whole entry; the instanceof check skips editors that are not text fields.
		if (comp instanceof JTextField) {
			((JTextField)comp).setCaretPosition(text.length());
			((JTextField)comp).setSelectionStart(0);
			((JTextField)comp).setSelectionEnd(text.length());
		}
		// Called after the new text is selected, so it works on this entry and not on one left
		// from an earlier showing.
		ComponentUtils.setEnability(findComboBox, findButton);
		show();
        // Reached with isCancelled false only if find() ran while the dialog was showing.
        if(isCancelled == false){
            findComboBox.requestFocus();
            FindCriteria findCriteria = new FindCriteria();
            findCriteria.setCaseSensitive(caseSensitiveCheckBox.isSelected());
            // True means forward; because the group keeps one button selected, false means
            // backward.
            findCriteria.setDirection(forwardRadioButton.isSelected());
            findCriteria.setFromStart(fromStartCheckBox.isSelected());
            findCriteria.setPatternMatch(patternMatchCheckBox.isSelected());
            findCriteria.setSelectedText(selectedTextCheckBox.isSelected());
            // Takes the combo box's current item, which may be newly typed text rather than an
            // entry from the list.
            String text2Find = findComboBox.getSelectedItem().toString();
            findCriteria.setText(text2Find);
            findCriteria.setWholeWords(wholeWordsCheckBox.isSelected());
            return findCriteria;
        }
        return null;
	}

	protected void initResources() {
		setTitle(resourceBundle.getResourceString("FIND_TITLE_TEXT"));
		instructions.setText(resourceBundle.getResourceString("FIND_INSTRUCTIONS"));
		findLabel.setText(resourceBundle.getResourceString("LABEL_FIND"));
	}

	protected void findButtonActionPerformed(ActionEvent e) {
        find();
	}

	public void find() {
		// Must be cleared before hide(), which lets the waiting show() in showDialog return and
		// read the flag.
		isCancelled = false;
		findComboBox.requestFocus();
		hide();
	}

	/**
	 * Leaves isCancelled as showDialog set it, so the pending showDialog call returns null.
	 */
	protected void cancelButtonActionPerformed(ActionEvent e) {
		findComboBox.requestFocus();
		hide();
	}
}
