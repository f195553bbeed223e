package com.jalmedex.capestudio.deployment.configure.task;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capeconnect.application.config.ActivationConfig;
import com.jalmedex.capeconnect.application.config.ActivationPolicy;
import com.jalmedex.capeconnect.application.config.ApplicationDescriptor;
import com.jalmedex.capeconnect.application.config.WsdlTargetMapping;
import com.jalmedex.capeconnect.configstore.ConfigStore;
import com.jalmedex.capeconnect.configstore.impl.FileConfigStore;

import java.io.File;
import java.nio.file.Path;

import javax.xml.namespace.QName;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigureDeploymentTaskTest {

    /** A new project's descriptor (as the Design Center writes it) takes the dialog's settings. */
    @Test
    void settingsReachTheProjectDescriptor(@TempDir Path dir) throws Exception {
        File file = dir.resolve("ws-application.xml").toFile();
        ConfigStore store = new FileConfigStore(file.toURI().toURL(),
            new QName("http://www.jalmedex.com/capeconnect/40/ws-application", "ws-application"));
        store.saveObject("ws-application", new ApplicationDescriptor());
        store.write();

        ConfigureDeploymentTask task = new ConfigureDeploymentTask();
        task.setApplicationDescriptor(file.toURI().toString());
        task.setPolicy(ActivationPolicy.INSTANCE_SESSION.toString());
        task.setTimeout("30");
        task.setMaxRetries("");
        TypeInterfaceMappingImpl mapping = new TypeInterfaceMappingImpl();
        mapping.setInterfaceName("QuotePort");
        mapping.setLookupName("quote/Quote");
        task.addConfiguredInterfaceMapping(mapping);
        task.execute();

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
        assertThrows(BuildException.class, task::execute);
    }
}
