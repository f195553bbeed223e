/*
 * Shows an editor's common dialogs through getters that build each dialog on first call, parented
 * to the instance manager's frame, and return the same object afterwards. The frame and the
 * protected hooks (getFilters, getFileType, getDefaultFileType, getHeadings) are read only when a
 * dialog is first built. So the frame must be set before the first dialog is shown, and later
 * changes to these answers do not reach a dialog already built. Subclasses change the offered file
 * types, settings prefixes and column headings through these hooks.
 */
package com.jalmedex.capestudio.editor.gui.manager.impl;

import com.jalmedex.capestudio.common.config.CSPropertyConstants;
import com.jalmedex.capestudio.common.find.FindCriteria;
import com.jalmedex.capestudio.common.gui.config.GenericSettingsPanel;
import com.jalmedex.capestudio.common.gui.dialog.AboutDialog;
import com.jalmedex.capestudio.common.gui.dialog.FileDialog;
import com.jalmedex.capestudio.common.gui.dialog.FindDialog;
import com.jalmedex.capestudio.common.gui.dialog.RecentlyUsedFilesDialog;
import com.jalmedex.capestudio.common.gui.dialog.SettingsDialog;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.editor.gui.manager.DialogManager;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Shows an editor's common dialogs, each created on first use and kept.
 */
public class BaseDialogManager implements DialogManager {

    protected InstanceManager instanceManager;
    /**
     * Read once in the constructor, so the instance manager must already supply its bundle then.
     */
    protected BaseResourceBundle resourceBundle;
    protected SettingsDialog settingsDialog;
    protected FileDialog fileDialog;
    /**
     * Protected, unlike the about and find dialogs, so subclasses may set or read them directly.
     */
    protected RecentlyUsedFilesDialog rufDialog;

    private AboutDialog aboutDialog;
    private FindDialog findDialog;

    public BaseDialogManager(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
        resourceBundle = instanceManager.getResourceBundle();
    }

    public void showAboutDialog() {
        getAboutDialog().show();
    }

    public FindCriteria showFindDialog() {
        // A null text is passed on to the find dialog unchanged.
        return showFindDialog(null);
    }

    public FindCriteria showFindDialog(String text) {
        return getFindDialog().showDialog(text);
    }

    public String showOpenDialog() {
        return getFileDialog().showOpenDialog();
    }

    public String showSaveDialog(String text) {
        return getFileDialog().showSaveDialog(text);
    }

    public String showSaveAsDialog(String text) {
        return getFileDialog().showSaveAsDialog(text);
    }

    public void showSettingsDialog() {
        getSettingsDialog().setVisible(true);
    }

    public List showRecentlyUsedFilesDialog() {
        // The file manager's list is fetched each time, so the dialog shows the current recent
        // files.
        return getRecentlyUsedFilesDialog().showDialog(instanceManager.getFileManager().getRecentlyUsedFiles());
    }

    /**
     * The base editor has no New dialog.
     */
    public boolean showNewDialog() {
        return false;
    }

    protected AboutDialog getAboutDialog() {
        if (aboutDialog == null) {
            aboutDialog = new AboutDialog(instanceManager.getFrame());
        }
        return aboutDialog;
    }

    protected FindDialog getFindDialog() {
        if (findDialog == null) {
            findDialog = new FindDialog(instanceManager.getFrame());
        }
        return findDialog;
    }

    protected SettingsDialog getSettingsDialog() {
        if (settingsDialog == null) {
            settingsDialog = new SettingsDialog(instanceManager.getFrame());
            // The settings panel and its filter list are fixed at this first creation.
            settingsDialog.addPanels(new JPanel[] {
                new GenericSettingsPanel(settingsDialog, resourceBundle.getResourceString("LABEL_GLOBAL"), getFilters()) });
        }
        return settingsDialog;
    }

    /**
     * The prefixes of the settings shown; a new list on each call, so subclasses can add theirs.
     */
    protected List getFilters() {
        // With only CS_EDITOR in the list, the global settings panel shows the editor's settings
        // prefix alone.
        List filters = new ArrayList();
        filters.add(CSPropertyConstants.CS_EDITOR);
        return filters;
    }

    protected FileDialog getFileDialog() {
        if (fileDialog == null) {
            // getFileType, getDefaultFileType and the bundle are read only here, on the first file
            // dialog request.
            fileDialog = new FileDialog(instanceManager.getFrame(), getFileType(), getDefaultFileType(), resourceBundle);
        }
        return fileDialog;
    }

    /** The file types offered. */
    protected int getFileType() {
        return FileDialog.XML;
    }

    /** The file type selected first. */
    protected int getDefaultFileType() {
        return FileDialog.XML;
    }

    protected RecentlyUsedFilesDialog getRecentlyUsedFilesDialog() {
        if (rufDialog == null) {
            rufDialog = new RecentlyUsedFilesDialog(instanceManager.getFrame());
            rufDialog.setHeadings(getHeadings());
        }
        return rufDialog;
    }

    protected String[] getHeadings() {
        // One column heading, taken from the bundle's TABLE_COLUMN_FILES string.
        return new String[] { resourceBundle.getResourceString("TABLE_COLUMN_FILES") };
    }
}
