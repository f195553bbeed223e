/*
 * JAX-RPC holder: its public value field lets a call take a Set_publisherAssertions in and hand a
 * replacement back out.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class Set_publisherAssertionsHolder implements Holder{
    public Set_publisherAssertions value;

    public Set_publisherAssertionsHolder() {
    }

    public Set_publisherAssertionsHolder(Set_publisherAssertions value) {
        this.value = value;
    }

}
