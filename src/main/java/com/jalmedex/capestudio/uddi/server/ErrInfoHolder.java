/*
 * Wraps an ErrInfo in the public value field so a JAX-RPC call can pass it by reference as an out
 * or in-out parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class ErrInfoHolder implements Holder {

    public ErrInfoHolder() {

    }

    public com.jalmedex.capestudio.uddi.server.ErrInfo value;

    public ErrInfoHolder(com.jalmedex.capestudio.uddi.server.ErrInfo value) {
        this.value = value;
    }
}
