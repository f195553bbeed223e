/*
 * JAX-RPC holder providing a public value slot to pass a ServiceList in and out of a call.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class ServiceListHolder implements Holder{
    public ServiceList value;

    public ServiceListHolder() {
    }

    public ServiceListHolder(ServiceList value) {
        this.value = value;
    }

}
