/*
 * JAX-RPC Holder carrying one BusinessDetailExt in a public, mutable value field, null after the
 * no-argument constructor.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class BusinessDetailExtHolder implements Holder {
    
    public BusinessDetailExt value;
    
    public BusinessDetailExtHolder() {}
    
    public BusinessDetailExtHolder(BusinessDetailExt value) {
        this.value = value;
    }
    
}
