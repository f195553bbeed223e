package com.jalmedex.capestudio.designcenter.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.NameTextField;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.panel.FileSelectionPanel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceDefaults;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Designcenter dialog that asks the user for the name and directory of a
 * new project and creates it.
 *
 */
public class NewProjectDialog extends JDialog {
 
    /**  Access to the logging interface */
    private static final Logger logger = LogControl.getLogger(NewProjectDialog.class);

    /** Handle to the resource bundel for the Capestudio. */
    private static DesignCenterResourceBundle resourceBundle;

    /** Reference to the global instance manager class */
    private InstanceManager instanceManager;

    /** Flag that indicates if the user clicks Cancel. */
    private boolean isCancelled;

    private JPanel etchedPanel = new JPanel();

    private JPanel userEntryPanel = new JPanel();
    private JPanel dataEntryPanel = new JPanel();
    private JPanel typePanel = new JPanel();
    private FileSelectionPanel directorySelectionPanel =
        new FileSelectionPanel(this, JFileChooser.DIRECTORIES_ONLY);
    private JPanel positionButtonPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();

    private JTextArea instructions = new JTextArea();

    private BorderLayout etchedPanelLayout = new BorderLayout();
    private BorderLayout userTextEntryPanelLayout = new BorderLayout();
    private BorderLayout namePanelLayout = new BorderLayout();
    private BorderLayout typePanelLayout = new BorderLayout();

    // Layout for positioning buttons in bottom right corner
    private BorderLayout positionButtonPanelLayout = new BorderLayout();

    // Controls the project name
    private JLabel nameLabel = new JLabel();
    /**
     * Package-private rather than private, unlike the other components.
     */
    NameTextField nameTextField = new NameTextField();

    private boolean updateDirectoryFromName;
    private String lastDirectory;

    // Cancel button for ProjectNamePanel
    private Button cancelButton = new Button();
    // Ok button for ProjectNamePanel
    private Button okButton = new Button();

    // GridBagLayout for ProjectNamePanel
    private GridBagLayout gridBagLayout = new GridBagLayout();

    /**
     * Creates a NewProjectDialog dialog.
     * @param  instanceManager the global instance manager.
     * @param  parent parent frame of the dialog.
     */
    public NewProjectDialog(InstanceManager instanceManager, JFrame parent) {
        // Layout in jbInit reads getParent(), so the parent frame must be set first and must not
        // be null.
        super(parent);
        this.instanceManager = instanceManager;

        try {
            jbInit();
        } catch (Exception ex) {
            logger.error("Exception Generating " + getClass().getName(), ex);
        }

        // Gives the name field the focus when the dialog is opened.
        addWindowListener(new WindowAdapter() {

            public void windowOpened(WindowEvent e) {
                nameTextField.requestFocus();
            }
        });
    }

    /**
     * Shows the dialog and lets the user create a new project.
     * @param  wsdlFilename not used.
     * @return true if the user did not cancel, false if the user cancelled.
     */
    public boolean showDialog(String wsdlFilename) {

        // Set cancelled to false.
        isCancelled = false;

        // Reset project name.
        nameTextField.setText("");

        directorySelectionPanel.setFilename(
                instanceManager.getDataManager().getInitialDirectory());

        // Directory tracking restarts for each showing, with the directory just set as the value
        // any later edit is compared against.
        updateDirectoryFromName = true;
        lastDirectory = directorySelectionPanel.getFilename();

        // The dialog is modal, so this call blocks until OK or Cancel hides it, and isCancelled is
        // read only after that.
        setVisible(true);

        return !isCancelled;
    }

    // Component initialisation
    private void jbInit() throws Exception {

        // The bundle is static and is reloaded by every new dialog, so every instance shares the
        // last handle loaded.
        resourceBundle = DesignCenterResourceBundle.getHandle();
        setupDialogFrame();
        setupPanel();
        setupButtons();
        layoutPanel();
    }

    private void setupDialogFrame() {

        // Set dialog size and title
        setSize(450, 250);

        setResizable(true);
        setModal(true);

        // Centering uses getSize(), so it has to come after setSize.
        ComponentUtils.setDialogLocation(this, ComponentUtils
                .centerWindow(getParent().getLocation(),
                            getParent().getSize(),
                            getSize()));

        setTitle(resourceBundle.getResourceString("NEW_PROJECT_TITLE_TEXT"));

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
        nameLabel.setText(resourceBundle.getResourceString("LABEL_NAME"));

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
                cancelButtonActionPerformed();
            }
        });

        // The OK button copies the Cancel button's preferred size, so Cancel's text must be set
        // first.
        okButton.setPreferredSize(cancelButton.getPreferredSize());
        okButton.setRequestFocusEnabled(false);
        okButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_OK"));
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Call ok
                okButtonActionPerformed();
            }
        });

        // Disabled until a name is entered
        okButton.setEnabled(false);
    }

    private void layoutPanel() {

        // Add etched main panel with padding
        getContentPane().add(etchedPanel, new GridBagConstraints(0,
                    0, 1, 1, 1.0, 1.0
                    , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(6, 6, 6, 6),
                            0, 0));
        etchedPanel.setLayout(etchedPanelLayout);
        etchedPanel.setBorder(BorderConstants.ETCHED);

        // Add instructions to etched panel
        ComponentUtils.setInformable(instructions);
        instructions.setText(
                resourceBundle.getResourceString("NEW_PROJECT_INSTRUCTIONS"));
        etchedPanel.add(instructions, BorderLayout.NORTH);

        // Add text panel to etched panel
        etchedPanel.add(userEntryPanel, BorderLayout.CENTER);
        userEntryPanel.add(dataEntryPanel, BorderLayout.NORTH);

        // Add project name
        dataEntryPanel.add(nameLabel, BorderLayout.NORTH);
        dataEntryPanel.add(nameTextField, BorderLayout.CENTER);
        nameTextField.setText("");
        nameTextField.setRequestFocusEnabled(true);


        // Listen to the name textfield to set 
        // the project directory appropriately
        nameTextField.addCaretListener(new CaretListener() {

            public void caretUpdate(CaretEvent e) {

                // Update the directory with the new project name.
                updateDirectory();
            }
        });

        // Add the type panel
        dataEntryPanel.add(typePanel, BorderLayout.SOUTH);

        // Set up the path
        directorySelectionPanel.setLabel(
                resourceBundle.getResourceString("LABEL_DIRECTORY"));
        directorySelectionPanel.getFileDialog().setDialogTitle(
                resourceBundle.getResourceString(
                        "LABEL_SELECT_PROJECT_DIRECTORY"));
        // This starting value is replaced by the data manager's initial directory each time
        // showDialog runs.
        directorySelectionPanel.setFilename(
                System.getProperty("project.home", "") + File.separator);
        typePanel.add(directorySelectionPanel, BorderLayout.CENTER);

        // Add button panel to dialog beneath etched border
        getContentPane().add(positionButtonPanel, new GridBagConstraints(0,
                    1, 1, 1, 1.0, 1.0
                    , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 6, 0), 0, 0));

        // Add button panel
        positionButtonPanel.add(buttonPanel, BorderLayout.EAST);

        // Add buttons to button panel
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);

        // Bind ok button to textfield to enable/disable it
        ComponentUtils.tieTextComponentToButton(nameTextField, okButton);

        // Validate components before display
        ComponentUtils.setEnability(nameTextField, okButton);
    }

    private void updateDirectory() {

        // Once the user edits the directory by hand, this stays false for the rest of this showing
        // and the name no longer drives the path.
        if (updateDirectoryFromName) {

            String directory = directorySelectionPanel.getFilename();

            // If the user manually changed the directory,
            // then prevent any updates
            if (!directory.equals(lastDirectory)) {

                updateDirectoryFromName = false;
            } else {

                String name = nameTextField.getText();

                // Keep the directory up to date
                int index = directory.lastIndexOf(File.separator);

                // With no separator there is no parent to keep, so the directory is left as it is
                // rather than being replaced by the bare name.
                if (index != -1) {

                    // Keeps the separator and swaps only the last segment, so "/work/old" with
                    // name "demo" becomes "/work/demo".
                    String root = directory.substring(0, index + 1);
                    directorySelectionPanel.setFilename(root + name);
                    // Read back from the panel, not built locally, so the next comparison uses
                    // exactly what the panel stores.
                    lastDirectory = directorySelectionPanel.getFilename();
                }
            }
        }
    }

    private void cancelButtonActionPerformed() {

        // Set cancelled to true and hide
        isCancelled = true;
        setVisible(false);
    }

    private void okButtonActionPerformed() {

        // Get the name.
        String projectName = nameTextField.getText();
        String directory = directorySelectionPanel.getFilename();

        if ((projectName != null) && (projectName.length() != 0)) {

            // Validate name
            if (projectName.length() < 3) {

                MessageDialog.displayWarning(
                        this, DesignCenterResourceBundle.getHandle()
                        .getResourceString("TEXTAREA_PROJECT_NAME_LENGTH"));
                return;
            }

            // Show wait cursor
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            File dirFile = new File(directory);

            // The result of mkdirs is not checked; the exists and isDirectory test below decides
            // whether creation worked.
            if (!dirFile.exists()) {

                dirFile.mkdirs();
            }

            // Check if the directory has been created
            if (!(dirFile.exists() && dirFile.isDirectory())) {

                MessageDialog.displayWarning(this,
                        DesignCenterResourceBundle.
                                getHandle().getResourceString(
                                        "TEXTAREA_PROJECT_UNABLE_TO_CREATE_DIRECTORY"));
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }

            // Create project and write to disk
            boolean done = false;

            try {

                // The dialog is hidden before the project is created, so the wait cursor shows on
                // the main panel instead.
                setVisible(false);
                instanceManager.getMainPanel().setCursor(
                        Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                done =
                    instanceManager.getDataManager().createProject(
                            this, projectName, directory);

                instanceManager.getFrame().setCursor(
                        Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                instanceManager.getMainPanel().setCursor(
                        Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } catch (IOException ex) {

                // The exception message becomes the {0} argument of the failure text.
                Object[] params = {ex.getMessage()};
                MessageDialog.displayException(
                        this, MessageFormat.format(
                               DesignCenterResourceBundle.
                                getHandle().getResourceString(
                                       "TEXTAREA_FAILED_TO_CREATE_PROJECT"
                                        ), params));

                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                instanceManager.getFrame().setCursor(
                        Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                instanceManager.getMainPanel().setCursor(
                        Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                isCancelled = true;
                return;
            }

            // When createProject returns false the dialog stays hidden anyway, because it was
            // already hidden before the call.
            if (done) {

                // Hide the dialog
                setVisible(false);
            }

            // Restore the cursor
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else {

            MessageDialog.displayWarning(this,
                    DesignCenterResourceBundle
                            .getHandle().getResourceString(
                                    "TEXTAREA_PROJECT_NAME_REQUIRED"));
        }
    }

    /**
     * Entry point to show the new project dialog if run from the command line.
     *
     * @param  args String[] command line arguments (unused).
     */
    public static void main(String[] args) {

        UIManagerProperties.init();
        JFrame frame = new JFrame();
        // No instance manager is passed here, so showDialog throws a NullPointerException when it
        // asks for the data manager.
        NewProjectDialog dialog = new NewProjectDialog(null, frame);
        dialog.showDialog(null);
        System.exit(0);
    }
}
