/*
 * Extends RequiredInfo for a UDDI service with a WSDL string and a RequiredWSDLInfo holding URL,
 * endpoints and binding keys. The ServiceInfo constructor takes only the name and service key. The
 * WSDL parts are set later through their setters, and the endpoint, binding-key and URL getters
 * read through to the WSDL info.
 */
package com.jalmedex.capestudio.uddibrowser.client;

import org.uddi4j.response.ServiceInfo;

public class RequiredServiceInfo extends RequiredInfo {
	
	protected String wsdl;
	protected RequiredWSDLInfo wsdlInfo;

	public RequiredServiceInfo() {
		super();
		wsdl = new String();
		// Starts with an empty WSDL info so the read-through getters and equals never meet a null.
		// setWSDLInfo keeps this by ignoring null.
		wsdlInfo = new RequiredWSDLInfo();
	}
	
	public RequiredServiceInfo(ServiceInfo info) {
		this();
		if (info != null) {
			setName(info);
			setDescription(info);
			setKey(info);			
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		// Equal when the base fields match, the WSDL strings are both null or equal, and the WSDL
		// infos are equal.
		if (!super.equals(obj)) {
			return false;
		}
		RequiredServiceInfo info = (RequiredServiceInfo)obj;
		String otherWsdl = info.getWSDL();
		if (wsdl == null ? otherWsdl != null : (otherWsdl == null || wsdl.compareTo(otherWsdl) != 0)) {
			return false;
		}
		if (!wsdlInfo.equals(info.getWSDLInfo())) {
			return false;
		}
		return true;
	}

	public String getWSDL() {
		return wsdl;
	}
	
	public RequiredWSDLInfo getWSDLInfo() {
		return wsdlInfo;
	}
	
	public String[] getEndPoints() {
		return wsdlInfo.getEndPoints();
	}
	
	public String[] getBindingKeys() {
		return wsdlInfo.getBindingKeys();
	}

	public String getURL() {
		return wsdlInfo.getURL();
	}

	public boolean hasWSDL() {
		if ((wsdl == null) || (wsdl.length() == 0)) {
			return false;
		}
		return true;
	}
	
	public void setWSDL(String wsdl) {
		// Null is accepted here, unlike the other setters. hasWSDL, toArray and equals
		// tolerate it.
		this.wsdl = wsdl;
	}

	public void setWSDLInfo(RequiredWSDLInfo wsdlInfo) {
		if (wsdlInfo != null) {
			this.wsdlInfo = wsdlInfo;
		}
	}

	private void setDescription(ServiceInfo info) {
		// The description is left as it is.
	}
	
	private void setKey(ServiceInfo info) {
		key = info.getServiceKey();
	}
	
	private void setName(ServiceInfo info) {
		name = info.getName().getText();
	}
	
	/**
	 * The first element flags whether a non-empty WSDL is set, using the same test as hasWSDL.
	 * Name and description follow.
	 */
	public Object[] toArray() {
		Object[] array = new Object[3];
		if ((wsdl != null) && (wsdl.length() != 0)) {
			array[0] = Boolean.valueOf(true);
		} else {
			array[0] = Boolean.valueOf(false);
		}
		array[1] = name;
		array[2] = description;
		return array;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();

		buf.append(super.toString());
		buf.append("WSDL [ " + wsdl + "] ");
		
		return buf.toString();
	}
}
