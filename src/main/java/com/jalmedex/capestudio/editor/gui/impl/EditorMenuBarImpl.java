package com.jalmedex.capestudio.editor.gui.impl;

import com.jalmedex.capestudio.common.gui.MenuBar;
import com.jalmedex.capestudio.common.gui.action.ActionType;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;

/**
 * An editor's menu bar; subclasses choose the menus by overriding addMenus.
 */
public class EditorMenuBarImpl extends MenuBar {

    protected InstanceManager instanceManager;

    /**
     * The instance manager must already return an action manager with its sets built, since
     * addMenus reads them during construction.
     */
    public EditorMenuBarImpl(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
        // Called after the field is set, since overriding versions read it.
        addMenus();
    }

    /**
     * File, Edit and Help, in that order.
     */
    public void addMenus() {
        // With BaseActionManager, getActions returns null for a type that init never created, so
        // FILE, EDIT and HELP must all exist before this bar is built.
        addActionList(instanceManager.getActionManager().getActions(ActionType.FILE).getMenuBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.EDIT).getMenuBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.HELP).getMenuBarActions());
    }
}
