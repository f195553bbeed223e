/*
 * JAX-RPC holder wrapping one BindingTemplate in a public value field, so a call can pass it back
 * out.
 */
package com.jalmedex.capestudio.uddi.server;

public class BindingTemplateHolder implements javax.xml.rpc.holders.Holder {

    public com.jalmedex.capestudio.uddi.server.BindingTemplate value;

    public BindingTemplateHolder() {
    }

    public BindingTemplateHolder(com.jalmedex.capestudio.uddi.server.BindingTemplate value) {
        this.value = value;
    }

}
