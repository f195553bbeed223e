package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Carries one Delete_business in a public value field, the JAX-RPC holder form for out and inout
 * parameters.
 */
public class Delete_businessHolder implements Holder {
	public Delete_business value;
	public Delete_businessHolder() {
	}
	public Delete_businessHolder(Delete_business valueparam) {
		this.value = valueparam;
	}
}
