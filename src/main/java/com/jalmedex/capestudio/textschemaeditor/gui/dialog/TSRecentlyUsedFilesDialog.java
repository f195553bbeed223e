package com.jalmedex.capestudio.textschemaeditor.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.dialog.RecentlyUsedFilesDialog;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Displays a list of recently opened Schema, Sample file pairs in a table. -
 * The client can select a recently opened pair, OPEN, open individual files, or
 * cancel
 * 
 * Specialization for CapeStudio Text Schema Editor
 */
public class TSRecentlyUsedFilesDialog extends RecentlyUsedFilesDialog {
    private static final Logger logger = LogControl
        .getLogger(TSRecentlyUsedFilesDialog.class);
    private Button openSchemaButton;
    private Button openSampleButton;
    /** remember which individual file (if any) was selected */
    private boolean schemaOnly;
    private boolean sampleOnly;

    public TSRecentlyUsedFilesDialog(JFrame owner) {
        this(owner, false);
    }

    public TSRecentlyUsedFilesDialog(JFrame owner, boolean isModal) {
        super(owner, isModal);
    }

    public TSRecentlyUsedFilesDialog(JDialog owner) {
        this(owner, false);
    }

    public TSRecentlyUsedFilesDialog(JDialog owner, boolean isModal) {
        super(owner, isModal);
    }

    /**
     * @see com.jalmedex.capestudio.common.gui.dialog.RecentlyUsedFilesDialog#getFiles()
     */
    public List getFiles() {
        // Returns null when cancelled or when no row is selected. Otherwise it returns one entry
        // per column, with column 0 as the schema and column 1 as the sample.
        List files = null;
        if (!isCancelled) {
            int row = filesTable.getTable().getSelectedRow();
            if (row != -1) {
                int columns = filesTable.getTable().getColumnCount();
                files = new ArrayList();
                for (int i = 0; i < columns; i++) {
                    // When only one file was chosen, the other file's column is set to null but
                    // its position is kept, so callers can still read by index.
                    if (i == 0 && sampleOnly || i == 1 && schemaOnly) {
                        files.add(null);
                    } else {
                        files.add(filesTable.getTable().getValueAt(row, i));
                    }
                }
            }
        }
        return files;
    }

    /**
     * @see com.jalmedex.capestudio.common.gui.dialog.RecentlyUsedFilesDialog#init()
     */
    protected void init() {
        // get TextSchemaEditor resources
        resourceBundle = TextSchemaEditorResourceBundle.getHandle();
        super.init();
        // remove buttons from parent class and add new buttons
        buttonsJPanel.removeAll();
        // open Schema button
        openSchemaButton = new Button();
        openSchemaButton.setText(resourceBundle
            .getResourceString("BUTTON_TEXT_OPEN_SCHEMA"));
        openSchemaButton.setCursor(
            new Cursor(java.awt.Cursor.HAND_CURSOR));
        openSchemaButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openSchemaButtonActionPerformed(e);
            }
        });
        // open Sample button
        openSampleButton = new Button();
        openSampleButton.setText(resourceBundle
            .getResourceString("BUTTON_TEXT_OPEN_SAMPLE"));
        openSampleButton.setCursor(
            new Cursor(java.awt.Cursor.HAND_CURSOR));
        openSampleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openSampleButtonActionPerformed(e);
            }
        });
        buttonsJPanel.add(openSchemaButton, null);
        buttonsJPanel.add(openSampleButton, null);
        buttonsJPanel.add(openButton, null);
        buttonsJPanel.add(cancelButton, null);
        filesTable.getTable().getSelectionModel().addListSelectionListener(
            new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    checkOpenable();
                }
            });
    }

    /**
     * @see com.jalmedex.capestudio.common.gui.dialog.RecentlyUsedFilesDialog#setButtonEnability(boolean)
     */
    protected void setButtonEnability(boolean isEnabled) {
        super.setButtonEnability(isEnabled);
        // modify button state specialization states
        openSchemaButton.setEnabled(isEnabled);
        openSampleButton.setEnabled(isEnabled);
    }
    
    /**
     * Each single-file button is enabled only when that path in the selected row is non-null and
     * non-empty. Open stays enabled for any selected row. With no selection, all buttons are
     * disabled.
     */
    public void checkOpenable(){
        int row = filesTable.getTable().getSelectedRow();
        if (row != -1) {
            // Reads from the model with the view row index. This only matches while the table is
            // neither sorted nor filtered.
            String schemaPath = (String) filesTable.getTable().getModel()
                    .getValueAt(row, 0);
            openSchemaButton.setEnabled(schemaPath != null && schemaPath.length() > 0);
            String samplePath = (String) filesTable.getTable().getModel()
                    .getValueAt(row, 1);
            openSampleButton.setEnabled(samplePath != null && samplePath.length() > 0);
            openButton.setEnabled(true);
        } else {
            setButtonEnability(false);
        }

    }

    /**
     * Event handling method for sample button
     */
    private void openSampleButtonActionPerformed(ActionEvent e) {
        // The cancel() path closes the dialog, while isCancelled set to false still lets getFiles
        // return the row. The two flags are mutually exclusive, so only the other column is set to
        // null.
        isCancelled = false;
        // remember which file (sample) was selected
        sampleOnly = true;
        schemaOnly = false;
        // implement same behavior as ancestor but pass additional selection
        // information
        cancel();
    }

    /**
     * Event handling method for schema button
     */
    private void openSchemaButtonActionPerformed(ActionEvent e) {
        isCancelled = false;
        // remember which file (schema) was selected
        schemaOnly = true;
        sampleOnly = false;
        // implement same behavior as ancestor but pass additional selection
        // information
        cancel();
    }
}
