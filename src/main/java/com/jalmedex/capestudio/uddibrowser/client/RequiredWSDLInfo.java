/*
 * Gathers a service's WSDL URL together with the binding keys and endpoints of its binding
 * templates. The BusinessService constructor fills both arrays from the same template list, so
 * position i in each refers to the same template. Setters replace null with an empty string or
 * array, so the URL and the arrays themselves are never null.
 */
package com.jalmedex.capestudio.uddibrowser.client;

import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.service.BusinessService;

public class RequiredWSDLInfo {

	private String url;
	private String[] endPoints;
	private String[] bindingKeys;

	public RequiredWSDLInfo() {
		super();
		url = new String();
		endPoints = new String[0];
		bindingKeys = new String[0];
	}
	
	public RequiredWSDLInfo(String url, BusinessService service) {
		this();
		setURL(url);
		setBindingKeys(service);
		setEndPoints(service);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		// Order matters: endpoints and binding keys are compared element by element at the same
		// positions, using exact string comparison.
		if (!(obj instanceof RequiredWSDLInfo)) {
			return false;
		}
		RequiredWSDLInfo info = (RequiredWSDLInfo)obj;
		if (url.compareTo(info.getURL()) != 0) {
			return false;
		}
		if (endPoints.length != info.getEndPoints().length) {
			return false;
		}		
		for (int i = 0; i < endPoints.length; i++) {
			if (endPoints[i].compareTo(info.getEndPoints()[i]) != 0) {
				return false;
			}
		}
		if (bindingKeys.length != info.getBindingKeys().length) {
			return false;
		}
		for (int i = 0; i < bindingKeys.length; i++) {
			if (bindingKeys[i].compareTo(info.getBindingKeys()[i]) != 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes to it are seen here.
	 */
	public String[] getBindingKeys() {
		return bindingKeys;
	}
	
	public String[] getEndPoints() {
		return endPoints;
	}

	public String getURL() {
		return url;
	}
	
	/**
	 * A null service, or one without binding templates, gives an empty array.
	 */
	public void setBindingKeys(BusinessService service) {
		if ((service == null) || (service.getBindingTemplates() == null)) {
			bindingKeys = new String[0];
		} else {
			Object[] templates = service.getBindingTemplates().getBindingTemplateVector().toArray();
			bindingKeys = new String[templates.length];
			for (int i = 0; i < templates.length; i++) {
				bindingKeys[i] = ((BindingTemplate)templates[i]).getBindingKey();
			}
		}
	}
	
	public void setBindingKeys(String[] bindingKeys) {
		if (bindingKeys != null) {
			this.bindingKeys = bindingKeys;
		} else {
			this.bindingKeys = new String[0];
		}
	}

	/**
	 * Each endpoint is the access point text. When that is missing, the hosting redirector's
	 * binding key is used instead, and with neither the entry is null. For example, one template
	 * with access point 'A' and one with only a redirector to key 'K2' give ['A', 'K2'].
	 */
	public void setEndPoints(BusinessService service) {
		if ((service == null) || (service.getBindingTemplates() == null)) {
			endPoints = new String[0];
		} else {
			Object[] templates = service.getBindingTemplates().getBindingTemplateVector().toArray();
			endPoints = new String[templates.length];

			String temp = null;
			BindingTemplate bindingTemplate = null;
			for (int i = 0; i < templates.length; i++)  {
				bindingTemplate = (BindingTemplate)templates[i];
				temp = null;
				if (bindingTemplate.getAccessPoint() != null) {
					temp = bindingTemplate.getAccessPoint().getText();
				}
				if ((temp == null) && (bindingTemplate.getHostingRedirector() != null)) {
					temp = bindingTemplate.getHostingRedirector().getBindingKey();
				}
				endPoints[i] = temp;					
			}
		}
	}
	
	public void setEndPoints(String[] endPoints) {
		if (endPoints != null) {
			this.endPoints = endPoints;
		} else {
			this.endPoints = new String[0];
		}
	}

	public void setURL(String url) {
		if (url != null) {
			this.url = url;
		} else {
			this.url = new String();
		}
	}
}
