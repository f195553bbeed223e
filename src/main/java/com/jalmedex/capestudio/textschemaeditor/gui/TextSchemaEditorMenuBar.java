/*
 * Builds the schema editor's menu bar from the menu-bar action lists of the action manager, one
 * list per action type.
 */
package com.jalmedex.capestudio.textschemaeditor.gui;

import com.jalmedex.capestudio.editor.gui.impl.EditorMenuBarImpl;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ActionType;

/**
 * The menubar class which makes up the menubar
 * 
 */
public class TextSchemaEditorMenuBar extends EditorMenuBarImpl {


    /**
     * Creates the MenuBar for given instance manager
     *
     * @param instanceManager
     */
    public TextSchemaEditorMenuBar(InstanceManager instanceManager) {
        super(instanceManager);
    }

    /** Populates the menu bar*/
    public void addMenus() {
        // The lists are added in the order File, Edit, View, Schema, Help. SCHEMA is the
        // editor-specific type declared in this package's ActionType; the others come from the
        // base type.
        addActionList(instanceManager.getActionManager().getActions(ActionType.FILE).getMenuBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.EDIT).getMenuBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.VIEW).getMenuBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.SCHEMA).getMenuBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.HELP).getMenuBarActions());
    }

}
