package com.jalmedex.capestudio.designcenter.gui.manager;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.Components;
import com.jalmedex.capestudio.common.bootstrapper.Bootstrapper;
import com.jalmedex.capestudio.common.config.CSProperties;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Info;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.designcenter.gui.dialog.RenameTaskDialog;
import com.jalmedex.capestudio.designcenter.gui.helpers.AntHelper;
import com.jalmedex.capestudio.designcenter.gui.task.TaskList;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * The Design Center's jobs through its own classes, on a copy of the install tree. The hub reads
 * conf/... from the working folder, so a conf folder is put there while the tests run.
 */
class DesignCenterJobsTest {

    static Path home;
    static File conf = new File("conf");
    static boolean madeConf;
    static JFrame frame;
    static InstanceManager im;
    DataManager dm;
    File dir;

    @BeforeAll
    static void setUpHome() throws Exception {
        home = Files.createTempDirectory("dchome");
        copy(Paths.get(System.getProperty("dc.home", "home")), home);
        // another port than the shipped one, so a running Design Center is not disturbed
        Path cs = home.resolve("Studio/conf/cs.properties");
        Files.writeString(cs, Files.readString(cs).replace("bootstrap-port=14250", "bootstrap-port=14251"));
        System.setProperty("jalmedex.home", home.toString());
        if (!conf.exists()) {
            madeConf = true;
            copy(home.resolve("Studio/conf"), conf.toPath());
        }
        frame = new JFrame();
        im = new InstanceManager(frame);
    }

    @AfterAll
    static void tearDown() throws Exception {
        frame.dispose();
        if (madeConf) delete(conf.toPath());
        delete(home);
    }

    @BeforeEach
    void newProject() throws Exception {
        dm = im.getDataManager();
        dir = Files.createTempDirectory(home, "project").toFile();
        SwingUtilities.invokeAndWait(() -> {
            try {
                assertTrue(dm.createProject(frame, "demo", dir.getPath()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    void newProjectIsWrittenFromTheSkeletonWithItsApplicationDescriptor() throws Exception {
        File csp = new File(dir, "demo.csp");
        assertEquals(csp.getAbsolutePath(), dm.getProjectFilename());
        String text = Files.readString(csp.toPath());
        assertTrue(text.contains("name=\"demo\""), text);
        assertEquals("4.5", new AntHelper(csp.getPath(), null).findProperty("jalmedex.version"));
        assertTrue(Files.readString(new File(dir, "ws-application.xml").toPath()).contains("ws-application"));
        assertEquals(0, dm.getTasks().getTaskCount());
    }

    @Test
    void tasksRunRenameMoveAndDelete() throws Exception {
        addEchoTask("First Task", "hello one");
        addEchoTask("Second Task", "hello two");
        TaskList tasks = dm.getTasks();
        assertEquals("First_Task", tasks.getTask(0).getTarget());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream sysOut = System.out, sysErr = System.err;
        try {
            assertTrue(tasks.runAntTarget("Second_Task", im.getMainPanel().getTaskPanel().getTaskTable(), out));
        } finally {
            System.setOut(sysOut);
            System.setErr(sysErr);
        }
        assertTrue(out.toString().contains("hello two"), out.toString());

        tasks.renameAntTarget("First_Task", "Greeting", null);
        tasks.moveAntTargetDown("Greeting", null);
        assertEquals("Second_Task", tasks.getTask(0).getTarget());
        assertEquals("Greeting", tasks.getTask(1).getTarget());
        tasks.deleteAntTarget("Second_Task", null);
        assertEquals(1, tasks.getTaskCount());
        String csp = Files.readString(new File(dm.getProjectFilename()).toPath());
        assertTrue(csp.contains("depends=\"Greeting\""), csp);
        assertFalse(csp.contains("Second_Task"), csp);
    }

    @Test
    void aRenameRejectedAsTakenAndThenClosedGivesNoName() throws Exception {
        addEchoTask("First Task", "one");
        addEchoTask("Second Task", "two");
        CompletableFuture<String> result = new CompletableFuture<>();
        SwingUtilities.invokeLater(() -> result.complete(im.getDialogManager().showRenameTaskDialog("First_Task")));
        JDialog rename = showing(RenameTaskDialog.class);
        SwingUtilities.invokeLater(() -> {
            Components.find(rename, JTextField.class, t -> true).setText("Second Task");
            find(rename, "OK").doClick();
        });
        JDialog taken = showing(MessageDialog.class);
        SwingUtilities.invokeAndWait(() -> find(taken, "OK").doClick());
        SwingUtilities.invokeAndWait(() -> rename.dispatchEvent(new WindowEvent(rename, WindowEvent.WINDOW_CLOSING)));
        assertNull(result.get(10, TimeUnit.SECONDS));
    }

    @Test
    void aTaskDescriptionWithQuotesAndAngleBracketsIsKept() throws Exception {
        addEchoTask("Quoted Task", "<b>\"hi\"</b>");
        assertEquals("says <b>\"hi\"</b>", new AntHelper(dm.getProjectFilename(), null).findProperty("Quoted_Task.description"));
    }

    @Test
    void wsdlFilesAreAddedAndRemoved() throws Exception {
        String wsdl = new File(dir, "echo.wsdl").getPath();
        SwingUtilities.invokeAndWait(() -> dm.getProject().addWSDL(wsdl));
        assertEquals(wsdl, new AntHelper(dm.getProjectFilename(), null).getWSDLList().get(0));
        SwingUtilities.invokeAndWait(() -> assertTrue(dm.getProject().removeFile(wsdl)));
        assertTrue(new AntHelper(dm.getProjectFilename(), null).getWSDLList().isEmpty());
    }

    @Test
    void aWsdlAfterRemovedOnesIsStillListed() throws Exception {
        String[] wsdl = {new File(dir, "a.wsdl").getPath(), new File(dir, "b.wsdl").getPath(), new File(dir, "c.wsdl").getPath()};
        for (String w : wsdl) SwingUtilities.invokeAndWait(() -> dm.getProject().addWSDL(w));
        SwingUtilities.invokeAndWait(() -> assertTrue(dm.getProject().removeFile(wsdl[0])));
        SwingUtilities.invokeAndWait(() -> assertTrue(dm.getProject().removeFile(wsdl[1])));
        assertEquals(List.of(wsdl[2]), new AntHelper(dm.getProjectFilename(), null).getWSDLList());
    }

    @Test
    void projectIsSavedAsClosedAndOpened() throws Exception {
        String original = dm.getProjectFilename();
        File copy = new File(dir, "copy.csp");
        SwingUtilities.invokeAndWait(() -> dm.saveProjectAs(copy.getPath()));
        assertTrue(copy.isFile());
        assertEquals(copy.getPath(), dm.getProjectFilename());
        SwingUtilities.invokeAndWait(() -> dm.closeProject());
        assertNull(dm.getProjectFilename());
        SwingUtilities.invokeAndWait(() -> dm.loadProject(original));
        assertEquals(original, dm.getProjectFilename());
        assertEquals("demo", dm.getProject().getProjectName());
    }

    @Test
    void anOlderProjectIsMigratedWhenTheUserAgrees() throws Exception {
        String csp = dm.getProjectFilename();
        Files.writeString(Paths.get(csp), Files.readString(Paths.get(csp)).replace("value=\"4.5\"", "value=\"4.0\""));
        answerNextDialog("Yes");
        SwingUtilities.invokeAndWait(() -> dm.loadProject(csp));
        assertTrue(new File(csp + ".4.0").isFile());
        assertEquals("4.5", new AntHelper(csp, null).findProperty("jalmedex.version"));
    }

    @Test
    void settingsAreSavedAndReadBack() throws Exception {
        Hashtable changes = new Hashtable();
        changes.put("cs.auto.show", "false");
        CSProperties.getHandle().updateProperties(changes);
        assertEquals("false", System.getProperty("cs.auto.show"));
        String file = PropertyUtils.getCSHome() + "/conf/cs.properties";
        assertEquals("false", PropertyUtils.loadProperties(file).getProperty("cs.auto.show"));
        assertEquals("14251", PropertyUtils.loadProperties(file).getProperty("cs.common.bootstrap-port"));
    }

    @Test
    void menusAndToolsComeFromDesigncenterConfig() {
        assertEquals("Project", im.getMenu(0).getName());
        assertEquals("Help", im.getMenu(im.getMenusCount() - 1).getName());
        // a task is edited in the tool named by its Ant element, with that tool's last menu action
        assertEquals("WSDL_2_JAVA_CLIENT", im.getMenuIdentifier("GenJava"));
        assertEquals("deploy", im.getMenuIdentifier("wsardeploy"));
        assertEquals("editFile", im.getMenuIdentifier("xmleditor"));
    }

    @Test
    void aSecondStartHandsItsProjectToTheRunningOne() throws Exception {
        ArrayBlockingQueue<String> handedOver = new ArrayBlockingQueue<>(1);
        new Bootstrapper("--newWindow") {
            public void start(String command) {
            }

            public void started(String command) {
                handedOver.add(command);
            }
        };
        Thread.sleep(1000); // the first one listens from its own thread
        new Bootstrapper(dm.getProjectFilename()) {
            public void start(String command) {
                fail("the second start opened its own window");
            }

            public void started(String command) {
            }
        };
        assertEquals(dm.getProjectFilename(), handedOver.poll(10, TimeUnit.SECONDS));
    }

    void addEchoTask(String name, String message) throws Exception {
        Element echo = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("echo");
        echo.setAttribute("message", message);
        Info info = new Info(dir.getPath(), dir.getPath(), name, "says " + message);
        SwingUtilities.invokeAndWait(() -> dm.getProject().addTask(echo, info, false));
    }

    /** Presses the button of the next modal dialog (MessageDialog waits for an answer). */
    static void answerNextDialog(String button) {
        Thread t = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        AbstractButton b = find(w, button);
                        if (b != null) {
                            SwingUtilities.invokeLater(b::doClick);
                            return;
                        }
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    static JDialog showing(Class<? extends JDialog> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing()) return (JDialog) w;
            Thread.sleep(100);
        }
        return fail("no " + type.getSimpleName() + " shown");
    }

    static AbstractButton find(java.awt.Container c, String text) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
            if (k instanceof java.awt.Container) {
                AbstractButton b = find((java.awt.Container) k, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    static void copy(Path from, Path to) throws Exception {
        try (var s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else Files.copy(p, q);
            }
        }
    }

    static void delete(Path p) throws Exception {
        try (var s = Files.walk(p)) {
            s.sorted(java.util.Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
