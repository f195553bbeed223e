/*
 * Holds one ServiceInfos object inside a nested sequence, plus generic, operator and truncated
 * fields on the wrapper itself. getServiceListSequence builds the sequence lazily, and the
 * ServiceInfos accessors delegate through it, so a list can be filled without creating the
 * sequence first. There are two levels of nesting: the ServiceInfo array sits inside ServiceInfos,
 * which keeps its own lazily made sequence.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class ServiceList implements GeneratedDelegatingType, Serializable{

	private static final String[] _fields_ = new String[] {
		"serviceListSequence",
	};

	private static final String[] _attributes_ = new String[] {
		"generic",
		"operator",
		"truncated",

	};

    private ServiceListSequence serviceListSequence;

	private String generic;

	private String operator;

	private Truncated truncated;

	public ServiceListSequence getServiceListSequence() {
	    if (serviceListSequence == null){
	        serviceListSequence = createServiceListSequence();
	    }
		return serviceListSequence;
	}

	public void setServiceListSequence(ServiceListSequence serviceListSequence) {
		this.serviceListSequence = serviceListSequence;
	}
	
	public static ServiceListSequence createServiceListSequence() {
	    return new ServiceListSequence();
	}

	/**
	 * Returns null until a ServiceInfos is set, because the lazily created sequence does not
	 * create one. Callers must check for null here before calling getServiceInfo on the result.
	 */
	public ServiceInfos getServiceInfos() {
		return this.getServiceListSequence().getServiceInfos();
	}
	
	
	public void setServiceInfos(ServiceInfos serviceInfos) {
		this.getServiceListSequence().setServiceInfos(serviceInfos);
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

	public Truncated getTruncated() {
		return truncated;
	}

	public void setTruncated(Truncated truncated) {
		this.truncated = truncated;
	}

	public static class ServiceListSequence implements GeneratedCode {

		private static final String[] _fields_ = new String[] {
			"serviceInfos",
		};

        private ServiceInfos serviceInfos;

		public ServiceInfos getServiceInfos() {
			return serviceInfos;
		}

		public void setServiceInfos(
			ServiceInfos serviceInfos) {

			this.serviceInfos = serviceInfos;
		}

	}	

}
