/*
 * Edits a CSBindingOperation through IManipulator. setName casts the component and sets a plain
 * string name, with no namespace involved, while documentation reads and writes go straight to the
 * component. The four child operations are empty, so binding operations cannot gain or lose
 * children here.
 */
package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.List;

public class BindingOperationManipulatorImpl implements BindingOperationManipulator {
	private static final Logger logger = LogControl.getLogger(BindingOperationManipulatorImpl.class);
	private BindingManipulator manipulator = new BindingManipulatorImpl();

	/**
	 * Any component other than a CSBindingOperation throws ClassCastException at the cast.
	 */
	public void setName(CSWSDLBase bindingOperation, String newBindingOperationName) throws WSDLManipulationException{
			((CSBindingOperation)bindingOperation).setName(newBindingOperationName);
	}

	public void setDocumentation(CSWSDLBase bindingOperation, String documentation) {
		bindingOperation.setDocumentation(documentation);
	}

	public String getDocumentation(CSWSDLBase bindingOperation) {
		return bindingOperation.getDocumentation();
	}

	/**
	 * These child edits return without changing anything.
	 */
	public void addChild(CSWSDLBase component, List childParameters) throws WSDLManipulationException {
		//not available
	}

	public void removeChild(CSWSDLBase component, List childParameters) throws WSDLManipulationException {
		//not available
	}

	public void renameChildAt(CSWSDLBase component, List childParameters) throws WSDLManipulationException {
		//not available
	}

	public void setChildPropertyAt(CSWSDLBase component, List childParameters) throws WSDLManipulationException {
		//not available
	}

	/**
	 * Both null counts as equal, only one null does not; compares plain operation names and
	 * documentation, so a null name on the first throws.
	 */
	public boolean isEqual(Object first, Object second) {
		if(first == null && second == null) return true;
		if(first == null || second == null) return false;
		CSBindingOperation csp1 = (CSBindingOperation)first;
		CSBindingOperation csp2 = (CSBindingOperation)second;
		// Both name and documentation use String.equals, so "GetQuote" and "getquote" count as
		// different operations.
		return csp1.getName().equals(csp2.getName()) &&
			(csp1.getDocumentation() == null ? csp2.getDocumentation() == null :
			csp1.getDocumentation().equals(csp2.getDocumentation()));
	}

}
