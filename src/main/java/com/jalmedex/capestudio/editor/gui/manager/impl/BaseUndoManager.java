package com.jalmedex.capestudio.editor.gui.manager.impl;

import com.jalmedex.capestudio.common.gui.action.ActionType;
import com.jalmedex.capestudio.common.gui.action.EditActions;
import com.jalmedex.capestudio.common.gui.action.EditType;
import com.jalmedex.capestudio.editor.gui.manager.EditorUndoManager;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.UndoableEdit;

/**
 * Base undo manager. Most operations are not implemented and only log.
 */
public class BaseUndoManager implements EditorUndoManager {

    protected static final Logger  logger = LogControl.getLogger(BaseUndoManager.class);
    protected InstanceManager      instanceManager;

    /**
     * Constructor
     *
     * @param instanceManager The instance manager of the editor.
     */
    public BaseUndoManager(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    /**
     * Does not store the edit.
     *
     * @param edit The edit to add.
     * @return Always false.
     */
    public boolean addEdit(UndoableEdit edit) {
        // The edit is dropped, and false tells the caller it was not stored here.
        return false;
    }

    /**
     * Always reports nothing to redo, so the redo action is never enabled through this manager.
     */
    public boolean canRedo() {
        logger.debug("canRedo() not implemented.");
        return (false);
    }

    public boolean canUndo() {
        logger.debug("canUndo() not implemented.");
        return(false);
    }


    /**
     * Discards all edits.
     */
    public void discardAllEdits() {
        // Assumes the action manager returns an EditActions for ActionType.EDIT; any other type
        // fails this cast with a ClassCastException.
        EditActions editActions = (EditActions)instanceManager.getActionManager().getActions(ActionType.EDIT);
        editActions.getAction(EditType.UNDO).setEnabled(false);
        // Appending an empty string leaves the undo label without an edit description while it is
        // disabled.
        editActions.appendActionName(EditType.UNDO, "");

        // Redo is reset the same way, so both actions agree that no history remains.
        editActions.getAction(EditType.REDO).setEnabled(false);
        editActions.appendActionName(EditType.REDO, "");
        logger.debug("discardAllEdits() not fully implemented.");
    }

    /**
     * Gets the undo stack trace.
     *
     * @return The stack trace for the undos stored.
     */
    public String getUndoStackTrace() {
       logger.debug("getUndoStackTrace() not implemented.");
       // Returns an empty string, never null, so callers can print or concatenate the result
       // directly.
       return(new String());
    }


    /**
     * Marks the status of the last edit as significant
     */
    public void markLastEditAsSignificant() {
        logger.debug("markLastEditAsSignificant() not implemented.");
    }


    /**
     * Re does the previous edit.
     */
    public void redo() {
       logger.debug("redo() not implemented.");
    }


    /**
     * switches the redo and undo direction.
     */
    public void switchedDirection() {
        logger.debug("switchedDirection() not implemented.");
    }


    /**
     * Undoes the previous edit.
     */
    public void undo() {
        logger.debug("undo() not implemented.");
    }


    public void undoableEditHappened(UndoableEditEvent edit) {
        logger.debug("undoableEditHappened() not implemented.");
    }

}
