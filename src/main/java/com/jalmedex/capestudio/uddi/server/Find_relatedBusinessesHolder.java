/*
 * Wraps a Find_relatedBusinesses request in the public value field so a JAX-RPC call can pass it
 * by reference as an out or in-out parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class Find_relatedBusinessesHolder implements Holder {

    public Find_relatedBusinessesHolder() {

    }

    public com.jalmedex.capestudio.uddi.server.Find_relatedBusinesses value;

    public Find_relatedBusinessesHolder(com.jalmedex.capestudio.uddi.server.Find_relatedBusinesses value) {
        this.value = value;
    }
}
