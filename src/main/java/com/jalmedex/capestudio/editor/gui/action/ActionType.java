package com.jalmedex.capestudio.editor.gui.action;

/**
 * The action types the editors add to the common File, Edit and Help types.
 */
public class ActionType extends com.jalmedex.capestudio.common.gui.action.ActionType {

    /** Tree pop-up menu actions. */
    public static final ActionType CONTEXT_MENU = new ActionType();

    /** View actions. */
    public static final ActionType VIEW = new ActionType();

    /**
     * Protected so only subclasses can add types; each constant differs from the others only by
     * identity.
     */
    protected ActionType() {
    }
}
