/*
 * Holds a BusinessService array in a nested sequence, while generic, operator and truncated are
 * plain fields on the wrapper, matching the names listed in _attributes_. getServiceDetailSequence
 * creates the sequence on demand. As a result, getBusinessService on a fresh instance returns null
 * instead of throwing, and setBusinessService fills the lazily made sequence.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class ServiceDetail implements GeneratedDelegatingType, Serializable{

	private static final String[] _fields_ = new String[] {
		"serviceDetailSequence",
	};

	/**
	 * Lists the three wrapper-level field names, in the same order they are declared below.
	 */
	private static final String[] _attributes_ = new String[] {
		"generic",
		"operator",
		"truncated",

	};

    private ServiceDetailSequence serviceDetailSequence;

	private String generic;

	private String operator;

	private Truncated truncated;

	/**
	 * This is the only place where the sequence is created implicitly. Replacing it with
	 * setServiceDetailSequence discards any array stored in the old one.
	 */
	public ServiceDetailSequence getServiceDetailSequence() {
	    if (serviceDetailSequence == null){
	        serviceDetailSequence = createServiceDetailSequence();
	    }
		return serviceDetailSequence;
	}

	public void setServiceDetailSequence(ServiceDetailSequence serviceDetailSequence) {
		this.serviceDetailSequence = serviceDetailSequence;
	}
	
	public static ServiceDetailSequence createServiceDetailSequence() {
	    return new ServiceDetailSequence();
	}

	public BusinessService[] getBusinessService() {
		return this.getServiceDetailSequence().getBusinessService();
	}
	
	
	public void setBusinessService(BusinessService[] businessService) {
		this.getServiceDetailSequence().setBusinessService(businessService);
	}
	

	public String getGeneric() {
		return generic;
	}

	public void setGeneric(String generic) {
		this.generic = generic;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * Null until set; nothing here gives truncated a default.
	 */
	public Truncated getTruncated() {
		return truncated;
	}

	public void setTruncated(Truncated truncated) {
		this.truncated = truncated;
	}

	public static class ServiceDetailSequence implements GeneratedCode {

		private static final String[] _fields_ = new String[] {
			"businessService",
		};

		private BusinessService[] businessService;

		public BusinessService[] getBusinessService() {
			return businessService;
		}

		public void setBusinessService(
			BusinessService[] businessService) {

			this.businessService = businessService;
		}

	}	

}
