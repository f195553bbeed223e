package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * @generated
 */
public class Get_businessDetailHolder implements Holder {
    public Get_businessDetail value;

    public Get_businessDetailHolder() {
    }

    /**
     * Initialize the holder.
     *
     * @param value The initial value.
     */
    public Get_businessDetailHolder(Get_businessDetail value) {
        this.value = value;
    }
}
