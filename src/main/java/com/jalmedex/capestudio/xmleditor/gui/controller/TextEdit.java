/*
 * Wraps one text edit in a compound edit tagged with the DOM content it came from. It starts as
 * insignificant, so an undo manager undoes it together with neighbouring edits until
 * setSignificant flags it.
 */
package com.jalmedex.capestudio.xmleditor.gui.controller;

import com.jalmedex.capestudio.common.xml.dom.DOMContent;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

public
class TextEdit extends CompoundEdit {

    private boolean isSignificant;
    private DOMContent source;
    private UndoableEdit wrappedEdit;

    public TextEdit(DOMContent source, UndoableEdit edit) {
        super();
        this.wrappedEdit = edit;
        this.source = source;
        this.isSignificant = false;
        super.addEdit(edit);
    }

    public DOMContent getSource() {
        return source;
    }

    public void setSource(DOMContent source) {
        this.source = source;
    }

    public UndoableEdit getWrappedEdit() {
        return wrappedEdit;
    }

    /**
     * A TextEdit passed in is unwrapped, so only its inner edit is merged. As with any
     * CompoundEdit, the result is false once end() has closed this edit.
     */
    public boolean addEdit(UndoableEdit edit) {
        if (edit instanceof TextEdit) {
            edit = ((TextEdit) edit).getWrappedEdit();
        }

        return super.addEdit(edit);
    }

    /**
     * Overrides CompoundEdit, which would take significance from its children. Here only the flag
     * counts, and it is false from construction.
     */
    public boolean isSignificant() {
        return this.isSignificant;
    }

    public void setSignificant(boolean b) {
        this.isSignificant = b;
    }

    public String toString() {
        return ("[TextEdit isSignifcant=" + isSignificant + " edit=" +
               super.toString() + "]");
    }
}
