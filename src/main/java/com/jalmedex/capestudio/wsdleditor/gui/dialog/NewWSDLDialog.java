/*
 * Builds and runs a modal dialog that collects the settings for a new skeleton WSDL document: a
 * name, a target namespace and include-element checkboxes. showDialog resets state, fills in
 * defaults through initUI and blocks in setVisible until OK or Cancel hides the dialog; OK packs
 * the fields into a SkeletonWSDLSettings, and Cancel yields null. Caret listeners keep the
 * namespace field in step with the name field by appending the name to a stored namespace prefix.
 * The namespace and previousNamespace fields are shared by the listeners, initUI and showDialog so
 * that a cancelled showing can restore the prefix.
 */
package com.jalmedex.capestudio.wsdleditor.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.NameTextField;
import com.jalmedex.capestudio.common.gui.URINameTextField;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.manager.DataManager;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceDefaults;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.SkeletonWSDLSettings;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.JTextComponent;

public class NewWSDLDialog extends JDialog {
    private static final Logger logger = LogControl.getLogger(NewWSDLDialog.class); 
    /**
     * Static but reassigned by every jbInit, so all instances share the most recently fetched
     * handle; it must be set before any setup method reads strings or fonts from it.
     */
    private static WSDLEditorResourceBundle resourceBundle;
    private InstanceManager instanceManager;
    private static final int HEIGHT = 310;
    private static final int WIDTH = 480;
    private boolean isCancelled;
    private SkeletonWSDLSettings skeletonSettings;
    /**
     * Prefix that updateNamespaceViaName prepends to the name; it is updated from the namespace
     * field's text by updateNamespace.
     */
    private String namespace;
    /**
     * Snapshot of namespace taken in initUI, restored by showDialog when the user cancels.
     */
    private String previousNamespace;
    private JPanel positionButtonPanel = new JPanel();
    private JPanel userTextEntryPanel = new JPanel();
    private JPanel namespacePanel     = new JPanel();
    private JPanel instructionsPanel  = new JPanel();
    private JPanel checkBoxPanel      = new JPanel();
    private JPanel checkBoxNorthPanel  = new JPanel();
    private JPanel checkBoxNorthWestPanel  = new JPanel();
    private JPanel buttonPanel        = new JPanel();        
    private JPanel etchedPanel        = new JPanel();
    private JPanel namePanel          = new JPanel();
    private BorderLayout userTextEntryPanelLayout = new BorderLayout();
    private BorderLayout dialogLayout = new BorderLayout();
    private BorderLayout positionButtonPanelLayout = new BorderLayout();
    private BorderLayout namespacePanelLayout = new BorderLayout();
    private BorderLayout namePanelLayout = new BorderLayout();
    private BorderLayout etchedPanelLayout = new BorderLayout();
    private BorderLayout instructionsPanelLayout = new BorderLayout();
    private BorderLayout checkBoxPanelLayout = new BorderLayout();
    private BorderLayout checkBoxNorthPanelLayout = new BorderLayout(); 
    private JLabel  namespaceLabel = new JLabel();
    private JLabel  nameLabel = new JLabel();
    private JTextArea     instructions = new JTextArea();
    private URINameTextField namespaceTextField = new URINameTextField();
    private NameTextField nameTextField = new NameTextField();
    private JCheckBox portTypeCheckBox = new JCheckBox();
    private JCheckBox serviceCheckBox = new JCheckBox();
    private JCheckBox embeddedCheckBox = new JCheckBox();
    private JCheckBox soapCheckBox = new JCheckBox();
    private Button    cancelButton = new Button();    
    private Button    okButton   = new Button();

    
    public NewWSDLDialog(InstanceManager instanceManager) {
        // With no manager there is no frame to parent the dialog, so null is passed as the owner.
        this(instanceManager, instanceManager != null ? instanceManager.getFrame() : null);
    }

    public NewWSDLDialog(InstanceManager instanceManager, JFrame parent) {
        this(instanceManager, parent, false);
    }

    public NewWSDLDialog(InstanceManager instanceManager, JFrame parent, boolean modal) {
        // The modal argument is overridden later, because setupDialogFrame always calls
        // setModal(true).
        super(parent, modal);
        this.instanceManager = instanceManager;
   
        try {
            jbInit();
        }
        catch(Exception ex) {
            // A failure in jbInit is only logged, so the dialog can still be constructed with a
            // partly built UI.
            logger.error("Exception Generating ".concat(this.getClass().getName()), ex);
        }
    }
                   
    /**
     * Returns the entered settings, or null when the dialog was cancelled or closed without OK;
     * setVisible blocks because the dialog is modal, and open or cancelButtonActionPerformed end
     * the wait by hiding it.
     */
    public SkeletonWSDLSettings showDialog() {
        isCancelled = false;
        skeletonSettings = null;
        initUI();
        setVisible(true);
        
        // Closing the window by its frame leaves isCancelled false, but the settings were cleared
        // above, so null is returned unless OK was pressed in this showing.
        if (!isCancelled) {
            return skeletonSettings;
        } 
        else {
            namespace = previousNamespace;
        }
        return null;
    }

    
    private void jbInit() throws Exception {
        // The bundle is fetched first because every setup call below reads its text and fonts;
        // addElements runs last since it places components those calls configured.
        resourceBundle = WSDLEditorResourceBundle.getHandle();
        setupDialogFrame();
        setupPanelsLabelsTextFields();
        setupCheckboxes();
        setupButtons();
        addElements();
        
        namespace = new String();
        previousNamespace = new String();
    }
    
    private void initUI() {
        // Every showing starts with all four checkboxes selected, regardless of the previous
        // choice.
        portTypeCheckBox.setSelected(true);
        serviceCheckBox.setSelected(true);
        embeddedCheckBox.setSelected(true);
        soapCheckBox.setSelected(true);
        if (instanceManager != null) {
            // The name is set before the namespace, so a namespace derived from the name by the
            // name field's caret listener is replaced by the manager's generated target namespace.
            nameTextField.setText(getWSDLDataManager().createName());
            namespaceTextField.setText(getWSDLDataManager().createTargetNamespace());
        }
        else {
            nameTextField.setText("Untitled");
            namespaceTextField.setText("http://www.your-company.com/Untitled.wsdl");
        }
        // Records the prefix as it stood before this showing, for showDialog to restore on cancel.
        previousNamespace = namespace;    
        ComponentUtils.setEnability(getTextFields(), okButton);
    }
    
    private void setupDialogFrame() {
        setResizable(true);
        setModal(true);
        setSize(new Dimension(WIDTH, HEIGHT));
        
        // Center the dialog
        ComponentUtils.setDialogLocation(
            this, 
            ComponentUtils.centerWindow(
                getParent().getLocation(), 
                getParent().getSize(), 
                getSize()));            
        // Centering is computed from the parent's location and size and the dialog size set just
        // above, so setSize must come first.
        setTitle(resourceBundle.getResourceString("NEW_WSDL_TITLE_TEXT"));
        this.getContentPane().setLayout(dialogLayout);
    }
    
    private void setupPanelsLabelsTextFields() {
        Font labelFont = resourceBundle.getResourceFont("FONT_DIALOG_BOLD", WSDLEditorResourceDefaults.FONT_DIALOG_BOLD);
        
        userTextEntryPanel.setLayout(userTextEntryPanelLayout);
        positionButtonPanel.setLayout(positionButtonPanelLayout);
        buttonPanel.setLayout(new BorderLayout());
        buttonPanel.setBorder(new EmptyBorder(6, 0, 2, 2));
        etchedPanel.setLayout(etchedPanelLayout);
        etchedPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_INCLUDE_ELEMENTS")));
        etchedPanel.setPreferredSize(new Dimension(112, 80));
        instructionsPanel.setLayout(instructionsPanelLayout);
        checkBoxPanel.setLayout(checkBoxPanelLayout);
        checkBoxNorthPanel.setLayout(checkBoxNorthPanelLayout);
        ComponentUtils.setInformable(instructions);
        instructions.setText(resourceBundle.getResourceString("NEW_WSDL_INSTRUCTIONS"));

        // Making the selection color equal the background hides any highlight when the instruction
        // text is selected.
        instructions.setSelectionColor(instructions.getBackground());
        EmptyBorder namePanelBorder      = new EmptyBorder(0, 2, 5, 2);
        namePanel.setLayout(namePanelLayout);
        namePanel.setBorder(namePanelBorder);
        nameLabel.setFont(labelFont);  
        nameLabel.setText(resourceBundle.getResourceString("LABEL_NAME")); 
        EmptyBorder namespacePanelBorder = new EmptyBorder(0, 2, 8, 2);
        namespacePanel.setLayout(namespacePanelLayout);
        namespacePanel.setBorder(namespacePanelBorder);
        namespaceLabel.setFont(labelFont);
        namespaceLabel.setText(resourceBundle.getResourceString("LABEL_TARGET_NAMESPACE"));

        // Every caret move in the name field rebuilds the namespace text from the prefix and the
        // name.
        nameTextField.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                updateNamespaceViaName();
            }
        });

        // Every caret move in the namespace field refreshes the stored prefix from the edited
        // namespace text.
        namespaceTextField.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                updateNamespace();
            }
        });  
        ComponentUtils.tieTextComponentToButton(getTextFields(), okButton);
    }

    private JTextComponent[] getTextFields() {
        return new JTextComponent[]{nameTextField, namespaceTextField};
    }
    
    private void updateNamespace() {
        // Only a non-empty stripped result replaces the prefix, so clearing the field keeps the
        // last usable prefix.
        String temp = URLUtils.stripNamespaceEnding(namespaceTextField.getText());
        if (temp != null && temp.length() != 0) {
            namespace = temp;
        }
    }

    private void updateNamespaceViaName() {
        if (nameTextField.getText().length() != 0) {
            if (namespace.length() == 0) {
                namespace = "http://www.your-company.com/";
            }
            namespaceTextField.setText(namespace + nameTextField.getText() + ".wsdl");
        }
        else {
            // An empty name empties the namespace field too, which makes checkOpenable refuse OK.
            namespaceTextField.setText(new String());
        }
    }

     private void okButtonActionPerformed(ActionEvent e) {
        // Moves focus to the name field before validating and closing.
        nameTextField.requestFocus();
        open();
    }
     
    private void open() {
        // Settings are built only when both fields hold text; otherwise the dialog stays open with
        // OK disabled.
        if (checkOpenable()) {           
            skeletonSettings = new SkeletonWSDLSettings(nameTextField.getText(),
                                                        namespaceTextField.getText(),
                                                        portTypeCheckBox.isSelected(),
                                                        serviceCheckBox.isSelected(),
                                                        embeddedCheckBox.isSelected(),
                                                        soapCheckBox.isSelected(),
                                                        false);
            // Hiding the dialog releases the blocked setVisible call in showDialog, which then
            // returns these settings.
            setVisible(false);
        }
    }
    
    private void setupCheckboxes() {
        portTypeCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_PORT_TYPE"));
        serviceCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_SERVICE"));
        embeddedCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_EMBEDDED_SCHEMA"));
        soapCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_SOAP_BINDING"));
    }
    
    private void setupButtons() {

        cancelButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_CANCEL"));  
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButtonActionPerformed(e);
            }
        });
        
        // Copies the size after the Cancel text is set, so both buttons share Cancel's preferred
        // size.
        okButton.setPreferredSize(cancelButton.getPreferredSize());
        okButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_OK"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButtonActionPerformed(e);
            }
        });
    }
    
    private void addElements() {
        // The main panel, that spans the entire dialog
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBorder(BorderConstants.DIALOG_BORDER);
        
        // The panel that holds the namespace and name components
        mainPanel.add(userTextEntryPanel, BorderLayout.NORTH);

        // The panel that holds the name field and label
        userTextEntryPanel.add(namePanel, BorderLayout.NORTH);
        
        // The name label
        namePanel.add(nameLabel, BorderLayout.NORTH);

        // The name text field
        namePanel.add(nameTextField, BorderLayout.CENTER);

        // The panel to hold the OK and Cancel buttons
        mainPanel.add(positionButtonPanel, BorderLayout.SOUTH);

        // Holds both buttons
        positionButtonPanel.add(buttonPanel, BorderLayout.EAST);

        // OK button
        buttonPanel.add(okButton, BorderLayout.WEST);

        // Strut - just to add a little space between the OK and Cancel button
        buttonPanel.add(Box.createHorizontalStrut(6), BorderLayout.CENTER);

        // Cancel button
        buttonPanel.add(cancelButton, BorderLayout.EAST);        

        // The panel with the namespace label and text field
        userTextEntryPanel.add(namespacePanel, BorderLayout.SOUTH);
        namespacePanel.add(namespaceLabel, BorderLayout.CENTER);        
        namespacePanel.add(namespaceTextField, BorderLayout.SOUTH); 
        
        mainPanel.add(etchedPanel, BorderLayout.CENTER);
        
        // The panel that holds the instructions and checkboxes
        instructionsPanel.add(instructions, BorderLayout.NORTH);
        instructionsPanel.add(checkBoxPanel, BorderLayout.CENTER);
        
        checkBoxPanel.add(checkBoxNorthPanel, BorderLayout.NORTH);
        checkBoxNorthPanel.add(checkBoxNorthWestPanel, BorderLayout.WEST);
        
        etchedPanel.add(instructionsPanel, BorderLayout.NORTH);
  
        // The checkboxes go into a nested west panel so they stay at their preferred size in the
        // top-left of the etched panel.
        checkBoxNorthWestPanel.add(portTypeCheckBox, null);
        checkBoxNorthWestPanel.add(serviceCheckBox, null);
        checkBoxNorthWestPanel.add(embeddedCheckBox, null);

        // finally, add the main panel to the content pane
        getContentPane().add(mainPanel);        
    }
    
     private void cancelButtonActionPerformed(ActionEvent e) {
        // The flag tells showDialog to return null and restore the previous prefix.
        isCancelled = true;
        nameTextField.requestFocus();
        setVisible(false);
    }

    /**
     * Validates both fields and, as a side effect, sets the OK button's enabled state to match;
     * the returned value is that state.
     */
    private boolean checkOpenable() {
        if ((nameTextField.getText().length() > 0) && (namespaceTextField.getText().length() > 0)) {
            okButton.setEnabled(true);
        } 
        else {
            okButton.setEnabled(false);
        }
        return okButton.isEnabled();
    }

    private DataManager getWSDLDataManager() {
        // Casts to the WSDL editor's InstanceManager, so passing another kind of InstanceManager
        // fails here with a ClassCastException.
        return ((com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager)instanceManager).getWSDLDataManager();
    }

    public static void main(String[] args) {
        UIManagerProperties.init();
        // Runs without a manager, so initUI falls back to the "Untitled" defaults.
        NewWSDLDialog dialog = new NewWSDLDialog(null);
        dialog.showDialog();
        // Exits after the dialog closes, with status 1 whatever the result.
        System.exit(1);
    }
}
