/*
 * Records text edits for undo while holding the newest one back in a one-slot buffer. Each
 * incoming edit pushes the previously buffered edit onto the UndoManager stack and takes its
 * place. markLastEditAsSignificant and switchedDirection flush that buffer and flag TextEdit
 * entries significant, which sets how far a single undo or redo reaches. Undo and redo show a wait
 * cursor on the instance frame while they run.
 */
package com.jalmedex.capestudio.xmleditor.gui.manager;

import com.jalmedex.capestudio.common.gui.action.EditActions;
import com.jalmedex.capestudio.common.gui.action.EditType;
import com.jalmedex.capestudio.editor.gui.manager.EditorUndoManager;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.xmleditor.gui.action.ActionType;
import com.jalmedex.capestudio.xmleditor.gui.controller.TextEdit;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Cursor;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * The XMLUndoManager is an implementation of the standard
 * UndoManager that buffers the last edit and marks text edits
 * as significant.
 */
public class XMLUndoManager extends UndoManager implements EditorUndoManager {

    private static final Logger logger = 
        LogControl.getLogger(XMLUndoManager.class);

    /**
     * Newest edit not yet on the stack, or null. It cannot be undone until a flush pushes it.
     */
    private UndoableEdit lastEdit;
    private InstanceManager instanceManager;

    /**
     * updateActions runs here, so the action manager must already hold the EDIT action group.
     */
    public XMLUndoManager(InstanceManager instanceManager) {
        super();

        this.instanceManager = instanceManager;
        updateActions();
    }

    /**
     * Example: edits A, B and C arrive. After B, the stack holds A and B is buffered. After C, it
     * holds A and B and C is buffered.
     */
    public void undoableEditHappened(UndoableEditEvent e) {
        if (lastEdit != null) {
            addEdit(lastEdit);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Caching edit: " + e.getEdit());
            }
        }

        this.lastEdit = e.getEdit();
    }

    /**
     * Delegates to UndoManager, which drops any redoable edits above the insertion point. It then
     * enables Undo even if super returned false.
     */
    public boolean addEdit(UndoableEdit edit) {
        boolean b = super.addEdit(edit);


        if (logger.isDebugEnabled()) {
            logger.debug("Added event to stack: " + getUndoStackTrace());
        }

        Action undoAction =
            ((EditActions) instanceManager.getActionManager().
                getActions(ActionType.EDIT)).
                    getAction(EditType.UNDO);

        undoAction.setEnabled(true);

        return b;
    }

    public void markLastEditAsSignificant() {

        if (logger.isDebugEnabled()) {
            logger.debug("Called markLastEditAsSignificant()");
        }

        // Flushing first lets the newest edit take part in the marking below.
        if (lastEdit != null) {
            addEdit(lastEdit);
            lastEdit = null;
        }

        if (edits.size() > 0) {
            // Walks down from the top, flagging and ending each unflagged TextEdit. It stops at
            // the first TextEdit that is already significant, and passes over entries that are not
            // TextEdits. With the stack [T1 significant, T2, T3], it flags T3, then T2, and stops
            // at T1.
            for (int i = edits.size() - 1; i >= 0 ; i--) {
                UndoableEdit edit = edits.get(i);
                if (edit instanceof TextEdit) {
                    TextEdit textEdit = (TextEdit) edit;
                    if (textEdit.isSignificant()) {
                        break;
                    } else {
                        textEdit.setSignificant(true);
                        textEdit.end();

                        if (logger.isDebugEnabled()) {
                            logger.debug("Set text event to be significant: " + getUndoStackTrace());
                        }
                    }
                }
            }
        }
        updateActions();
    }

    /**
     * Forgets every edit, the buffered one too, so a freshly loaded text cannot be undone.
     */
    public void discardAllEdits() {
        super.discardAllEdits();
        lastEdit = null;
        updateActions();
    }

    public void switchedDirection() {
        if (edits.size() > 0) {

            // Returns before updateActions, leaving the action states as they were.
            if (lastEdit == null) {
                return;
            }

            if (lastEdit instanceof TextEdit) {
                TextEdit absorbedEdit = (TextEdit) lastEdit;
                absorbedEdit.setSignificant(true);
                absorbedEdit.end();
                if (logger.isDebugEnabled()) {
                    logger.debug("Set last text event to be significant: " + getUndoStackTrace());
                }
            }

            // super.addEdit leaves Undo alone here, and updateActions below sets it from canUndo.
            super.addEdit(lastEdit);
            lastEdit = null;

            if (logger.isDebugEnabled()) {
                logger.debug("Added buffered event: " + getUndoStackTrace());
            }
        }
        updateActions();
    }


    public String getUndoStackTrace() {
        StringBuffer sb = new StringBuffer();
        sb.append("Undo Stack: ");
        for (Iterator i = edits.iterator(); i.hasNext(); ) {
            UndoableEdit change = (UndoableEdit) i.next();
            sb.append("\n");

            // Markers compare by identity against the edits UndoManager would undo or redo next.
            if (change == editToBeUndone()) {
                sb.append("undo>");
            } else if (change == editToBeRedone()) {
                sb.append("redo>");
            } else {
                sb.append("     ");
            }

            sb.append("Event type: " + change.getClass().getName() +
                            ", Is Significant: " + change.isSignificant() + "]");
        }

        return sb.toString();
    }

    public void undo() {
        //Show wait cursor.
        instanceManager.getFrame().setCursor(Cursor.WAIT_CURSOR);

        UndoableEdit undo = editToBeUndone();

        if (logger.isDebugEnabled()) {
            logger.debug("undoing: " + undo);
        }

        // Exceptions such as CannotUndoException, thrown when nothing is undoable, are swallowed
        // so the default cursor is still restored.
        try {
            super.undo();
        } catch (Exception ex) {
        }
        //Restore the default cursor, we are done.
        instanceManager.getFrame().setCursor(Cursor.DEFAULT_CURSOR);
    }

    public void redo() {
        //Show wait cursor.
        instanceManager.getFrame().setCursor(Cursor.WAIT_CURSOR);

        UndoableEdit redo = editToBeRedone();
        if (logger.isDebugEnabled()) {
            logger.debug("redoing: " + redo);
        }

        try {
            super.redo();
        } catch (Exception ex) {
        }
        //Restore the default cursor, we are done.
        instanceManager.getFrame().setCursor(Cursor.DEFAULT_CURSOR);
    }

    /**
     * Sets both actions from canUndo and canRedo. For each available action, it passes "Text" to
     * appendActionName.
     */
    private void updateActions() {
        Action undoAction =
            ((EditActions) instanceManager.getActionManager().
                getActions(ActionType.EDIT)).
                    getAction(EditType.UNDO);

        Action redoAction =
            ((EditActions) instanceManager.getActionManager().
                getActions(ActionType.EDIT)).
                    getAction(EditType.REDO);

        undoAction.setEnabled(canUndo());
        redoAction.setEnabled(canRedo());

        if (canUndo()) {
            ((EditActions) instanceManager.getActionManager().
                getActions(ActionType.EDIT)).
                    appendActionName(EditType.UNDO, "Text");
        }

        if (canRedo()) {
            ((EditActions) instanceManager.getActionManager().
                getActions(ActionType.EDIT)).
                    appendActionName(EditType.REDO, "Text");
        }
    }
}
