/*
 * JAX-RPC holder carrying one Address in its public value field for in-out or out parameters.
 */
package com.jalmedex.capestudio.uddi.server;

public class AddressHolder implements javax.xml.rpc.holders.Holder {

    public com.jalmedex.capestudio.uddi.server.Address value;

    public AddressHolder() {
    }

    public AddressHolder(com.jalmedex.capestudio.uddi.server.Address value) {
        this.value = value;
    }

}
