/*
 * Ant task that edits an application descriptor. Ant sets the attributes and adds each nested
 * interface mapping, then execute loads the descriptor from its config store, changes only the
 * activation settings that were given, replaces the target mappings and saves. A bad policy or
 * number stops the build before anything is saved. The collected mappings are cleared afterwards
 * whether or not the run worked.
 */
package com.jalmedex.capestudio.deployment.configure.task;

import com.jalmedex.capeconnect.application.config.ActivationConfig;
import com.jalmedex.capeconnect.application.config.ActivationPolicy;
import com.jalmedex.capeconnect.application.config.ApplicationDescriptor;
import com.jalmedex.capeconnect.application.config.WsdlTargetMapping;
import com.jalmedex.capeconnect.configstore.impl.FileConfigStore;
import com.jalmedex.utils.net.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Writes the activation policy, timeout, retries and interface mappings into the application
 * descriptor (ws-application.xml, the "ws-application" object of its config store). An empty
 * policy, timeout or retries leaves the value in the file; the mappings replace the file's.
 */
public class ConfigureDeploymentTask extends Task {

    /**
     * A policy attribute matches an entry only when it equals that entry's toString() exactly,
     * case included.
     */
    private static final ActivationPolicy[] POLICIES = { ActivationPolicy.INSTANCE_APPLICATION,
        ActivationPolicy.INSTANCE_REQUEST, ActivationPolicy.INSTANCE_SESSION, ActivationPolicy.INSTANCE_USER };

    private String applicationDescriptor;
    private String policy;
    private String timeout;
    private String maxRetries;
    private List mappings = new ArrayList();

    public void setApplicationDescriptor(String applicationDescriptor) {
        this.applicationDescriptor = applicationDescriptor;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public void setMaxRetries(String maxRetries) {
        this.maxRetries = maxRetries;
    }

    /**
     * Mappings keep the order Ant adds them in, and that order becomes the order of the target
     * mappings array.
     */
    public void addConfiguredInterfaceMapping(TypeInterfaceMappingImpl mapping) {
        mappings.add(mapping);
    }

    public void execute() throws BuildException {
        if (applicationDescriptor == null || applicationDescriptor.length() == 0)
            throw new BuildException("The project has no application descriptor (ws-application.xml)");
        try {
            FileConfigStore store = new FileConfigStore(NetUtils.getURL(null, applicationDescriptor));
            ApplicationDescriptor desc = (ApplicationDescriptor) store.getObject("ws-application", ApplicationDescriptor.class);
            ActivationConfig activation = desc.getAdapterParams().getActivationConfig();
            if (policy != null && policy.length() > 0)
                activation.setPolicy(policy(policy));
            if (timeout != null && timeout.length() > 0)
                activation.setTimeoutSeconds(number("Timeout", timeout));
            if (maxRetries != null && maxRetries.length() > 0)
                activation.setMaxRetries(number("Max retries", maxRetries));
            // With no nested mappings the array is empty, so the file's mappings are replaced by
            // none.
            WsdlTargetMapping[] targets = new WsdlTargetMapping[mappings.size()];
            for (int i = 0; i < targets.length; i++) {
                TypeInterfaceMappingImpl mapping = (TypeInterfaceMappingImpl) mappings.get(i);
                targets[i] = new WsdlTargetMapping();
                targets[i].setInterfaceName(mapping.getInterfaceName());
                targets[i].setLookupName(mapping.getLookupName());
            }
            desc.getWsdl().setTargetMappings(targets);
            store.saveObject("ws-application", desc);
            store.write();
        } catch (BuildException e) {
            // Rethrown as it is, so policy and number errors keep their own message instead of
            // being wrapped.
            throw e;
        } catch (Exception e) {
            // Any other exception, such as one from reading or writing the store, is wrapped with
            // the descriptor path.
            throw new BuildException("Cannot configure " + applicationDescriptor + ": " + e.getMessage(), e);
        } finally {
            // Clearing here means a later run of the same task object starts with no mappings
            // unless Ant adds them again.
            mappings.clear();
        }
    }

    private static ActivationPolicy policy(String name) {
        for (int i = 0; i < POLICIES.length; i++)
            if (POLICIES[i].toString().equals(name))
                return POLICIES[i];
        throw new BuildException("Unknown activation policy: " + name);
    }

    /**
     * Example: " 10 " trims to 10 and is returned, and 0 is accepted; "-1" parses but fails the
     * check, and "abc" throws NumberFormatException, so both end in the BuildException below.
     */
    private static int number(String what, String value) {
        try {
            int n = Integer.parseInt(value.trim());
            if (n >= 0)
                return n;
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new BuildException(what + " must be a whole number of 0 or more: " + value);
    }
}
