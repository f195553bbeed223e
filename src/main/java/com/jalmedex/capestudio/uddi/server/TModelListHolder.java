/*
 * Keeps a TModelList in a public field for use as a JAX-RPC holder parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class TModelListHolder implements Holder {

	public TModelList value;

	public TModelListHolder() {
		super();
	}

	public TModelListHolder(TModelList value) {
		super();
		this.value = value;
	}

}
