package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * @generated
 */
public class Get_assertionStatusReportHolder implements Holder {
    public Get_assertionStatusReport value;

    public Get_assertionStatusReportHolder() {
    }

    /**
     * Initialize the holder.
     *
     * @param value The initial value.
     */
    public Get_assertionStatusReportHolder(Get_assertionStatusReport value) {
        this.value = value;
    }
}
