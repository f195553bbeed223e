/*
 * Wraps an array of ServiceInfo entries in a nested sequence object, which getServiceInfosSequence
 * creates on first access. getServiceInfo and setServiceInfo both route through that getter. On a
 * fresh instance the read returns null, and the write stores into a newly made sequence.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class ServiceInfos implements GeneratedDelegatingType, Serializable{

	private static final String[] _fields_ = new String[] {
		"serviceInfosSequence",
	};

    private ServiceInfosSequence serviceInfosSequence;

	public ServiceInfosSequence getServiceInfosSequence() {
	    if (serviceInfosSequence == null){
	        serviceInfosSequence = createServiceInfosSequence();
	    }
		return serviceInfosSequence;
	}

	public void setServiceInfosSequence(ServiceInfosSequence serviceInfosSequence) {
		this.serviceInfosSequence = serviceInfosSequence;
	}
	
	public static ServiceInfosSequence createServiceInfosSequence() {
	    return new ServiceInfosSequence();
	}

	/**
	 * Hands back the stored array reference, not a copy. A null result means nothing was set, as
	 * opposed to an empty array.
	 */
	public ServiceInfo[] getServiceInfo() {
		return this.getServiceInfosSequence().getServiceInfo();
	}
	
	
	public void setServiceInfo(ServiceInfo[] serviceInfo) {
		this.getServiceInfosSequence().setServiceInfo(serviceInfo);
	}
	

	public static class ServiceInfosSequence implements GeneratedCode {

		private static final String[] _fields_ = new String[] {
			"serviceInfo",
		};

		private ServiceInfo[] serviceInfo;

		public ServiceInfo[] getServiceInfo() {
			return serviceInfo;
		}

		public void setServiceInfo(
			ServiceInfo[] serviceInfo) {

			this.serviceInfo = serviceInfo;
		}

	}	

}
