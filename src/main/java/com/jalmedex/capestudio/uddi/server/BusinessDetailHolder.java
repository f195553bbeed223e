/*
 * JAX-RPC Holder for one BusinessDetail in a public value field that stays null unless a value is
 * supplied.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class BusinessDetailHolder implements Holder {
    
    public BusinessDetail value;
    
    public BusinessDetailHolder() {}
    
    public BusinessDetailHolder(BusinessDetail value) {
        this.value = value;
    }
    
}
