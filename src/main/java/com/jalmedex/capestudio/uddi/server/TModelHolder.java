/*
 * Carries a TModel in a public mutable field, as a JAX-RPC holder parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class TModelHolder implements Holder {

	public TModel value;

	public TModelHolder() {
		super();
	}

	public TModelHolder(TModel value) {
		super();
		this.value = value;
	}

}
