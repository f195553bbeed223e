/*
 * Wraps a String array stored as TModelKey inside a nested sequence, which getTModelBagSequence
 * creates on first access. The key accessors delegate through that getter, so a fresh instance
 * reads null and can be written without setup.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class TModelBag implements GeneratedDelegatingType, Serializable{

	private static final String[] _fields_ = new String[] {
		"TModelBagSequence",
	};

    /**
     * Shares its name with the nested class: in expressions it means this field, and in type
     * positions it means the class.
     */
    private TModelBagSequence TModelBagSequence;

	public TModelBagSequence getTModelBagSequence() {
	    if (TModelBagSequence == null){
	        TModelBagSequence = createTModelBagSequence();
	    }
		return TModelBagSequence;
	}

	public void setTModelBagSequence(TModelBagSequence tModelBagSequence) {
		this.TModelBagSequence = tModelBagSequence;
	}
	
	public static TModelBagSequence createTModelBagSequence() {
	    return new TModelBagSequence();
	}

	/**
	 * Returns the stored String array itself; null means no keys were set.
	 */
	public String[] getTModelKey() {
		return this.getTModelBagSequence().getTModelKey();
	}
	
	
	public void setTModelKey(String[] tModelKey) {
		this.getTModelBagSequence().setTModelKey(tModelKey);
	}
	

	public static class TModelBagSequence implements GeneratedCode {

		private static final String[] _fields_ = new String[] {
			"TModelKey",
		};

		private String[] TModelKey;

		public String[] getTModelKey() {
			return TModelKey;
		}

		public void setTModelKey(String[] TModelKey) {
			this.TModelKey = TModelKey;
		}

	}	

}
