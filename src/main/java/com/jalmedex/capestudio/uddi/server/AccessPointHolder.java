/*
 * JAX-RPC holder that carries one AccessPoint in its public value field, so a call can pass it in
 * and out.
 */
package com.jalmedex.capestudio.uddi.server;

public class AccessPointHolder implements javax.xml.rpc.holders.Holder {

    public com.jalmedex.capestudio.uddi.server.AccessPoint value;

    public AccessPointHolder() {
    }

    public AccessPointHolder(com.jalmedex.capestudio.uddi.server.AccessPoint value) {
        this.value = value;
    }

}
