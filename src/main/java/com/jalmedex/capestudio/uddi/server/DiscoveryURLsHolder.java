/*
 * Wraps a DiscoveryURLs list in the public value field so JAX-RPC can pass it by reference as an
 * out or in-out parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class DiscoveryURLsHolder implements Holder {

    public DiscoveryURLsHolder() {

    }

    public DiscoveryURLs value;

    public DiscoveryURLsHolder(DiscoveryURLs value) {
        this.value = value;
    }
}
