/*
 * Holds a TModelInfo in a public field so a JAX-RPC call can pass it in and out.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class TModelInfoHolder implements Holder {

	public TModelInfo value;

	public TModelInfoHolder() {
		super();
	}

	public TModelInfoHolder(TModelInfo value) {
		super();
		this.value = value;
	}

}
