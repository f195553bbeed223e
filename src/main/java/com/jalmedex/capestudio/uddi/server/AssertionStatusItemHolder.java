/*
 * JAX-RPC holder that wraps one AssertionStatusItem in a public value field, letting a call pass
 * it back to the caller.
 */
package com.jalmedex.capestudio.uddi.server;

public class AssertionStatusItemHolder implements javax.xml.rpc.holders.Holder {

    public com.jalmedex.capestudio.uddi.server.AssertionStatusItem value;

    public AssertionStatusItemHolder() {
    }

    public AssertionStatusItemHolder(com.jalmedex.capestudio.uddi.server.AssertionStatusItem value) {
        this.value = value;
    }

}
