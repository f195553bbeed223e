/*
 * JAX-RPC Holder for one BusinessList in a public value field that stays null unless one is
 * supplied.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class BusinessListHolder implements Holder {
    
    public BusinessList value;
    
    public BusinessListHolder() {}
    
    public BusinessListHolder(BusinessList value) {
        this.value = value;
    }
    
}
