/*
 * JAX-RPC holder wrapping one AssertionStatusReport in a public value field, so a call can return
 * it through a parameter.
 */
package com.jalmedex.capestudio.uddi.server;

public class AssertionStatusReportHolder implements javax.xml.rpc.holders.Holder {

    public com.jalmedex.capestudio.uddi.server.AssertionStatusReport value;

    public AssertionStatusReportHolder() {
    }

    public AssertionStatusReportHolder(com.jalmedex.capestudio.uddi.server.AssertionStatusReport value) {
        this.value = value;
    }

}
