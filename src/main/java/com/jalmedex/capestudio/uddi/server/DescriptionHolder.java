package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Carries one Description in a public value field, the JAX-RPC holder form for out and inout
 * parameters.
 */
public class DescriptionHolder implements Holder {
	public Description value;
	public DescriptionHolder() {
	}
	public DescriptionHolder(Description valueParam) {
		this.value = valueParam;
	}
}
