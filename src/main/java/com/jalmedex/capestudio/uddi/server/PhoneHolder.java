package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 *  Implements the Holder interface wrapping the Phone type.
 * 
 */
public class PhoneHolder implements Holder {
	/**
	 * Public per the JAX-RPC holder pattern; null until assigned.
	 */
	public Phone value;

	public PhoneHolder() {
	}

	public PhoneHolder(Phone value) {
		this.value = value;
	}
}
