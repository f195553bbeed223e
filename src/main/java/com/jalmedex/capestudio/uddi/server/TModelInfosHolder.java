/*
 * Keeps a TModelInfos in a public field for use as a JAX-RPC holder parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class TModelInfosHolder implements Holder {

	public TModelInfos value;

	public TModelInfosHolder() {
		super();
	}

	public TModelInfosHolder(TModelInfos value) {
		super();
		this.value = value;
	}

}
