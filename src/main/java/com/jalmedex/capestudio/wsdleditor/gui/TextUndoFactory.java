package com.jalmedex.capestudio.wsdleditor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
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

/**
 * Factory-style class to add basic undo manager support to a text component, grouping consecutive edits of the same
 * kind into one undoable step.
 */
public class TextUndoFactory implements FocusListener, CaretListener, DocumentListener, UndoableEditListener {

  /**
   * Consecutive document changes of the same type are merged into one CompoundEdit; a change of
   * type, a caret move without an edit, or loss of focus closes it.
   */
  private DocumentEvent.EventType lastDocumentEventType;
  private boolean caretOnlyEvent;
  private UndoManager undoManager;
  private CompoundEdit thisUndo;

  /**
   * The instance is kept alive only by the listeners registered on the component and its document.
   */
  private TextUndoFactory(UndoManager mgr, JTextComponent text) {
    undoManager = mgr;
    caretOnlyEvent = true;

    text.addFocusListener(this);
    text.addCaretListener(this);
    text.getDocument().addDocumentListener(this);
    text.getDocument().addUndoableEditListener(this);
  }

  public static void setAsUndoManager(UndoManager undoManager, JTextComponent text) {
    setAsUndoManager(undoManager, text, false);
  }
  
  /**
   * Keymaps are optional because they change the component's shared keymap.
   */
  public static void setAsUndoManager(UndoManager undoManager, JTextComponent text, boolean addKeymaps) {
    new TextUndoFactory(undoManager, text);
    if (addKeymaps) addUndoRedoKeymaps(undoManager, text);
  }

  public static void addUndoRedoKeymaps(UndoManager undoManager, JTextComponent text) {  
    Keymap keymap = text.getKeymap();
    // Ctrl+Z undoes and Ctrl+Y redoes.
    KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK);
    Action action = createUndoAction(undoManager);
    keymap.addActionForKeyStroke(key, action);

    key = KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK);
    action = createRedoAction(undoManager);
    keymap.addActionForKeyStroke(key, action);
  }

  public static Action createUndoAction(UndoManager mgr) {
    return new UndoAction(mgr);
  }

  public static Action createRedoAction(UndoManager mgr) {
    return new RedoAction(mgr);
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append(getClass().getName());
    sb.append(" [");
    sb.append("lastDocumentEventType: ");
    sb.append(this.lastDocumentEventType);
    sb.append(", caretOnlyEvent: ");
    sb.append(this.caretOnlyEvent);
    sb.append(", thisUndo == null? ");
    sb.append(this.thisUndo == null);
    sb.append("]");
    return sb.toString();
  }

  /* FocusListener methods - being used to checkpoint ends */

  public void focusGained(FocusEvent e) {
  } // unused

  /**
   * Losing focus ends the current group, so text typed after refocusing is undone separately.
   */
  public void focusLost(FocusEvent e) {
    if (thisUndo != null) {
      thisUndo.end();
      thisUndo = null;
      lastDocumentEventType = null;
      // Reset so the next caret move is not taken as part of an edit.
      caretOnlyEvent = true;
    }
  }

  /* DocumentListener methods - being used to determine if start of new undo and end of prev undo is necessary. */

  public void removeUpdate(DocumentEvent e) {
    checkDocumentEvent(e);
  }

  public void insertUpdate(DocumentEvent e) {
    checkDocumentEvent(e);
  }

  /** A style change */
  public void changedUpdate(DocumentEvent e) {
    checkDocumentEvent(e);
  }

  private void checkDocumentEvent(DocumentEvent de) {
    if (thisUndo != null) {
      // A switch, for example from insert to remove, ends the current group; the next undoable
      // edit then starts a new one.
      if (lastDocumentEventType != null && lastDocumentEventType != de.getType()) {
        thisUndo.end();
        thisUndo = null;
      }
    }
    // Marks that the coming caret update was caused by this edit, so caretUpdate must not end the
    // group.
    caretOnlyEvent = false;
    lastDocumentEventType = de.getType();
  }

  /* CaretListener methods - being used to determine if end of undo is necessary. */

  public void caretUpdate(CaretEvent e) {
    // A caret move with no preceding edit means the user moved elsewhere, so the group is closed.
    if (thisUndo != null && caretOnlyEvent) {
      thisUndo.end();
      thisUndo = null;
    }
    else {
      // Consumes the flag set by an edit so a later bare caret move is detected.
      caretOnlyEvent = true;
    }
  }

  /* UndoableEditListener methods */

  public void undoableEditHappened(UndoableEditEvent e) {
    /** start a new compound edit object, if appropriate */
    if (thisUndo == null) {
      thisUndo = new CompoundEdit() {
        // Undo while the group is still open (typing then Ctrl+Z at once) ends it first.
        public boolean canUndo() { return isInProgress() || super.canUndo(); }
        public void undo() { if (isInProgress()) { end(); thisUndo = null; } super.undo(); }
      };
      // The compound edit is added while still open; the UndoManager treats it as one step.
      undoManager.addEdit(thisUndo);
    }
    thisUndo.addEdit(e.getEdit());
  }

  private static class UndoAction extends AbstractAction {

    private UndoManager mgr;

    UndoAction(UndoManager mgr) {
      this.mgr = mgr;
    }

    public void actionPerformed(ActionEvent ae) {
      // Checked first because UndoManager throws when there is nothing to undo or redo.
      if (mgr.canUndo()) {
        mgr.undo();
      }
    }
  }

  private static class RedoAction extends AbstractAction {

    private UndoManager mgr;

    RedoAction(UndoManager mgr) {
      this.mgr = mgr;
    }

    public void actionPerformed(ActionEvent ae) {
      if (mgr.canRedo()) {
        mgr.redo();
      }
    }
  }
}
