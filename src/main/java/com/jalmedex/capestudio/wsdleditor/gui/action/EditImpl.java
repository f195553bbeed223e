package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.common.gui.action.Edit;
import com.jalmedex.capestudio.common.gui.panel.EditorPane;
import com.jalmedex.capestudio.common.gui.syntax.EditTextArea;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.manager.WSDLUndoManager;

import java.awt.Component;

import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;

/**
 * WSDL Editor Edit implementation.
 *
 */
public class EditImpl implements Edit 
{
	/**
	 * Reference to the InstanceManager.
	 */
	private InstanceManager instanceManager;

    /**
     * An undo manager.
     */
    private WSDLUndoManager undoManager;
    

	/**
	 * Constructor for EditImpl.
	 *
	 * @param instanceManager the InstanceManager.
	 */
	public EditImpl(InstanceManager instanceManager)
	{
		this.instanceManager = instanceManager;
	}
	

	/**
	 *
	 * @see com.jalmedex.capestudio.common.gui.action.Edit#copy()
	 */
	public void copy() 
	{
		// Copy goes to whichever component holds focus; other component kinds are ignored.
		Component focus = instanceManager.getFrame().getFocusOwner();
		if (focus instanceof JTextComponent)
		{
			((JTextComponent)focus).copy();
		}
		else if (focus instanceof EditTextArea)
		{
			((EditTextArea)focus).copy();
		}
		else if (focus instanceof Table){
			((Table)focus).copy();
		}
    }

		
	/**
	 *
	 * @see com.jalmedex.capestudio.common.gui.action.Edit#cut()
	 */
	public void cut() 
	{
		// Unlike copy, cut has no Table branch, so cutting from a table does nothing.
		Component focus = instanceManager.getFrame().getFocusOwner();

		if (focus instanceof JTextComponent)
		{
			((JTextComponent)focus).cut();
		}
		else if (focus instanceof EditTextArea)
		{
			((EditTextArea)focus).cut();
		}
    }
    

	/**
	 * @see com.jalmedex.capestudio.common.gui.action.Edit#editSettings()
	 */
	public void editSettings() 
	{
		instanceManager.getDialogManager().showSettingsDialog();
	}


	/**
	 * @see com.jalmedex.capestudio.common.gui.action.Edit#find()
	 */
	public void find() 
	{
		String selectedText;
		Object editorPane;
		EditTextArea textArea;
		JTextPane textPane;
		
		// Initialize the selected text.
		selectedText = null;
		
		// Get the text editor.
		editorPane = getTextEditorPane();
		
		// Determine the type of the text editor.
		if (editorPane instanceof EditTextArea)
		{
			// Cast the editor pane into an EditTextArea.
			textArea = (EditTextArea)editorPane;
			
			// Only use the selected text when it lies on a single line.
			if (textArea.getSelectionStartLine() == textArea.getSelectionEndLine())
			{
				// A multi-line selection is left out so the find field gets a single line.
				selectedText = textArea.getSelectedText(); 
			}
		}
		else if (editorPane instanceof JTextPane)
		{
			// Cast the editor pane into a JTextPane.
			textPane = (JTextPane)editorPane;
			
 			// A JTextPane selection is used even when it spans several lines.
 			selectedText = textPane.getSelectedText();	   			
		}

		// Without a selection, fall back on the text of the last find criteria.
		if (selectedText == null)
		{
			// Falls back to the previous search text, so the dialog opens with the last criteria.
			selectedText = instanceManager.getFindManager().getFindCriteria().getText();
		}
		
		// Display the find dialog and set the find criteria.
		instanceManager.getFindManager().find(instanceManager.getDialogManager().showFindDialog(selectedText));
	}


	/**
	 *
	 * @see com.jalmedex.capestudio.common.gui.action.Edit#findNext()
	 */
	public void findNext() 
	{
		instanceManager.getFindManager().findNext();
	}
			
		
	/**
	 *
	 * @see com.jalmedex.capestudio.common.gui.action.Edit#paste()
	 */
	public void paste() 
	{
		Component focus = instanceManager.getFrame().getFocusOwner();
		if (focus instanceof JTextComponent)
		{
			((JTextComponent)focus).paste();
		}
		else if (focus instanceof EditTextArea)
		{
			((EditTextArea)focus).paste();
		}
    }
	
    /**
     * Performs a redo operation on the last undoable edit.
     * 
     * @see com.jalmedex.capestudio.common.gui.action.Edit#redo()
     */
    public void redo() 
    {
        // The undo manager is fetched lazily and then cached, so a later replacement in the data
        // manager is not picked up.
        setupUndoManager();
        
		if (undoManager.canRedo())
		{
			undoManager.redo();
		}
    }
  

	/**
	 * @see com.jalmedex.capestudio.common.gui.action.Edit#selectAll()
	 */
	public void selectAll() 
	{
		EditorPane editorPane;
		
		// Select all only when the text view is activated.
		if (instanceManager.getViewManager().isTextView())
		{
			// Get the text editor pane.
			editorPane = instanceManager.getViewManager().getTextView().getEditorPane();
			
			// Select all contents of the text view editor pane.
			editorPane.setSelectionStart(0);
			// Selects from 0 to the document length, that is the whole text; nothing happens
			// outside the text view.
			editorPane.setSelectionEnd(editorPane.getDocumentLength());			
		}
	}
	
    /**
     * Performs an undo operation on the last undoable edit.
     * 
     * @see com.jalmedex.capestudio.common.gui.action.Edit#undo()
     */
    public void undo() {
        
        setupUndoManager();
    
        // Marks the pending edit as significant before undoing, so the edits since the last mark
        // are undone as one step.
        undoManager.markLastEditAsSignificant();
        if(undoManager.canUndo()) {
            undoManager.undo();
        }
    }
    
    /**
     * Sets up the WSDL Undo Manager instance.
     */
    private void setupUndoManager() {
        // Fetched only once, on first use.
        if(undoManager == null) {
            undoManager = instanceManager.getWSDLDataManager().getUndoManager();
            
        }
    }
    
	
	/**
	 * Returns the text editor associated with the text view.
	 *
	 * @return the text editor associated with the text view.
	 */
	private Object getTextEditorPane()
	{
		// The pane comes from the text view even when it is not the active view.
		return instanceManager.getViewManager().getTextView().getEditorPane();
	}
}
