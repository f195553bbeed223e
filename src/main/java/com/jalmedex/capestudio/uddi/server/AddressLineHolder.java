/*
 * JAX-RPC holder carrying one AddressLine in its public value field, so a call can hand it back.
 */
package com.jalmedex.capestudio.uddi.server;

public class AddressLineHolder implements javax.xml.rpc.holders.Holder {

    public com.jalmedex.capestudio.uddi.server.AddressLine value;

    public AddressLineHolder() {
    }

    public AddressLineHolder(com.jalmedex.capestudio.uddi.server.AddressLine value) {
        this.value = value;
    }

}
