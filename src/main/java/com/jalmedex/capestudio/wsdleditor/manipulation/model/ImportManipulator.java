/*
 * Adapts a CSImport to IManipulator: the "name" set through setName is the import's namespace URI,
 * documentation passes straight through, and the child edits do nothing.
 */
package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;

import java.util.List;

public class ImportManipulator implements IManipulator {

	/**
	 * Renaming an import rebinds it to a namespace, e.g. setName(imp, "urn:b") sets its namespace
	 * URI to urn:b.
	 */
	public void setName(CSWSDLBase component, String newName) throws WSDLManipulationException{
		((CSImport)component).setNamespaceURI(newName);
	}

	public void setDocumentation(CSWSDLBase component, String documentation) {
		((CSImport)component).setDocumentation(documentation);
	}
	
	public String getDocumentation(CSWSDLBase component) {
		return ((CSImport)component).getDocumentation();
	}

	/**
	 * Imports have no children to edit, so the four child calls return without effect.
	 */
	public void addChild(CSWSDLBase component, List childParameters) throws WSDLManipulationException{
		// not available
	}

	public void removeChild(CSWSDLBase component, List childParameters) throws WSDLManipulationException{
		// not available
	}

	public void renameChildAt(CSWSDLBase component, List childParameters) throws WSDLManipulationException{
		// not available
	}

	public void setChildPropertyAt(CSWSDLBase component, List childParameters) throws WSDLManipulationException{
		// not available
	}

	public boolean isEqual(Object first, Object second) {
		// Every pair counts as different, even the same object or two nulls.
		return false;
	}
}
