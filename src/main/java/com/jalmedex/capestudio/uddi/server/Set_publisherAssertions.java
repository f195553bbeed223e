/*
 * Holds authInfo and an array of PublisherAssertion entries in a nested sequence, with a generic
 * string kept on the wrapper. Each delegating accessor calls getSet_publisherAssertionsSequence,
 * which creates the sequence while it is still null, so the wrapper needs no setup before use. All
 * those accessors share one sequence object until setSet_publisherAssertionsSequence swaps it out.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Set_publisherAssertions implements GeneratedDelegatingType, Serializable{

	private static final String[] _fields_ = new String[] {
		"set_publisherAssertionsSequence",
	};

	private static final String[] _attributes_ = new String[] {
		"generic",

	};

    private Set_publisherAssertionsSequence set_publisherAssertionsSequence;

	private String generic;

	/**
	 * Example: after setSet_publisherAssertionsSequence(null), getAuthInfo() builds a new empty
	 * sequence here and returns null, because the previous authInfo went away with the old object.
	 */
	public Set_publisherAssertionsSequence getSet_publisherAssertionsSequence() {
	    if (set_publisherAssertionsSequence == null){
	        set_publisherAssertionsSequence = createSet_publisherAssertionsSequence();
	    }
		return set_publisherAssertionsSequence;
	}

	public void setSet_publisherAssertionsSequence(Set_publisherAssertionsSequence set_publisherAssertionsSequence) {
		this.set_publisherAssertionsSequence = set_publisherAssertionsSequence;
	}
	
	/**
	 * Static factory used by the lazy getter; each call returns a new, empty sequence.
	 */
	public static Set_publisherAssertionsSequence createSet_publisherAssertionsSequence() {
	    return new Set_publisherAssertionsSequence();
	}

	public String getAuthInfo() {
		return this.getSet_publisherAssertionsSequence().getAuthInfo();
	}
	
	
	public void setAuthInfo(String authInfo) {
		this.getSet_publisherAssertionsSequence().setAuthInfo(authInfo);
	}
	

	public PublisherAssertion[] getPublisherAssertion() {
		return this.getSet_publisherAssertionsSequence().getPublisherAssertion();
	}
	
	
	/**
	 * Stores the caller's array by reference. A null argument leaves the field null, and an empty
	 * array stays empty, which is distinct from null.
	 */
	public void setPublisherAssertion(PublisherAssertion[] publisherAssertion) {
		this.getSet_publisherAssertionsSequence().setPublisherAssertion(publisherAssertion);
	}
	

	public String getGeneric() {
		return generic;
	}

	public void setGeneric(String generic) {
		this.generic = generic;
	}

	public static class Set_publisherAssertionsSequence implements GeneratedCode {

		private static final String[] _fields_ = new String[] {
			"authInfo",
			"publisherAssertion",
		};

		private String authInfo;

		private PublisherAssertion[] publisherAssertion;

		public String getAuthInfo() {
			return authInfo;
		}

		public void setAuthInfo(String authInfo) {
			this.authInfo = authInfo;
		}

		public PublisherAssertion[] getPublisherAssertion() {
			return publisherAssertion;
		}

		public void setPublisherAssertion(
			PublisherAssertion[] publisherAssertion) {

			this.publisherAssertion = publisherAssertion;
		}

	}	

}
