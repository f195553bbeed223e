/*
 * Builds and holds one Actions group per action category for a session. Each create method pairs
 * an Impl object bound to the InstanceManager with an Actions wrapper and stores it in a map keyed
 * by a wsdltester ActionType constant. Both getActions overloads read the same map, and callers
 * cast the result to the concrete Actions subclass they expect. All four groups are created in the
 * constructor, so the map is full before any lookup. The Impl objects receive an InstanceManager
 * whose data manager, dialog manager and panels are still unset at that point.
 */
package com.jalmedex.capestudio.wsdltester.gui.manager;

import com.jalmedex.capestudio.common.gui.action.ActionType;
import com.jalmedex.capestudio.common.gui.action.HelpActions;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.wsdltester.gui.action.EditActions;
import com.jalmedex.capestudio.wsdltester.gui.action.EditImpl;
import com.jalmedex.capestudio.wsdltester.gui.action.FileActions;
import com.jalmedex.capestudio.wsdltester.gui.action.FileImpl;
import com.jalmedex.capestudio.wsdltester.gui.action.HelpImpl;
import com.jalmedex.capestudio.wsdltester.gui.action.MessageActions;
import com.jalmedex.capestudio.wsdltester.gui.action.MessageImpl;

import java.util.HashMap;

/**
 * A class that manages all the various private packages to do with actions.
 * An instance of this object is to be used per user session so that the user
 * can concurrently work in different files.
 */
public class ActionManager {
    private InstanceManager instanceManager;
    /**
     * A raw map from ActionType key to Actions group; init stores only wsdltester ActionType keys,
     * one per category.
     */
    private HashMap actions;

    public ActionManager( InstanceManager instanceManager ) {
        this.instanceManager = instanceManager;
        this.actions = new HashMap();
        init();
    }

    /**
     * Takes the common ActionType but reads the same map. Like HashMap.get, it returns null when
     * no group was stored under an equal key.
     */
    public Actions getActions( ActionType actionType ) {
        return (Actions) this.actions.get(actionType);
    }

    public Actions getActions( com.jalmedex.capestudio.wsdltester.gui.action.ActionType actionType ) {
        return (Actions) this.actions.get(actionType);
    }

    /**
     * Runs once from the constructor. Each call adds one entry, so after it the map holds exactly
     * the edit, file, message and help groups.
     */
    private void init() {
        createEditActions();
        createFileActions();
        createMessageActions();
        createHelpActions();
    }

    private void createEditActions() {
        EditImpl impl = new EditImpl(instanceManager);
        EditActions actions = new EditActions(impl);
        this.actions.put(com.jalmedex.capestudio.wsdltester.gui.action.ActionType.EDIT, actions);
    }

    private void createFileActions() {
        FileImpl impl = new FileImpl(instanceManager);
        FileActions actions = new FileActions(impl);
        this.actions.put(com.jalmedex.capestudio.wsdltester.gui.action.ActionType.FILE, actions);
    }

    private void createHelpActions() {
        HelpImpl impl = new HelpImpl(instanceManager);
        HelpActions actions = new HelpActions(impl);
        this.actions.put(com.jalmedex.capestudio.wsdltester.gui.action.ActionType.HELP, actions);
    }

    private void createMessageActions() {
        MessageImpl impl = new MessageImpl(instanceManager);
        MessageActions actions = new MessageActions(impl);
        this.actions.put(com.jalmedex.capestudio.wsdltester.gui.action.ActionType.MESSAGE, actions);
    }
}
