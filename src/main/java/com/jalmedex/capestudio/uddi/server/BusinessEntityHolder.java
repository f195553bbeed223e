/*
 * JAX-RPC Holder for one BusinessEntity in a public value field that stays null unless one is
 * supplied.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class BusinessEntityHolder implements Holder {
    
    public BusinessEntity value;
    
    public BusinessEntityHolder() {}
    
    public BusinessEntityHolder(BusinessEntity value) {
        this.value = value;
    }
    
}
