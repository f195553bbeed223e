/*
 * Wraps a Find_service request in the public value field so a JAX-RPC call can pass it as an out
 * or in-out parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class Find_serviceHolder implements Holder {

    public Find_serviceHolder() {

    }

    public com.jalmedex.capestudio.uddi.server.Find_service value;

    public Find_serviceHolder(com.jalmedex.capestudio.uddi.server.Find_service value) {
        this.value = value;
    }
}
