package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * @generated
 */
public class Get_bindingDetailHolder implements Holder {
    public Get_bindingDetail value;

    public Get_bindingDetailHolder() {
    }

    /**
     * Initialize the holder.
     *
     * @param value The initial value.
     */
    public Get_bindingDetailHolder(Get_bindingDetail value) {
        this.value = value;
    }
}
