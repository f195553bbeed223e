package com.jalmedex.capestudio.editor.gui.manager;

import com.jalmedex.capestudio.common.gui.action.ActionType;
import com.jalmedex.capestudio.common.gui.event.Actions;

import java.util.Map;

/**
 * Holds an editor's action sets, one per action type.
 */
public interface ActionManager {
    /**
     * BaseActionManager returns null for a type it holds no set for.
     */
    Actions getActions(ActionType actionType);
    /** Key strings (e.g. "C+S", "F3") mapped to actions; a new, modifiable map on each call. */
    Map getKeyBindings();
}
