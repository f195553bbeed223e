package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * @generated
 */
public class Get_tModelDetailHolder implements Holder {
    public Get_tModelDetail value;

    public Get_tModelDetailHolder() {
    }

    /**
     * Initialize the holder.
     *
     * @param value The initial value.
     */
    public Get_tModelDetailHolder(Get_tModelDetail value) {
        this.value = value;
    }
}
