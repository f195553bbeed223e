/*
 * JAX-RPC holder that carries one BindingTemplates in its public value field, for out or in-out
 * parameters.
 */
package com.jalmedex.capestudio.uddi.server;

public class BindingTemplatesHolder implements javax.xml.rpc.holders.Holder {

    public com.jalmedex.capestudio.uddi.server.BindingTemplates value;

    public BindingTemplatesHolder() {
    }

    public BindingTemplatesHolder(com.jalmedex.capestudio.uddi.server.BindingTemplates value) {
        this.value = value;
    }

}
