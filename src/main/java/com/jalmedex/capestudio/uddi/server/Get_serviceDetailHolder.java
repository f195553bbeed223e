package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * @generated
 */
public class Get_serviceDetailHolder implements Holder {
    public Get_serviceDetail value;

    public Get_serviceDetailHolder() {
    }

    /**
     * Initialize the holder.
     *
     * @param value The initial value.
     */
    public Get_serviceDetailHolder(Get_serviceDetail value) {
        this.value = value;
    }
}
