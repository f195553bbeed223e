package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * @generated
 */
public class Get_authTokenHolder implements Holder {
    public Get_authToken value;

    public Get_authTokenHolder() {
    }

    /**
     * Initialize the holder.
     *
     * @param value The initial value.
     */
    public Get_authTokenHolder(Get_authToken value) {
        this.value = value;
    }
}
