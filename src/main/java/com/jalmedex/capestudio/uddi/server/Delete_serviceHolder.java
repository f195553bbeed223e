package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Carries one Delete_service in a public value field, the JAX-RPC holder form for out and inout
 * parameters.
 */
public class Delete_serviceHolder implements Holder {
	public Delete_service value;
	public Delete_serviceHolder() {
	}
	public Delete_serviceHolder(Delete_service valueparam) {
		this.value = valueparam;
	}
}
