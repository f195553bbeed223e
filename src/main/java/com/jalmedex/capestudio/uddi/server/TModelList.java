/*
 * Holds a tModel list result: one TModelInfos object inside a nested sequence object, plus
 * generic, operator and truncated attributes stored on the outer object. getTModelInfos and
 * setTModelInfos go through getTModelListSequence, which makes the sequence on first access. The
 * truncated attribute is a Truncated value and stays null until it is set.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class TModelList implements GeneratedDelegatingType, Serializable {

	public static class TModelListSequence implements GeneratedCode
	{

		private static final String[] _fields_ = { "TModelInfos" };
		private TModelInfos TModelInfos;
		
		public TModelListSequence() {
			super();
		}
		
		public TModelInfos getTModelInfos()
		{
			return this.TModelInfos;
		}
		
		public void setTModelInfos(TModelInfos TModelInfos)
		{
			this.TModelInfos = TModelInfos;
		}

	}

	private TModelListSequence TModelListSequence;

	private static final String[] _fields_ = { "TModelListSequence" };

	/**
	 * Names the three attribute fields declared just below, in the same order.
	 */
	private static final String[] _attributes_ = { "generic", "operator", "truncated" };

	private String generic;
	private String operator;
	private Truncated truncated;

	public TModelList() {
		super();
	}

	public TModelListSequence getTModelListSequence() {
		// Lazy creation keeps getTModelInfos from failing on a fresh object, which returns null
		// instead. Setting the sequence to null makes the next access build a new empty one.
		if( TModelListSequence == null ) {
			TModelListSequence = createTModelListSequence();
		}
		return TModelListSequence;
	}

	public void setTModelListSequence(
		TModelList.TModelListSequence TModelListSequence) {
		this.TModelListSequence = TModelListSequence;
	}

	public static TModelListSequence createTModelListSequence() {
		return new TModelListSequence();
	}

	public TModelInfos getTModelInfos() {
		return this.getTModelListSequence().getTModelInfos();
	}

	public void setTModelInfos(TModelInfos TModelInfos) {
		this.getTModelListSequence().setTModelInfos(TModelInfos);
	}

	public String getGeneric() {
		return this.generic;
	}

	public void setGeneric(String generic) {
		this.generic = generic;
	}

	public String getOperator() {
		return this.operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Truncated getTruncated() {
		return this.truncated;
	}

	public void setTruncated(Truncated truncated) {
		this.truncated = truncated;
	}

}
