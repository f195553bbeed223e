package com.jalmedex.capestudio.uddi.server;

import java.io.Serializable;

/**
 * One line of an address: text in simpleContent with keyName and keyValue beside it; none is
 * checked, so all may be null.
 */
public class AddressLine implements Serializable {
	private String simpleContent;

	private String keyName;

	private String keyValue;

	/**
	 * The content accessors read and write the field simpleContent, so the property name differs
	 * from the field name.
	 */
	public void setContent(String simpleContent){
		this.simpleContent = simpleContent;
	}

	public String getContent(){
		return this.simpleContent;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

}
