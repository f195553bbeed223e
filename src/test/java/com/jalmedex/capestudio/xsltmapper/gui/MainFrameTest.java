package com.jalmedex.capestudio.xsltmapper.gui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.DOMContentFactory;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mapper window, built the way Application.show builds it (the licence check stays shut). */
class MainFrameTest {

    @TempDir
    Path dir;
    MainFrame frame;

    @AfterEach
    void close() throws Exception {
        if (frame != null)
            SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    static CC_Node node(CC_Tree tree, String name) {
        for (Object o : tree.vectorNodes)
            if (name.equals(((CC_Node) o).location.getName()))
                return (CC_Node) o;
        return null;
    }

    @Test
    void newMappingThenMapAndUnmapANode() throws Exception {
        CapeStudioLive.CheckResourceFile();
        CapeStudioLive.Init();
        UIManagerProperties.init();
        frame = new MainFrame();
        frame.Init();

        // What the open dialog hands over for two schema files (CC_OpenWizard2.Show).
        DOMContent source = open("order.xsd", "order", "customer");
        DOMContent result = open("invoice.xsd", "invoice", "buyer");
        Vector list = new Vector(List.of(source, source.getFile(), List.of("order"), "", List.of("order"), 1,
            result, result.getFile(), List.of("invoice"), "", List.of("invoice"), 1, List.of(), false, false,
            source.getFile().getPath(), result.getFile().getPath()));
        assertFalse(new CC_Progress(frame).Show(list, CC_Progress.NEW_MAPPING));
        assertNotNull(node(frame.jTree_Result, "buyer"));

        SwingUtilities.invokeAndWait(() -> {
            frame.jTree_Source.setSelectionPath(new TreePath(node(frame.jTree_Source, "customer").getPath()));
            frame.jTree_Result.setSelectionPath(new TreePath(node(frame.jTree_Result, "buyer").getPath()));
            frame.CreateMapping();
        });
        assertTrue(frame.jTextArea_XSLT.getText().contains("<xsl:value-of select=\"customer\"/>"));
        assertTrue(frame.jButton_Toolbar_Save.isEnabled());

        SwingUtilities.invokeAndWait(() -> {
            frame.jTree_Source.setSelectionPath(new TreePath(node(frame.jTree_Source, "customer").getPath()));
            frame.jTree_Result.setSelectionPath(new TreePath(node(frame.jTree_Result, "buyer").getPath()));
            frame.RemoveMapping();
        });
        assertFalse(frame.jTextArea_XSLT.getText().contains("select=\"customer\""));

        SwingUtilities.invokeAndWait(() -> frame.CloseMapping());
        assertNull(CapeStudioLive.rulesManager);
    }

    /** A schema file with one root element holding one string element. */
    DOMContent open(String file, String root, String child) throws Exception {
        File f = dir.resolve(file).toFile();
        Files.writeString(f.toPath(), "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element name='"
            + root + "'><xs:complexType><xs:sequence><xs:element name='" + child
            + "' type='xs:string'/></xs:sequence></xs:complexType></xs:element></xs:schema>");
        return DOMContentFactory.newDOMContent(XMLOpener.openDOMFile(f));
    }
}
