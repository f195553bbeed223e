package com.jalmedex.capestudio.textschemaeditor.gui.action;

/**
 * This class holds the additional action types used in the Schema Editor.
 * 
 */
public class ActionType extends com.jalmedex.capestudio.editor.gui.action.ActionType {

    /**
     * Each constant is a distinct instance, so action types are compared by identity.
     */
    public static final ActionType IMPORT = new ActionType();
    public static final ActionType SCHEMA = new ActionType();

    /**
     * The protected constructor limits new types to subclasses.
     */
    protected ActionType() {
    }

}
