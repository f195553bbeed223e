/*
 * Wraps one DiscoveryURL in the public value field so a JAX-RPC call can pass it as an out or
 * in-out parameter and callers can replace it in place.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class DiscoveryURLHolder implements Holder {

    public DiscoveryURLHolder() {

    }

    public com.jalmedex.capestudio.uddi.server.DiscoveryURL value;

    public DiscoveryURLHolder(com.jalmedex.capestudio.uddi.server.DiscoveryURL value) {
        this.value = value;
    }
}
