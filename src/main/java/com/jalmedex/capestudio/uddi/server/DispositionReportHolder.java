/*
 * Lets a DispositionReport travel as a JAX-RPC in-out or out parameter by wrapping it in the
 * public value field, which callers read and replace directly.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class DispositionReportHolder implements Holder {

    public DispositionReportHolder() {

    }

    public com.jalmedex.capestudio.uddi.server.DispositionReport value;

    public DispositionReportHolder(com.jalmedex.capestudio.uddi.server.DispositionReport value) {
        this.value = value;
    }
}
