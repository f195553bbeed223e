package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Carries one Contact in a public value field, the JAX-RPC holder form for out and inout
 * parameters.
 */
public class ContactHolder implements Holder {
	public Contact value;
	public ContactHolder() {
	}
	public ContactHolder(Contact valueParam) {
		this.value = valueParam;
	}
}
