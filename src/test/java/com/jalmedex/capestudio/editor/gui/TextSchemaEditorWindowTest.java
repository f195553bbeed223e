package com.jalmedex.capestudio.editor.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.TextSchemaEditorFactory;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ActionType;
import com.jalmedex.capestudio.textschemaeditor.gui.action.SchemaActions;
import com.jalmedex.capestudio.textschemaeditor.gui.action.SchemaType;
import com.jalmedex.capestudio.textschemaeditor.gui.dialog.CreateFieldDialog;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaFileManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaPanelManager;
import com.jalmedex.capestudio.textschemaeditor.gui.tree.SchemaTreeNode;
import com.jalmedex.capestudio.textschemaeditor.utils.GroupHelper;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;

import java.awt.Window;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The text schema editor as its factory builds it: the licence refusal, then (behind it) an .xls
 * imported into a schema, fields grouped, Schema > Validate refused for want of a licence, and
 * the schema saved. Needs a display (Xvfb).
 */
class TextSchemaEditorWindowTest extends EditorWindowTestBase {

    @TempDir
    Path dir;

    @AfterEach
    void dispose() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) window.dispose();
        });
    }

    private static String rows(JTree tree) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < tree.getRowCount(); i++) rows.append(tree.getPathForRow(i).getLastPathComponent()).append(' ');
        return rows.toString();
    }

    @Test
    void behindTheLicenceImportAnXlsGroupValidateAndSave() throws Exception {
        Path xls = dir.resolve("people.xls");
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls.toFile())) {
            Sheet sheet = book.createSheet();
            String[][] cells = {{"Smith", "42", "London"}, {"Jones", "7", "Paris, TX"}};
            for (int r = 0; r < cells.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < 3; c++) row.createCell(c).setCellValue(cells[r][c]);
            }
            book.write(out);
        }
        Editor[] editor = new Editor[1];
        SwingUtilities.invokeAndWait(() -> editor[0] = new TextSchemaEditorFactory().createEditor(null, false));
        assertTrue(dialogTexts.toString().contains("'Text Schema Editor' is not licensed"), dialogTexts.toString());
        InstanceManager im = editor[0].instanceManager;
        SchemaPanelManager panels = (SchemaPanelManager) im.getPanelManager();

        // what File > Import does with the wizard's group
        String text = TextSchemaHelper.convertExcelFile(xls.toString());
        assertEquals("Smith,42,London\nJones,7,\"Paris, TX\"\n", text);
        String schema = TextSchemaHelper.toString(GroupHelper.createRecurringGroup(text, GroupHelper.EXCEL).toSchema());
        SwingUtilities.invokeAndWait(() -> {
            panels.getTextPanel().setupPanel(text);
            im.getDataManager().setContent(schema);
        });
        JTree tree = im.getTreeManager().getCurrentTree();
        assertEquals("Schema File record field1 field2 field3 ", rows(tree));

        SchemaActions actions = (SchemaActions) im.getActionManager().getActions(ActionType.SCHEMA);
        SwingUtilities.invokeAndWait(() -> tree.setSelectionRows(new int[] {3, 4}));
        assertTrue(actions.getAction(SchemaType.GROUP_FIELDS).isEnabled());
        SwingUtilities.invokeAndWait(() -> actions.getAction(SchemaType.GROUP_FIELDS).actionPerformed(null));
        assertTrue(rows(tree).matches("Schema File record \\w+ field1 field2 field3 "), rows(tree));

        SwingUtilities.invokeAndWait(() -> actions.getAction(SchemaType.VALIDATE).actionPerformed(null));
        assertTrue(panels.getTextPanel().getValidationResult().toString().contains("not licensed"));

        Path saved = dir.resolve("people.xsd");
        SwingUtilities.invokeAndWait(() -> ((SchemaFileManager) im.getFileManager()).saveAs(saved.toString(), SchemaFileManager.SCHEMA));
        assertTrue(new String(Files.readAllBytes(saved), "UTF-8").contains("ts:rootElement=\"tns:File\""));
    }

    /** Schema > Create Field on the text after field1, with field1 selected, adds the new field after it. */
    @Test
    void aCreatedFieldGoesAfterTheSelectedField() throws Exception {
        Editor[] editor = new Editor[1];
        SwingUtilities.invokeAndWait(() -> editor[0] = new TextSchemaEditorFactory().createEditor(null, false));
        InstanceManager im = editor[0].instanceManager;
        SchemaPanelManager panels = (SchemaPanelManager) im.getPanelManager();
        String text = "Smith,42,London\nJones,7,Paris\n";
        String schema = TextSchemaHelper.toString(GroupHelper.createRecurringGroup(text, GroupHelper.EXCEL).toSchema());
        JTree tree = im.getTreeManager().getCurrentTree();
        SchemaActions actions = (SchemaActions) im.getActionManager().getActions(ActionType.SCHEMA);
        SwingUtilities.invokeAndWait(() -> {
            panels.getTextPanel().setupPanel(text);
            im.getDataManager().setContent(schema);
        });
        SwingUtilities.invokeAndWait(() -> {
            tree.setSelectionRow(3);
            panels.getTextPanel().getEditorPane().select(6, 8);
            actions.getAction(SchemaType.CREATE_FIELD).actionPerformed(null);
        });
        assertTrue(rows(tree).matches("Schema File record field1 \\w+ field2 field3 "), rows(tree));
    }

    /** The create-field wizard built without an editor still opens on the selected text to make a new field. */
    @Test
    void theCreateFieldWizardOpensWithoutAnEditor() throws Exception {
        SwingUtilities.invokeAndWait(() -> assertNull(new CreateFieldDialog().showDialog("42")));
        assertTrue(dialogTexts.contains("42"), dialogTexts.toString());
    }

    /** Two fields of one name in a group are told apart by their instance xpaths, however often the tree is rebuilt. */
    @Test
    void sameNamedFieldsGetTheirOwnInstanceXPaths() throws Exception {
        Editor[] editor = new Editor[1];
        SwingUtilities.invokeAndWait(() -> editor[0] = new TextSchemaEditorFactory().createEditor(null, false));
        InstanceManager im = editor[0].instanceManager;
        String schema = "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:ts='http://schemas.jalmedex.com/2003/02/TextSchema'"
                + " xmlns:tns='urn:t' targetNamespace='urn:t' ts:rootElement='tns:File'><xsd:element name='File'><xsd:complexType>"
                + "<xsd:sequence ts:separator='\\n'><xsd:element name='line' type='xsd:string'/><xsd:element name='line' type='xsd:string'/>"
                + "</xsd:sequence></xsd:complexType></xsd:element></xsd:schema>";
        SwingUtilities.invokeAndWait(() -> im.getDataManager().setContent(schema));
        SwingUtilities.invokeAndWait(() -> im.getDataManager().setContent(schema));
        JTree tree = im.getTreeManager().getCurrentTree();
        assertEquals("Schema File line line ", rows(tree));
        assertEquals("/ns0:File[1]/line[1]", ((SchemaTreeNode) tree.getPathForRow(2).getLastPathComponent()).getInstanceXPath());
        assertEquals("/ns0:File[1]/line[2]", ((SchemaTreeNode) tree.getPathForRow(3).getLastPathComponent()).getInstanceXPath());
    }

    /** A schema saved to a folder that does not exist stays marked unsaved, and the failure is shown. */
    @Test
    void aSaveThatCannotBeWrittenLeavesTheSchemaUnsaved() throws Exception {
        Editor[] editor = new Editor[1];
        SwingUtilities.invokeAndWait(() -> editor[0] = new TextSchemaEditorFactory().createEditor(null, false));
        SchemaFileManager files = (SchemaFileManager) editor[0].instanceManager.getFileManager();
        Path missing = dir.resolve("no-such-folder").resolve("people.xsd");
        SwingUtilities.invokeAndWait(() -> {
            files.setFileUpdated(true, SchemaFileManager.SCHEMA, true);
            files.saveAs(missing.toString(), SchemaFileManager.SCHEMA);
        });
        assertTrue(files.isSchemaFileUpdated());
        assertTrue(dialogTexts.toString().contains("people.xsd"), dialogTexts.toString());
    }
}
