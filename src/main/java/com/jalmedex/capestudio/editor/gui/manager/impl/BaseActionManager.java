/*
 * Builds an editor's action sets once, at construction, into a map keyed by ActionType, and hands
 * them out by type. The constructor creates the map and then calls init, whose create methods each
 * put one set built from the resource bundle and an implementation given the instance manager.
 * getKeyBindings reads these sets back through the instance manager's action manager, so it sees
 * whatever manager the instance manager returns, and maps key strings to single actions.
 */
package com.jalmedex.capestudio.editor.gui.manager.impl;

import com.jalmedex.capestudio.common.gui.action.ActionType;
import com.jalmedex.capestudio.common.gui.action.EditActions;
import com.jalmedex.capestudio.common.gui.action.EditType;
import com.jalmedex.capestudio.common.gui.action.FileActions;
import com.jalmedex.capestudio.common.gui.action.FileType;
import com.jalmedex.capestudio.common.gui.action.HelpActions;
import com.jalmedex.capestudio.common.gui.action.HelpType;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.common.util.StudioUtils;
import com.jalmedex.capestudio.editor.gui.action.EditImpl;
import com.jalmedex.capestudio.editor.gui.action.FileImpl;
import com.jalmedex.capestudio.editor.gui.action.HelpImpl;
import com.jalmedex.capestudio.editor.gui.manager.ActionManager;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the File, Edit and Help actions of an editor; subclasses add their own sets in init.
 */
public class BaseActionManager implements ActionManager {

    protected InstanceManager instanceManager;
    /**
     * Maps ActionType to Actions; a later put for the same type replaces the earlier set.
     */
    protected Map actions;

    public BaseActionManager(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
        // The map must exist before init, since every create method puts into it.
        actions = new HashMap();
        // Overridable; the fields above are set first.
        init();
    }

    /**
     * Null for a type that no create method added.
     */
    public Actions getActions(ActionType actionType) {
        return (Actions) actions.get(actionType);
    }

    /**
     * Returns a new map on each call, so subclasses can add their own keys.
     */
    public Map getKeyBindings() {
        Map map = new HashMap();
        // Checked before any binding is added: when StudioUtils.isJava1_4 is false the result is
        // an empty map.
        if (!StudioUtils.isJava1_4()) {
            return map;
        }
        // The casts require the FILE, EDIT and HELP entries to be the classes the create methods
        // store; an override that puts another Actions type there would fail here.
        FileActions fileActions = (FileActions) instanceManager.getActionManager().getActions(ActionType.FILE);
        map.put("C+N", fileActions.getAction(FileType.NEW));
        map.put("C+O", fileActions.getAction(FileType.OPEN));
        map.put("C+P", fileActions.getAction(FileType.PRINT));
        map.put("C+S", fileActions.getAction(FileType.SAVE));

        EditActions editActions = (EditActions) instanceManager.getActionManager().getActions(ActionType.EDIT);
        map.put("C+C", editActions.getAction(EditType.COPY));
        map.put("C+X", editActions.getAction(EditType.CUT));
        map.put("C+F", editActions.getAction(EditType.FIND));
        map.put("F3", editActions.getAction(EditType.FIND_NEXT));
        map.put("C+V", editActions.getAction(EditType.PASTE));
        map.put("C+Y", editActions.getAction(EditType.REDO));
        map.put("C+A", editActions.getAction(EditType.SELECT_ALL));
        map.put("C+Z", editActions.getAction(EditType.UNDO));

        HelpActions helpActions = (HelpActions) instanceManager.getActionManager().getActions(ActionType.HELP);
        map.put("F1", helpActions.getAction(HelpType.TOPICS));
        return map;
    }

    /**
     * Runs during construction, before a subclass's own field initializers, so overrides can rely
     * only on instanceManager and actions.
     */
    protected void init() {
        createEditActions();
        createFileActions();
        createHelpActions();
    }

    protected void createEditActions() {
        actions.put(ActionType.EDIT, new EditActions(instanceManager.getResourceBundle(), new EditImpl(instanceManager)));
    }

    protected void createFileActions() {
        actions.put(ActionType.FILE, new FileActions(instanceManager.getResourceBundle(), new FileImpl(instanceManager)));
    }

    protected void createHelpActions() {
        actions.put(ActionType.HELP, new HelpActions(instanceManager.getResourceBundle(), new HelpImpl(instanceManager)));
    }
}
