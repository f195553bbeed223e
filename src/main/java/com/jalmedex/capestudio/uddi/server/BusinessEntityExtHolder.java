/*
 * JAX-RPC Holder carrying one BusinessEntityExt in a public, mutable value field, null after the
 * no-argument constructor.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class BusinessEntityExtHolder implements Holder {
    
    public BusinessEntityExt value;
    
    public BusinessEntityExtHolder() {}
    
    public BusinessEntityExtHolder(BusinessEntityExt value) {
        this.value = value;
    }
    
}
