/*
 * JAX-RPC holder exposing a public value field so that a ServiceDetail can travel in and out of a
 * call.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class ServiceDetailHolder implements Holder{
    public ServiceDetail value;

    public ServiceDetailHolder() {
    }

    public ServiceDetailHolder(ServiceDetail value) {
        this.value = value;
    }

}
