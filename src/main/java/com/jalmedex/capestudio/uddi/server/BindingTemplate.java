/*
 * Models a binding template. A Description array, an AccessPoint, a HostingRedirector and
 * TModelInstanceDetails live in a nested sequence, while serviceKey and bindingKey are plain
 * fields on the outer class. The four outer getter and setter pairs for the sequence values all go
 * through getBindingTemplateSequence, which creates the sequence the first time it is null. As a
 * result any read or write of those values leaves a sequence in place, and replacing the sequence
 * swaps all four values together. Nothing here checks whether accessPoint and hostingRedirector
 * are set together or apart.
 */
package com.jalmedex.capestudio.uddi.server;

public class BindingTemplate 
    implements com.jalmedex.serialization.generated.GeneratedDelegatingType, java.io.Serializable {

    /**
     * Matches the name of the nested sequence field.
     */
    private static final String[] _fields_ =
        { "bindingTemplateSequence" };

    /**
     * The two keys stored directly on this class, outside the sequence.
     */
    private static final String[] _attributes_ =
        { "serviceKey", "bindingKey" };

    private com.jalmedex.capestudio.uddi.server.BindingTemplate.BindingTemplateSequence bindingTemplateSequence;
    private java.lang.String serviceKey;
    private java.lang.String bindingKey;

    public com.jalmedex.capestudio.uddi.server.BindingTemplate.BindingTemplateSequence getBindingTemplateSequence() {
        // Example: getAccessPoint() on a new template calls this, which creates an empty sequence,
        // then returns null since no AccessPoint is stored.
        if (bindingTemplateSequence == null) {
            bindingTemplateSequence = createBindingTemplateSequence();
        }
        return bindingTemplateSequence;
    }

    /**
     * Shares the passed sequence by reference; null clears all four values until the next
     * forwarding call creates an empty one.
     */
    public void setBindingTemplateSequence(com.jalmedex.capestudio.uddi.server.BindingTemplate.BindingTemplateSequence bindingTemplateSequence) {
        this.bindingTemplateSequence = bindingTemplateSequence;
    }

    public static com.jalmedex.capestudio.uddi.server.BindingTemplate.BindingTemplateSequence createBindingTemplateSequence() {
        return new BindingTemplateSequence();
    }

    public com.jalmedex.capestudio.uddi.server.Description[] getDescription() {
        return getBindingTemplateSequence().getDescription();
    }

    public void setDescription(com.jalmedex.capestudio.uddi.server.Description[] description) {
        getBindingTemplateSequence().setDescription(description);
    }

    public com.jalmedex.capestudio.uddi.server.AccessPoint getAccessPoint() {
        return getBindingTemplateSequence().getAccessPoint();
    }

    /**
     * Stores the AccessPoint object itself, so later changes to it are seen through this template.
     */
    public void setAccessPoint(com.jalmedex.capestudio.uddi.server.AccessPoint accessPoint) {
        getBindingTemplateSequence().setAccessPoint(accessPoint);
    }

    public com.jalmedex.capestudio.uddi.server.HostingRedirector getHostingRedirector() {
        return getBindingTemplateSequence().getHostingRedirector();
    }

    public void setHostingRedirector(com.jalmedex.capestudio.uddi.server.HostingRedirector hostingRedirector) {
        getBindingTemplateSequence().setHostingRedirector(hostingRedirector);
    }

    public com.jalmedex.capestudio.uddi.server.TModelInstanceDetails getTModelInstanceDetails() {
        return getBindingTemplateSequence().getTModelInstanceDetails();
    }

    public void setTModelInstanceDetails(com.jalmedex.capestudio.uddi.server.TModelInstanceDetails TModelInstanceDetails) {
        getBindingTemplateSequence().setTModelInstanceDetails(TModelInstanceDetails);
    }

    public java.lang.String getServiceKey() {
        return this.serviceKey;
    }

    public void setServiceKey(java.lang.String serviceKey) {
        // No format or null check is applied to the key.
        this.serviceKey = serviceKey;
    }

    public java.lang.String getBindingKey() {
        return this.bindingKey;
    }

    public void setBindingKey(java.lang.String bindingKey) {
        // Stored as given, like serviceKey.
        this.bindingKey = bindingKey;
    }

    public static class BindingTemplateSequence implements com.jalmedex.serialization.generated.GeneratedCode {

        /**
         * Lists the four sequence values in the same order as the fields below.
         */
        private static final String[] _fields_ =
            { "description", "accessPoint", "hostingRedirector", "TModelInstanceDetails" };

        private com.jalmedex.capestudio.uddi.server.Description[] description;
        private com.jalmedex.capestudio.uddi.server.AccessPoint accessPoint;
        private com.jalmedex.capestudio.uddi.server.HostingRedirector hostingRedirector;
        private com.jalmedex.capestudio.uddi.server.TModelInstanceDetails TModelInstanceDetails;

        public com.jalmedex.capestudio.uddi.server.Description[] getDescription() {
            return description;
        }

        /**
         * Keeps the caller's array, not a copy, so elements changed later show through
         * getDescription.
         */
        public void setDescription(com.jalmedex.capestudio.uddi.server.Description[] description) {
            this.description = description;
        }

        public com.jalmedex.capestudio.uddi.server.AccessPoint getAccessPoint() {
            return accessPoint;
        }

        public void setAccessPoint(com.jalmedex.capestudio.uddi.server.AccessPoint accessPoint) {
            this.accessPoint = accessPoint;
        }

        public com.jalmedex.capestudio.uddi.server.HostingRedirector getHostingRedirector() {
            return hostingRedirector;
        }

        /**
         * Set independently of accessPoint; either may be null.
         */
        public void setHostingRedirector(com.jalmedex.capestudio.uddi.server.HostingRedirector hostingRedirector) {
            this.hostingRedirector = hostingRedirector;
        }

        public com.jalmedex.capestudio.uddi.server.TModelInstanceDetails getTModelInstanceDetails() {
            return TModelInstanceDetails;
        }

        public void setTModelInstanceDetails(com.jalmedex.capestudio.uddi.server.TModelInstanceDetails TModelInstanceDetails) {
            this.TModelInstanceDetails = TModelInstanceDetails;
        }

    }

}
