/*
 * Holds an authInfo string and a BusinessService array inside a nested sequence object, while the
 * generic string sits directly on the wrapper. Every delegating accessor goes through
 * getSave_serviceSequence, which builds the sequence on first use, so a fresh instance can be read
 * or written without setup. Reads and writes share that one sequence until setSave_serviceSequence
 * replaces it.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Save_service implements GeneratedDelegatingType, Serializable{

	private static final String[] _fields_ = new String[] {
		"save_serviceSequence",
	};

	private static final String[] _attributes_ = new String[] {
		"generic",

	};

    private Save_serviceSequence save_serviceSequence;

	private String generic;

	/**
	 * Creates the sequence through createSave_serviceSequence only while the field is null. After
	 * setSave_serviceSequence(null), the next call builds a new empty sequence, so any earlier
	 * authInfo and services are gone.
	 */
	public Save_serviceSequence getSave_serviceSequence() {
	    if (save_serviceSequence == null){
	        save_serviceSequence = createSave_serviceSequence();
	    }
		return save_serviceSequence;
	}

	public void setSave_serviceSequence(Save_serviceSequence save_serviceSequence) {
		this.save_serviceSequence = save_serviceSequence;
	}
	
	public static Save_serviceSequence createSave_serviceSequence() {
	    return new Save_serviceSequence();
	}

	public String getAuthInfo() {
		return this.getSave_serviceSequence().getAuthInfo();
	}
	
	
	public void setAuthInfo(String authInfo) {
		this.getSave_serviceSequence().setAuthInfo(authInfo);
	}
	

	/**
	 * Returns the stored array itself, not a copy, so changes to its elements show through to
	 * every reader; the result is null until set.
	 */
	public BusinessService[] getBusinessService() {
		return this.getSave_serviceSequence().getBusinessService();
	}
	
	
	public void setBusinessService(BusinessService[] businessService) {
		this.getSave_serviceSequence().setBusinessService(businessService);
	}
	

	public String getGeneric() {
		return generic;
	}

	public void setGeneric(String generic) {
		this.generic = generic;
	}

	public static class Save_serviceSequence implements GeneratedCode {

		private static final String[] _fields_ = new String[] {
			"authInfo",
			"businessService",
		};

		private String authInfo;
		
	

		private BusinessService[] businessService;
		
	

		public String getAuthInfo() {
			return authInfo;
		}

		public void setAuthInfo(String authInfo) {
			this.authInfo = authInfo;
		}

		public BusinessService[] getBusinessService() {
			return businessService;
		}

		public void setBusinessService(BusinessService[] businessService) {
			this.businessService = businessService;
		}

	}	

}
