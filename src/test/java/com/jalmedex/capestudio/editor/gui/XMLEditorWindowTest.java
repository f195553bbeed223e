/*
 * Builds editors through their factories on the event thread, then works through each
 * InstanceManager's file, view, action and find managers as the menus would. The base class's
 * closer thread closes the licence refusal and captures its text, so the tests check the refusal
 * by asserting on dialogTexts.
 */
package com.jalmedex.capestudio.editor.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.common.gui.action.ActionType;
import com.jalmedex.capestudio.common.gui.action.EditActions;
import com.jalmedex.capestudio.common.gui.action.EditType;
import com.jalmedex.capestudio.common.gui.panel.EditorPane;
import com.jalmedex.capestudio.common.xml.validation.ValidationError;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.WSDLEditorFactory;
import com.jalmedex.capestudio.xmleditor.gui.XMLEditorFactory;
import com.jalmedex.capestudio.xmleditor.gui.action.XMLActions;
import com.jalmedex.capestudio.xmleditor.gui.action.XMLType;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.syntax.jedit.JEditTextArea;

/**
 * The XML editor as its factory builds it: the licence refusal, then (behind it) open, a typing
 * slip found by XML > Validate with its line, undo, find and save as. Needs a display (Xvfb).
 */
class XMLEditorWindowTest extends EditorWindowTestBase {

    @TempDir
    Path dir;

    private final List editors = new ArrayList();

    /**
     * Runs after each test in addition to the base class's cleanup, disposing every window on the
     * event thread so that the next test starts with none.
     */
    @AfterEach
    void dispose() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) window.dispose();
        });
    }

    @Test
    void behindTheLicenceOpenValidateUndoFindAndSave() throws Exception {
        Path file = dir.resolve("order.xml");
        Files.write(file, "<?xml version=\"1.0\"?>\n<order>\n  <item>ink</item>\n</order>\n".getBytes("UTF-8"));
        Editor[] editor = new Editor[1];
        SwingUtilities.invokeAndWait(() -> editor[0] = new XMLEditorFactory().createEditor(null, false));
        // The test expects the refusal's text to have been gathered by the time createEditor
        // returns, with the editor still usable behind it.
        assertTrue(dialogTexts.toString().contains("'XML Editor' is not licensed"), dialogTexts.toString());
        InstanceManager im = editor[0].instanceManager;

        SwingUtilities.invokeAndWait(() -> im.getFileManager().load(file.toString()));
        assertEquals(file.toString(), im.getFileManager().getFileName());
        JEditTextArea area = (JEditTextArea) im.getViewManager().getTextView().getEditorPane();
        SwingUtilities.invokeAndWait(() -> {
            int at = area.getText().indexOf("</item>") + "</item>".length();
            area.select(at, at);
            area.setSelectedText("<b>");
            ((XMLActions) im.getActionManager().getActions(com.jalmedex.capestudio.xmleditor.gui.action.ActionType.XML))
                    .getAction(XMLType.VALIDATE).actionPerformed(null);
        });
        ValidationResult result = im.getViewManager().getTextView().getValidationResult();
        ValidationError error = result.getErrors()[0];
        assertEquals(4, error.getLineNumber());
        assertTrue(error.getMessage().contains("line 4"), error.getMessage());

        EditActions edit = (EditActions) im.getActionManager().getActions(ActionType.EDIT);
        // A single undo has to remove the whole "<b>" insertion.
        SwingUtilities.invokeAndWait(() -> edit.getAction(EditType.UNDO).actionPerformed(null));
        assertFalse(area.getText().contains("<b>"), area.getText());

        SwingUtilities.invokeAndWait(() -> {
            im.getFindManager().getFindCriteria().setText("ink");
            // find uses the criteria object whose text was just set, and leaves the match selected
            // in the text area.
            im.getFindManager().find(im.getFindManager().getFindCriteria());
        });
        assertEquals("ink", ((EditorPane) area).getSelectedText());

        Path saved = dir.resolve("saved.xml");
        SwingUtilities.invokeAndWait(() -> im.getFileManager().saveAs(saved.toString()));
        // The file is saved after the undo, so it holds the original item text.
        assertTrue(new String(Files.readAllBytes(saved), "UTF-8").contains("<item>ink</item>"));
    }

    @Test
    void aNonWsdlFileOpenedFromTheWsdlEditorGoesToTheXmlEditor() throws Exception {
        Path file = dir.resolve("note.xml");
        Files.write(file, "<?xml version=\"1.0\"?>\n<note>hi</note>\n".getBytes("UTF-8"));
        Editor[] wsdl = new Editor[1];
        // The WSDL editor's dialog manager is asked to open a plain XML file; finding the XML
        // editor's licence refusal in dialogTexts shows the file was handed to the XML editor.
        SwingUtilities.invokeAndWait(() -> wsdl[0] = new WSDLEditorFactory().createEditor(null, false));
        com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager im =
                (com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager) wsdl[0].instanceManager;

        SwingUtilities.invokeAndWait(() -> ((com.jalmedex.capestudio.wsdleditor.gui.manager.DialogManager) im.getDialogManager())
                .createNewWSDLEditor(file.toUri().toString()));

        assertTrue(dialogTexts.toString().contains("'XML Editor' is not licensed"), dialogTexts.toString());
    }
}
