/*
 * Checks the deployment configuration two ways: the Ant task writing activation settings and
 * interface mappings into a ws-application descriptor, and the Swing dialog loading a generated
 * descriptor and writing it back on OK. Both tests read the result back through a fresh
 * FileConfigStore. The dialog test launches on the event thread, polls for windows with showing,
 * and relies on the order in which findAll returns the dialog's MutableAttribute fields.
 */
package com.jalmedex.capestudio.deployment.configure.task;

import static org.junit.jupiter.api.Assertions.*;
import static com.jalmedex.capestudio.Components.findAll;

import com.jalmedex.capeconnect.application.config.ActivationConfig;
import com.jalmedex.capeconnect.application.config.ActivationPolicy;
import com.jalmedex.capeconnect.application.config.ApplicationDescriptor;
import com.jalmedex.capeconnect.application.config.WsdlTargetMapping;
import com.jalmedex.capeconnect.configstore.ConfigStore;
import com.jalmedex.capeconnect.configstore.impl.FileConfigStore;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.widget.MutableAttribute;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.deployment.configure.gui.ConfigureDeploymentDialog;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.xml.namespace.QName;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class ConfigureDeploymentTaskTest {

    /** A new project's descriptor (as the Design Center writes it) takes the dialog's settings. */
    @Test
    void settingsReachTheProjectDescriptor(@TempDir Path dir) throws Exception {
        // A fresh ApplicationDescriptor saved under the ws-application root element gives the task
        // an existing file to update.
        File file = dir.resolve("ws-application.xml").toFile();
        ConfigStore store = new FileConfigStore(file.toURI().toURL(),
            new QName("http://www.jalmedex.com/capeconnect/40/ws-application", "ws-application"));
        store.saveObject("ws-application", new ApplicationDescriptor());
        store.write();

        ConfigureDeploymentTask task = new ConfigureDeploymentTask();
        task.setApplicationDescriptor(file.toURI().toString());
        task.setPolicy(ActivationPolicy.INSTANCE_SESSION.toString());
        task.setTimeout("30");
        // An empty max-retries string is expected to be stored as 0, while "30" becomes 30
        // seconds.
        task.setMaxRetries("");
        TypeInterfaceMappingImpl mapping = new TypeInterfaceMappingImpl();
        mapping.setInterfaceName("QuotePort");
        mapping.setLookupName("quote/Quote");
        task.addConfiguredInterfaceMapping(mapping);
        task.execute();

        // The store is reopened without a root QName, so the assertions see only what reached the
        // file.
        ApplicationDescriptor read = (ApplicationDescriptor) new FileConfigStore(file.toURI().toURL())
            .getObject("ws-application", ApplicationDescriptor.class);
        ActivationConfig activation = read.getAdapterParams().getActivationConfig();
        assertSame(ActivationPolicy.INSTANCE_SESSION, activation.getPolicy());
        assertEquals(30, activation.getTimeoutSeconds());
        assertEquals(0, activation.getMaxRetries());
        WsdlTargetMapping[] targets = read.getWsdl().getTargetMappings();
        assertEquals(1, targets.length);
        assertEquals("quote/Quote", targets[0].getLookupName());

        task.setTimeout("soon");
        // The same task with a non-numeric timeout has to fail with BuildException.
        assertThrows(BuildException.class, task::execute);
    }

    /**
     * The descriptor the WSDL generator writes (no policy) loads in the dialog as the Design Center
     * opens it; OK refused for its timeout, then OK again writes the table's two rows once.
     */
    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void generatedDescriptorLoadsAndOkWritesTheRowsOnce(@TempDir Path dir) throws Exception {
        File file = dir.resolve("ws-application.xml").toFile();
        // The file has no policy element, a zero timeout and zero retries, and two target mappings
        // in the order Quote, then StockService.
        Files.writeString(file.toPath(), "<CapeConnect xmlns='http://www.jalmedex.com/capeconnect/40/ws-application'>"
            + "<ws-application><adapterParams><activationConfig><maxRetries>0</maxRetries>"
            + "<timeoutSeconds>0</timeoutSeconds></activationConfig></adapterParams><wsdl>"
            + "<targetMappings><interfaceName>Quote</interfaceName><lookupName>demo.Quote</lookupName></targetMappings>"
            + "<targetMappings><interfaceName>StockService</interfaceName>"
            + "<lookupName>demo.StockService</lookupName></targetMappings>"
            + "</wsdl></ws-application></CapeConnect>");
        // The proxy returns the file's path for any call whose first argument is
        // FileType.WSAPP_XML, and null for every other call, including calls with no arguments.
        LauncherCallBack project = (LauncherCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { LauncherCallBack.class },
            (p, m, args) -> args != null && args[0] == FileType.WSAPP_XML ? file.getPath() : null);
        // Using invokeLater rather than invokeAndWait leaves this thread free to wait for the
        // window through showing.
        SwingUtilities.invokeLater(() -> new ConfigureDeploymentDialog().launch(null, "deployconfig", project));
        Window dialog = showing(ConfigureDeploymentDialog.class);
        // In the depth-first order findAll walks the dialog, index 0 is the policy combo box, 1
        // the timeout field and 2 the max-retries field.
        List<MutableAttribute> attributes = findAll(dialog, MutableAttribute.class);
        JTextComponent timeout = (JTextComponent) attributes.get(1).getAttributeComponent();
        JTable table = findAll(dialog, JTable.class).get(0);
        assertEquals(2, table.getRowCount());
        assertEquals("demo.StockService", table.getValueAt(1, 1));
        // With no policy in the file the combo box shows "application", which is saved as
        // INSTANCE_APPLICATION after OK.
        assertEquals("application", ((JComboBox) attributes.get(0).getAttributeComponent()).getSelectedItem());
        assertEquals("0", timeout.getText());
        assertEquals("0", ((JTextComponent) attributes.get(2).getAttributeComponent()).getText());

        AbstractButton ok = findAll(dialog, AbstractButton.class).stream()
            .filter(b -> "OK".equals(b.getText())).findFirst().get();
        // Typing a non-number and clicking OK must bring up a MessageDialog about the timeout, and
        // the configuration dialog must stay open.
        SwingUtilities.invokeLater(() -> { timeout.setText("soon"); ok.doClick(); });
        Window refusal = showing(MessageDialog.class);
        assertTrue(findAll(refusal, JTextComponent.class).stream()
            .anyMatch(t -> t.getText().startsWith("Timeout must be a whole number")));
        SwingUtilities.invokeAndWait(refusal::dispose);
        assertTrue(dialog.isShowing());
        // invokeAndWait returns only after the click has run on the event thread, so whether the
        // dialog closed can be checked straight away.
        SwingUtilities.invokeAndWait(() -> { timeout.setText("90"); ok.doClick(); });
        assertFalse(dialog.isShowing());

        ApplicationDescriptor read = (ApplicationDescriptor) new FileConfigStore(file.toURI().toURL())
            .getObject("ws-application", ApplicationDescriptor.class);
        assertSame(ActivationPolicy.INSTANCE_APPLICATION, read.getAdapterParams().getActivationConfig().getPolicy());
        assertEquals(90, read.getAdapterParams().getActivationConfig().getTimeoutSeconds());
        WsdlTargetMapping[] targets = read.getWsdl().getTargetMappings();
        // There are still two mappings after OK, so the rows were written once and not added to
        // those already in the file.
        assertEquals(2, targets.length);
        assertEquals("demo.Quote", targets[0].getLookupName());
    }

    /**
     * Looks through every window up to 100 times, 100 ms apart (about 10 seconds), and returns the
     * first showing window of the type; fail throws, and its generic return type is what lets it
     * stand as the return value.
     */
    private static Window showing(Class<? extends Window> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing()) return w;
            Thread.sleep(100);
        }
        return fail("no " + type.getSimpleName() + " shown");
    }
}
