/*
 * JAX-RPC holder with a public value slot for a ServiceInfo passed into or out of a call.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class ServiceInfoHolder implements Holder{
    public ServiceInfo value;

    public ServiceInfoHolder() {
    }

    public ServiceInfoHolder(ServiceInfo value) {
        this.value = value;
    }

}
