/*
 * Wraps a FindQualifiers object in the public value field so JAX-RPC can pass it as an out or
 * in-out parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class FindQualifiersHolder implements Holder {

    public FindQualifiersHolder() {

    }

    public com.jalmedex.capestudio.uddi.server.FindQualifiers value;

    public FindQualifiersHolder(com.jalmedex.capestudio.uddi.server.FindQualifiers value) {
        this.value = value;
    }
}
