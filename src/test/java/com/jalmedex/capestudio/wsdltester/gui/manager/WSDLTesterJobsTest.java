/*
 * Drives the WSDL tester's main panel from end to end on the Swing event thread: loading WSDL and
 * schema files or URLs, picking a binding and an operation, and sending SOAP requests to the echo
 * host the class starts. Each test then reads back the response or the text of an error dialog.
 * Before each test a daemon thread starts that disposes every dialog that shows and records the
 * text of its text areas, so modal dialogs never block and their messages can be checked. Actions
 * are reached through the instance manager and combo boxes by reflection on the panel's declared
 * fields. Calls answer on another thread, so the tests poll for up to about ten seconds.
 */
package com.jalmedex.capestudio.wsdltester.gui.manager;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capeconnect.services.echo.host.EchoSoapHost;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.wsdltester.gui.WSDLTesterMainFrame;
import com.jalmedex.capestudio.wsdltester.gui.action.ActionType;
import com.jalmedex.capestudio.wsdltester.gui.action.MessageActions;
import com.jalmedex.capestudio.wsdltester.gui.action.MessageType;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The WSDL tester's jobs against the stand-in echo service, on the main panel built as
 * WSDLTesterMainFrame builds it (behind its licence check). Needs a display (Xvfb).
 */
class WSDLTesterJobsTest {

    /**
     * A SOAP 1.1 envelope for echoOrder in the urn:localhost:echo namespace, holding one order
     * with item, quantity and price.
     */
    private static final String ORDER = "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" "
            + "xmlns:e=\"urn:localhost:echo\"><env:Body><e:echoOrder><e:order><e:item>pen</e:item>"
            + "<e:quantity>12</e:quantity><e:price>0.45</e:price></e:order></e:echoOrder></env:Body></env:Envelope>";

    /**
     * Created once in start and stopped in stop. Tests take its URL from getAddress instead of
     * fixing a port.
     */
    private static EchoSoapHost host;

    @TempDir
    Path dir;

    private JFrame frame;
    private InstanceManager im;
    /**
     * A Vector, so adds from the closer thread and reads from the test thread are synchronized.
     */
    private final List dialogTexts = new Vector();
    /**
     * Volatile, so the closer thread sees the false set in dispose and leaves its loop.
     */
    private volatile boolean closing = true;

    @BeforeAll
    static void start() throws Exception {
        // jalmedex.home is set only when it is not already given, pointing at a home folder under
        // the working directory.
        if (System.getProperty("jalmedex.home") == null)
            System.setProperty("jalmedex.home", new File("home").getAbsolutePath());
        host = new EchoSoapHost(0);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    /** Builds the window's parts as WSDLTesterMainFrame does; closes every dialog, noting its text. */
    @BeforeEach
    void build() throws Exception {
        // Polls every 100 ms; a dialog's text is collected before it is disposed, while its
        // components are still there.
        Thread closer = new Thread(() -> {
            while (closing) {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing()) {
                        collect(w);
                        w.dispose();
                    }
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
        });
        // A daemon thread, so a closer that is still sleeping never keeps the JVM running.
        closer.setDaemon(true);
        closer.start();
        // Built on the event thread with the main frame's layout: menu bar, tool bar at the top,
        // main panel in the centre and status bar at the bottom.
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            im = new InstanceManager(frame);
            // The configuration directory is this test's temporary folder plus a trailing
            // separator, so whatever the data manager stores there stays separate for each test.
            im.getDataManager().CONFIG_DIRECTORY = dir + File.separator;
            frame.setJMenuBar(im.getMenuBar());
            frame.getContentPane().add(im.getToolBar(), BorderLayout.NORTH);
            frame.getContentPane().add(im.getMainPanel(), BorderLayout.CENTER);
            frame.getContentPane().add(im.getStatusBar(), BorderLayout.SOUTH);
        });
    }

    @AfterEach
    void dispose() throws Exception {
        // Ends the closer's loop; it stops after at most one more sleep.
        closing = false;
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Walks the component tree recursively and keeps the text of every JTextArea, however deeply
     * it is nested.
     */
    private void collect(java.awt.Container c) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof JTextArea) dialogTexts.add(((JTextArea) child).getText());
            if (child instanceof java.awt.Container) collect((java.awt.Container) child);
        }
    }

    /**
     * invokeAndWait cannot pass a checked exception out of a Runnable, so the first failure is
     * kept in a one-slot array and thrown again on the calling thread.
     */
    private void edt(ThrowingRunnable r) throws Exception {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try { r.run(); } catch (Exception e) { failure[0] = e; }
        });
        if (failure[0] != null) throw failure[0];
    }

    interface ThrowingRunnable { void run() throws Exception; }

    /**
     * The MESSAGE group is cast to MessageActions to get a single action by its type.
     */
    private Action action(MessageType type) {
        return ((MessageActions) im.getActionManager().getActions(ActionType.MESSAGE)).getAction(type);
    }

    private JComboBox combo(String name) throws Exception {
        java.lang.reflect.Field f = im.getMainPanel().getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (JComboBox) f.get(im.getMainPanel());
    }

    private String wsdlFile() throws Exception {
        // Resolves the WSDL from the classpath next to EchoSoapHost. Going through toURI and File
        // needs the resource to be a plain file, not an entry inside a jar.
        return new File(EchoSoapHost.class.getResource("/wsdltester/EchoService.wsdl").toURI()).getPath();
    }

    /** Sends through the Send action and waits until the call has reported back. */
    private void send(String location, String request) throws Exception {
        edt(() -> {
            combo("locationComboBox").setSelectedItem(location);
            im.getMainPanel().setRequestMessage(request);
            action(MessageType.SEND).actionPerformed(null);
        });
        // Send is disabled while a call runs, so seeing it enabled again marks the end of the
        // call.
        waitFor(() -> action(MessageType.SEND).isEnabled());
    }

    /** The call reports back on its own thread (buttons first, then the response or a dialog). */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // At most 100 tries 100 ms apart, about ten seconds. On timeout it returns without error,
        // and the caller's assertion reports the failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
            Thread.sleep(100);
    }

    @Test
    void opensAWsdlFileWithSampleRequestForTheFirstOperation() throws Exception {
        edt(() -> im.getDataManager().loadFile(wsdlFile()));
        // After a load, the first binding and its first operation are selected, and the location
        // and SOAPAction are taken from the WSDL file itself.
        assertEquals("EchoBinding", im.getMainPanel().getBinding());
        assertEquals("echoText", im.getMainPanel().getOperation());
        assertEquals("http://localhost:8100/ccx/echo", im.getMainPanel().getSoapLocation());
        assertEquals("\"urn:localhost:echo#echoText\"", im.getMainPanel().getSOAPAction());
        String sample = im.getMainPanel().getRequestMessage();
        // The sample envelope holds empty elements, such as count, where values go.
        assertTrue(sample.contains("Envelope") && sample.contains(":echoText>") && sample.contains(":count/>"), sample);
    }

    @Test
    void picksBindingAndOperation() throws Exception {
        edt(() -> im.getDataManager().loadFile(wsdlFile()));
        // Changing the operation rebuilds the sample and the SOAPAction. Changing the binding
        // moves the operation to echoName, whose sample element has no prefix.
        edt(() -> combo("operationComboBox").setSelectedItem("echoOrder"));
        assertTrue(im.getMainPanel().getRequestMessage().contains(":price/>"));
        assertEquals("\"urn:localhost:echo#echoOrder\"", im.getMainPanel().getSOAPAction());
        edt(() -> combo("bindingComboBox").setSelectedItem("EchoRpcBinding"));
        assertEquals("echoName", im.getMainPanel().getOperation());
        assertTrue(im.getMainPanel().getRequestMessage().contains("<name/>"));
    }

    @Test
    void loadsFromUrlAndTheRecentList() throws Exception {
        // The host's address plus "?wsdl" is loaded as a URL, and the location shown is then the
        // host's own address.
        String url = host.getAddress() + "?wsdl";
        edt(() -> im.getDataManager().loadFile(url));
        assertEquals(host.getAddress(), im.getMainPanel().getSoapLocation());
        edt(() -> im.getDataManager().loadFile(wsdlFile()));
        // Loading the URL again after the file must not add a second entry, so the recent list
        // holds the two sources once each.
        edt(() -> im.getDataManager().loadFile(url));
        List recent = im.getDataManager().getRecentlyUsedFiles();
        assertEquals(2, recent.size(), "each file is listed once: " + recent);
        assertTrue(recent.contains(url) && recent.contains(wsdlFile()));
    }

    @Test
    void sendsAndShowsTheFormattedEcho() throws Exception {
        edt(() -> im.getDataManager().loadFile(host.getAddress() + "?wsdl"));
        send(host.getAddress(), ORDER);
        // send only waits for the buttons, which come back before the response text is set, so a
        // second wait is needed for the text.
        waitFor(() -> im.getMainPanel().getResponseMessage().contains("echoOrderResponse"));
        String response = im.getMainPanel().getResponseMessage();
        assertTrue(response.contains("echoOrderResponse") && response.contains("<e:item>pen</e:item>"), response);
        // A newline followed by four spaces is taken as a sign of indented output. Running Format
        // Response on the formatted text is then expected to remove that indentation.
        assertTrue(response.contains("\n    "), "formatted: " + response);
        edt(() -> action(MessageType.FORMAT_RESPONSE).actionPerformed(null));
        assertFalse(im.getMainPanel().getResponseMessage().contains("\n    "));
    }

    @Test
    void reportsAFaultAndAnUnreachableAddress() throws Exception {
        edt(() -> im.getDataManager().loadFile(host.getAddress() + "?wsdl"));
        // A body that is not XML draws a SOAP fault from the host, which is shown as the response
        // and not in a dialog.
        send(host.getAddress(), "not a SOAP envelope");
        waitFor(() -> im.getMainPanel().getResponseMessage().contains("faultstring"));
        assertTrue(im.getMainPanel().getResponseMessage().contains("<faultstring>Cannot read the request"));
        int free;
        // Binding port 0 and closing the socket at once leaves a port with nothing listening, so
        // the call fails and the failure is reported in a dialog.
        try (ServerSocket s = new ServerSocket(0)) { free = s.getLocalPort(); }
        send("http://localhost:" + free + "/ccx/echo", ORDER);
        waitFor(() -> dialogTexts.toString().contains("Cannot reach"));
        assertTrue(dialogTexts.toString().contains("Cannot reach http://localhost:" + free), dialogTexts.toString());
    }

    @Test
    void abortsACallThatDoesNotAnswer() throws Exception {
        // The socket is bound but never answers, so the call stays open until it is aborted; the
        // socket is closed after the block.
        try (ServerSocket silent = new ServerSocket(0)) {
            edt(() -> {
                combo("locationComboBox").setSelectedItem("http://localhost:" + silent.getLocalPort() + "/ccx/echo");
                im.getMainPanel().setRequestMessage(ORDER);
                action(MessageType.SEND).actionPerformed(null);
            });
            // Checked right after Send returns, with no wait: Abort must already be enabled and
            // Send disabled.
            assertTrue(action(MessageType.ABORT).isEnabled());
            assertFalse(action(MessageType.SEND).isEnabled());
            // Aborting restores both buttons and leaves the response area empty.
            edt(() -> action(MessageType.ABORT).actionPerformed(null));
            assertTrue(action(MessageType.SEND).isEnabled());
            assertFalse(action(MessageType.ABORT).isEnabled());
            assertEquals("", im.getMainPanel().getResponseMessage());
        }
    }

    @Test
    void aBlankLocationIsRefusedBeforeAnyCall() throws Exception {
        // A location of a single space is refused: no call starts, so Abort stays disabled, and a
        // dialog asks for a URL.
        send(" ", ORDER);
        assertFalse(action(MessageType.ABORT).isEnabled());
        waitFor(() -> !dialogTexts.isEmpty());
        assertTrue(dialogTexts.toString().contains("You must enter a URL"), dialogTexts.toString());
    }

    @Test
    void aTypedLocationIsAddedToTheListOnce() throws Exception {
        edt(() -> im.getDataManager().loadFile(wsdlFile()));
        // The WSDL's own location fills the list first, and sending to the host's address adds it,
        // which gives two entries.
        send(host.getAddress(), ORDER);
        assertEquals(2, combo("locationComboBox").getItemCount());
    }

    @Test
    void aSchemaWithATargetNamespaceGivesSamplesOfItsElements() throws Exception {
        Path xsd = dir.resolve("order.xsd");
        // elementFormDefault="qualified" makes the sample's child elements carry the target
        // namespace prefix, which is why ":item/>" is expected.
        java.nio.file.Files.writeString(xsd, "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
                + "targetNamespace=\"urn:t\" elementFormDefault=\"qualified\"><xsd:element name=\"order\"><xsd:complexType>"
                + "<xsd:sequence><xsd:element name=\"item\" type=\"xsd:string\"/></xsd:sequence></xsd:complexType>"
                + "</xsd:element></xsd:schema>");
        edt(() -> im.getDataManager().loadFile(xsd.toString()));
        // For a schema, the binding field shows the element, order.
        assertEquals("order", im.getMainPanel().getBinding());
        assertTrue(im.getMainPanel().getRequestMessage().contains(":item/>"), im.getMainPanel().getRequestMessage());
    }

    @Test
    void theDesignCenterLaunchIsRefusedWithoutALicenceAndKeepsTheJvm() throws Exception {
        // A proxy whose every method returns null serves as the callback, and the frame is built
        // with null as its first argument.
        LauncherCallBack project = (LauncherCallBack) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] { LauncherCallBack.class }, (p, m, a) -> null);
        WSDLTesterMainFrame[] tester = new WSDLTesterMainFrame[1];
        SwingUtilities.invokeAndWait(() -> tester[0] = new WSDLTesterMainFrame(null, project));
        // Not displayable means the frame is not shown. The dialog the closer caught says "not
        // licensed", and this test keeps running in the same JVM.
        assertFalse(tester[0].isDisplayable());
        assertTrue(dialogTexts.toString().contains("not licensed"), dialogTexts.toString());
    }
}
