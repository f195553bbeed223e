/*
 * Holds a Truncated value in a public field for use as a JAX-RPC holder parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class TruncatedHolder implements Holder {

	public Truncated value;

	public TruncatedHolder() {
		super();
	}

	public TruncatedHolder(Truncated value) {
		super();
		this.value = value;
	}

}
