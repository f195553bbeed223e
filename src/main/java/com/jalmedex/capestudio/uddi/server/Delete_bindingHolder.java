package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Carries one Delete_binding in a public value field, the JAX-RPC holder form for out and inout
 * parameters.
 */
public class Delete_bindingHolder implements Holder {
	public Delete_binding value;
	public Delete_bindingHolder() {
	}
	public Delete_bindingHolder(Delete_binding valueparam) {
		this.value = valueparam;
	}
}
