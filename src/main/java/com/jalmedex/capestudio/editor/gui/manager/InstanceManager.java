package com.jalmedex.capestudio.editor.gui.manager;

import com.jalmedex.capestudio.common.gui.MenuBar;
import com.jalmedex.capestudio.common.gui.StatusBar;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.toolbar.ToolBar;

import javax.swing.JFrame;

/**
 * Gives the parts of one editor window access to each other's managers.
 */
public interface InstanceManager {
    BaseResourceBundle getResourceBundle();
    JFrame getFrame();
    void setFrame(JFrame frame);
    ActionManager getActionManager();
    DataManager getDataManager();
    DialogManager getDialogManager();
    FileManager getFileManager();
    FindManager getFindManager();
    MenuBar getMenuBar();
    PanelManager getPanelManager();
    StatusBar getStatusBar();
    ToolBar getToolBar();
    TreeManager getTreeManager();
    /** May return null when the editor keeps no undo history of its own. */
    EditorUndoManager getUndoManager();
    ValidationManager getValidationManager();
    ViewManager getViewManager();
}
