/*
 * Holds a Validate_values in a public field so it can be passed as a JAX-RPC holder parameter.
 */
package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

public class Validate_valuesHolder implements Holder {

	public Validate_values value;

	public Validate_valuesHolder() {
		super();
	}

	public Validate_valuesHolder(Validate_values value) {
		super();
		this.value = value;
	}

}
