/*
 * Carries one BusinessServices value in a public field, the JAX-RPC holder form for out and inout
 * parameters.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class BusinessServicesHolder implements Holder {
	public BusinessServices value;
	public BusinessServicesHolder() {
	}
	public BusinessServicesHolder(BusinessServices valueparam) {
		this.value = valueparam;
	}
}
