/*
 * JAX-RPC holder that wraps one Add_publisherAssertions in a public value field, letting a call
 * return it through a parameter.
 */
package com.jalmedex.capestudio.uddi.server;

public class Add_publisherAssertionsHolder implements javax.xml.rpc.holders.Holder {

    public com.jalmedex.capestudio.uddi.server.Add_publisherAssertions value;

    public Add_publisherAssertionsHolder() {
    }

    public Add_publisherAssertionsHolder(com.jalmedex.capestudio.uddi.server.Add_publisherAssertions value) {
        this.value = value;
    }

}
