package com.jalmedex.capestudio.wsdlassistant;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capeconnect.wsdl.WSDLUtils;
import com.jalmedex.capestudio.common.task.TaskFileType;
import com.jalmedex.licensing.LicensingException;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.ToolProvider;
import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.extensions.soap.SOAPBinding;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The generator jobs. GenWSDL needs no licence; the other generators run behind the licence check
 * through task subclasses that name no licensed feature.
 */
public class GeneratorJobsTest {

    static {
        // The home is set in a static block, so it is in place before any test here and before the
        // other tests that call classPath load this class.
        if (System.getProperty("jalmedex.home") == null) {
            System.setProperty("jalmedex.home", new File("home").getAbsolutePath());
        }
    }

    /**
     * A request/response pair plus a lone element. The WSDL generated from it has the operations
     * placeOrder and ping, and none for placeOrderResponse.
     */
    public static final String XSD = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:orders'"
            + " xmlns:o='urn:orders' elementFormDefault='qualified'>"
            + "<xs:element name='placeOrder'><xs:complexType><xs:sequence><xs:element name='item' type='xs:string'/>"
            + "<xs:element name='quantity' type='xs:int'/></xs:sequence></xs:complexType></xs:element>"
            + "<xs:element name='placeOrderResponse'><xs:complexType><xs:sequence><xs:element name='orderId' type='xs:long'/>"
            + "</xs:sequence></xs:complexType></xs:element>"
            + "<xs:element name='ping' type='xs:string'/></xs:schema>";

    @TempDir
    Path dir;

    /** The class path of the test run (the launcher's class loaders included), for javac and java. */
    public static String classPath() throws Exception {
        // java.class.path may not list everything the launcher loaded. Each URLClassLoader up the
        // parent chain adds its URLs.
        StringBuilder cp = new StringBuilder(System.getProperty("java.class.path"));
        for (ClassLoader l = GeneratorJobsTest.class.getClassLoader(); l != null; l = l.getParent()) {
            if (l instanceof URLClassLoader) {
                for (URL url : ((URLClassLoader) l).getURLs()) {
                    cp.append(File.pathSeparator).append(new File(url.toURI()));
                }
            }
        }
        return cp.toString();
    }

    /** GenWSDL as an Ant task: the WSDL from the schema, with an RPC or a document binding. */
    static File schemaToWsdl(Path dir, boolean document) throws Exception {
        // Every call writes orders.xsd and orders.wsdl into the same directory, replacing the
        // previous pair.
        File xsd = dir.resolve("orders.xsd").toFile();
        Files.writeString(xsd.toPath(), XSD);
        GenWSDLTask task = new GenWSDLTask();
        task.setWsdlFile(xsd.getPath());
        task.setOutputDirectory(dir.toFile());
        task.setOutputFilename("orders.wsdl");
        // The style is chosen by these constant names, not by "rpc" or "document".
        task.setSoapBindingStyle(document ? "DOCUMENT_SOAP_BINDING_STYLE" : "RPC_SOAP_BINDING_STYLE");
        task.execute();
        return dir.resolve("orders.wsdl").toFile();
    }

    @Test
    void genWsdlWritesRpcAndDocumentBindings() throws Exception {
        for (boolean document : new boolean[] {false, true}) {
            Definition def = WSDLUtils.parseWSDL(schemaToWsdl(dir, document).getPath());
            // The generated WSDL has a single binding. Its first extensibility element is the
            // soap:binding.
            Binding binding = (Binding) def.getBindings().values().iterator().next();
            assertEquals(document ? "document" : "rpc", ((SOAPBinding) binding.getExtensibilityElements().get(0)).getStyle());
            // Operations keep the schema's element order.
            assertEquals(List.of("placeOrder", "ping"), binding.getBindingOperations().stream()
                    .map(o -> ((javax.wsdl.BindingOperation) o).getName()).collect(Collectors.toList()));
        }
    }

    @Test
    void genJavaWritesClientAndServerThatCompile() throws Exception {
        File wsdl = schemaToWsdl(dir, true);
        // A null feature code names no licensed feature, so the licence check lets the task run.
        GenJavaTask task = new GenJavaTask() {
            protected Long _getLicensingFeatureCode() {
                return null;
            }
        };
        task.setWsdlFile(wsdl.getPath());
        task.setOutputDirectory(dir.resolve("java").toFile());
        task.setPackageName("demo.orders");
        task.setApplicationName("orders");
        task.setClient(true);
        task.setServer(true);
        task.execute();

        // A raw collection of the TaskFileType of each output. Only presence is checked, not
        // counts.
        Collection types = task._getGenerationOutputs().values();
        for (TaskFileType type : new TaskFileType[] {TaskFileType.A_J_CLIENT, TaskFileType.A_J_SERVER,
                TaskFileType.A_J_JUNIT, TaskFileType.A_J_ANT, TaskFileType.A_J_WSAPP}) {
            assertTrue(types.contains(type), type.toString());
        }
        // This needs a JDK: on a plain runtime getSystemJavaCompiler returns null. Exit status 0
        // means every generated source compiled.
        List<String> args = new ArrayList<>(List.of("-d", dir.resolve("classes").toString(),
                "-cp", classPath()));
        try (Stream<Path> files = Files.walk(dir.resolve("java/src"))) {
            files.filter(p -> p.toString().endsWith(".java")).forEach(p -> args.add(p.toString()));
        }
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
        assertTrue(Files.exists(dir.resolve("classes/demo/orders/OrdersPortTypeImpl.class")));
    }

    @Test
    void genJspWritesAFormPerOperation() throws Exception {
        File wsdl = schemaToWsdl(dir, false);
        GenJSPTask task = new GenJSPTask() {
            protected Long _getLicensingFeatureCode() {
                return null;
            }
        };
        task.setWsdlFile(wsdl.getPath());
        task.setOutputDirectory(dir.resolve("web").toFile());
        task.setWebAppName("ordersweb");
        task.setPackageName("demo.web");
        // Run through WSDLAssistant rather than execute, as the assistant runs it.
        new WSDLAssistant().generate(task);

        // One JSP per operation, named port type _ operation, under the web directory of the
        // output.
        assertTrue(Files.readString(dir.resolve("web/web/OrdersPortType_placeOrder.jsp")).contains("service.placeOrder("));
        assertTrue(Files.exists(dir.resolve("web/web/OrdersPortType_ping.jsp")));
        assertTrue(Files.exists(dir.resolve("web/src/demo/web/OrdersPortTypeProxy.java")));
        assertTrue(task._getGenTaskOutputFile().endsWith("build.xml"));
    }

    @Test
    void genHtmlNamesEachOperation() throws Exception {
        File wsdl = schemaToWsdl(dir, false);
        WSDLDocTask task = new WSDLDocTask() {
            protected Long _getLicensingFeatureCode() {
                return null;
            }
        };
        task.setWsdlFile(wsdl.getPath());
        task.setOutputDirectory(dir.resolve("doc").toFile());
        new WSDLAssistant().generate(task);

        String html = Files.readString(dir.resolve("doc/index.html"));
        assertTrue(html.contains("Operation placeOrder"));
        assertTrue(html.contains("Operation ping"));
    }

    /** Without a licence the generators refuse before anything is written. */
    @Test
    void licensedGeneratorsRefuse() throws Exception {
        File wsdl = schemaToWsdl(dir, false);
        // Plain tasks, so each names its licensed feature. The check fails inside execute and
        // arrives as the cause of the BuildException.
        for (WSDLAssistantTask task : new WSDLAssistantTask[] {new GenJavaTask(), new GenJSPTask(), new WSDLDocTask()}) {
            task.setWsdlFile(wsdl.getPath());
            task.setOutputDirectory(dir.resolve("refused").toFile());
            BuildException e = assertThrows(BuildException.class, task::execute);
            assertTrue(e.getCause() instanceof LicensingException);
        }
        // Refusal comes before the output directory is even created.
        assertFalse(Files.exists(dir.resolve("refused")));
    }

    /** A WSDL with SOAP encoding breaks the Java profile: generation stops unless errors are ignored. */
    @Test
    void validationErrorsStopGenerationUnlessIgnored() throws Exception {
        File wsdl = schemaToWsdl(dir, false);
        // Switching every use="literal" to SOAP encoding is what breaks the Java profile.
        Files.writeString(wsdl.toPath(), Files.readString(wsdl.toPath()).replace("use=\"literal\"",
                "use=\"encoded\" encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\""));
        for (boolean ignore : new boolean[] {false, true}) {
            GenJavaTask task = new GenJavaTask() {
                protected Long _getLicensingFeatureCode() {
                    return null;
                }
            };
            task.setWsdlFile(wsdl.getPath());
            // Each pass gets its own directory ("javafalse", "javatrue"), so the failed pass can
            // be checked for leaving nothing.
            task.setOutputDirectory(dir.resolve("java" + ignore).toFile());
            task.setIgnoreValidationErrors(ignore);
            if (ignore) {
                new WSDLAssistant().generate(task);
                assertFalse(task._getGenerationOutputs().isEmpty());
            } else {
                assertThrows(AssistantException.class, () -> new WSDLAssistant().generate(task));
                assertFalse(Files.exists(dir.resolve("javafalse")));
            }
        }
    }
}
