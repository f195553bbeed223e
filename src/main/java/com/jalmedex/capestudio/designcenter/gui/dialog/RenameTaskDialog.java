package com.jalmedex.capestudio.designcenter.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceDefaults;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Designcenter dialog that asks the user for a new name for a task.
 *
 */
public class RenameTaskDialog extends JDialog {
 
    /**  Access to the logging interface */
    private static final Logger logger =
        LogControl.getLogger(RenameTaskDialog.class);

    /** Handle to the resource bundel for the Capestudio. */
    private static DesignCenterResourceBundle resourceBundle;
    /**
     * Static, so the manager passed to the latest showDialog call is the one every instance uses
     * for the uniqueness check.
     */
    private static InstanceManager instance;

    /** Flag that indicates if the user clicks Cancel. */
    private boolean isCancelled;

    /**
     * These strings are fetched when each instance is created and read by jbInit, so field
     * initialisers must run before the constructor body.
     */
    String RENAME_TASK_DIALOG_TITLE =
        DesignCenterResourceBundle.getHandle().
                getResourceString("RENAME_TASK_DIALOG_TITLE");

    String RENAME_TASK_DIALOG_LABEL =
        DesignCenterResourceBundle.getHandle().
                getResourceString("RENAME_TASK_DIALOG_LABEL");

    String RENAME_TASK_DIALOG_INSTRUCTIONS =
        DesignCenterResourceBundle.getHandle().
                getResourceString("RENAME_TASK_DIALOG_INSTRUCTIONS");

    private JPanel etchedPanel = new JPanel();
    private JPanel userEntryPanel = new JPanel();
    private JPanel dataEntryPanel = new JPanel();
    private JPanel typePanel = new JPanel();
    private JPanel positionButtonPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();

    private JTextArea instructions = new JTextArea();

    private BorderLayout etchedPanelLayout = new BorderLayout();
    private BorderLayout userTextEntryPanelLayout = new BorderLayout();
    private BorderLayout namePanelLayout = new BorderLayout();
    private BorderLayout typePanelLayout = new BorderLayout();

    // Layout for positioning buttons in bottom right corner
    private BorderLayout positionButtonPanelLayout = new BorderLayout();

    // Controls the task name
    private JLabel nameLabel = new JLabel();
    private JTextField nameTextField = new JTextField();

    // Cancel button for ProjectNamePanel
    private Button cancelButton = new Button();
    // Ok button for ProjectNamePanel
    private Button okButton = new Button();

    // GridBagLayout for ProjectNamePanel
    private GridBagLayout gridBagLayout = new GridBagLayout();
    
    private String oldTargetName = null;

    /**
     * Creates a new modal rename dialog.
     *
     * @param parent parent frame of the dialog.
     */
    public RenameTaskDialog(
        JFrame parent)
    {
        super(parent);

        try {
            jbInit();
        } catch (Exception ex) {
            logger.exception(
                ex, "Exception Generating " + getClass().getName());
        }
    }

    /**
     * Shows the dialog with the current task name and returns the name
     * entered by the user.
     *
     * @param targetName the current name of the task.
     * @param instance the global instance manager.
     * @return the new name, or null if the dialog was closed or cancelled.
     */
    public String showDialog(String targetName, InstanceManager instance) {
        oldTargetName = targetName;
        // Treat as cancelled until OK is accepted.
        isCancelled = true;
        RenameTaskDialog.instance = instance;
        
        // Change the underscore to a space in the name
        if (targetName != null && targetName.length() > 0) {
            // Underscores are shown as spaces; the name returned is not converted back and keeps
            // the spaces.
            targetName = targetName.replace('_',' ');
        }
 
        // Show the current name.
        nameTextField.setText(targetName);
        // Scrolls to the start of the name so a long name shows from its first character.
        nameTextField.setCaretPosition(0);

        // Validate components before display
        ComponentUtils.setEnability(nameTextField, okButton);

        // Modal, so this blocks until an OK or Cancel handler hides the dialog.
        show();
        if (!isCancelled) {
            nameTextField.requestFocus();
            return nameTextField.getText();
        }
        return null;
    }

    // Component initialisation
    private void jbInit() throws Exception {

        resourceBundle = DesignCenterResourceBundle.getHandle();
        setupDialogFrame();
        setupPanel();
        setupButtons();
        layoutPanel();
    }

    private void setupDialogFrame() {

        // Set dialog size and title
        setSize(450, 150);
        setResizable(true);
        setModal(true);

        ComponentUtils.setDialogLocation(this, ComponentUtils
                .centerWindow(getParent().getLocation(),
                            getParent().getSize(),
                            getSize()));

        setTitle(RENAME_TASK_DIALOG_TITLE);

        // Set the layout
        getContentPane().setLayout(gridBagLayout);
    }

    private void setupPanel() {

        // Setup fonts, border and layouts for panels
        Font labelFont =
            resourceBundle.getResourceFont(
                "FONT_DIALOG_BOLD",
                DesignCenterResourceDefaults.FONT_DIALOG_BOLD);

        // Setup the user text entry text panel
        userEntryPanel.setLayout(userTextEntryPanelLayout);
        userEntryPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);

        // Setup the button panel
        positionButtonPanel.setLayout(positionButtonPanelLayout);

        // Setup the data entry panel
        dataEntryPanel.setLayout(namePanelLayout);
        dataEntryPanel.setBorder(BorderConstants.SMALL_SPACE);

        // Setup the label
        nameLabel.setFont(labelFont);
        nameLabel.setText(RENAME_TASK_DIALOG_LABEL);

        // Setup the type panel
        typePanel.setLayout(typePanelLayout);
        typePanel.setBorder(BorderConstants.SMALL_SPACE);
    }

    private void setupButtons() {

        cancelButton.setRequestFocusEnabled(false);
        cancelButton.setText(
            resourceBundle.getResourceString("BUTTON_TEXT_CANCEL"));
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Call cancel
                cancelButtonActionPerformed(e);
            }
        });

        okButton.setPreferredSize(cancelButton.getPreferredSize());
        okButton.setRequestFocusEnabled(false);
        okButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_OK"));
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Call ok
                okButtonActionPerformed(e);
            }
        });

        // Disabled until a name is entered
        okButton.setEnabled(false);
    }

    private void layoutPanel() {

        // Add etched main panel with padding
        getContentPane().add(
                etchedPanel,
                new GridBagConstraints(
                    0,
                    0,
                    1,
                    1,
                    1.0,
                    1.0,
                    GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH,
                    new Insets(6, 6, 6, 6),
                    0,
                    0));
        etchedPanel.setLayout(etchedPanelLayout);
        etchedPanel.setBorder(BorderConstants.ETCHED);

        // Add instructions to etched panel
        ComponentUtils.setInformable(instructions);
        instructions.setText(RENAME_TASK_DIALOG_INSTRUCTIONS);
        etchedPanel.add(instructions, BorderLayout.NORTH);

        // Add text panel to etched panel
        etchedPanel.add(userEntryPanel, BorderLayout.CENTER);
        userEntryPanel.add(dataEntryPanel, BorderLayout.NORTH);

        // Add task name
        dataEntryPanel.add(nameLabel, BorderLayout.NORTH);
        dataEntryPanel.add(nameTextField, BorderLayout.CENTER);
        nameTextField.setText("");
        nameTextField.setRequestFocusEnabled(true);

        dataEntryPanel.add(typePanel, BorderLayout.SOUTH);

        // Add button panel to dialog beneath etched border
        getContentPane().add(
                positionButtonPanel,
                new GridBagConstraints(
                    0,
                    1,
                    1,
                    1,
                    1.0,
                    1.0,
                    GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH,
                    new Insets(0, 0, 6, 0),
                    0, 0));

        // Add button panel
        positionButtonPanel.add(buttonPanel, BorderLayout.EAST);

        // Add buttons to button panel
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);

        // Bind ok button to textfield to enable/disable it
        JTextComponent[] textFields = new JTextComponent[2];
        textFields[0] = nameTextField;
        ComponentUtils.tieTextComponentToButton(
                textFields, okButton);

        // Validate components before display
        ComponentUtils.setEnability(textFields, okButton);
    }

    private void cancelButtonActionPerformed(ActionEvent e) {

        // Set cancelled to true and hide
        isCancelled = true;
        this.setVisible(false);
    }

    private String okButtonActionPerformed(ActionEvent e) {

        // Get the name.
        String targetName = nameTextField.getText();

        if ((targetName != null) && (targetName.length() != 0)) {
            // If the target has been renamed, check that it's unique 
            if(oldTargetName!=null && !oldTargetName.equals(targetName)) {
                // getTargetPosition returns -1 when no task has this name; any other value means
                // the name is taken and the dialog stays open.
                if(instance.getDataManager().getTasks().getTargetPosition(targetName) != -1) {
                    MessageDialog.displayWarning(this,
                DesignCenterResourceBundle.getHandle()
                    .getResourceString("TASK_RENAME_EXISTS"));
                    // The value returned here is discarded by the listener; showDialog reads the
                    // field text after the dialog closes.
                    return null;
                }
            }
                
            // Cleared only once the name is accepted, so a dialog closed after a rejected OK
            // still counts as cancelled.
            isCancelled = false;
            // Hide the dialog
            setVisible(false);

            return targetName;
        } else {
            MessageDialog.displayWarning(this,
                DesignCenterResourceBundle.getHandle()
                    .getResourceString("TEXTAREA_PROJECT_NAME_REQUIRED"));
        }
        return null;
    }

    /**
     * Entry point to create the rename dialog if run from the command line.
     *
     * @param  args String[] command line arguments (unused).
     */
    public static void main(String[] args) {
         
        UIManagerProperties.init();
        JFrame frame = new JFrame();
        // Builds the dialog but never shows it, then exits.
        new RenameTaskDialog(frame);
        
        System.exit(0);
    }
}
