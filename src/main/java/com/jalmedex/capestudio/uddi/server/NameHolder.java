package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 *  Implements the Holder interface wrapping the Name type.
 * 
 */
public class NameHolder implements Holder {
	/**
	 * Public per the JAX-RPC holder pattern; null until assigned.
	 */
	public Name value;

	public NameHolder() {
	}

	public NameHolder(Name value) {
		this.value = value;
	}
}
