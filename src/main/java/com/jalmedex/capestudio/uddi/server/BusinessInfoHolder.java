package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * JAX-RPC holder for in/out BusinessInfo parameters.
 */
public class BusinessInfoHolder implements Holder {
    
    public BusinessInfo value;
    
    public BusinessInfoHolder() {}
    
    public BusinessInfoHolder(BusinessInfo value) {
        this.value = value;
    }
    
}
