/*
 * Holds a tModel detail result: an array of TModel entries kept inside a nested sequence object,
 * plus the generic, operator and truncated attributes stored directly on the outer object. The
 * outer getTModel and setTModel pass through getTModelDetailSequence, which creates the sequence
 * on first use, so callers can read or write the array without setting up the sequence themselves.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class TModelDetail implements GeneratedDelegatingType, Serializable {

	public static class TModelDetailSequence implements GeneratedCode
	{

		/**
		 * Names the single field of the sequence, matching the TModel array declared below.
		 */
		private static final String[] _fields_ = { "TModel" };
		private TModel[] TModel;
		
		public TModelDetailSequence() {
			super();
		}
		
		public TModel[] getTModel()
		{
			return this.TModel;
		}
		
		public void setTModel(TModel[] TModel)
		{
			this.TModel = TModel;
		}

	}

	private TModelDetailSequence TModelDetailSequence;

	private static final String[] _fields_ = { "TModelDetailSequence" };

	private static final String[] _attributes_ = { "generic", "operator", "truncated" };

	private String generic;
	private String operator;
	private Truncated truncated;

	public TModelDetail() {
		super();
	}

	public TModelDetailSequence getTModelDetailSequence() {
		// Lazy creation means getTModel returns null rather than throwing when nothing was set.
		// Passing null to the sequence setter resets the group, and the next call makes a fresh
		// empty one.
		if( TModelDetailSequence == null ) {
			TModelDetailSequence = createTModelDetailSequence();
		}
		return TModelDetailSequence;
	}

	public void setTModelDetailSequence(
		TModelDetail.TModelDetailSequence TModelDetailSequence) {
		this.TModelDetailSequence = TModelDetailSequence;
	}

	public static TModelDetailSequence createTModelDetailSequence() {
		return new TModelDetailSequence();
	}

	public TModel[] getTModel() {
		return this.getTModelDetailSequence().getTModel();
	}

	public void setTModel(TModel[] TModel) {
		this.getTModelDetailSequence().setTModel(TModel);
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
