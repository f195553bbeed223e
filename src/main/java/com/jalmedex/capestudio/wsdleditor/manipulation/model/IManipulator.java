/*
 * Common contract for changing a WSDL component: rename it, read and write its documentation, edit
 * its children, and test two values for equality. What the child calls do, and what their lists
 * hold, depends on the implementing component; several implementations leave them empty.
 */
package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;

import java.util.List;

public interface IManipulator {

	public void setName(CSWSDLBase component, String newName) throws WSDLManipulationException;
	public void setDocumentation(CSWSDLBase component, String documentation);
	public String getDocumentation(CSWSDLBase component);

	// childParameters holds component-specific arguments, not necessarily strings
	public void addChild(CSWSDLBase component, List childParameters) throws WSDLManipulationException;
	public void removeChild(CSWSDLBase component, List childParameters) throws WSDLManipulationException;
	public void renameChildAt(CSWSDLBase component, List childParameters) throws WSDLManipulationException;
	public void setChildPropertyAt(CSWSDLBase component, List childParameters) throws WSDLManipulationException;

	/**
	 * What counts as equal differs per implementation, e.g. QName for bindings and
	 * case-insensitive text for definitions.
	 */
	public boolean isEqual(Object first, Object second);
}
