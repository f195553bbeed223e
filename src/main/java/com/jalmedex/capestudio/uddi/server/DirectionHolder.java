package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Carries one Direction in a public value field, the JAX-RPC holder form for out and inout
 * parameters.
 */
public class DirectionHolder implements Holder {
	public Direction value;
	public DirectionHolder() {
	}
	public DirectionHolder(Direction valueparam) {
		this.value = valueparam;
	}
}
