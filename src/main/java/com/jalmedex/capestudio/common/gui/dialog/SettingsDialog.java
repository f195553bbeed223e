package com.jalmedex.capestudio.common.gui.dialog;

import com.jalmedex.capestudio.common.config.CSProperties;
import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.config.SettingsPanel;
import com.jalmedex.capestudio.common.gui.panel.TitledPanel;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

/**
 * This class represents a dialog for property settings.
 */
public class SettingsDialog extends JDialog {

    private static final Logger logger = LogControl.getLogger(SettingsDialog.class);

    //the width of the dialog
    private static final int DIALOG_WIDTH = 600;
    //the height of the dialog
    private static final int DIALOG_HEIGHT = 550;

    //the resource bundle instance
    private static CommonResourceBundle resourceBundle;

    //the hash table to contain the pending preference changes.
    private Hashtable changedProperties;

    //the main layout manager for the dialog
    private BorderLayout thisBorderLayout = new BorderLayout();

    //the main panel is added to the dialog
    private JPanel mainJPanel = new JPanel();

    //the main border layout manager for the panel
    private BorderLayout mainPanelBorderLayout = new BorderLayout();

    //the center panel which the settings panel is added to
    private JPanel centerJPanel = new JPanel();

    //the layout manager for the center panel
    private BorderLayout centerPanelBorderLayout = new BorderLayout();

    //the south panel which contains the buttons
    private JPanel southJPanel = new JPanel();

    //the layout manager for the south panel
    private BorderLayout southPanelBorderLayout = new BorderLayout();

    //the buttons panel
    private JPanel buttonsJPanel = new JPanel();

    //cancel button
    private Button cancelButton = new Button();

    //ok button
    private Button okButton = new Button();

    //the settings panel
    private JPanel settingsJPanel = new JPanel();

    //the tabbed pane which holds the settings panels
    private JTabbedPane settingsJTabbedPane = new JTabbedPane();

    //the layout manager for the setting panels
    private BorderLayout settingsPanelBorderLayout = new BorderLayout();

    /**
     * boolean indicating that the user clicked ok rather than cancel
     */
    private boolean okButtonPressed = false;

    /**
     * Creates a new Settings Dialog.
     *
     * @param frame the parent frame for the dialog
     */

    public SettingsDialog(JFrame frame) {
        // Defaults to non-modal here, but jbInit always calls setModal(true), so the dialog ends
        // up modal whatever flag is passed.
        this(frame, false);
    }

    /**
     * Creates a new Settings Dialog.
     *
     * @param frame the parent frame for the dialog
     * @param modal a flag to indicate whether the dialog is modal or not
     */

    public SettingsDialog(JFrame frame, boolean modal) {
        this(frame, modal, null);
    }

    /**
     * Creates a new Settings Dialog.
     *
     * @param frame the parent frame for the dialog
     * @param modal a flag to indicate whether the dialog is modal or not
     * @param panels an array of SettingsPanels to be added.
     */

    public SettingsDialog(JFrame frame, boolean modal, JPanel[] panels) {
        // jbInit must run before addPanels, since addPanels reads the resourceBundle field that
        // jbInit assigns and adds to the tabbed pane it builds.
        super(frame, modal);

        //initialize the dialog
        jbInit();

        //add the panels to the dialog
        addPanels(panels);

        //set the dialog size
        ComponentUtils.setDialogSize(this, frame.getInsets());

        // Sizing must come before this, because the centering uses this.getSize() after
        // setDialogSize has adjusted it.
        ComponentUtils.setDialogLocation(this, 
            ComponentUtils.centerWindow(frame.getLocation(), frame.getSize(), this.getSize()));
    }

    /**
     * Creates a new Settings Dialog.
     *
     * @param dialog the parent dialog
     */
    public SettingsDialog(JDialog dialog) {
        this(dialog, false);
    }

    /**
     * Creates a new Settings Dialog.
     *
     * @param dialog the parent dialog
     * @param modal a flag to indicate whether the dialog is modal or not
     */

    public SettingsDialog(JDialog dialog, boolean modal) {
        this(dialog, modal, null);
    }

    /**
     * Creates a new Settings Dialog.
     *
     * @param dialog the parent dialogfor the dialog
     * @param modal a flag to indicate whether the dialog is modal or not
     * @param panels an array of SettingsPanels to be added.
     */

    public SettingsDialog(JDialog dialog, boolean modal, JPanel[] panels) {
        // Same order as the frame constructor: build the components, add the panels, size, then
        // place at the parent dialog's location without centering.
        super(dialog, modal);

        //initialize the dialog
        jbInit();

        //add the panels to the dialog
        addPanels(panels);

        //set the dialog size
        ComponentUtils.setDialogSize(this, dialog.getInsets());

        //set the location
        ComponentUtils.setDialogLocation(this, dialog.getLocation());
    }

    /**
     * A null array adds nothing. TitledPanels take their own title as the tab name; any other
     * panel gets the tab text plus its 1-based array position, e.g. index 0 becomes suffix 1. Tabs
     * are appended, so calling this again after earlier panels continues the existing tab list,
     * but numbering restarts from the new array.
     */
    public void addPanels(JPanel[] panels) {
        if (panels == null) {
            return;
        }
        for (int i = 0; i < panels.length; i++) {
            if (panels[i] instanceof TitledPanel) {
                settingsJTabbedPane.add(((TitledPanel) panels[i]).getTitle(), panels[i]);
            } else {
                settingsJTabbedPane.add(panels[i], resourceBundle.getResourceString("SETTINGS_TAB_TEXT") + (i + 1));
            }
        }
    }

    public void removeAllPanels() {
        settingsJTabbedPane.removeAll();
    }

    /**
     * Only keys passed to setProperty since the last cancel count as changed, even if the new
     * value equals the stored setting.
     */
    public boolean hasPropertyChanged(String key) {
        return changedProperties.containsKey(key);
    }

    /**
     * A pending change wins over the stored setting; an unknown key with no pending change yields
     * "" rather than null.
     */
    public String getProperty(String key) {
        if (hasPropertyChanged(key)) {
            return (String) changedProperties.get(key);
        } else {
            return CSProperties.getHandle().getSettings().getProperty(key, "");
        }
    }

    /**
     * A null value is stored as an empty string, so the table never holds null. Setting a key to
     * its pending value again is ignored; otherwise the OK button is enabled and the value
     * replaces any earlier pending one.
     */
    public void setProperty(String key, String value) {
        if (value == null) {
            value = new String();
        }
        String comp = (String) changedProperties.get(key);
        if (comp != null && value.compareTo(comp) == 0) {
            return;
        }
        if (!okButton.isEnabled()) {
            if (logger.isDebugEnabled()) {
                logger.debug("Setting ok button to be enabled");
            }
            okButton.setEnabled(true);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Changed Property KEY [" + key + "] value [" + value + "]");
        }
        changedProperties.put(key, value);
    }

    /**
     * Sets the dialog to either visible or invisble the dialog.
     *
     * @param isVisible true to display the dialog, otherwise false
     */
    @Override
    public void setVisible(boolean isVisible) {
        //
        // Reset the ok button pressed flag.
        //
        okButtonPressed = okButtonPressed && !isVisible;
        //
        // Make sure ok is on be default.
        //
        okButton.setEnabled(true);
        // The message says disabled while the line above enables the button.
        if (logger.isDebugEnabled()) {
            logger.debug("Setting ok button to be disabled");
        }
        // On the hidden to shown transition with at least one tab, the first tab is selected and
        // refreshed so it shows current values. Selecting index 0 may also fire the change
        // listener, so a refresh can run twice.
        boolean wasVisible = this.isVisible();
        if (isVisible && !wasVisible
            && settingsJTabbedPane != null && settingsJTabbedPane.getTabCount() > 0) {
            settingsJTabbedPane.setSelectedIndex(0);
            propogateChange();
        }

        if (isVisible) {
            show();
        } else {
            hide();
        }
    }

    /**
     * Returns the live table, not a copy; it is cleared on every OK, cancel or window close.
     */
    public Hashtable getChangedProperties() {
        return changedProperties;
    }

    /**
     * setVisible(true) resets this flag to false, so it reads true only after OK has been pressed
     * and before the dialog is shown again.
     */
    public boolean wasOKButtonPressed() {
        return okButtonPressed;
    }

    /**
     * Initlaizes the internal components of the dialog.
     */
    private void jbInit()  { try {

        changedProperties = new Hashtable();

        // The bundle field is static, so every construction reassigns the handle shared by all
        // instances.
        resourceBundle = CommonResourceBundle.getHandle();
        //set the size of the diaog
        this.setSize(DIALOG_WIDTH, DIALOG_HEIGHT);

        //set the dialog to be modal
        this.setModal(true);

        //set the title text from the resource bundle
        this.setTitle(resourceBundle.getResourceString("SETTINGS_TITLE_TEXT"));

        //use the default border layout
        getContentPane().setLayout(thisBorderLayout);

        //set the layout manager for the main panel
        mainJPanel.setLayout(mainPanelBorderLayout);

        //set the layout manager for the center panel
        centerJPanel.setLayout(centerPanelBorderLayout);

        //set the layout manager for the south panel
        southJPanel.setLayout(southPanelBorderLayout);

        //set the label and the action listener
        cancelButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_CANCEL"));
        // Any exception while building is logged and swallowed, which can leave the dialog only
        // partly built.
        cancelButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                cancelButtonActionPerformed(e);
            }
        });

        // set the label and the action listener
        okButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_OK"));
        okButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        okButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                okButtonActionPerformed(e);
            }
        });

        //set the layout manager for the setting panels
        settingsJPanel.setLayout(settingsPanelBorderLayout);

        //indent the settings panel
        settingsJPanel.setBorder(BorderConstants.INDENT);

        //add the main panel
        getContentPane().add(mainJPanel, BorderLayout.CENTER);

        //add the center panel
        mainJPanel.add(centerJPanel, BorderLayout.CENTER);

        //add the main settings panel
        centerJPanel.add(settingsJPanel, BorderLayout.CENTER);

        //add the tabbed pane which contains the settings sub panels
        settingsJPanel.add(settingsJTabbedPane, BorderLayout.CENTER);

        //add the south panel
        mainJPanel.add(southJPanel, BorderLayout.SOUTH);

        //add the buttons panel
        southJPanel.add(buttonsJPanel, BorderLayout.EAST);

        //add the buttons
        buttonsJPanel.add(okButton, null);
        buttonsJPanel.add(cancelButton, null);
        //
        // Add handler for when the mouse is clocked on the tabs of the panel.
        //
        settingsJTabbedPane.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                propogateChange();
            }
        });

        // Keyboard or programmatic tab switches refresh the newly selected panel through here.
        settingsJTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                propogateChange();
            }
        });

    }
    catch(Exception ex) {
        logger.error("Exception Generating Settings Dialog.", ex);

    }
}

    /**
    * Asks the selected tab to refresh its settings.
    */
    final void propogateChange() {
        // Only SettingsPanel tabs are refreshed; other panels are left as they are.
        Component comp = settingsJTabbedPane.getSelectedComponent();
        if (comp instanceof SettingsPanel) {
            ((SettingsPanel) comp).refreshSettings();
        }
    }

    /**
    * Processes any new window events and cancels if we are closing.
	* @param e the window event.
    */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window clears the pending changes the same way Cancel does, but it does not
        // reset okButtonPressed.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
        super.processWindowEvent(e);
    }

    /** Disposes all changes. */
    private void cancel() {
        // Clears the pending table on every exit path, OK included, so changes are applied at most
        // once.
        changedProperties.clear();
        dispose();
    }

    private void okButtonActionPerformed(ActionEvent e) {
        //
        // indicate that the ok button was pressed.
        //
        okButtonPressed = true;
        //
        // update the properties
        //
        CSProperties.getHandle().updateProperties(changedProperties);
        // The properties are updated before cancel clears the table; reversing these steps would
        // apply nothing.
        cancel();
    }

    private void cancelButtonActionPerformed(ActionEvent e) {
        okButtonPressed = false;
        cancel();
    }

}
