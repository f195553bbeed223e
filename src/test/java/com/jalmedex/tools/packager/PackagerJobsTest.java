/*
 * Tests CreateWsarAction, which packs files into a .wsar and returns an Ant zip task node, and
 * WsarAntHelper, which reads that node back. The first test checks the archive entries and reads
 * the node through the helper. It then deletes the archive and runs the node as a target in a
 * generated build.xml, checking that Ant rebuilds the file. The second test checks that an empty
 * file list is refused with the bundle's message.
 */
package com.jalmedex.tools.packager;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.ZipFile;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Node;

class PackagerJobsTest {

    /**
     * The messages that perform throws come from this bundle, and the no-files test compares
     * against it.
     */
    private final ResourceBundle resources = ResourceBundle.getBundle("com.jalmedex.tools.packager.PackagerResources");

    /** Package files into a .wsar; the zip task node it returns rebuilds the archive when run by Ant. */
    @Test
    void packageAndRunTheZipTaskAgain(@TempDir Path dir) throws Exception {
        File wsdl = Files.writeString(dir.resolve("Quote.wsdl"), "<definitions/>").toFile();
        Files.createDirectory(dir.resolve("lib"));
        File jar = Files.writeString(dir.resolve("lib/server.jar"), "jar").toFile();
        File wsar = dir.resolve("Quote.wsar").toFile();
        Vector files = new Vector();
        files.add(wsdl.getPath());
        files.add(jar.getPath());

        Node zip = new CreateWsarAction(resources).perform(files, wsar.getPath());

        try (ZipFile archive = new ZipFile(wsar)) {
            assertNotNull(archive.getEntry("Quote.wsdl"));
            // lib/server.jar is stored at the archive root as server.jar.
            assertNotNull(archive.getEntry("server.jar"));
        }
        WsarAntHelper helper = new WsarAntHelper();
        assertEquals(wsar.getPath(), helper.getOutputFilename(zip));
        // The helper recovers the output path and the same input file list from the returned node.
        assertEquals(files, helper.getInputFiles(zip));

        // Deleting the archive first means the file check at the end proves Ant rebuilt it.
        assertTrue(wsar.delete());
        StringWriter task = new StringWriter();
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        // The task is embedded inside build.xml, where an XML declaration would make the file
        // invalid.
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        t.transform(new DOMSource(zip), new StreamResult(task));
        File build = Files.writeString(dir.resolve("build.xml"),
                "<project default='package'><target name='package'>" + task + "</target></project>").toFile();
        Project project = new Project();
        // init must run before configureProject so the built-in tasks, zip among them, are
        // defined.
        project.init();
        ProjectHelper.configureProject(project, build);
        project.executeTarget("package");
        assertTrue(wsar.isFile());
    }

    /** An empty file list builds nothing and says why. */
    @Test
    void noFilesIsRefused(@TempDir Path dir) {
        Exception e = assertThrows(Exception.class,
                () -> new CreateWsarAction(resources).perform(new Vector(), dir.resolve("x.wsar").toString()));
        assertEquals(resources.getString("create-wsar-exception-no-files"), e.getMessage());
    }
}
