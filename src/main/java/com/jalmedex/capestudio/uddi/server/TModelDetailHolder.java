/*
 * Wraps a TModelDetail in a mutable public field so it can be passed as a JAX-RPC holder
 * parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class TModelDetailHolder implements Holder {

	public TModelDetail value;

	public TModelDetailHolder() {
		super();
	}

	public TModelDetailHolder(TModelDetail value) {
		super();
		this.value = value;
	}

}
