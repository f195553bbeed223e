/*
 * Compiles a one-method JUnit 3 test, packs it into a client jar, and hands JUnitDialog a proxy
 * project that names that class and jar. After runSuite, the test waits for the marker file the
 * test method creates and checks that exactly one task node was recorded.
 */
package com.jalmedex.capestudio.junit.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Node;

class JUnitDialogTest {

    /** The runner loads the project's test class from the project's client jar, runs it and records the task. */
    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void runsTheProjectsTests(@TempDir Path dir) throws Exception {
        // The test method creates the file named by the quote.ran system property, so that file
        // existing proves the method ran.
        Path src = Files.writeString(dir.resolve("QuoteTest.java"),
                "public class QuoteTest extends junit.framework.TestCase {"
                + " public void testQuote() throws Exception { new java.io.File(System.getProperty(\"quote.ran\")).createNewFile(); } }");
        String junit = junit.framework.TestCase.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        // The class is compiled against the JUnit jar this test itself loads from; 0 means
        // success, and the system compiler is only present on a JDK.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", junit, "-d", dir.toString(), src.toString()));
        File jar = dir.resolve("client.jar").toFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new ZipEntry("QuoteTest.class"));
            out.write(Files.readAllBytes(dir.resolve("QuoteTest.class")));
        }
        Files.createDirectory(dir.resolve("javaclient"));
        File ran = dir.resolve("ran").toFile();
        System.setProperty("quote.ran", ran.getPath());

        List<Node> tasks = new ArrayList<>();
        // Each LauncherCallBack call is answered by method name: the test-class list is a fresh
        // ArrayList, addTask stores its Node, and every other call returns null.
        LauncherCallBack project = (LauncherCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { LauncherCallBack.class }, (p, m, args) -> {
                    switch (m.getName()) {
                    case "getFiles":
                        return new ArrayList<>(args[0] == FileType.JUNIT_TEST_CLASS ? List.of("QuoteTest") : List.of());
                    case "getFile":
                        return args[0] == FileType.CLIENT_JAR ? jar.getPath() : null;
                    case "getProjectDirectory":
                        return dir.toString();
                    case "addTask":
                        tasks.add((Node) args[0]);
                    }
                    return null;
                });
        JUnitDialog runner = new JUnitDialog();
        SwingUtilities.invokeAndWait(() -> runner.launch(null, "junit", project));
        try {
            SwingUtilities.invokeAndWait(runner::runSuite);
            // The run may finish after runSuite returns, so the marker file is polled for up to
            // about 10 seconds.
            for (int i = 0; i < 100 && !ran.exists(); i++)
                Thread.sleep(100);
            assertTrue(ran.exists());
            assertEquals(1, tasks.size());
        } finally {
            // terminate runs in finally so the dialog is shut down even when an assertion fails.
            SwingUtilities.invokeAndWait(runner::terminate);
        }
    }
}
