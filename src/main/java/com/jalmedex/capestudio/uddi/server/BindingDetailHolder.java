/*
 * JAX-RPC holder that carries one BindingDetail in its public value field, so a call can hand it
 * back.
 */
package com.jalmedex.capestudio.uddi.server;

public class BindingDetailHolder implements javax.xml.rpc.holders.Holder {

    public com.jalmedex.capestudio.uddi.server.BindingDetail value;

    public BindingDetailHolder() {
    }

    public BindingDetailHolder(com.jalmedex.capestudio.uddi.server.BindingDetail value) {
        this.value = value;
    }

}
