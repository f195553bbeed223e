package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Carries one Delete_tModel in a public value field, the JAX-RPC holder form for out and inout
 * parameters.
 */
public class Delete_tModelHolder implements Holder {
	public Delete_tModel value;
	public Delete_tModelHolder() {
	}
	public Delete_tModelHolder(Delete_tModel valueparam) {
		this.value = valueparam;
	}
}
