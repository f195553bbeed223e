package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import org.w3c.dom.Element;

/**
 * The base of all TreeNode based wsdl model classes. The wsdl TreeNode model classes
 * wrap the delegate WSDL4J object and provide additional functionality like firing
 * events when one of the delegates properties change.
 */
public interface CSWSDLBase {

	public abstract Object getDelegate();

	public abstract String getDocumentation();
	
	public abstract void setDocumentation(String documentation);

	public abstract Element getDocumentationElement();

	public abstract CSWSDLBase getParent();

	public abstract WSDLManager getWSDLManager();

	public abstract void setDocumentationElement(Element documentation);

	public abstract void setParent(CSWSDLBase _parent);
	/**
	 * Turns change-event firing for this object on or off.
	 */
	public abstract void setFireChangeEvents(boolean fire);
	public boolean getFireChangeEvents();
	/**
	 * Turning this off lets a caller group several edits under one undoable event; callers turn it
	 * back on afterwards.
	 */
	public void setFireUndoEvents(boolean enable);
	public boolean getFireUndoEvents();

}
