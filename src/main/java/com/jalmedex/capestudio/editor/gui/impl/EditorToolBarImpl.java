package com.jalmedex.capestudio.editor.gui.impl;

import com.jalmedex.capestudio.common.gui.action.ActionType;
import com.jalmedex.capestudio.common.gui.toolbar.ToolBar;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;

/**
 * An editor's tool bar; subclasses choose the buttons by overriding addTools.
 */
public class EditorToolBarImpl extends ToolBar {

    protected InstanceManager instanceManager;

    /**
     * The instance manager must already return an action manager with its sets built, since
     * addTools reads them during construction.
     */
    public EditorToolBarImpl(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
        // Called after the field is set, since overriding versions read it.
        addTools();
    }

    /**
     * File and Help buttons.
     */
    public void addTools() {
        // Edit actions get no buttons here, though the menu bar has an Edit menu.
        addActionList(instanceManager.getActionManager().getActions(ActionType.FILE).getToolBarActions());
        addActionList(instanceManager.getActionManager().getActions(ActionType.HELP).getToolBarActions());
    }
}
