/*
 * Supplies a Tools implementation whose three commands return without doing anything.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

public class ToolsImpl implements Tools {

	public void mapper() {
	}

	public void wsdlAssistant() {
	}

	public void wsdlDoc() {
	}

}
