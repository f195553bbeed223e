/*
 * Wraps a list of TModelInfo entries in a nested sequence object and has no attributes of its own.
 * The outer getTModelInfo and setTModelInfo forward to the sequence, which getTModelInfosSequence
 * creates on first use.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class TModelInfos implements GeneratedDelegatingType, Serializable {

	public static class TModelInfosSequence implements GeneratedCode
	{

		private static final String[] _fields_ = { "TModelInfo" };
		private TModelInfo[] TModelInfo;
		
		public TModelInfosSequence() {
			super();
		}
		
		public TModelInfo[] getTModelInfo()
		{
			// Returns the stored array reference itself, so changes to its elements are seen
			// through this object. It is null until a value is set.
			return this.TModelInfo;
		}
		
		public void setTModelInfo(TModelInfo[] TModelInfo)
		{
			this.TModelInfo = TModelInfo;
		}

	}

	private TModelInfosSequence TModelInfosSequence;

	private static final String[] _fields_ = { "TModelInfosSequence" };

	public TModelInfos() {
		super();
	}

	public TModelInfosSequence getTModelInfosSequence() {
		// Without this check the forwarding accessors would throw on a new object; with it they
		// read a null array instead.
		if( TModelInfosSequence == null ) {
			TModelInfosSequence = createTModelInfosSequence();
		}
		return TModelInfosSequence;
	}

	public void setTModelInfosSequence(
		TModelInfos.TModelInfosSequence TModelInfosSequence) {
		this.TModelInfosSequence = TModelInfosSequence;
	}

	public static TModelInfosSequence createTModelInfosSequence() {
		return new TModelInfosSequence();
	}

	public TModelInfo[] getTModelInfo() {
		return this.getTModelInfosSequence().getTModelInfo();
	}

	public void setTModelInfo(TModelInfo[] TModelInfo) {
		this.getTModelInfosSequence().setTModelInfo(TModelInfo);
	}

}
