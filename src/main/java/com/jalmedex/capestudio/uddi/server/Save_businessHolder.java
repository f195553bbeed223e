/*
 * JAX-RPC holder: a public mutable slot that lets a call hand back a Save_business through a
 * parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class Save_businessHolder implements Holder{
    public Save_business value;

    public Save_businessHolder() {
    }

    public Save_businessHolder(Save_business value) {
        this.value = value;
    }

}
