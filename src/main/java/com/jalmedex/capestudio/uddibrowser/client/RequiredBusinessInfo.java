/*
 * Fills a RequiredInfo's name, description and key from a UDDI BusinessInfo.
 */
package com.jalmedex.capestudio.uddibrowser.client;

import org.uddi4j.datatype.Description;
import org.uddi4j.response.BusinessInfo;

public class RequiredBusinessInfo extends RequiredInfo {

	public RequiredBusinessInfo() {
		super();
	}
	
	public RequiredBusinessInfo(BusinessInfo info) {
		this();
		if (info != null) {
			setName(info);
			setDescription(info);
			setKey(info);			
		}
	}
	
	/**
	 * Uses the text of the first description, or an empty string when the vector is null or empty.
	 */
	private void setDescription(BusinessInfo info) {
		if ((info == null) || (info.getDescriptionVector() == null) ||
			(info.getDescriptionVector().size() == 0)) {
			description = new String();
		} else {
			description = ((Description)info.getDescriptionVector().get(0)).getText();
		}
	}
	
	private void setKey(BusinessInfo info) {
		key = info.getBusinessKey();
	}
	
	private void setName(BusinessInfo info) {
		name = info.getName().getText();
	}
}
