package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.URINameTextField;
import com.jalmedex.capestudio.common.gui.dialog.FileDialog;
import com.jalmedex.capestudio.common.gui.event.WindowCloseAndExit;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Dialog for entering a URL, or browsing for one from a file or a UDDI registry.
 */
public class UDDILoadURLDialog extends JDialog {
	
    private static final int DIALOG_WIDTH = 650;
    private static final int DIALOG_HEIGHT = 150;
    private static final int BUTTON_WIDTH = 73;
    private static final int BUTTON_HEIGHT = 27;

    private static final Logger logger = LogControl.getLogger( UDDILoadURLDialog.class );
    protected BaseResourceBundle resourceBundle;
    private boolean isCancelled;
    private FileDialog fileDialog;
    private UDDIBrowserDialog uddiBrowserDialog;

    //panels for GUI placement
    private JPanel topPanel = new JPanel();
    private JPanel userEntryPanel = new JPanel();
    private JPanel etchedPanel = new JPanel();
    private JPanel positionButtonPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private JPanel innerButtonPanel = new JPanel();
    private JPanel urlPanel = new JPanel();

    //layouts for our panels
    private BorderLayout dialogLayout = new BorderLayout();
    private BorderLayout topPanelLayout = new BorderLayout();
    private BorderLayout userEntryPanelLayout = new BorderLayout();
    private BorderLayout etchedPanelLayout = new BorderLayout();
    private BorderLayout positionButtonPanelLayout = new BorderLayout();
    private BorderLayout urlPanelBorderLayout = new BorderLayout();

    protected JLabel instructions = new JLabel();
    protected JLabel urlLabel = new JLabel();

    private JTextField urlTextField;
    private Button browseButton = new Button();
    private Button browseUDDIButton = new Button();
    private Button okButton = new Button();
    private Button cancelButton = new Button();


    /**
     * validateURL must run before jbInit, because jbInit wires a caret listener onto urlTextField
     * and lays it out. Called the other way round, the field is still null and jbInit fails.
     */
    public UDDILoadURLDialog() {
        // With no parent there is nothing to center on, so this constructor sets no location. The
        // field always validates its text as a URI name.
        validateURL(true);
        try {
            jbInit();
        }
        catch (Exception ex) {
            logger.error("Exception Generating " + getClass().getName(), ex);
        }
    }

    public UDDILoadURLDialog(JFrame frame) {
        this(frame, true, true);
    }

    public UDDILoadURLDialog(JDialog dialog) {
        this(dialog, true, true);
    }

    /**
     * Places the dialog centered over the parent frame. parent must be non-null, or getLocation
     * throws inside the try and the error is only logged.
     */
    public UDDILoadURLDialog(JFrame parent, boolean modal, boolean validateURL) {
        super(parent, modal);
        validateURL(validateURL);
        try {
            jbInit();
            ComponentUtils.setDialogLocation(this, ComponentUtils.centerWindow(parent.getLocation(), parent.getSize(), getSize()));
        }
        catch (Exception ex) {
            logger.error("Exception Generating " + getClass().getName(), ex);
        }
    }

    /**
     * Sizes the dialog from the parent's insets and puts it at the parent's top-left corner rather
     * than centering it. parent must be non-null.
     */
    public UDDILoadURLDialog(JDialog parent, boolean modal, boolean validateURL) {
        super(parent, modal);
        validateURL(validateURL);
        try {
            jbInit();
            ComponentUtils.setDialogSize(this, ComponentUtils.getInsets(parent));
            ComponentUtils.setDialogLocation(this, parent.getLocation());
        }
        catch (Exception ex) {
            logger.error("Exception Generating " + getClass().getName(), ex);
        }
    }

    /**
     * The order matters. The bundle must be loaded before the buttons read their texts, and
     * checkOpenable comes last so OK starts disabled for the empty field.
     */
    private void jbInit() throws Exception {
        resourceBundle = CommonResourceBundle.getHandle();
        setupDialogFrame();
        setupPanelsLabelsTextfields();
        setupButtons();
        addElements();
        initResources();
        checkOpenable();
    }

    private void setupDialogFrame() {
        setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
        setResizable(false);
        getContentPane().setLayout(dialogLayout);
    }

    /**
     * Set up borders and layouts.
     */
    private void setupPanelsLabelsTextfields() {
        topPanel.setLayout(topPanelLayout);
        userEntryPanel.setLayout(userEntryPanelLayout);
        userEntryPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);
        etchedPanel.setBorder(BorderConstants.ETCHED_COMPOUND);
        etchedPanel.setLayout(etchedPanelLayout);
        positionButtonPanel.setLayout(positionButtonPanelLayout);

        instructions.setBorder(BorderConstants.INDENT_WITH_SPACE);
        urlLabel.setBorder(BorderConstants.INDENT_WITH_SPACE);
        ComponentUtils.setFontBold(urlLabel);

        // This runs on every caret move, including changes from setText in browse and showDialog.
        // OK therefore tracks whether the field is empty.
        urlTextField.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                checkOpenable();
            }
        });
    }
    
    /**
     * OK is enabled only while the field holds at least one character. Whitespace-only text still
     * counts as non-empty.
     */
    private void checkOpenable ( ) {
        int length = urlTextField.getText ( ).length ( );

        if ( length > 0 ) {
            okButton.setEnabled ( true );            
        } else {
            okButton.setEnabled ( false );                        
        }
    }

    /**
     * Sets up the button texts and actions
     */
    private void setupButtons() {
    	
        //OK button that, when pressed, accepts the entered URL and closes the dialog
        okButton.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
        okButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_OK"));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButtonActionPerformed(e);
            }
        });

        //Cancel button that closes the dialog without returning the URL
        cancelButton.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
        cancelButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_CANCEL"));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButtonActionPerformed(e);
            }
        });

        //Browse button that opens a file dialog to select a file
        browseButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_BROWSE"));
        ComponentUtils.setFontPlain(browseButton);
        browseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                browse();
            }
        });

        //Browse button that opens the UDDI browser to select a service
        browseUDDIButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_BROWSE_UDDI"));
        ComponentUtils.setFontPlain(browseUDDIButton);
        browseUDDIButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                browseUDDI();
            }
        });
    }

    /**
     * Attach the GUI pieces
     */
    private void addElements() {
        getContentPane().add(topPanel, BorderLayout.NORTH);
        topPanel.add(userEntryPanel, BorderLayout.CENTER);
        userEntryPanel.add(etchedPanel, BorderLayout.CENTER);
        urlPanel.setLayout(urlPanelBorderLayout);
        urlPanel.setBorder(BorderConstants.SPACE);
        urlPanel.add(urlLabel, BorderLayout.WEST);
        urlPanel.add(urlTextField, BorderLayout.CENTER);
        etchedPanel.add(instructions, BorderLayout.NORTH);
        etchedPanel.add(urlPanel, BorderLayout.CENTER);
        innerButtonPanel.add(browseButton, null);
        innerButtonPanel.add(browseUDDIButton, null);
        etchedPanel.add(innerButtonPanel, BorderLayout.EAST);

        getContentPane().add(positionButtonPanel, BorderLayout.SOUTH);
        positionButtonPanel.add(buttonPanel, BorderLayout.EAST);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
    }

    /**
     * This replaces the text field without touching the layout or the listeners. Called after
     * construction, the new field is neither shown nor watched by checkOpenable. true gives a
     * URINameTextField; false gives a plain JTextField.
     */
    public void validateURL(boolean validateURL) {
        if (validateURL) {
            urlTextField = new URINameTextField();
        } else {
            urlTextField = new JTextField();
        }
    }

    /**
     * Show the FileDialog box, the results get inserted back into the URL TextField
     */
    private void browse() {
        // A null result leaves the current text unchanged.
        String filename = getFileDialog().showOpenDialog();
        if (filename != null) {
            urlTextField.setText(filename);
        }
    }

    /**
     * Show the UDDIBrowserDialog, the results get inserted back into the URL TextField
     */
    private void browseUDDI() {

        RequiredServiceInfo info = getUDDIBrowserDialog().showDialog();
        // The field is set only when a service was chosen and it carries a WSDL location.
        // Otherwise the text is left as it was.
        if (info != null && info.getWSDL() != null) {
            urlTextField.setText(info.getWSDL());
        }
    }

    /**
     * The dialog is created lazily on first use and reused afterwards. The 4 is the type setting
     * passed when setFileDialog was never called.
     */
    private FileDialog getFileDialog() {
        if (fileDialog == null) {
            fileDialog = new FileDialog(this, FileDialog.WSDL);
        }
        return fileDialog;
    }

    /**
     * This replaces any cached file dialog, so the next browse uses the given types.
     */
    public void setFileDialog(int types) {
        fileDialog = new FileDialog(this, types);
    }

    /**
     * Created lazily once and reused, so state kept by the browser dialog persists between
     * browses.
     */
    private UDDIBrowserDialog getUDDIBrowserDialog() {
        if (uddiBrowserDialog == null) {
            uddiBrowserDialog = new UDDIBrowserDialog(this);
        }
        return uddiBrowserDialog;
    }

    protected JTextField getOpenTextField() {
        return urlTextField;
    }

    /**
     * Show the dialog. The user can enter/browse for the URL and hit the OK button at
     * which time the dialog is closed and the new values are returned (respective component values)
     * If CANCEL is selected then the return values are null
     *
     * @return URL
     */
    public String showDialog() {
        // Starts with an empty field, which leaves OK disabled until text is entered.
        return showDialog(new String());
    }

    /**
     * Hides the UDDI button for this showing only. It is restored to visible afterwards, so later
     * calls see it again.
     */
    public String showDialog(boolean browseUddi) {
        browseUDDIButton.setVisible(browseUddi);
        String result = showDialog(new String());
        browseUDDIButton.setVisible(true);
        return result;
    }

    //Show the dialog. The user can enter/browse for the URL and hit the OK button at
    //which time the dialog is closed and the new values are returned (respective component values)
    //  If CANCEL is selected then the return values are null
    //
    //@return URL
    //@param location - initial value to work with.
    public String showDialog(String location) {
        isCancelled = true;
        urlTextField.setText(location);
        show();

        // The text is read after the dialog closes. An empty string can only come back if the
        // field was cleared some way that bypassed the OK enablement.
        if (!isCancelled) {
            return urlTextField.getText();
        }
        return null;
    }

    //
    //Reset the information presented by the dialog (override any default items)
    //@param title - Title of the Dialog
    //@param instructionString - Text displayed up at the top of the dialog above the FIELDs for the URL
    //@param labelString - Label to be applied to the FIELDs to represent the location entry area
    public void setupDialog(String title, String instructionString, String labelString) {
        setTitle(title);
        instructions.setText(instructionString);
        urlLabel.setText(labelString);

    }

    /**
     * Subclasses can override this to change the title, instructions and label. It is called
     * during construction, before any subclass fields are initialised.
     */
    protected void initResources() {
        setupDialog(resourceBundle.getResourceString("LOADURL_TITLE_TEXT"),
                resourceBundle.getResourceString("LOADURL_INSTRUCTIONS"),
                resourceBundle.getResourceString("LABEL_URL"));
    }

    /**
     * The flag must be cleared before hide(), because hide() releases the blocked showDialog call,
     * which then reads it.
     */
    protected void okButtonActionPerformed(ActionEvent e) {
        isCancelled = false;
        hide();
    }

    /**
     * isCancelled stays true, so showDialog returns null.
     */
    protected void cancelButtonActionPerformed(ActionEvent e) {
        hide();
    }

    /**
     * A standalone harness. It shows the dialog over an unshown frame, and closing the dialog
     * exits.
     */
    public static void main(String[] args) {
        UIManagerProperties.init();
        JFrame frame = new JFrame();
        UDDILoadURLDialog dialog = new UDDILoadURLDialog(frame);
        dialog.addWindowListener(new WindowCloseAndExit(dialog));

        dialog.showDialog();
    }
}
