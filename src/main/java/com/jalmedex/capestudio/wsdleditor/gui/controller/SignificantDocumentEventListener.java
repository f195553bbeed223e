package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.wsdleditor.gui.manager.WSDLUndoManager;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.XMLEditorPanel;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoableEdit;

/**
 * Listens for changes to the text of the xml portion of 
 * the xml editor.
 *
 */
public class SignificantDocumentEventListener
  implements UndoableEditListener
{
    // logging category
    private static final Logger logger = LogControl.getLogger(SignificantDocumentEventListener.class);
    
    /**
     * A reference to the WSDLUndoManager
     */
    private WSDLUndoManager _undoManager;
    /**
     * A reference to the xml editor of the document
     */
    private XMLEditorPanel _editor;
    
    /**
     * Creates a new instance of a SignificantDocumentEventListener
     *
     * @param undoManager the WSDLUndoManager for the WSDLManager
     * @param editor is a reference to the XMLEditorPanel
     */
    public SignificantDocumentEventListener(WSDLUndoManager undoManager, XMLEditorPanel editor) {
        _undoManager = undoManager;
        _editor = editor;
    }
    
    public void undoableEditHappened(UndoableEditEvent undoableEditEvent) {
        UndoableEdit edit = undoableEditEvent.getEdit();
        // wrap the edit together with the DOMContent of the editor
        TextEdit textEdit = new TextEdit((DOMContent)_editor.getContent(), edit);
    
        _undoManager.addEdit(textEdit);
    }
}
