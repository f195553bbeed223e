/*
 * Describes one tModel by its key, kept as a plain attribute, and its name, kept in a nested
 * sequence object. getName and setName reach the sequence through getTModelInfoSequence, which
 * builds it on first access, so the name can be read or set on a fresh object without extra setup.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class TModelInfo implements GeneratedDelegatingType, Serializable {

	public static class TModelInfoSequence implements GeneratedCode
	{

		private static final String[] _fields_ = { "name" };
		private Name name;
		
		public TModelInfoSequence() {
			super();
		}
		
		public Name getName()
		{
			return this.name;
		}
		
		public void setName(Name name)
		{
			this.name = name;
		}

	}

	private TModelInfoSequence TModelInfoSequence;

	private static final String[] _fields_ = { "TModelInfoSequence" };

	private static final String[] _attributes_ = { "TModelKey" };

	private String TModelKey;

	public TModelInfo() {
		super();
	}

	public TModelInfoSequence getTModelInfoSequence() {
		// A fresh sequence has a null name, so getName on a new object returns null. Setting the
		// sequence to null makes the next access start over with an empty one.
		if( TModelInfoSequence == null ) {
			TModelInfoSequence = createTModelInfoSequence();
		}
		return TModelInfoSequence;
	}

	public void setTModelInfoSequence(
		TModelInfo.TModelInfoSequence TModelInfoSequence) {
		this.TModelInfoSequence = TModelInfoSequence;
	}

	public static TModelInfoSequence createTModelInfoSequence() {
		return new TModelInfoSequence();
	}

	public Name getName() {
		return this.getTModelInfoSequence().getName();
	}

	public void setName(Name name) {
		this.getTModelInfoSequence().setName(name);
	}

	public String getTModelKey() {
		return this.TModelKey;
	}

	public void setTModelKey(String TModelKey) {
		this.TModelKey = TModelKey;
	}

}
