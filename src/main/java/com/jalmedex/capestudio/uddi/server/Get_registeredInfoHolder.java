package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * @generated
 */
public class Get_registeredInfoHolder implements Holder {
    public Get_registeredInfo value;

    public Get_registeredInfoHolder() {
    }

    /**
     * Initialize the holder.
     *
     * @param value The initial value.
     */
    public Get_registeredInfoHolder(Get_registeredInfo value) {
        this.value = value;
    }
}
