/*
 * JAX-RPC holder carrying one AuthToken in its public value field for out or in-out parameters.
 */
package com.jalmedex.capestudio.uddi.server;

public class AuthTokenHolder implements javax.xml.rpc.holders.Holder {

    public com.jalmedex.capestudio.uddi.server.AuthToken value;

    public AuthTokenHolder() {
    }

    public AuthTokenHolder(com.jalmedex.capestudio.uddi.server.AuthToken value) {
        this.value = value;
    }

}
