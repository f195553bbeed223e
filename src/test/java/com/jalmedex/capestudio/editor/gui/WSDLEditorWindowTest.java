package com.jalmedex.capestudio.editor.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.common.gui.action.ActionType;
import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.gui.action.EditActions;
import com.jalmedex.capestudio.common.gui.action.EditType;
import com.jalmedex.capestudio.wsdleditor.gui.TextUndoFactory;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaArray;
import com.jalmedex.capestudio.wsdleditor.gui.WSDLEditorFactory;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.wsdleditor.gui.action.InsertionActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.OperationGenerationContextMenuActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.OperationGenerationContextMenuType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.jalmedex.capestudio.wsdleditor.gui.action.InsertionType;
import com.jalmedex.capestudio.wsdleditor.gui.action.ViewActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.ViewType;
import com.jalmedex.capestudio.wsdleditor.gui.manager.DataManager;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManagerTest;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.ServicePanel;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPort;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSService;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The WSDL editor window as its start builds it: the licence refusal, then (behind it) the data
 * manager's load and the View, Insertion and Edit actions. Needs a display (Xvfb).
 */
class WSDLEditorWindowTest extends EditorWindowTestBase {

    @TempDir
    Path dir;

    private Editor editor;

    @AfterEach
    void dispose() throws Exception {
        if (editor != null) SwingUtilities.invokeAndWait(editor::dispose);
    }

    private Path stock() throws Exception {
        Path file = dir.resolve("Stock.wsdl");
        Files.write(file, WSDLManagerTest.STOCK.getBytes("UTF-8"));
        return file;
    }

    @Test
    void startStopsAtTheLicenceRefusal() throws Exception {
        Path file = stock();
        editor = new WSDLEditorFactory().createEditor(file.toString(), true);

        assertTrue(dialogTexts.toString().contains("not licensed"), dialogTexts.toString());
        assertNull(wsdl().getWSDLDataManager().getFileName());
    }

    @Test
    void behindTheLicenceLoadSwitchViewsInsertAndUndo() throws Exception {
        Path file = stock();
        editor = new WSDLEditorFactory().createEditor(file.toString(), true);
        InstanceManager im = wsdl();
        DataManager data = im.getWSDLDataManager();

        SwingUtilities.invokeAndWait(() -> data.loadFile(file.toString()));
        assertEquals(file.toString(), data.getFileName());
        assertEquals(2, data.getWSDLManager().getCSDefinition().getMessages().size());
        assertTrue(im.getViewManager().isTreeView());

        ViewActions view = (ViewActions) im.getActionManager().getActions(
                com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.VIEW);
        SwingUtilities.invokeAndWait(() -> view.getAction(ViewType.TEXT).actionPerformed(null));
        assertTrue(im.getViewManager().isTextView());
        assertTrue(im.getViewManager().getTextView().getText().contains("StockPortType"));
        SwingUtilities.invokeAndWait(() -> view.getAction(ViewType.GRAPHICAL).actionPerformed(null));
        assertTrue(im.getViewManager().isTreeView());

        InsertionActions insertion = (InsertionActions) im.getActionManager().getActions(
                com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.INSERTION);
        SwingUtilities.invokeAndWait(() -> insertion.getAction(InsertionType.MESSAGE).actionPerformed(null));
        assertEquals(3, data.getWSDLManager().getCSDefinition().getMessages().size());
        assertTrue(data.isFileUpdated());

        EditActions edit = (EditActions) im.getActionManager().getActions(ActionType.EDIT);
        SwingUtilities.invokeAndWait(() -> edit.getAction(EditType.UNDO).actionPerformed(null));
        assertEquals(2, data.getWSDLManager().getCSDefinition().getMessages().size());
        SwingUtilities.invokeAndWait(() -> edit.getAction(EditType.REDO).actionPerformed(null));
        assertEquals(3, data.getWSDLManager().getCSDefinition().getMessages().size());
    }

    @Test
    void anEditAfterAFailedLoadStillMarksTheFileUpdated() throws Exception {
        Path file = stock();
        Path broken = dir.resolve("Broken.wsdl");
        Files.write(broken, "<definitions".getBytes("UTF-8"));
        editor = new WSDLEditorFactory().createEditor(file.toString(), true);
        InstanceManager im = wsdl();
        DataManager data = im.getWSDLDataManager();
        SwingUtilities.invokeAndWait(() -> data.loadFile(file.toString()));

        assertThrows(Exception.class, () -> data.loadWSDL(broken.toString()));
        InsertionActions insertion = (InsertionActions) im.getActionManager().getActions(
                com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.INSERTION);
        SwingUtilities.invokeAndWait(() -> insertion.getAction(InsertionType.MESSAGE).actionPerformed(null));
        assertEquals(3, data.getWSDLManager().getCSDefinition().getMessages().size());
        assertTrue(data.isFileUpdated());
    }

    @Test
    void treePopupCreatesAnAccessorOperationForASchemaType() throws Exception {
        Path file = stock();
        editor = new WSDLEditorFactory().createEditor(file.toString(), true);
        InstanceManager im = wsdl();
        SwingUtilities.invokeAndWait(() -> im.getWSDLDataManager().loadFile(file.toString()));
        javax.swing.JTree tree = (javax.swing.JTree) im.getTreeManager().getCurrentTree();
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
            for (int i = 0; i < tree.getRowCount(); i++) {
                Object node = tree.getPathForRow(i).getLastPathComponent();
                if (((javax.swing.tree.DefaultMutableTreeNode) node).getUserObject() instanceof SchemaFragmentContent) {
                    tree.setSelectionRow(i);
                }
            }
        });
        OperationGenerationContextMenuActions popup = (OperationGenerationContextMenuActions) im.getActionManager().getActions(
                com.jalmedex.capestudio.wsdleditor.gui.action.ActionType.OPERATION_GENERATION_CONTEXT_MENU);
        SwingUtilities.invokeAndWait(() -> popup.getAction(OperationGenerationContextMenuType.ACCESSOR).actionPerformed(null));

        CSDefinition def = im.getWSDLDataManager().getWSDLManager().getCSDefinition();
        javax.wsdl.PortType portType = (javax.wsdl.PortType) def.getPortTypes().values().iterator().next();
        assertEquals(2, portType.getOperations().size());
        assertEquals(4, def.getMessages().size());
    }

    @Test
    void undoRightAfterTypingUndoesTheTyping() throws Exception {
        javax.swing.JTextField field = new javax.swing.JTextField();
        javax.swing.undo.UndoManager undo = new javax.swing.undo.UndoManager();
        // The Design Center's copy of the factory groups edits the same way.
        javax.swing.JTextField hubField = new javax.swing.JTextField();
        javax.swing.undo.UndoManager hubUndo = new javax.swing.undo.UndoManager();
        SwingUtilities.invokeAndWait(() -> {
            TextUndoFactory.setAsUndoManager(undo, field);
            field.replaceSelection("abc");
            TextUndoFactory.createUndoAction(undo).actionPerformed(null);
            com.jalmedex.capestudio.designcenter.gui.TextUndoFactory.setAsUndoManager(hubUndo, hubField);
            hubField.replaceSelection("abc");
            com.jalmedex.capestudio.designcenter.gui.TextUndoFactory.createUndoAction(hubUndo).actionPerformed(null);
        });
        assertEquals("", field.getText());
        assertEquals("", hubField.getText());
    }

    @Test
    void anArrayWithoutADefinitionTypeFailsRatherThanGivingAnEmptyFragment() throws Exception {
        WSDLManager manager = new WSDLManager();
        manager.setWSDLContent(WSDLManagerTest.STOCK);
        XMLSchemaArray array = new XMLSchemaArray(null, "QuoteArray", new TypeImpl(new String[] {"tns:Quote"}));
        array.setDefinition(manager.getCSDefinition());
        assertThrows(IllegalStateException.class, array::getSchemaFragmentContent);
    }

    @Test
    void aPortTakesAnImportedBindingPickedInTheServiceTable() throws Exception {
        String binding = "<binding name=\"%s\" type=\"tns:StockPortType\"><soap:binding style=\"rpc\""
            + " transport=\"http://schemas.xmlsoap.org/soap/http\"/></binding>\n";
        String base = WSDLManagerTest.STOCK.replaceAll("(?s)<service.*</service>\n", "")
            .replaceAll("(?s)<binding.*</binding>\n", String.format(binding, "First") + String.format(binding, "Second"));
        Files.write(dir.resolve("Base.wsdl"), base.getBytes("UTF-8"));
        Path file = dir.resolve("Main.wsdl");
        Files.write(file, ("<definitions name=\"Main\" targetNamespace=\"http://example.com/main\" xmlns=\"http://schemas.xmlsoap.org/wsdl/\""
            + " xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" xmlns:base=\"http://example.com/stock\">"
            + "<import namespace=\"http://example.com/stock\" location=\"Base.wsdl\"/><service name=\"MainService\">"
            + "<port name=\"MainPort\" binding=\"base:First\"><soap:address location=\"http://localhost/main\"/></port>"
            + "</service></definitions>").getBytes("UTF-8"));
        editor = new WSDLEditorFactory().createEditor(file.toString(), true);
        InstanceManager im = wsdl();
        SwingUtilities.invokeAndWait(() -> im.getWSDLDataManager().loadFile(file.toString()));
        CSDefinition def = im.getWSDLDataManager().getWSDLManager().getCSDefinition();
        CSService service = (CSService) def.getServices().values().iterator().next();

        SwingUtilities.invokeAndWait(() -> {
            im.getWSDLPanelManager().setCurrentPanel(service);
            ServicePanel panel = (ServicePanel) im.getWSDLPanelManager().getCurrentPanel();
            panel.getTable().setValueAt(def.getBindingQNames()[1], 0, ServicePanel.BINDING);
        });
        assertEquals("Second", ((CSPort) service.getOrderedPorts().get(0)).getBinding().getQName().getLocalPart());
    }

    private InstanceManager wsdl() {
        return (InstanceManager) editor.instanceManager;
    }
}
