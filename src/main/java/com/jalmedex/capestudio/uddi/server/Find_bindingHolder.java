/*
 * Wraps a Find_binding request in the public value field so a JAX-RPC call can pass it as an out
 * or in-out parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class Find_bindingHolder implements Holder {

    public Find_bindingHolder() {

    }

    public com.jalmedex.capestudio.uddi.server.Find_binding value;

    public Find_bindingHolder(com.jalmedex.capestudio.uddi.server.Find_binding value) {
        this.value = value;
    }
}
