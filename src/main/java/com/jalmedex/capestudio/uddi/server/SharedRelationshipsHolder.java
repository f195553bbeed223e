/*
 * JAX-RPC holder whose public value field lets a SharedRelationships object be passed into and
 * returned out of a call.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class SharedRelationshipsHolder implements Holder{
    public SharedRelationships value;

    public SharedRelationshipsHolder() {
    }

    public SharedRelationshipsHolder(SharedRelationships value) {
        this.value = value;
    }

}
