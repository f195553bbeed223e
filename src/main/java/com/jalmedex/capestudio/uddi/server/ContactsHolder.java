package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Carries one Contacts in a public value field, the JAX-RPC holder form for out and inout
 * parameters.
 */
public class ContactsHolder implements Holder {
	public Contacts value;
	public ContactsHolder() {
	}
	public ContactsHolder(Contacts valueparam) {
		this.value = valueparam;
	}
}
