/*
 * Carries out the Edit menu commands of one editor by reaching through its instance manager.
 * Clipboard commands act on whichever component holds focus in the editor's frame, chosen by
 * runtime type, with the first matching type winning. Find and find-next go through the dialog
 * manager and find manager, undo and redo through the editor's undo manager, and select all
 * through the text view's editor pane.
 */
package com.jalmedex.capestudio.editor.gui.action;

import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.common.gui.action.Edit;
import com.jalmedex.capestudio.common.gui.panel.EditorPane;
import com.jalmedex.capestudio.common.gui.syntax.EditTextArea;
import com.jalmedex.capestudio.editor.gui.manager.EditorUndoManager;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;

import java.awt.Component;

import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;

/**
 * Edit menu actions of an editor, working through its managers.
 */
public class EditImpl implements Edit {

    /**
     * Gives access to the frame, view, dialog, find and undo managers, all looked up again on each
     * call.
     */
    protected InstanceManager instanceManager;

    public EditImpl(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    public void copy() {
        // Copy also accepts a focused Table, which cut and paste do not; any other focus owner
        // makes the command do nothing.
        Component focus = instanceManager.getFrame().getFocusOwner();
        if (focus instanceof JTextComponent) {
            ((JTextComponent) focus).copy();
        } else if (focus instanceof EditTextArea) {
            ((EditTextArea) focus).copy();
        } else if (focus instanceof Table) {
            ((Table) focus).copy();
        }
    }

    public void cut() {
        Component focus = instanceManager.getFrame().getFocusOwner();
        // No Table branch here, so cutting while a table has focus does nothing.
        if (focus instanceof JTextComponent) {
            ((JTextComponent) focus).cut();
        } else if (focus instanceof EditTextArea) {
            ((EditTextArea) focus).cut();
        }
    }

    public void editSettings() {
        instanceManager.getDialogManager().showSettingsDialog();
    }

    public void find() {
        String selectedText = null;
        // The pane is held as a plain Object because its runtime type decides how the selection is
        // read.
        Object editorPane = instanceManager.getViewManager().getTextView().getEditorPane();

        if (editorPane instanceof EditTextArea) {
            EditTextArea textArea = (EditTextArea) editorPane;
            // Only a selection on a single line goes into the find field.
            if (textArea.getSelectionStartLine() == textArea.getSelectionEndLine()) {
                selectedText = textArea.getSelectedText();
            }
        } else if (editorPane instanceof JTextPane) {
            selectedText = ((JTextPane) editorPane).getSelectedText();
        }

        // Without a selection, the text of the last search is offered again.
        if (selectedText == null) {
            selectedText = instanceManager.getFindManager().getFindCriteria().getText();
        }
        // Whatever the find dialog returns is passed straight to the find manager.
        instanceManager.getFindManager().find(instanceManager.getDialogManager().showFindDialog(selectedText));
    }

    public void findNext() {
        instanceManager.getFindManager().findNext();
    }

    public void paste() {
        Component focus = instanceManager.getFrame().getFocusOwner();
        if (focus instanceof JTextComponent) {
            ((JTextComponent) focus).paste();
        } else if (focus instanceof EditTextArea) {
            ((EditTextArea) focus).paste();
        }
    }

    public void redo() {
        EditorUndoManager undoManager = instanceManager.getUndoManager();
        // Editors without an undo manager of their own (the WSDL editor) return null.
        if (undoManager != null && undoManager.canRedo()) {
            undoManager.redo();
        }
    }

    public void selectAll() {
        // Select all only when the text view is shown.
        if (instanceManager.getViewManager().isTextView()) {
            EditorPane editorPane = instanceManager.getViewManager().getTextView().getEditorPane();
            // Selecting from 0 to the document length covers the whole text; for a 120-character
            // document the selection is 0 to 120.
            editorPane.setSelectionStart(0);
            editorPane.setSelectionEnd(editorPane.getDocumentLength());
        }
    }

    public void undo() {
        EditorUndoManager undoManager = instanceManager.getUndoManager();
        if (undoManager == null) {
            return;
        }
        // The pending edits are closed first, so they are undone as one step.
        undoManager.markLastEditAsSignificant();
        if (undoManager.canUndo()) {
            undoManager.undo();
        }
    }
}
