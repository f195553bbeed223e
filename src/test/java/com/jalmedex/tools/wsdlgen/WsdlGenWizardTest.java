/*
 * Drives the WSDL generator wizard against jars compiled during the test run, then checks the
 * generated WSDL, the wsdlgen task the wizard records, a replay of that task under Ant, and the
 * failures that are reported. jars() builds the inputs once for the whole class. wizard() installs
 * a recording LauncherCallBack and fresh static state in CapeStudioLive, fills step 1 and shows
 * step 2. Tests then select components on tree, call WsdlGenLauncher.finish, and only after that
 * read the recorded task, because it is logged into calls during finish.
 */
package com.jalmedex.tools.wsdlgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmedex.capeconnect.wsdl.generator.config.impl.ConfigImpl;
import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassLoader;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.tools.CompositeAction;
import com.jalmedex.tools.SwingToolModel;
import com.jalmedex.tools.WizardView;

import java.io.File;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.tools.ToolProvider;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The WSDL generator wizard on a jar of plain classes, the wsdlgen task it records run again by
 * Ant, and the failures both report.
 */
class WsdlGenWizardTest {

    @TempDir
    static Path dir;
    /**
     * stockJar holds public classes to expose; hiddenJar holds only a package-private class, so
     * the Ant replay has nothing public to load.
     */
    static File stockJar, hiddenJar;

    /**
     * Holds, in call order, the name of every method called on the proxied LauncherCallBack; each
     * addTask name is followed by that call's first argument, which is how recordedTask finds the
     * task node at the next index.
     */
    private final List<Object> calls = new ArrayList<>();
    /**
     * The input view and the tree view share this model, so values set for step 1 are the ones
     * step 2 reads.
     */
    private final SwingToolModel model = new SwingToolModel();
    /**
     * Null until wizard() runs, and replaced on each call.
     */
    private JTreeView tree;

    @BeforeAll
    static void jars() throws Exception {
        System.setProperty("jalmedex.home", new File("home").getAbsolutePath());
        // Quote gives a Date property for the schema mapping. StockService mixes public instance
        // methods that take arrays and primitives with one static and one protected method, which
        // onlyPublicInstanceMethodsAreOffered expects to be left out.
        stockJar = jar("stock", "demo/Quote", "package demo; public class Quote {"
                        + " private java.util.Date when; public java.util.Date getWhen() { return when; }"
                        + " public void setWhen(java.util.Date w) { when = w; } }",
                "demo/StockService", "package demo; public class StockService {"
                        + " public Quote[] getQuotes(String[] symbols) { return null; }"
                        + " public int count(int[] values, boolean all) { return 0; }"
                        + " public void reset() {}"
                        + " public static StockService create() { return null; }"
                        + " protected void hidden() {} }");
        hiddenJar = jar("hidden", "hidden/Helper", "package hidden; class Helper {}");
    }

    /**
     * sources alternates a slash path without extension and its source text; for example
     * "demo/Quote" is written to demo/Quote.java under name-src and packed as the entry
     * demo/Quote.class. An odd-length array throws at sources[i + 1].
     */
    private static File jar(String name, String... sources) throws Exception {
        Path src = Files.createDirectories(dir.resolve(name + "-src"));
        // Using the source directory as the output directory places each class file next to its
        // source, at the path the jar loop reads back.
        List<String> args = new ArrayList<>(Arrays.asList("-d", src.toString()));
        for (int i = 0; i < sources.length; i += 2) {
            Path file = src.resolve(sources[i] + ".java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sources[i + 1]);
            args.add(file.toString());
        }
        // All files are compiled in one call, so StockService can refer to Quote; null streams
        // fall back to the standard ones, and 0 means success.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
        File jar = dir.resolve(name + ".jar").toFile();
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar.toPath()))) {
            for (int i = 0; i < sources.length; i += 2) {
                out.putNextEntry(new ZipEntry(sources[i] + ".class"));
                out.write(Files.readAllBytes(src.resolve(sources[i] + ".class")));
            }
        }
        return jar;
    }

    /** Step 1 filled in as the user would, then step 2 shown; false if step 2 refused. */
    private boolean wizard(File jar, String out) throws Exception {
        // Every proxied method does nothing and returns null; only the log in calls is kept.
        LauncherCallBack project = (LauncherCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LauncherCallBack.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("addTask")) calls.add(args[0]);
                    return null;
                });
        // These static fields are overwritten on every call, so one test's selections and loaders
        // do not carry into the next.
        CapeStudioLive.project = project;
        CapeStudioLive.config = new ConfigImpl();
        CapeStudioLive.configClassLoader = new ConfigClassLoader(getClass().getClassLoader(), true);
        CapeStudioLive.hashJavaSelected = new Hashtable();
        CapeStudioLive.jbFinish = new JButton();
        WsdlGenInputView input = new WsdlGenInputView(model, WsdlGenUtils.getResources());
        tree = new JTreeView(null, null, null, model, WsdlGenUtils.getResources(), input);
        // The jar goes in as an Object array under the components key; a bare File is not what
        // these tests supply.
        model.set("webservice-name", "Stock");
        model.set("dir", out);
        model.set("CLASS_JAR_FILE-components", new Object[]{jar});
        // Step 1 has to validate before step 2 is shown.
        assertTrue(input.getValidator().validate(model));
        return tree.BeforeToShow();
    }

    private Node recordedTask() {
        // With no addTask logged, indexOf gives -1, get(0) returns a method name, and the cast
        // throws ClassCastException.
        return (Node) calls.get(calls.indexOf("addTask") + 1);
    }

    private static void runAnt(Node task, File buildFile) throws Exception {
        StringWriter xml = new StringWriter();
        // An identity transform serialises the node; the XML declaration it adds is stripped below
        // so the text can sit inside the target.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(task), new StreamResult(xml));
        // taskdef binds the wsdlgen element to AntWSDLGen, and the single target t is the default.
        Files.writeString(buildFile.toPath(), "<project default='t'><taskdef name='wsdlgen' classname='"
                + "com.jalmedex.tools.wsdlgen.ant.AntWSDLGen'/><target name='t'>"
                + xml.toString().replaceFirst("<\\?xml.*?\\?>", "") + "</target></project>");
        Project ant = new Project();
        // init must come before parsing so the project has its core tasks; a failing task surfaces
        // from executeTarget as BuildException.
        ant.init();
        ProjectHelper.configureProject(ant, buildFile);
        ant.executeTarget("t");
    }

    @Test
    void wizardGeneratesTheWsdlAndRecordsTheTask() throws Exception {
        File out = dir.resolve("wizard").toFile();
        assertTrue(wizard(stockJar, out.getPath()));
        tree.SelectAllComponents(true);

        // finish returns null on success and a message on failure.
        assertNull(WsdlGenLauncher.finish(model, tree, '-'));

        String wsdl = Files.readString(new File(out, "Stock.wsdl").toPath());
        assertTrue(wsdl.contains("<operation name=\"getQuotes\">"), wsdl);
        assertTrue(new File(out, "ws-application.xml").isFile());
        assertEquals("wsdlgen", recordedTask().getNodeName());
    }

    @Test
    void theRecordedTaskRunsAgainUnderAnt() throws Exception {
        File out = dir.resolve("rerun").toFile();
        assertTrue(wizard(stockJar, out.getPath()));
        tree.SelectAllComponents(true);
        assertNull(WsdlGenLauncher.finish(model, tree, '-'));
        File wsdl = new File(out, "Stock.wsdl");
        // Deleting the WSDL means the check below can pass only if the Ant run writes it again.
        assertTrue(wsdl.delete());

        runAnt(recordedTask(), new File(out, "build.xml"));

        assertTrue(Files.readString(wsdl.toPath()).contains("<operation name=\"count\">"));
    }

    @Test
    void failuresAreReported() throws Exception {
        // Because this path is an ordinary file, no output directory can be made under it, yet
        // step 1 still validates and the failure appears only at finish.
        File blocker = dir.resolve("a-file").toFile();
        Files.writeString(blocker.toPath(), "");
        assertTrue(wizard(stockJar, new File(blocker, "out").getPath()));
        tree.SelectAllComponents(true);
        assertTrue(WsdlGenLauncher.finish(model, tree, '-').contains("cannot be written"));

        File build = dir.resolve("hidden.xml").toFile();
        // A fresh instance gives taskFor its own empty calls list, so recordedTask finds that
        // run's task instead of one left by the failed finish above.
        Node task = new WsdlGenWizardTest().taskFor(hiddenJar);
        BuildException noClass = assertThrows(BuildException.class, () -> runAnt(task, build));
        assertTrue(String.valueOf(noClass.getCause()).contains("no public class"), String.valueOf(noClass.getCause()));

        File idl = dir.resolve("bank.idl").toFile();
        Files.writeString(idl.toPath(), "interface Bank {};");
        // A hand-written build file that gives wsdlgen a corbaComponent with an idl input instead
        // of an expose element.
        Files.writeString(build.toPath(), "<project default='t'><taskdef name='wsdlgen' classname='"
                + "com.jalmedex.tools.wsdlgen.ant.AntWSDLGen'/><target name='t'><wsdlgen name='Bank' outputDir='"
                + dir + "'><corbaComponent><idl name='" + idl + "'/></corbaComponent></wsdlgen></target></project>");
        Project ant = new Project();
        ant.init();
        // Parsing is inside the lambda too, so the BuildException is caught whether it is raised
        // while configuring or while executing.
        BuildException corba = assertThrows(BuildException.class, () -> {
            ProjectHelper.configureProject(ant, build);
            ant.executeTarget("t");
        });
        assertTrue(String.valueOf(corba.getCause()).contains("CORBA IDL input is not supported"), String.valueOf(corba.getCause()));
    }

    /** The wsdlgen element the wizard writes for a jar, pointed at another jar. */
    private Node taskFor(File jar) throws Exception {
        // The wizard runs on stockJar so finish succeeds; only the first expose element's file
        // attribute is then pointed at the other jar.
        File out = dir.resolve("task").toFile();
        assertTrue(wizard(stockJar, out.getPath()));
        tree.SelectAllComponents(true);
        assertNull(WsdlGenLauncher.finish(model, tree, '-'));
        Node task = recordedTask();
        ((Element) ((Element) task).getElementsByTagName("expose").item(0)).setAttribute("file", jar.getPath());
        return task;
    }

    /** Next in the wizard window leads to step 2 with nothing chosen yet, so Finish stays off. */
    @Test
    void finishStaysOffWhileNothingIsChosen() throws Exception {
        // open returns the wizard window; its content pane's first component is the WizardView.
        JFrame frame = WsdlGenLauncher.open(null);
        try {
            WizardView wizard = (WizardView) frame.getContentPane().getComponent(0);
            wizard.getModel().set("webservice-name", "Stock");
            wizard.getModel().set("dir", dir.resolve("off").toString());
            wizard.getModel().set("CLASS_JAR_FILE-components", new Object[]{stockJar});
            // doClick runs the button's listeners before it returns, so the assertions below see
            // the result of Next.
            wizard.GetNextButton().doClick();

            // View index 1 is step 2.
            assertEquals(1, wizard.getCurrentView());
            assertFalse(wizard.GetFinishButton().isEnabled());
        } finally {
            frame.dispose();
        }
    }

    @Test
    void onlyPublicInstanceMethodsAreOffered() throws Exception {
        assertTrue(wizard(stockJar, dir.resolve("offered").toString()));
        tree.SelectAllComponents(true);

        List<String> offered = new ArrayList<>();
        for (WsdlGenJavaSet set : tree.GetJavaClassesAllSelectedMethods()) {
            // Quote's accessors are also offered, so only StockService's methods are collected.
            if (!set.classJavaClass.getName().equals("demo.StockService")) continue;
            for (Method m : set.methodSelectedMethods) offered.add(m.getName());
        }
        // Sorting by natural order makes the check independent of the order in which the tree
        // lists methods.
        offered.sort(null);
        assertEquals(Arrays.asList("count", "getQuotes", "reset"), offered);
    }

    @Test
    void parameterTypesMapToSchemaTypesAndSurviveTheTask() throws Exception {
        File out = dir.resolve("types").toFile();
        assertTrue(wizard(stockJar, out.getPath()));
        tree.SelectAllComponents(true);
        assertNull(WsdlGenLauncher.finish(model, tree, '-'));
        StringWriter task = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(recordedTask()), new StreamResult(task));
        // The task names each method with Java parameter type names, so overloads stay distinct
        // when Ant replays it.
        assertTrue(task.toString().contains("method=\"count(int[], boolean)\""), task.toString());
        assertTrue(task.toString().contains("method=\"getQuotes(java.lang.String[])\""), task.toString());

        String wsdl = Files.readString(new File(out, "Stock.wsdl").toPath());
        // Parameters are named in0, in1 by position: int[] maps to types:ArrayOfInt, boolean to
        // xsd:boolean, the Quote[] return to types:ArrayOfQuote and the Date property to
        // xsd:dateTime.
        assertTrue(wsdl.contains("<part name=\"in0\" type=\"types:ArrayOfInt\"/>"), wsdl);
        assertTrue(wsdl.contains("<part name=\"in1\" type=\"xsd:boolean\"/>"), wsdl);
        assertTrue(wsdl.contains("<part name=\"return\" type=\"types:ArrayOfQuote\"/>"), wsdl);
        assertTrue(wsdl.contains("name=\"when\" type=\"xsd:dateTime\""), wsdl);
    }

    @Test
    void aCompositeAddedAfterItsFirstStepBringsAllItsActions() throws Exception {
        List<String> done = new ArrayList<>();
        CompositeAction steps = new CompositeAction();
        steps.addAction(m -> done.add("first"));
        steps.addAction(m -> done.add("second"));
        // performNext runs only the first action, so done is ["first"] before the composite is
        // nested.
        steps.performNext(model);
        CompositeAction all = new CompositeAction();
        all.addAction(steps);
        // perform on the outer composite runs steps from its start, not from where performNext
        // left off, adding "first" and "second" for ["first", "first", "second"].
        assertTrue(all.perform(model));
        assertEquals(Arrays.asList("first", "first", "second"), done);
    }
}
