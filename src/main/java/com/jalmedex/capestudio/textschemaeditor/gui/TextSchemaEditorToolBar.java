package com.jalmedex.capestudio.textschemaeditor.gui;

import com.jalmedex.capestudio.editor.gui.impl.EditorToolBarImpl;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ActionType;

/**
 * The ToolBar class which makes up the Schema Editor's tool bar
 * 
 */
public class TextSchemaEditorToolBar extends EditorToolBarImpl {

    /**
     * Constructs the Schema Editor toolbar
     *
     * @param instanceManager
     */
    public TextSchemaEditorToolBar(InstanceManager instanceManager) {
        super(instanceManager);
    }

    /** Populates the Schema Editor's tool bar */
    public void addTools() {
        // The toolbar groups follow the same order as the menu bar. Changing either one on its own
        // makes the two disagree.
        addActionList(instanceManager.getActionManager().getActions(ActionType.FILE).getToolBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.EDIT).getToolBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.VIEW).getToolBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.SCHEMA).getToolBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.HELP).getToolBarActions());
    }

}
