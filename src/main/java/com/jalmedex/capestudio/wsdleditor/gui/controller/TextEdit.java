package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.common.xml.dom.DOMContent;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

/**
 * Wraps the actual text event edits since we need to be able to
 * record the document as being significant and keep references to the 
 * document which was being edited.
 * 
 */
public class TextEdit
  extends CompoundEdit 
{
    private UndoableEdit    _wrappedEdit;
    private boolean         _isSignificant;
    private DOMContent		_source;
    
    /**
     * Construct an instance of a TextEdit
     *
     * @param source the DOMContent being edited
     * @param edit the actual edit that was performed
     */
    public TextEdit(DOMContent source, UndoableEdit edit) {
        _wrappedEdit = edit;
        _source = source;
        _isSignificant = false;
        // The wrapped edit is the first member of the compound, so undo always covers it.
        super.addEdit(edit);
    }
    
    /**
     * Returns the DOMContent wrapped by this edit
     */
    public DOMContent getSource()
    {
        return _source;
    }
    
    /**
     * Sets the content wrapped by this text edit.
     */
    public void setSource(DOMContent content) {
        _source = content;
    }
    
    /**
     * Returns the UndoableEdit wrapped by this edit
     */
    public UndoableEdit getWrappedEdit() {
        return _wrappedEdit;
    }

    /**
     * Adds an edit to this compound edit, unwrapping it first if it is a TextEdit
     */
    public boolean addEdit(UndoableEdit anEdit) {
        // if it is a TextEdit, then just get its wrappedEdit and add it to the
        // super class
        if(anEdit instanceof TextEdit) {
            // Nested TextEdits are unwrapped so the compound holds plain edits only, one level
            // deep.
            anEdit = ((TextEdit)anEdit).getWrappedEdit();
        }       
        return super.addEdit(anEdit);
    }


    /**
     * Returns a boolean representing if this edit is significant to the user.
     * By default an edit should not be significant.
     *
     * @return returns a boolean representing if this edit is significant to the user
     */
    public boolean isSignificant() {
        return _isSignificant;
    }

    /**
     * Sets the edit's significance to the user
     *
     * @param isSignificant
     */
    public void setSignificant(boolean isSignificant) {
        _isSignificant = isSignificant;
    }
    
    /**
     * Uses the spelling isSignifcant as written in the output text.
     */
    public String toString() {
      return "[TextEdit isSignifcant=" + _isSignificant + " edit=" + super.toString() + "]";
    }
}
