package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Carries one Discard_authToken in a public value field, the JAX-RPC holder form for out and inout
 * parameters.
 */
public class Discard_authTokenHolder implements Holder {
	public Discard_authToken value;
	public Discard_authTokenHolder() {
	}
	public Discard_authTokenHolder(Discard_authToken valueparam) {
		this.value = valueparam;
	}
}
