package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * @generated
 */
public class HostingRedirectorHolder implements Holder {
    public HostingRedirector value;

    public HostingRedirectorHolder() {
    }

    /**
     * Initialize the holder.
     *
     * @param value The initial value.
     */
    public HostingRedirectorHolder(HostingRedirector value) {
        this.value = value;
    }
}
