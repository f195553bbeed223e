package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * @generated
 */
public class Find_tModelHolder implements Holder {
    public Find_tModel value;

    public Find_tModelHolder() {
    }

    /**
     * Initialize the holder.
     *
     * @param value The initial value.
     */
    public Find_tModelHolder(Find_tModel value) {
        this.value = value;
    }
}
