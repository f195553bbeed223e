/*
 * Models a binding detail result. An array of BindingTemplate entries lives in a nested sequence,
 * while generic, operator and a Truncated value are plain outer fields. getBindingTemplate and
 * setBindingTemplate forward to that sequence, which is created on first access, so the array
 * accessors work on a new instance.
 */
package com.jalmedex.capestudio.uddi.server;

public class BindingDetail 
    implements com.jalmedex.serialization.generated.GeneratedDelegatingType, java.io.Serializable {

    private static final String[] _fields_ =
        { "bindingDetailSequence" };

    /**
     * Names the three values stored directly on this class, outside the sequence.
     */
    private static final String[] _attributes_ =
        { "generic", "operator", "truncated" };

    private com.jalmedex.capestudio.uddi.server.BindingDetail.BindingDetailSequence bindingDetailSequence;
    private java.lang.String generic;
    private java.lang.String operator;
    /**
     * Held as a Truncated object rather than a string, unlike the other two outer values.
     */
    private com.jalmedex.capestudio.uddi.server.Truncated truncated;

    public com.jalmedex.capestudio.uddi.server.BindingDetail.BindingDetailSequence getBindingDetailSequence() {
        // Example: new BindingDetail().getBindingTemplate() passes through here, creates an empty
        // sequence and returns null because no array is set.
        if (bindingDetailSequence == null) {
            bindingDetailSequence = createBindingDetailSequence();
        }
        return bindingDetailSequence;
    }

    /**
     * Null drops the template array; the next forwarding call creates a fresh empty sequence.
     */
    public void setBindingDetailSequence(com.jalmedex.capestudio.uddi.server.BindingDetail.BindingDetailSequence bindingDetailSequence) {
        this.bindingDetailSequence = bindingDetailSequence;
    }

    public static com.jalmedex.capestudio.uddi.server.BindingDetail.BindingDetailSequence createBindingDetailSequence() {
        return new BindingDetailSequence();
    }

    public com.jalmedex.capestudio.uddi.server.BindingTemplate[] getBindingTemplate() {
        return getBindingDetailSequence().getBindingTemplate();
    }

    public void setBindingTemplate(com.jalmedex.capestudio.uddi.server.BindingTemplate[] bindingTemplate) {
        getBindingDetailSequence().setBindingTemplate(bindingTemplate);
    }

    public java.lang.String getGeneric() {
        return this.generic;
    }

    public void setGeneric(java.lang.String generic) {
        this.generic = generic;
    }

    public java.lang.String getOperator() {
        return this.operator;
    }

    public void setOperator(java.lang.String operator) {
        this.operator = operator;
    }

    public com.jalmedex.capestudio.uddi.server.Truncated getTruncated() {
        return this.truncated;
    }

    /**
     * No check is made; null leaves the value unset.
     */
    public void setTruncated(com.jalmedex.capestudio.uddi.server.Truncated truncated) {
        this.truncated = truncated;
    }

    public static class BindingDetailSequence implements com.jalmedex.serialization.generated.GeneratedCode {

        private static final String[] _fields_ =
            { "bindingTemplate" };

        private com.jalmedex.capestudio.uddi.server.BindingTemplate[] bindingTemplate;

        public com.jalmedex.capestudio.uddi.server.BindingTemplate[] getBindingTemplate() {
            return bindingTemplate;
        }

        /**
         * Stores the caller's array reference, not a copy.
         */
        public void setBindingTemplate(com.jalmedex.capestudio.uddi.server.BindingTemplate[] bindingTemplate) {
            this.bindingTemplate = bindingTemplate;
        }

    }

}
