package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * @generated
 */
public class Get_publisherAssertionsHolder implements Holder {
    public Get_publisherAssertions value;

    public Get_publisherAssertionsHolder() {
    }

    /**
     * Initialize the holder.
     *
     * @param value The initial value.
     */
    public Get_publisherAssertionsHolder(Get_publisherAssertions value) {
        this.value = value;
    }
}
