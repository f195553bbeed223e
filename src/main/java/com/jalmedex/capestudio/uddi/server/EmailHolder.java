/*
 * Wraps an Email in the public value field so JAX-RPC can pass it by reference as an out or in-out
 * parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class EmailHolder implements Holder {

    public EmailHolder() {

    }

    public com.jalmedex.capestudio.uddi.server.Email value;

    public EmailHolder(com.jalmedex.capestudio.uddi.server.Email value) {
        this.value = value;
    }
}
