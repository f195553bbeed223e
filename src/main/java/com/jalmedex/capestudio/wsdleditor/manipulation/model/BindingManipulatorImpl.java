/*
 * Edits a CSBinding through the generic IManipulator calls. Renaming keeps the binding's namespace
 * and swaps only the local part of its QName, documentation reads and writes pass straight to the
 * component, and the four child operations do nothing. setName and isEqual cast their arguments to
 * CSBinding, so another component type throws ClassCastException.
 */
package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.List;

import javax.xml.namespace.QName;

public class BindingManipulatorImpl implements BindingManipulator {
	private static final Logger logger = LogControl.getLogger(BindingManipulatorImpl.class);

	public void setName(CSWSDLBase binding, String newBindingName) throws WSDLManipulationException {
		// Only the local part changes: a binding named {urn:a}OldB renamed to NewB becomes
		// {urn:a}NewB.
		QName qname = new QName(((CSBinding)binding).getQName().getNamespaceURI(), newBindingName);
		((CSBinding)binding).setQName(qname);
	}

	public void setDocumentation(CSWSDLBase binding, String documentation) {
		binding.setDocumentation(documentation);
	}

	public String getDocumentation(CSWSDLBase binding) {
		return binding.getDocumentation();
	}

	/**
	 * True when the definition reached through the binding's WSDL manager holds no binding under
	 * the binding's own namespace with the new local name.
	 */
	private boolean bindingIsUnique(CSBinding binding, String newBindingName) {
		CSDefinition def = binding.getWSDLManager().getCSDefinition();
		return (def.getBindings().get(new QName(binding.getQName().getNamespaceURI(), newBindingName)) == null);
	}

	/**
	 * Bindings expose no child edits through this interface, so these four calls return without
	 * effect.
	 */
	public void addChild(CSWSDLBase component, List childParameters) throws WSDLManipulationException {
		//not Available
	}

	public void removeChild(CSWSDLBase component, List childParameters) throws WSDLManipulationException {
		//not Available
	}

	public void renameChildAt(CSWSDLBase component, List childParameters) throws WSDLManipulationException {
		//not Available
	}

	public void setChildPropertyAt(CSWSDLBase component, List childParameters) throws WSDLManipulationException {
		//not Available
	}
	/**
	 * Both null counts as equal, only one null does not; binding QName and documentation are
	 * compared.
	 */
	public boolean isEqual(Object first, Object second) {
		if(first == null && second == null) return true;
		if(first == null || second == null) return false;
		CSBinding csp1 = (CSBinding)first;
		CSBinding csp2 = (CSBinding)second;
		// QName equality covers both namespace and local part; a null QName on the first binding
		// throws NullPointerException.
		return csp1.getQName().equals(csp2.getQName()) &&
				(csp1.getDocumentation() == null ? csp2.getDocumentation() == null :
				csp1.getDocumentation().equals(csp2.getDocumentation()));
	}
}
