/*
 * Adds change tracking, validation-result navigation and undo handling to the shared XML editor
 * panel. setupPanel detaches every editor listener while it replaces the text, then clears the
 * validation result and changed flag before attaching them again. Clicks in the validation table
 * are routed to an overridable handler that selects an error's line or character. The undo
 * listener is attached only while the panel is visible.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.common.xml.validation.ValidationError;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.controller.SignificantDocumentEventListener;
import com.jalmedex.capestudio.wsdleditor.gui.controller.SignificantTextListener;
import com.jalmedex.capestudio.wsdleditor.gui.view.menu.SchemaPopupMenu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.event.DocumentListener;

public class XMLEditorPanel extends com.jalmedex.capestudio.editor.gui.panel.XMLEditorPanel implements DocumentListener {

	protected SignificantTextListener _textListener;
	protected SignificantDocumentEventListener _undoListener;
	/**
	 * Set by requiresUndoListener; setVisible reads it to decide whether to manage the undo
	 * listener.
	 */
	protected boolean isUndoEnabled;


	public XMLEditorPanel(InstanceManager instanceManager) {
		super(instanceManager);
		addResultClickListener();
		editorPane.setRightClickPopup(new SchemaPopupMenu(instanceManager));
	}

	/**
	 * Always returns true and records that fact in isUndoEnabled.
	 */
	protected boolean requiresUndoListener() {
		isUndoEnabled=true;
		return isUndoEnabled;
	}


	public void setupPanel(String content) {
		// Listeners are removed first so that setting the text programmatically is not seen as a
		// user edit or recorded as an undoable change.
		removeListeners();
		if(editorPane.getText().compareTo(content)!=0) {
			editorPane.setText(content.trim());
			// The caret is moved to the top only when there is text to show.
			if(content.trim().length()>0) editorPane.setCaretPosition(0);
		}
		setValidationResult(null);
		setHasChanged(false);
		addListeners();
	}

	protected void addListeners() {
		editorPane.getDocument().addDocumentListener(this);
		editorPane.getDocument().addDocumentListener(_textListener);

		editorPane.addFocusListener(_textListener);
		editorPane.addCaretListener(_textListener);
		editorPane.addKeyListener(_textListener);
		editorPane.addMouseListener(_textListener);
		if(requiresUndoListener()) editorPane.getDocument().addUndoableEditListener(_undoListener);
	}

	protected void removeListeners() {
		editorPane.getDocument().removeDocumentListener(this);
		editorPane.getDocument().removeDocumentListener(_textListener);
		editorPane.removeFocusListener(_textListener);
		editorPane.removeCaretListener(_textListener);
		editorPane.removeKeyListener(_textListener);
		editorPane.removeMouseListener(_textListener);
		// Removed unconditionally; in Swing, removing a listener that is not registered has no
		// effect.
		editorPane.getDocument().removeUndoableEditListener(_undoListener);
	}

	private void addResultClickListener() {
    	// Single and double clicks on the validation table go to resultTableMouseClicked, which
    	// subclasses can override.
    	validationResultPanel.getTable().addMouseListener(new MouseAdapter()
    	{
    		public void mouseClicked(MouseEvent e)
    		{
    			resultTableMouseClicked(e);
    		}
    	});
    }

    /**
     * Handles only errors in column 1 that carry line numbers: a single click selects the line,
     * and a double click selects the character when a position is given.
     */
    protected void resultTableMouseClicked(MouseEvent e)
    {
        if (e.getClickCount() == 1)
        {
            Table table = validationResultPanel.getTable();
            Object object = table.getValueAt(table.getSelectedRow(),1);
            if(object instanceof ValidationError) {
                ValidationError error = (ValidationError)object;
                if(error.getLineNumber()>=0)
                    findObject(error.getLineNumber());
            }
        } else if (e.getClickCount() == 2)
        {
            Table table = validationResultPanel.getTable();
            Object object = table.getValueAt(table.getSelectedRow(),1);
            if(object instanceof ValidationError) {
                ValidationError error = (ValidationError)object;
                if(error.getLineNumber()>=0) {
                    if(error.getCharacterPosition()>=0) {
                        findObject(error.getLineNumber(),error.getCharacterPosition());
                    }
                }
            }

        }
    }

    /**
     * Selects the given line in the editor pane.
     * @param lineNum the 1-based line number
     */
    protected void findObject(int lineNum) {
        findObject(lineNum, editorPane.getText());
    }

    protected void findObject(int lineNum, String aData) {
        if(aData==null)
            return;
        int pos = 0;
        for(int i=1;i<lineNum;i++) {
            pos = aData.indexOf("\n",pos+1);
        }
        pos++; // make sure we are at the str of the new line
        int endPos = aData.indexOf("\n",pos);
        if(endPos==-1) // last line
            endPos=editorPane.getDocument().getLength();

        // Drops a trailing carriage return so CRLF line endings are not selected.
        if(aData.charAt(endPos-1)=='\r') // windows support
            --endPos;
        if(pos>editorPane.getDocument().getLength())
            pos = editorPane.getDocument().getLength();
        editorPane.select(pos, endPos);
			editorPane.requestFocus();
    }

    /**
     * Method to locate character as well as line number to select an item in the editor pane.
     * @param lineNum the 1-based line number
     * @param charPos the character position within the line
     */
    protected void findObject(int lineNum, int charPos) {
        findObject(lineNum, charPos, editorPane.getText());
    }

    protected void findObject(int lineNum, int charPos, String aData) {
        if(aData==null)
            return;
        int pos = 0;
        for(int i=1;i<lineNum;i++) {
            pos = aData.indexOf("\n",pos+1);
        }
        pos+=charPos;
        // The position is clamped to the document length before the character is read.
        if(pos>editorPane.getDocumentLength())
            pos=editorPane.getDocumentLength();
        // If the character at pos-1 is a carriage return, the selection moves back one character.
        if(aData.charAt(pos-1)=='\r') // windows support
            --pos;
        editorPane.setSelectionStart(pos-1);
        editorPane.setSelectionEnd(pos);
			editorPane.requestFocus();
    }

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if(visible) {
			// Showing the panel re-adds the undo listener that hiding removes, without adding it twice.
			if(isUndoEnabled) {
				editorPane.getDocument().removeUndoableEditListener(_undoListener);
				editorPane.getDocument().addUndoableEditListener(_undoListener);
			}
		} else {
			if(isUndoEnabled) editorPane.getDocument().removeUndoableEditListener(_undoListener);
		}
	}

}
