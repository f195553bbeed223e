package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * JAX-RPC holder for in/out BusinessService parameters.
 */
public class BusinessServiceHolder implements Holder {
    
    public BusinessService value;
    
    public BusinessServiceHolder() {}
    
    public BusinessServiceHolder(BusinessService value) {
        this.value = value;
    }
    
}
