package com.jalmedex.capestudio.editor.gui.manager;

import com.jalmedex.capestudio.common.find.FindCriteria;

import java.util.List;

/**
 * Shows the dialogs every editor has.
 */
public interface DialogManager {
    void showAboutDialog();
    FindCriteria showFindDialog();
    FindCriteria showFindDialog(String text);
    String showOpenDialog();
    String showSaveDialog(String text);
    String showSaveAsDialog(String text);
    void showSettingsDialog();
    List showRecentlyUsedFilesDialog();
    /** True when the dialog created new content. */
    boolean showNewDialog();
}
