/*
 * Shows an OK/Cancel dialog where the user types a URL, and returns the text on confirmation or
 * null on cancel. Each constructor first picks the text field type through validateURL. Then
 * init() builds the panels inside the content panel that OKCancelDialog supplies and relabels its
 * OK button. showDialog preloads the field, sets isCancelled and waits in show(); only open()
 * clears the flag before hiding, so the flag read after show() returns decides the result.
 */
package com.jalmedex.capestudio.common.gui.dialog;

import com.jalmedex.capestudio.common.gui.URINameTextField;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * The LoadURL Dialog provides a popup for users to enter a URL.
 *
 */
public class LoadURLDialog extends OKCancelDialog {

	private static final Logger logger = LogControl.getLogger(LoadURLDialog.class);

    private static final int DIALOG_WIDTH = 500;
    /**
     * Fixed height, since setupDialogFrame turns off resizing.
     */
    private static final int DIALOG_HEIGHT = 160;

    protected BaseResourceBundle resourceBundle;

    /**
     * Reset to true on each showDialog call; only open() sets it to false.
     */
    private boolean isCancelled;

    private JPanel topPanel = new JPanel();
    private JPanel userEntryPanel = new JPanel();
    private JPanel etchedPanel = new JPanel();

    //Layouts for the different panels
    private BorderLayout topPanelLayout = new BorderLayout();
    private BorderLayout userEntryPanelLayout = new BorderLayout();
    private BorderLayout etchedPanelLayout = new BorderLayout();


	protected JLabel instructions = new JLabel();
	protected JLabel openLabel = new JLabel();
	private JTextField openTextField;


	public LoadURLDialog() {
		this((JFrame)null);
	}

	public LoadURLDialog(JFrame frame) {
		// Defaults to a modal dialog with URL checking on; a modal show() is what makes showDialog
		// wait for the user.
		this(frame, true, true);
	}

	public LoadURLDialog(JDialog dialog) {
		this(dialog, true, true);
	}

	public LoadURLDialog(JFrame parent, boolean modal, boolean enableValidUrl) {
		super(parent, modal);
		// Must run before init(), because init ties openTextField to the OK button and adds it to
		// the layout, and the field would otherwise be null there.
		validateURL(enableValidUrl);
		init();
		if (parent != null) {
			ComponentUtils.setDialogLocation(this, ComponentUtils.centerWindow(parent.getLocation(), parent.getSize(), getSize()));
		}
	}

	public LoadURLDialog(JDialog parent, boolean modal, boolean enableValidUrl) {
		super(parent, modal);
		validateURL(enableValidUrl);
        init();
		if (parent != null) {
			// A JDialog parent gives a size derived from its insets, and the dialog is placed at
			// the parent's top-left corner instead of being centered.
			ComponentUtils.setDialogSize(this, ComponentUtils.getInsets(parent));
			ComponentUtils.setDialogLocation(this, parent.getLocation());
		}
	}

	/**
     *
     * @param enableValidUrl - if true the URL text field is a URINameTextField, otherwise a plain JTextField
     */
    public void validateURL(boolean enableValidUrl){

        // Replaces openTextField on each call; the dialog shows, and ties to the OK button, the
        // instance that exists when init() runs.
        if(enableValidUrl)
            openTextField = new URINameTextField();
        else
            openTextField = new JTextField();
    }

	/**
	 * The resource bundle comes first because the button and labels read from it; exceptions are
	 * logged and swallowed, leaving a partly built dialog.
	 */
	private void init() {
		try {
            resourceBundle = CommonResourceBundle.getHandle();
			setupDialogFrame();
			setupPanelsLabelsTextfields();
			setupButtons();
			addElements();
			initResources();
			ComponentUtils.setEnability(openTextField, getOKButton());

		} catch (Exception ex) {
			logger.error("Exception Generating " + getClass().getName(), ex);
		}
	}

	private void setupDialogFrame() {
		setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
		setResizable(false);
	}

	private void setupPanelsLabelsTextfields() {
		topPanel.setLayout(topPanelLayout);
		userEntryPanel.setLayout(userEntryPanelLayout);
		userEntryPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);

		etchedPanel.setBorder(BorderConstants.ETCHED_COMPOUND);
		etchedPanel.setLayout(etchedPanelLayout);

		instructions.setBorder(BorderConstants.INDENT_WITH_SPACE);
		openLabel.setBorder(BorderConstants.INDENT_WITH_SPACE);
		ComponentUtils.setFontBold(openLabel);
		// Links the text field with the OK button; the field already exists because the
		// constructor ran validateURL first.
		ComponentUtils.tieTextComponentToButton(openTextField, getOKButton());
	}

	private void setupButtons() {
		getCancelButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButtonActionPerformed(e);
			}
		});
		// Relabels the inherited OK button with the open text and routes its action to open().
		getOKButton().setText(resourceBundle.getResourceString("BUTTON_TEXT_OPEN"));
		getOKButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openButtonActionPerformed(e);
			}
		});
	}

	private void addElements() {
		getContentPanel().add(topPanel, BorderLayout.CENTER);
		topPanel.add(instructions, BorderLayout.NORTH);
		// Leaves an 8 pixel gap below the entry row.
		topPanel.setBorder(new EmptyBorder(0, 0, 8, 0));

		// The label and the field are each wrapped at SOUTH of a BorderLayout panel, so both sit
		// on the bottom edge and line up; the field panel's 8 pixel left inset spaces it from the
		// label.
		JPanel labelPanel = new JPanel(new BorderLayout());
		labelPanel.add(openLabel, BorderLayout.SOUTH);

		JPanel textFieldPanel = new JPanel(new BorderLayout());
		textFieldPanel.add(openTextField, BorderLayout.SOUTH);
		textFieldPanel.setBorder(new EmptyBorder(0, 8, 2, 0));

		topPanel.add(labelPanel, BorderLayout.WEST);
		topPanel.add(textFieldPanel,BorderLayout.CENTER);

	}

	/**
	 * @return JTextField for the open dialog filename
	 */
	protected JTextField getOpenTextField() {
		return openTextField;
	}

	public String showDialog() {
		return showDialog(null);

	}

	/**
	 * Fills the field with filename, or empties it for null. Returns the confirmed text as typed,
	 * or null if cancelled or if the dialog is non-modal, because show() then returns before any
	 * choice.
	 */
	public String showDialog(String filename) {
		isCancelled = true;
		if (filename != null) {
			openTextField.setText(filename);
		} else {
			openTextField.setText(new String());
		}
		// Caret at 0 shows the start of a long URL instead of its end.
		openTextField.setCaretPosition(0);
		// Called after the text is set, so it works on the new contents.
		ComponentUtils.setEnability(openTextField, getOKButton());
		show();
		if (!isCancelled) {
			openTextField.requestFocus();
			return openTextField.getText();
		} else {
			return null;
		}
	}

	protected void initResources() {
		setTitle(resourceBundle.getResourceString("LOADURL_TITLE_TEXT"));
		instructions.setText(resourceBundle.getResourceString("LOADURL_INSTRUCTIONS"));
		openLabel.setText(resourceBundle.getResourceString("LOADURL_LABEL_OPEN"));
	}

	protected void openButtonActionPerformed(ActionEvent e) {
		open();
	}

	public void open() {
		// Cleared before hide(), so the show() call waiting in showDialog sees false once it
		// returns.
		isCancelled = false;
		openTextField.requestFocus();
		hide();
	}

	/**
	 * isCancelled stays true, so showDialog returns null.
	 */
	protected void cancelButtonActionPerformed(ActionEvent e) {
		openTextField.requestFocus();
		hide();
	}
}
