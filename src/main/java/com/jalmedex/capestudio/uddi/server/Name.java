/*
 * Holds the text of a name and its language as two unchecked strings. InquireSoapServer reads the
 * text through getContent when searching tModels.
 */
package com.jalmedex.capestudio.uddi.server;

import java.io.Serializable;

public class Name implements Serializable {
	/**
	 * Both fields start as null, so getContent returns null until setContent is called.
	 */
	private String simpleContent;

	private String lang;
	
	public void setContent(String simpleContent){
		this.simpleContent = simpleContent;
	}
	
	public String getContent(){
		return this.simpleContent;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

}
