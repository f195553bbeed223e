/*
 * Stores a TModelInstanceInfo in a public field so it can be passed as a JAX-RPC holder parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class TModelInstanceInfoHolder implements Holder {

	public TModelInstanceInfo value;

	public TModelInstanceInfoHolder() {
		super();
	}

	public TModelInstanceInfoHolder(TModelInstanceInfo value) {
		super();
		this.value = value;
	}

}
