/*
 * Wraps a WSDL4J Output for the editor model. Name calls go straight to the delegate. Messages
 * pass through the manager's wrapper lookup table: raw Message objects on the delegate side,
 * wrappers for callers. The owning operation is not stored; it is found on demand by scanning the
 * definition's port types.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.ibm.wsdl.OutputImpl;

import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Message;
import javax.wsdl.OperationType;
import javax.wsdl.Output;

public class CSOutputImpl extends CSWSDLBaseImpl
	implements CSOutput {
	private Output _delegate;

	public CSOutputImpl(WSDLManager wsdlManager) {
		this(wsdlManager, new OutputImpl());
	}

	public CSOutputImpl(WSDLManager wsdlManager, Output delegate) {
		this(wsdlManager, null, delegate);
	}

	public CSOutputImpl(WSDLManager wsdlManager, CSOperation parent, Output delegate) {
		super(wsdlManager, delegate.getDocumentationElement(), parent);

		_delegate = delegate;
	}

	public Object getDelegate() {
		return _delegate;
	}

	/**
	 * Checks every port type's operations for one whose output is this exact instance, so the cost
	 * grows with the number of operations. Returns null when the output is attached nowhere.
	 */
	public CSWSDLBase getParent() {
		//dig through the port types to find the operation owning this output
		Map portTypes = _wsdlManager.getCSDefinition().getPortTypes();

		Iterator pIter = portTypes.keySet().iterator();
		while (pIter.hasNext()) {
			Object pItem = pIter.next();
			CSPortType portType = (CSPortType) portTypes.get(pItem);

			Iterator iter = portType.getOperations().iterator();
			while (iter.hasNext()) {
				CSOperation operation = (CSOperation) iter.next();
				if (operation.getOutput() == this) {
					return operation;
				}
			}
		}

		return null;
	}

	public void setName(String name) {
		_delegate.setName(name);
	}

	public String getName() {
		return _delegate.getName();
	}

	public void setMessage(Message message) {
		// The parent's style is read before the message changes so updateBindingOperationStyle can
		// compare old and new. With no parent, both arguments reach it as null.
		OperationType oldStyle = null;
		CSOperation parent = (CSOperation) getParent();
		if (parent != null) {
			oldStyle = parent.getStyle();
		}

		if (message == null) {
			_delegate.setMessage(null);
		}
		else {
			Message delegate = (Message) _wsdlManager.getWrapperLookupTable().getDelegateObject(message);
			_delegate.setMessage(delegate);
		}

		_wsdlManager.getCSDefinition().updateBindingOperationStyle(parent,oldStyle);
	}

	public Message getMessage() {
		  return (Message) _wsdlManager.getWrapperLookupTable().getWrapperObject(_delegate.getMessage());
	}

	public String toString() {
		return _delegate.toString();
	}
}
