/*
 * Groups TModelInstanceInfo entries in an array held by a nested sequence object; the outer class
 * has no attributes. Its accessors for the array go through getTModelInstanceDetailsSequence,
 * which creates the sequence the first time it is needed and returns that same one afterwards
 * until it is replaced with the setter.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class TModelInstanceDetails implements GeneratedDelegatingType, Serializable {

	public static class TModelInstanceDetailsSequence implements GeneratedCode
	{

		private static final String[] _fields_ = { "TModelInstanceInfo" };
		private TModelInstanceInfo[] TModelInstanceInfo;
		
		public TModelInstanceDetailsSequence() {
			super();
		}
		
		public TModelInstanceInfo[] getTModelInstanceInfo()
		{
			return this.TModelInstanceInfo;
		}
		
		public void setTModelInstanceInfo(TModelInstanceInfo[] TModelInstanceInfo)
		{
			this.TModelInstanceInfo = TModelInstanceInfo;
		}

	}

	private TModelInstanceDetailsSequence TModelInstanceDetailsSequence;

	private static final String[] _fields_ = { "TModelInstanceDetailsSequence" };

	public TModelInstanceDetails() {
		super();
	}

	public TModelInstanceDetailsSequence getTModelInstanceDetailsSequence() {
		// Because of this check the array accessors never meet a null sequence. After
		// setTModelInstanceDetailsSequence(null), the next call builds a new empty sequence, and
		// the old array is no longer reachable from here.
		if( TModelInstanceDetailsSequence == null ) {
			TModelInstanceDetailsSequence = createTModelInstanceDetailsSequence();
		}
		return TModelInstanceDetailsSequence;
	}

	public void setTModelInstanceDetailsSequence(
		TModelInstanceDetails.TModelInstanceDetailsSequence TModelInstanceDetailsSequence) {
		this.TModelInstanceDetailsSequence = TModelInstanceDetailsSequence;
	}

	/**
	 * Static factory used by the lazy getter; it returns a new empty sequence on each call.
	 */
	public static TModelInstanceDetailsSequence createTModelInstanceDetailsSequence() {
		return new TModelInstanceDetailsSequence();
	}

	public TModelInstanceInfo[] getTModelInstanceInfo() {
		return this.getTModelInstanceDetailsSequence().getTModelInstanceInfo();
	}

	public void setTModelInstanceInfo(TModelInstanceInfo[] TModelInstanceInfo) {
		this.getTModelInstanceDetailsSequence().setTModelInstanceInfo(TModelInstanceInfo);
	}

}
