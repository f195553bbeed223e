/*
 * Drives the XSLT mapper's main window end to end on schemas written into a temporary directory.
 * Each test first sets up the static CapeStudioLive state and a fresh frame. A mapping is loaded
 * by passing a positional Vector to CC_Progress. Nodes are then selected in the source and result
 * trees and frame actions are called on the EDT. Results are checked in the generated XSLT, in
 * dialog fields or by running the stylesheet on sample XML. Modal dialogs are opened with
 * invokeLater and found by title through polling. CapeStudioLive.rulesManager is shared static
 * state: CloseMapping clears it, and some tests read it directly.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static com.jalmedex.capestudio.Components.find;
import static com.jalmedex.capestudio.Components.findAll;

import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.DOMContentFactory;
import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.common.xml.dom.XSLTContent;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.xsltmapper.gui.Find.CC_Find;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mapper window, built the way Application.show builds it (the licence check stays shut). */
class MainFrameTest {

    /**
     * Holds the schema files a test writes, and is new for each test.
     */
    @TempDir
    Path dir;
    MainFrame frame;

    /**
     * Static resources and UI properties are set up before the frame is built, and again for every
     * test.
     */
    @BeforeEach
    void start() throws Exception {
        CapeStudioLive.CheckResourceFile();
        CapeStudioLive.Init();
        UIManagerProperties.init();
        frame = new MainFrame();
        frame.Init();
    }

    /**
     * Any dialog a test left showing is disposed before the frame, so a modal dialog cannot
     * outlive its test.
     */
    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    w.dispose();
        });
        if (frame != null)
            SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Linear search by node location name. It returns the first match, or null if none.
     */
    static CC_Node node(CC_Tree tree, String name) {
        for (Object o : tree.vectorNodes)
            if (name.equals(((CC_Node) o).location.getName()))
                return (CC_Node) o;
        return null;
    }

    /** Opens order.xsd onto invoice.xsd as a new mapping, with what CC_OpenWizard2.Show hands over. */
    void newOrderToInvoiceMapping() throws Exception {
        DOMContent source = open("order.xsd", "order", "customer");
        DOMContent result = open("invoice.xsd", "invoice", "buyer");
        // CC_Progress reads these entries by position, so each block (content, file, root list,
        // "", root list, 1, first for the source and then the result) must keep this order.
        Vector list = new Vector(List.of(source, source.getFile(), List.of("order"), "", List.of("order"), 1,
            result, result.getFile(), List.of("invoice"), "", List.of("invoice"), 1, List.of(), false, false,
            source.getFile().getPath(), result.getFile().getPath()));
        // A false return is what the tests accept as a loaded mapping.
        assertFalse(new CC_Progress(frame).Show(list, CC_Progress.NEW_MAPPING));
    }

    @Test
    void newMappingThenMapAndUnmapANode() throws Exception {
        newOrderToInvoiceMapping();
        assertNotNull(node(frame.jTree_Result, "buyer"));
        assertEquals("invoice.xsd", frame.jLabel_Result_File.getText());

        SwingUtilities.invokeAndWait(() -> {
            // CreateMapping works on the current selections, so both are set in the same EDT task
            // just before it.
            frame.jTree_Source.setSelectionPath(new TreePath(node(frame.jTree_Source, "customer").getPath()));
            frame.jTree_Result.setSelectionPath(new TreePath(node(frame.jTree_Result, "buyer").getPath()));
            frame.CreateMapping();
        });
        // Mapping customer onto buyer writes a relative value-of for customer.
        assertTrue(frame.jTextArea_XSLT.getText().contains("<xsl:value-of select=\"customer\"/>"));
        assertTrue(frame.jButton_Toolbar_Save.isEnabled());

        SwingUtilities.invokeAndWait(() -> {
            frame.jTree_Source.setSelectionPath(new TreePath(node(frame.jTree_Source, "customer").getPath()));
            frame.jTree_Result.setSelectionPath(new TreePath(node(frame.jTree_Result, "buyer").getPath()));
            frame.RemoveMapping();
        });
        // Removing with the same two selections takes that select back out of the XSLT.
        assertFalse(frame.jTextArea_XSLT.getText().contains("select=\"customer\""));

        // Closing the mapping clears the shared rules manager to null.
        SwingUtilities.invokeAndWait(() -> frame.CloseMapping());
        assertNull(CapeStudioLive.rulesManager);
    }

    @Test
    void enterInTheFindBoxMovesOnToTheNextMatch() throws Exception {
        // Two children whose names both contain "item", in the order item1, item2.
        DOMContent source = schema("order.xsd", "<xs:element name='order'><xs:complexType><xs:sequence>"
            + "<xs:element name='item1' type='xs:string'/><xs:element name='item2' type='xs:string'/>"
            + "</xs:sequence></xs:complexType></xs:element>");
        DOMContent result = open("invoice.xsd", "invoice", "buyer");
        Vector list = new Vector(List.of(source, source.getFile(), List.of("order"), "", List.of("order"), 1,
            result, result.getFile(), List.of("invoice"), "", List.of("invoice"), 1, List.of(), false, false,
            source.getFile().getPath(), result.getFile().getPath()));
        assertFalse(new CC_Progress(frame).Show(list, CC_Progress.NEW_MAPPING));

        CC_Find[] find = new CC_Find[1];
        SwingUtilities.invokeAndWait(() -> {
            // With nothing selected, the first Enter is expected to land on item1.
            frame.jTree_Source.clearSelection();
            frame.jTree_Result.clearSelection();
            find[0] = new CC_Find(frame);
            find[0].Show();
            find[0].jTextField_Find.setText("item");
        });
        // Each Enter finds the next match in the source tree.
        for (String expected : List.of("item1", "item2")) {
            SwingUtilities.invokeAndWait(() -> {
                JTextField field = find[0].jTextField_Find;
                // Handed straight to the field's key listeners rather than dispatched, so no focus
                // is needed.
                KeyEvent enter = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
                for (KeyListener l : field.getKeyListeners())
                    l.keyPressed(enter);
            });
            // After each Enter the source tree's selection is the expected match.
            assertEquals(expected, frame.jTree_Source.GetSelectedNode().location.getName());
        }
    }

    @Test
    void customFilterEditsTheNodeSetInTheExpressionBuilder() throws Exception {
        // A repeating item with sku and qty, mapped to a repeating line with a count attribute.
        DOMContent source = schema("order.xsd", "<xs:element name='order'><xs:complexType><xs:sequence>"
            + "<xs:element name='item' maxOccurs='unbounded'><xs:complexType><xs:sequence>"
            + "<xs:element name='sku' type='xs:string'/><xs:element name='qty' type='xs:int'/>"
            + "</xs:sequence></xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element>");
        DOMContent result = schema("invoice.xsd", "<xs:element name='invoice'><xs:complexType><xs:sequence>"
            + "<xs:element name='line' maxOccurs='unbounded'><xs:complexType><xs:attribute name='count' type='xs:int'/>"
            + "</xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element>");
        Vector list = new Vector(List.of(source, source.getFile(), List.of("order"), "", List.of("order"), 1,
            result, result.getFile(), List.of("invoice"), "", List.of("invoice"), 1, List.of(), false, false,
            source.getFile().getPath(), result.getFile().getPath()));
        assertFalse(new CC_Progress(frame).Show(list, CC_Progress.NEW_MAPPING));
        SwingUtilities.invokeAndWait(() -> {
            frame.jTree_Source.setSelectionPath(new TreePath(node(frame.jTree_Source, "item").getPath()));
            frame.jTree_Result.setSelectionPath(new TreePath(node(frame.jTree_Result, "line").getPath()));
            frame.CreateMapping();
        });

        // Node Sets, quick filter "last", then Custom Filter: the builder opens on that node set.
        SwingUtilities.invokeLater(() -> frame.NodeSets());
        JDialog nodeSets = showing("Change Node Sets");
        JTextArea nodeSet = find(nodeSets, JTextArea.class, t -> true);
        // The quick-filter box is the one with exactly four items. Choosing "last" rewrites the
        // node set text.
        SwingUtilities.invokeAndWait(() -> find(nodeSets, JComboBox.class, c -> c.getItemCount() == 4).setSelectedItem("last"));
        assertEquals("item[ last() ]", nodeSet.getText());
        click(nodeSets, "Custom Filter");
        JDialog builder = showing("Expression Builder");
        JTextArea expression = find(builder, JTextArea.class, t -> true);
        assertEquals("item[ last() ]", expression.getText());

        SwingUtilities.invokeAndWait(() -> expression.setText("item[qty > 2]"));
        click(builder, "OK");
        // Polls up to 5 s for the builder to close after OK before the node set is read.
        for (int i = 0; i < 100 && builder.isShowing(); i++)
            Thread.sleep(50);
        assertEquals("item[qty > 2]", nodeSet.getText());
        click(nodeSets, "OK");
        for (int i = 0; i < 100 && nodeSets.isShowing(); i++)
            Thread.sleep(50);
        assertFalse(nodeSets.isShowing());

        XMLContent sample = new XMLContent();
        sample.setDOM("<order><item><sku>a</sku><qty>1</qty></item><item><sku>b</sku><qty>3</qty></item>"
            + "<item><sku>c</sku><qty>5</qty></item></order>");
        // The sample has qty 1, 3 and 5, so "qty > 2" keeps 3 and 5. Splitting on "<line" gives
        // one more piece than matches, so 3 - 1 = 2.
        String out = new XSLTContent(CapeStudioLive.rulesManager.getXSLT()).transform(sample);
        assertEquals(2, out.split("<line").length - 1, out);
    }

    @Test
    void callTemplatesKeepsAContextNodeSetBeforeSwitchingBackAndForth() throws Exception {
        newOrderToInvoiceMapping();
        CC_Node buyer = node(frame.jTree_Result, "buyer");
        // The templates are registered on the rules manager directly, before the dialog reads
        // them.
        CapeStudioLive.rulesManager.initialiseNewTemplate(buyer.location, false);
        CapeStudioLive.rulesManager.addTemplate("a", "customer", true, false, false);
        CapeStudioLive.rulesManager.addTemplate("b", "customer", false, false, false);
        SwingUtilities.invokeAndWait(() -> frame.jTree_Result.setSelectionPath(new TreePath(buyer.getPath())));

        // Template a is applied and b added in the dialog; a's context node outlasts a visit to b.
        SwingUtilities.invokeLater(() -> frame.CallTemplates());
        JDialog dialog = showing("Call Templates");
        List<CC_List> lists = findAll(dialog, CC_List.class);
        JTextArea contextNode = find(dialog, JTextArea.class, t -> true);
        SwingUtilities.invokeAndWait(() -> {
            // The first list offers templates and Add >> copies the selection into the second.
            // Switching a→b→a there must keep a's typed context.
            lists.get(0).SetSelectedRow("b");
            find(dialog, AbstractButton.class, b -> "Add >>".equals(b.getText())).doClick();
            lists.get(1).SetSelectedRow("a");
            contextNode.setText("/order");
            lists.get(1).SetSelectedRow("b");
            lists.get(1).SetSelectedRow("a");
        });
        assertEquals("/order", contextNode.getText());
        // Moving a down rebuilds the list; the text typed for a outlasts that too.
        SwingUtilities.invokeAndWait(() -> {
            contextNode.setText("/order/customer");
            // Down rebuilds the second list, and the text typed for a must survive that.
            find(dialog, AbstractButton.class, b -> "Down".equals(b.getText())).doClick();
        });
        assertEquals("/order/customer", contextNode.getText());
    }

    @Test
    void newMappingLoadsPathsTypedIntoTheFileBoxes() throws Exception {
        // One-element schemas whose roots should appear in the wizard's lists.
        schema("person.xsd", "<xs:element name='Person' type='xs:string'/>");
        schema("customer.xsd", "<xs:element name='Customer' type='xs:string'/>");

        // The wizard is modal, so it is opened later and found by title.
        SwingUtilities.invokeLater(() -> frame.NewMapping(true));
        JDialog wizard = showing("Create New Mapping");
        // Only the two file boxes are editable: the first for the source, the second for the
        // result.
        List<JComboBox> files = findAll(wizard, JComboBox.class).stream().filter(JComboBox::isEditable).toList();
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < 2; i++) {
                JTextField editor = (JTextField) files.get(i).getEditor().getEditorComponent();
                editor.setText(dir.resolve(i == 0 ? "person.xsd" : "customer.xsd").toString());
                // postActionEvent fires the editor's action as Enter would, which loads the typed
                // path.
                editor.postActionEvent();
            }
        });
        assertEquals(dir.resolve("person.xsd").toString(), files.get(0).getSelectedItem());
        assertEquals(dir.resolve("customer.xsd").toString(), files.get(1).getSelectedItem());
        // The first entry of each list, so the roots Person and Customer must both appear.
        List<String> content = findAll(wizard, JList.class).stream()
            .map(l -> String.valueOf(l.getModel().getElementAt(0))).toList();
        assertTrue(content.containsAll(List.of("Person", "Customer")), content.toString());
        // With both files loaded, OK becomes enabled.
        assertTrue(find(wizard, AbstractButton.class, b -> "OK".equals(b.getText())).isEnabled());
    }

    @Test
    void fileReaderSkipsEncodingsThatGiveNoMarkup() throws Exception {
        // Four ASCII bytes also decode as UTF-16, into two characters without "<".
        Files.writeString(dir.resolve("a.xml"), "<a/>");
        Files.writeString(dir.resolve("a.txt"), "text");
        // Offset 0 reads the XML back as its text.
        assertEquals("<a/>", CapeStudioLive.GetFileReader(dir.resolve("a.xml").toFile(), 0));
        // A file where no encoding gives markup yields null.
        assertNull(CapeStudioLive.GetFileReader(dir.resolve("a.txt").toFile(), 0));
    }

    /** The showing dialog with this title; fails naming the dialogs that show instead. */
    static JDialog showing(String title) throws Exception {
        // Reset on each poll, so a failure lists only the dialogs seen in the last round.
        String seen = "";
        for (int i = 0; i < 100; i++) {
            seen = "";
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) {
                    if (title.equals(((JDialog) w).getTitle()))
                        return (JDialog) w;
                    seen += " [" + ((JDialog) w).getTitle() + "]";
                }
            Thread.sleep(50);
        }
        // Gives up after 100 × 50 ms = 5 s. fail throws, and its generic return type lets this
        // line compile as a JDialog return.
        return fail("no " + title + "; showing:" + seen);
    }

    /** Clicks later: the button may open a modal dialog. */
    static void click(Container c, String text) {
        // Matches trimmed button text and takes the first hit.
        AbstractButton b = find(c, AbstractButton.class, x -> text.equals(x.getText().trim()));
        SwingUtilities.invokeLater(b::doClick);
    }

    /**
     * Wraps the given fragment in an XML Schema root, writes it to the temporary directory and
     * opens it as DOM content.
     */
    DOMContent schema(String file, String element) throws Exception {
        File f = dir.resolve(file).toFile();
        Files.writeString(f.toPath(), "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>" + element + "</xs:schema>");
        return DOMContentFactory.newDOMContent(XMLOpener.openDOMFile(f));
    }

    /** A schema file with one root element holding one string element. */
    DOMContent open(String file, String root, String child) throws Exception {
        // The child is a string element inside a sequence, and node finds it by this name.
        return schema(file, "<xs:element name='" + root + "'><xs:complexType><xs:sequence><xs:element name='" + child
            + "' type='xs:string'/></xs:sequence></xs:complexType></xs:element>");
    }
}
