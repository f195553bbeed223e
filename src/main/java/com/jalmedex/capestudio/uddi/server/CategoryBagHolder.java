package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Carries one CategoryBag in a public value field, the JAX-RPC holder form for out and inout
 * parameters.
 */
public class CategoryBagHolder implements Holder {
	public CategoryBag value;
	public CategoryBagHolder() {
	}
	public CategoryBagHolder(CategoryBag valueparam) {
		this.value = valueparam;
	}
}
