/*
 * Dialog that asks for a name and a namespace through two text fields and offers Open File and
 * Cancel buttons. The parent-frame constructor runs jbInit, which loads the shared resource
 * bundle, relabels and wires the buttons, then places the panels in the content pane. Both button
 * handlers only hide the dialog and record nothing about which button was pressed, so the caller
 * decides what follows. Errors during setup are logged rather than thrown, so construction still
 * returns a dialog even when setup fails.
 */
package com.jalmedex.capestudio.wsdleditor.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.dialog.CommonMessageDialog;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LocateImportDialog extends CommonMessageDialog {
    private static final Logger logger = LogControl.getLogger(LocateImportDialog.class);
    /**
     * Static and reassigned by every jbInit call, so all instances share the last handle fetched;
     * setupButtons reads it and therefore depends on jbInit setting it first.
     */
    private static WSDLEditorResourceBundle resourceBundle;

    /**
     * These literal labels are replaced with localized strings in setupButtons.
     */
    private Button openFileButton = new Button("Open File");
    private Button cancelButton = new Button("Cancel");

    private JPanel positionButtonPanel = new JPanel();
    private JPanel userTextEntryPanel = new JPanel();
    private JPanel namespacePanel = new JPanel();
    private JPanel checkBoxPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private JPanel etchedPanel = new JPanel();
    private JPanel namePanel = new JPanel();

    private JLabel namespaceLabel = new JLabel();
    private JLabel nameLabel = new JLabel();
    private JLabel instructions = new JLabel();

    private JTextField namespaceTextField = new JTextField();
    private JTextField nameTextField = new JTextField();


    public LocateImportDialog() {

    }

    public LocateImportDialog(JFrame parent) {
        super(parent);

        Button b1 = new Button("Open File");
        Button b2 = new Button("Browse UDDI");
        Button b3 = new Button("Load from URL");
        Button b4 = new Button("Cancel");

        List list = new ArrayList(4);
        list.add(b1);
        list.add(b2);
        list.add(b3);
        list.add(b4);

        try {
            // Any exception here is only logged, so the caller receives a dialog that may be
            // partly built.
            jbInit();
        } catch (Exception ex) {
            logger.error("Exception Generating Locate Import Dialog.", ex);
        }

    }

    private void jbInit() {

        // Must run before setupButtons, which looks up button text through this bundle.
        resourceBundle = WSDLEditorResourceBundle.getHandle();

        setupButtons();

        addElements();
    }

    private void setupButtons() {

        cancelButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_CANCEL"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButtonActionPerformed(e);
            }
        });

        // Copies Cancel's preferred size, measured after its localized text was set, so both
        // buttons keep the same size whatever the Open text is.
        openFileButton.setPreferredSize(cancelButton.getPreferredSize());
        openFileButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_OPEN"));

        openFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openFileButtonActionPerformed(e);
            }
        });

    }

    private void addElements() {

        // Buttons go along the bottom, the name and namespace entry at the top, and the
        // instructions with the check-box panel in the centre.
        this.getContentPane().add(positionButtonPanel, BorderLayout.SOUTH);
        positionButtonPanel.add(buttonPanel, BorderLayout.EAST);
        buttonPanel.add(openFileButton, null);
        buttonPanel.add(cancelButton, null);

        this.getContentPane().add(userTextEntryPanel, BorderLayout.NORTH);
        // Name fields sit above the namespace fields within the entry panel.
        userTextEntryPanel.add(namePanel, BorderLayout.NORTH);
        namePanel.add(nameLabel, BorderLayout.NORTH);
        namePanel.add(nameTextField, BorderLayout.CENTER);
        userTextEntryPanel.add(namespacePanel, BorderLayout.SOUTH);
        namespacePanel.add(namespaceLabel, BorderLayout.CENTER);
        namespacePanel.add(namespaceTextField, BorderLayout.SOUTH);

        this.getContentPane().add(etchedPanel, BorderLayout.CENTER);
        etchedPanel.add(instructions, BorderLayout.NORTH);
        etchedPanel.add(checkBoxPanel, BorderLayout.CENTER);
    }

    void openFileButtonActionPerformed(ActionEvent e) {
        // Hide this dialog and allow the calling-class to handle the rest.
        setVisible(false);
    }

    void cancelButtonActionPerformed(ActionEvent e) {
        // Hide this dialog and allow the calling-class to handle the rest.
        setVisible(false);
    }

}
