/*
 * JAX-RPC Holder for one BusinessInfos in a public value field that stays null unless one is
 * supplied.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class BusinessInfosHolder implements Holder {
    
    public BusinessInfos value;
    
    public BusinessInfosHolder() {}
    
    public BusinessInfosHolder(BusinessInfos value) {
        this.value = value;
    }
    
}
