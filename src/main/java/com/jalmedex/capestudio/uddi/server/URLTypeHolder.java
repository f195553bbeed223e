/*
 * Carries a URLType in a public field as a JAX-RPC holder parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class URLTypeHolder implements Holder {

	public URLType value;

	public URLTypeHolder() {
		super();
	}

	public URLTypeHolder(URLType value) {
		super();
		this.value = value;
	}

}
