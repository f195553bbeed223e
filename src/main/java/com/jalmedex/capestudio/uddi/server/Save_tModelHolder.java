/*
 * JAX-RPC holder with a public value slot for passing a Save_tModel in and out of a call.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class Save_tModelHolder implements Holder{
    public Save_tModel value;

    public Save_tModelHolder() {
    }

    public Save_tModelHolder(Save_tModel value) {
        this.value = value;
    }

}
