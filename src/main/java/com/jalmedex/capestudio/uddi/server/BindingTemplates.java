/*
 * Wraps an array of BindingTemplate entries in a nested sequence and exposes it through forwarding
 * getter and setter methods. Unlike the other sequence-backed classes here, it keeps no attribute
 * fields of its own.
 */
package com.jalmedex.capestudio.uddi.server;

public class BindingTemplates 
    implements com.jalmedex.serialization.generated.GeneratedDelegatingType, java.io.Serializable {

    /**
     * Names the single child, the nested sequence field.
     */
    private static final String[] _fields_ =
        { "bindingTemplatesSequence" };

    private com.jalmedex.capestudio.uddi.server.BindingTemplates.BindingTemplatesSequence bindingTemplatesSequence;

    public com.jalmedex.capestudio.uddi.server.BindingTemplates.BindingTemplatesSequence getBindingTemplatesSequence() {
        // First access creates an empty sequence, so new BindingTemplates().getBindingTemplate()
        // returns null rather than throwing.
        if (bindingTemplatesSequence == null) {
            bindingTemplatesSequence = createBindingTemplatesSequence();
        }
        return bindingTemplatesSequence;
    }

    /**
     * Null discards the array; the next forwarding call makes a fresh empty sequence.
     */
    public void setBindingTemplatesSequence(com.jalmedex.capestudio.uddi.server.BindingTemplates.BindingTemplatesSequence bindingTemplatesSequence) {
        this.bindingTemplatesSequence = bindingTemplatesSequence;
    }

    public static com.jalmedex.capestudio.uddi.server.BindingTemplates.BindingTemplatesSequence createBindingTemplatesSequence() {
        return new BindingTemplatesSequence();
    }

    public com.jalmedex.capestudio.uddi.server.BindingTemplate[] getBindingTemplate() {
        return getBindingTemplatesSequence().getBindingTemplate();
    }

    /**
     * Forwards the array reference unchanged; no copy is made.
     */
    public void setBindingTemplate(com.jalmedex.capestudio.uddi.server.BindingTemplate[] bindingTemplate) {
        getBindingTemplatesSequence().setBindingTemplate(bindingTemplate);
    }

    public static class BindingTemplatesSequence implements com.jalmedex.serialization.generated.GeneratedCode {

        private static final String[] _fields_ =
            { "bindingTemplate" };

        private com.jalmedex.capestudio.uddi.server.BindingTemplate[] bindingTemplate;

        public com.jalmedex.capestudio.uddi.server.BindingTemplate[] getBindingTemplate() {
            return bindingTemplate;
        }

        /**
         * The given array, possibly null or empty, is stored as is.
         */
        public void setBindingTemplate(com.jalmedex.capestudio.uddi.server.BindingTemplate[] bindingTemplate) {
            this.bindingTemplate = bindingTemplate;
        }

    }

}
