/*
 * Wraps a Find_business request in the public value field so a JAX-RPC call can pass it as an out
 * or in-out parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class Find_businessHolder implements Holder {

    public Find_businessHolder() {

    }

    public com.jalmedex.capestudio.uddi.server.Find_business value;

    public Find_businessHolder(com.jalmedex.capestudio.uddi.server.Find_business value) {
        this.value = value;
    }
}
