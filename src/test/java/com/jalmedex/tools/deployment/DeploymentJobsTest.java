/*
 * Deploys archives to a DeploymentSoapHost started on localhost before each test with the login
 * admin/secret, and stopped after each test. Deployments go through DeployAction, the
 * DeploymentAntTask Ant task and the DeploymentDialog. project() supplies a LauncherCallBack proxy
 * that records each call in calls and keeps the task node it is given. archive() writes a zip
 * holding one Quote.wsdl, so a successful WSAR deploy can be checked by reading that WSDL back
 * from the endpoint. Failure cases check the BuildException message or its cause.
 */
package com.jalmedex.tools.deployment;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capeconnect.services.deploy.host.DeploymentSoapHost;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.task.TaskSerializer;
import com.jalmedex.licensing.LicensingException;
import com.jalmedex.tools.deployment.ant.DeploymentAntTask;
import com.jalmedex.tools.deployment.gui.DeploymentDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Deploying to the deployment server stand-in on localhost through DeployAction and the deploy tasks. */
class DeploymentJobsTest {

    /**
     * A temporary folder for each test, holding the archives and serving as the project directory.
     */
    @TempDir
    Path dir;

    private DeploymentSoapHost host;

    /**
     * The deploy service URL of the running host.
     */
    private String server;

    /** The project calls as "method arg..." lines; the task node added last. */
    private final List<String> calls = new ArrayList<>();

    /**
     * The node passed to addTask, read by the assertions after a deploy.
     */
    private Node task;

    @BeforeEach
    void start() throws Exception {
        // jalmedex.home is set only when it is absent, and it is not cleared afterwards, so it
        // stays set for the rest of the JVM run.
        if (System.getProperty("jalmedex.home") == null)
            System.setProperty("jalmedex.home", new File("home").getAbsolutePath());
        // The host is created with port 0, and the port it reports is read back with getPort to
        // build the URL.
        host = new DeploymentSoapHost(0, "admin", "secret");
        server = "http://localhost:" + host.getPort() + "/ccx/cc-deploy";
    }

    @AfterEach
    void stop() {
        host.stop();
        // remoteDeployNeedsTheLicence sets this property, so it is cleared here to keep it from
        // forcing remote deploys in later tests.
        System.clearProperty("cs.deploy.remote.always");
    }

    private LauncherCallBack project() {
        return (LauncherCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { LauncherCallBack.class }, (p, m, args) -> {
                    // addTask is still recorded below. getProjectDirectory returns the temporary
                    // folder before the recording line, so it never appears in calls.
                    if (m.getName().equals("addTask"))
                        task = (Node) args[0];
                    if (m.getName().equals("getProjectDirectory"))
                        return dir.toString();
                    calls.add(m.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                });
    }

    private File archive(String name) throws Exception {
        File file = dir.resolve(name).toFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // The WSDL content "<definitions/>" is what the tests later read back from
            // endpoint?wsdl.
            zip.putNextEntry(new ZipEntry("Quote.wsdl"));
            zip.write("<definitions/>".getBytes());
        }
        return file;
    }

    /**
     * Builds an Ant task that deploys the WSAR as application Quote with the given password.
     */
    private DeploymentAntTask wsarTask(File wsar, String password) {
        DeploymentAntTask task = new DeploymentAntTask();
        task.setServerURL(server);
        task.setUsername("admin");
        task.setPassword(password);
        task.setWsarFile(wsar.getPath());
        task.setAppName("Quote");
        task.setHttp(true);
        return task;
    }

    /** Deploy a WSAR: the project gets the wsardeploy task (no password), the WSDL and the login; the task runs again. */
    @Test
    void deployWsarRecordsTheTaskThatRunsAgain() throws Exception {
        File wsar = archive("Quote.wsar");
        new DeployAction(null).deployWSAR(new ServerDetails(new URL(server), "admin", "secret"), wsar.getPath(),
                "Quote", project(), true, true, false, false, null, null);

        // The application endpoint is /ccx/ followed by the application name.
        String endpoint = "http://localhost:" + host.getPort() + "/ccx/Quote";
        assertTrue(calls.contains("addWSDL " + endpoint + "?wsdl"), calls.toString());
        assertTrue(calls.contains("addLogin " + server), calls.toString());
        assertEquals("wsardeploy", task.getNodeName());
        // The recorded task keeps an empty password, so the rebuilt task needs setPassword before
        // it can run.
        assertEquals("", ((Element) task).getAttribute("password"));
        assertEquals("<definitions/>", new String(new URL(endpoint + "?wsdl").openStream().readAllBytes()));

        // TaskSerializer turns the recorded node back into an Ant task object.
        DeploymentAntTask again = (DeploymentAntTask) TaskSerializer.fromAntTaskNode(task, DeploymentAntTask.class);
        again.setPassword("secret");
        again.execute();
        // The rerun deploys the same application and reports its one endpoint.
        assertArrayEquals(new String[] { endpoint }, again._getEndpoints());
    }

    /** Deploy a WAR: the project gets the wardeploy task and the application name. */
    @Test
    void deployWarRecordsTheTask() throws Exception {
        File war = archive("shop.war");
        new DeployAction(null).deployWAR(new ServerDetails(new URL(server), "admin", "secret"), war.getPath(),
                "shop", project(), true);
        assertEquals("wardeploy", task.getNodeName());
        assertTrue(calls.contains("setAppName shop"), calls.toString());
    }

    /** Without a project (standalone) the dialog opens and a WSAR deploys, with nothing recorded. */
    @Test
    void standaloneDeployNeedsNoProject() throws Exception {
        // Constructing the dialog with null in place of a project and disposing it must not fail.
        new DeploymentDialog("Deploy", ResourceBundle.getBundle("com.jalmedex.tools.deployment.resources.DeploymentResources"),
                null, "deploy").dispose();

        new DeployAction(null).deployWSAR(new ServerDetails(new URL(server), "admin", "secret"),
                archive("Quote.wsar").getPath(), "Quote", null, true, true, false, false, null, null);
        String endpoint = "http://localhost:" + host.getPort() + "/ccx/Quote";
        assertEquals("<definitions/>", new String(new URL(endpoint + "?wsdl").openStream().readAllBytes()));
    }

    @Test
    void wrongPasswordIsRefused() throws Exception {
        BuildException e = assertThrows(BuildException.class, () -> wsarTask(archive("Quote.wsar"), "guess").execute());
        assertTrue(e.getMessage().contains("Authentication failed"), e.getMessage());
    }

    /** A remote deploy (forced here, the server being local) checks the licence, which refuses. */
    @Test
    void remoteDeployNeedsTheLicence() throws Exception {
        // This property forces a deploy to be treated as remote even though the host is local.
        System.setProperty("cs.deploy.remote.always", "true");
        BuildException e = assertThrows(BuildException.class, () -> wsarTask(archive("Quote.wsar"), "secret").execute());
        assertInstanceOf(LicensingException.class, e.getCause());
    }

    /** A server that is not running is reported as a transport failure (the dialog says it is down). */
    @Test
    void serverDownIsATransportFailure() throws Exception {
        File wsar = archive("Quote.wsar");
        // Stopping the host first makes the deploy fail at the transport level.
        host.stop();
        BuildException e = assertThrows(BuildException.class, () -> wsarTask(wsar, "secret").execute());
        assertTrue(e.getMessage().contains("TransportException"), e.getMessage());
    }
}
