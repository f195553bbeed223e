/*
 * JAX-RPC holder whose public value field carries a ServiceInfos into and out of a call.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class ServiceInfosHolder implements Holder{
    public ServiceInfos value;

    public ServiceInfosHolder() {
    }

    public ServiceInfosHolder(ServiceInfos value) {
        this.value = value;
    }

}
