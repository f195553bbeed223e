package com.jalmedex.capestudio.designcenter.gui;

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
  * A manufacturing class to set up a {@link javax.swing.undo.UndoManager UndoManager}
  * to work with a {@link javax.swing.text.JTextComponent JTextComponent}.
  * The same undo manager can work with multiple {@link javax.swing.text.JTextComponent JTextComponent}s
  * but each call to this class will instantiate a new listener
  * and register it with a single {@link javax.swing.text.JTextComponent JTextComponent}
  * (i.e. this means that you cannot use the same instance of this class to handle
  * more than one {@link javax.swing.text.JTextComponent JTextComponent}).
  */
public class TextUndoFactory 
    implements FocusListener,
               CaretListener,
               DocumentListener,
               UndoableEditListener
{
  /**
   * The type of the last document change. A different type ends the current compound edit, so
   * typing and deleting undo as separate steps.
   */
  private DocumentEvent.EventType lastDocumentEventType;
  /**
   * True while only caret moves have happened since the last document change. A second caret move
   * in a row means the user is navigating and the edit ends.
   */
  private boolean caretOnlyEvent;
  private UndoManager undoManager;
  /**
   * The compound edit now collecting changes; null until the next undoable edit starts a new one.
   */
  private CompoundEdit thisUndo;
  
  /**
   * Registers itself as a listener, so the instance stays alive through the component and needs no
   * reference from here.
   */
  private TextUndoFactory(UndoManager undoManager, 
                                      JTextComponent text)
  {
    this.undoManager = undoManager;
    caretOnlyEvent = true;
    text.addFocusListener(this);
    text.addCaretListener(this);
    text.getDocument().addDocumentListener(this);
    text.getDocument().addUndoableEditListener(this);
  } // end of constructor

  /**
    * Set an encapsulated 
    * {@link javax.swing.undo.UndoManager UndoManager} manage a 
    * {@link javax.swing.text.JTextComponent JTextComponent}.
    * Equivalent to calling {@code setAsUndoManager(undoManager, text, false)}
    */
  public static void setAsUndoManager(UndoManager undoManager,
                                  JTextComponent text)
  {
    setAsUndoManager(undoManager, text, false);
  } // end setAsUndoManager(UndoManager, JTextComponent)
  
  /**
    * Set an encapsulated 
    * {@link javax.swing.undo.UndoManager UndoManager} manage a
    * {@link javax.swing.text.JTextComponent JTextComponent} and optionally
    * {@link #addUndoRedoKeymaps add Undo/Redo generic keymaps} to the text component.
    */
  public static void setAsUndoManager(UndoManager undoManager,
                                  JTextComponent text,
                                  boolean addKeymaps)
  {
    new TextUndoFactory(undoManager, text);
    if(addKeymaps) addUndoRedoKeymaps(undoManager, text);
  }
  
  /**
    * Adds generic Undo/Redo keymaps of ctrl-z/ctrl-y, resp., to a text component
    * for an underlying undo manager.
    */
  public static void addUndoRedoKeymaps(UndoManager undoManager,
                                        JTextComponent text)
  {
    Keymap keymap = JTextComponent.addKeymap(null, text.getKeymap());
    text.setKeymap(keymap);
    KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK);
    Action action = createUndoAction(undoManager);
    keymap.addActionForKeyStroke(key, action);
    key = KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK);
    action = createRedoAction(undoManager);
    keymap.addActionForKeyStroke(key, action);
  } // end of addUndoRedoKeymaps(UndoManager, JTextComponent)

  /**
    * Creates an {@link javax.swing.AbstractAction AbstractAction} which 
    * calls the undo method of a specified undo manager.
    */
  public static Action createUndoAction(UndoManager mgr)
  {
    return new UndoAction(mgr);
  }
  
  /**
    * Creates an {@link javax.swing.AbstractAction AbstractAction} which 
    * calls the redo method of a specified undo manager.
    */
  public static Action createRedoAction(UndoManager mgr)
  {
    return new RedoAction(mgr);
  } // end of createRedoAction(UndoManager)
  
  public String toString()
  {
    return getClass().getName() + 
           " [lastDocumentEventType: " + lastDocumentEventType +
           ", caretOnlyEvent: " + caretOnlyEvent + 
           ", thisUndo == null? " + (thisUndo == null) + "]";
  }
  
  /** 
    * This is (also) the place where this list of actions for detecting the start
    * of and end of editing which tells the underlying UndoManager to associate
    * all the actions in between as one 'transaction' in the
    * {@link javax.swing.text.JTextComponent JTextComponent}'s Document.
    */
  public void focusLost(FocusEvent focusEvent)
  {
    if(thisUndo != null)
    {
      thisUndo.end();
      thisUndo = null;
      lastDocumentEventType = null;
      caretOnlyEvent = true;
    } // end if
  }

  public void focusGained(FocusEvent focusEvent) {}
  
  public void removeUpdate(DocumentEvent documentEvent)
  { checkDocumentEvent(documentEvent); }
  
  public void insertUpdate(DocumentEvent documentEvent)
  { checkDocumentEvent(documentEvent); }
  
  public void changedUpdate(DocumentEvent documentEvent)
  { checkDocumentEvent(documentEvent); }
  
  /**
   * Runs as a document listener; undoableEditHappened then adds the same change, after any split
   * made here, to a fresh compound edit.
   */
  private void checkDocumentEvent(DocumentEvent documentEvent)
  { 
    // this is the start of editing and everything else inbetween to be treated 
    // as a transaction.
    if(thisUndo != null &&
       lastDocumentEventType != null && 
       lastDocumentEventType != documentEvent.getType())
    {
      // a change of edit type ends the current transaction
      thisUndo.end();
      thisUndo = null;
    } // end if
    caretOnlyEvent = false;
    lastDocumentEventType = documentEvent.getType();
  }
  
  /**
   * Every edit also moves the caret, so the first caret event after a change only resets the flag.
   * A second one in a row ends the edit.
   */
  public void caretUpdate(CaretEvent caretEvent)
  {
    if(thisUndo != null && caretOnlyEvent)
    { // navigating
      thisUndo.end();
      thisUndo = null;
    } // end if
    else // we may start thisUndo later on - i.e. when caretOnlyEvent becomes false
    { // possibly still typing things in
      caretOnlyEvent = true;
    } // end if
  }
  
  public void undoableEditHappened(UndoableEditEvent undoableEditEvent)
  {
    if (thisUndo == null)
    {
      // Added to the manager at once, while still open. The manager undoes it as one unit; undo
      // while the group is still open (typing then Ctrl+Z at once) ends it first.
      thisUndo = new CompoundEdit()
      {
        public boolean canUndo() { return isInProgress() || super.canUndo(); }
        public void undo() { if (isInProgress()) { end(); thisUndo = null; } super.undo(); }
      };
      undoManager.addEdit(thisUndo);
    } // end if
    thisUndo.addEdit(undoableEditEvent.getEdit());
  } // end of undoableEditHappened(UndoableEditEvent)
  
  private static class UndoAction extends AbstractAction
  {
    private UndoManager mgr;
    
    UndoAction(UndoManager mgr)
    {
      this.mgr = mgr;
    } // UndoAction constructor
    
    public void actionPerformed(ActionEvent e)
    {
      if (mgr.canUndo()) mgr.undo();
    }
  } // end of UndoAction inner class
  
  private static class RedoAction extends AbstractAction
  {
    private UndoManager mgr;
    
    RedoAction(UndoManager mgr)
    {
      this.mgr = mgr;
    } // RedoAction constructor
    
    public void actionPerformed(ActionEvent e)
    {
      if (mgr.canRedo()) mgr.redo();
    }
  } // end of RedoAction inner class
  
} // end of TextUndoFactory class
