/*
 * Declares the three Tools-menu commands that ToolsActions invokes.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

public interface Tools {

	void mapper();

	void wsdlAssistant();

	void wsdlDoc();

}
