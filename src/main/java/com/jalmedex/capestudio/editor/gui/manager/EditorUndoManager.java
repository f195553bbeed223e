/*
 * Adds undo and redo, with canUndo and canRedo checks, to Swing's UndoableEditListener, so an
 * implementation can be registered wherever undoable edits are reported.
 */
package com.jalmedex.capestudio.editor.gui.manager;

import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoableEdit;

/**
 * Undo history of an editor.
 */
public interface EditorUndoManager extends UndoableEditListener {
    boolean addEdit(UndoableEdit edit);
    boolean canRedo();
    boolean canUndo();
    void discardAllEdits();
    String getUndoStackTrace();
    void markLastEditAsSignificant();
    void redo();
    void switchedDirection();
    void undo();
}
