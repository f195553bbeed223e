/*
 * Groups consecutive text edits into one CompoundEdit per entry in an UndoManager, so a single
 * undo reverses a run of typing. One instance listens to a text component's focus, caret, document
 * and undoable-edit events. The first edit opens a group, and later edits join it. The group is
 * closed when focus is lost, when the kind of document change switches (insert versus remove),
 * when the caret moves without an edit, or before an undo. The fields lastDocumentEventType and
 * caretOnlyEvent carry state between these callbacks, and endOpenGroup reaches the open group from
 * the static undo action.
 */
package com.jalmedex.capestudio.wsdltester.gui;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

public class TextUndoFactory implements FocusListener, CaretListener, DocumentListener, UndoableEditListener {
    
    private DocumentEvent.EventType lastDocumentEventType;
    /**
     * Cleared by each document change and set again by the caret update that follows it, so it
     * stays true only when the caret moves on its own.
     */
    private boolean caretOnlyEvent;
    
    private UndoManager undoManager;
    private CompoundEdit thisUndo;

    private TextUndoFactory(UndoManager undoManager, JTextComponent text) {
        this.undoManager = undoManager;
        // Starts true so that a caret move before any edit finds no open group to close.
        this.caretOnlyEvent = true;
        text.addFocusListener(this);
        text.addCaretListener(this);
        text.getDocument().addDocumentListener(this);
        text.getDocument().addUndoableEditListener(this);
    }

    public static void setAsUndoManager(UndoManager undoManager, JTextComponent text) {
        setAsUndoManager(undoManager, text, false);
    }
    
    public static void setAsUndoManager(UndoManager undoManager, JTextComponent text, boolean addKeymaps) {
        // The new instance is held only through the listener registrations made in its
        // constructor.
        new TextUndoFactory(undoManager, text);
        if (addKeymaps)  addUndoRedoKeymaps(undoManager, text);
    }
    
    /**
     * Adds the common undo/redo keystrokes to the keymap for the given text
     */
    public static void addUndoRedoKeymaps(UndoManager undoManager, JTextComponent text) {
        //add the common keystrokes for undo/redo
        Keymap keymap = text.getKeymap();
        // Ctrl+Z undoes and Ctrl+Y redoes, both through the same manager.
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK);
        Action action = createUndoAction(undoManager);
        keymap.addActionForKeyStroke(key, action);
        key = KeyStroke.getKeyStroke(KeyEvent.VK_Y, ActionEvent.CTRL_MASK);
        action = createRedoAction(undoManager);
        keymap.addActionForKeyStroke(key, action);
    }
    
    /**
     * Create an Undo action for use in a Keymap or elsewhere
     */
    public static Action createUndoAction(UndoManager mgr) {
        return new UndoAction(mgr);
    }
    
    /**
     * Create a Redo action for use in a Keymap or elsewhere
     */
    public static Action createRedoAction(UndoManager mgr) {
        return new RedoAction(mgr);
    }
    
    public String toString() {
        return getClass().getName() + " [lastDocumentEventType: " + lastDocumentEventType + ", caretOnlyEvent: " + caretOnlyEvent + ", thisUndo == null? " + (thisUndo == null) + "]";
    }

    public void focusLost(FocusEvent focusEvent) {
        if (thisUndo != null) {
            thisUndo.end();
            thisUndo = null;
            // Resets the tracking state so the next edit after focus returns starts a fresh group.
            lastDocumentEventType = null;
            caretOnlyEvent = true;
        }
    }
    
    public void focusGained(FocusEvent focusEvent) {}

    public void removeUpdate(DocumentEvent documentEvent) {
        checkDocumentEvent(documentEvent);
    }
    
    public void insertUpdate(DocumentEvent documentEvent) {
        checkDocumentEvent(documentEvent);
    }
    
    public void changedUpdate(DocumentEvent documentEvent) {
        checkDocumentEvent(documentEvent);
    }
    
    private void checkDocumentEvent(DocumentEvent documentEvent) {
        // A change of event type ends the group; for example, typing "ab" and then pressing
        // backspace gives one group for both inserts and a new group for the removal.
        if (thisUndo != null && lastDocumentEventType != null && lastDocumentEventType != documentEvent.getType()) {
            thisUndo.end();
            thisUndo = null;
        }
        caretOnlyEvent = false;
        lastDocumentEventType = documentEvent.getType();
    }

    public void caretUpdate(CaretEvent caretEvent) {
        // The caret update caused by an edit finds the flag false and only sets it back to true; a
        // second caret update with no edit in between closes the group.
        if (thisUndo != null && caretOnlyEvent) {
            thisUndo.end();
            thisUndo = null;
        } else {
            caretOnlyEvent = true;
        }
    }

    public void undoableEditHappened(UndoableEditEvent undoableEditEvent) {
        if (thisUndo == null) {
            thisUndo = new CompoundEdit();
            // The group is added to the manager while it is still open; a CompoundEdit cannot be
            // undone while it is in progress, which is why undo closes it first.
            undoManager.addEdit(thisUndo);
        } 
        thisUndo.addEdit(undoableEditEvent.getEdit());
    }
    
    private static class UndoAction extends AbstractAction {
        private UndoManager mgr;
        UndoAction(UndoManager mgr) {
            this.mgr = mgr;
        }
        public void actionPerformed(ActionEvent e) {
            if (e != null && e.getSource() instanceof JTextComponent) {
                // Closes any open group on the source component so that the manager can undo it.
                endOpenGroup((JTextComponent) e.getSource());
            }
            if (mgr.canUndo()) {
                mgr.undo();
            }
        }
    }
    
    /**
     * Finds TextUndoFactory instances among the component's caret listeners, since that is the
     * only place the open group can be reached from a static context.
     */
    private static void endOpenGroup(JTextComponent text) {
        CaretListener[] listeners = text.getCaretListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TextUndoFactory) {
                TextUndoFactory factory = (TextUndoFactory) listeners[i];
                if (factory.thisUndo != null) {
                    factory.thisUndo.end();
                    factory.thisUndo = null;
                }
            }
        }
    }
    
    private static class RedoAction extends AbstractAction {
        private UndoManager mgr;
        RedoAction(UndoManager mgr) {
            this.mgr = mgr;
        }
        public void actionPerformed(ActionEvent e) {
            mgr.redo();
        }
    }
}
