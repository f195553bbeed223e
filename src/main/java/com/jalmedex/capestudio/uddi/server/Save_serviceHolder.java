/*
 * JAX-RPC holder whose public value field carries a Save_service into and out of a call.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class Save_serviceHolder implements Holder{
    public Save_service value;

    public Save_serviceHolder() {
    }

    public Save_serviceHolder(Save_service value) {
        this.value = value;
    }

}
