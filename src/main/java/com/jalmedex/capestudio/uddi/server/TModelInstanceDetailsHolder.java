/*
 * Holds a TModelInstanceDetails in a public field so it can serve as a JAX-RPC in-out or out
 * parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class TModelInstanceDetailsHolder implements Holder {

	public TModelInstanceDetails value;

	public TModelInstanceDetailsHolder() {
		super();
	}

	public TModelInstanceDetailsHolder(TModelInstanceDetails value) {
		super();
		this.value = value;
	}

}
