package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * @generated
 */
public class Get_businessDetailExtHolder implements Holder {
    public Get_businessDetailExt value;

    public Get_businessDetailExtHolder() {
    }

    /**
     * Initialize the holder.
     *
     * @param value The initial value.
     */
    public Get_businessDetailExtHolder(Get_businessDetailExt value) {
        this.value = value;
    }
}
