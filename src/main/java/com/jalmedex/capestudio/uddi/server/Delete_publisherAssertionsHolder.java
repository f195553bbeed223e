package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Carries one Delete_publisherAssertions in a public value field, the JAX-RPC holder form used for
 * out and inout parameters.
 */
public class Delete_publisherAssertionsHolder implements Holder {
	public Delete_publisherAssertions value;
	public Delete_publisherAssertionsHolder() {
	}
	public Delete_publisherAssertionsHolder(Delete_publisherAssertions valueparam) {
		this.value = valueparam;
	}
}
