/*
 * JAX-RPC holder with a public value slot for passing a TModelBag in and out of a call.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class TModelBagHolder implements Holder{
    public TModelBag value;

    public TModelBagHolder() {
    }

    public TModelBagHolder(TModelBag value) {
        this.value = value;
    }

}
