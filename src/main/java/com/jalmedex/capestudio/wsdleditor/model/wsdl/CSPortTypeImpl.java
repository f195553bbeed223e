package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.ibm.wsdl.PortTypeImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.xml.namespace.QName;

/**
 * Wraps a WSDL4J PortType and fires change events when it is edited; operation edits are mirrored
 * as SOAP operations in every binding that refers to this port type.
 */
public class CSPortTypeImpl extends CSWSDLBaseImpl implements CSPortType {

	private static final Logger logger = LogControl.getLogger(CSPortTypeImpl.class);
	private PortType _delegate;
	private Namespace _namespace;
	
	/**
	 * Used for creating a new CSPortType 
	 * @param wsdlManager
	 */
	public CSPortTypeImpl(WSDLManager wsdlManager) {
		this(wsdlManager, new PortTypeImpl());
	}
	
	/**
	 * 
	 * @param wsdlManager
	 * @param delegate
	 */
	public CSPortTypeImpl(WSDLManager wsdlManager, PortType delegate) {
		super(wsdlManager, delegate.getDocumentationElement());
		_delegate = delegate;
		// The namespace is cached separately from the delegate QName, so every QName change must
		// refresh it or getQName() returns a stale prefix.
		_namespace = wsdlManager.getNamespaceManager().lookupNamespace(_delegate.getQName());
		_parent = wsdlManager.getCSDefinition();			
	}
	
	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.PortType#getDelegate()
	 */
	public Object getDelegate() {
		return _delegate;
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.PortType#setQName(javax.xml.namespace.QName)
	 */
	public void setQName(QName qname) {
		QName oldQName = getQName();
		_delegate.setQName(qname);
		// Refreshed from the delegate after the set, so the cached namespace matches whatever the
		// delegate stored.
		_namespace = getWSDLManager().getNamespaceManager().lookupNamespace(_delegate.getQName());
		fireChangeEvent(this, WSDLChangeOperation.SET_QNAME, qname, oldQName);
		// Runs after the QName change because getBindings() matches bindings by this port type's
		// new QName.
		updateSOAPOperationName();
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.PortType#getQName()
	 */
	public QName getQName() {
		return _wsdlManager.getNamespaceManager().createQName(_namespace, _delegate.getQName());
	}

	

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.PortType#getCSQName()
	 */
	public CSQName getCSQName() {
		return new CSQName(getQName(), _wsdlManager);
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.PortType#addOperation(javax.wsdl.Operation)
	 */
	public void addOperation(Operation operation) {	
		// Callers may pass either a wrapper or a raw operation; the lookup table resolves it to
		// the delegate that the WSDL4J port type actually stores.
		Operation delegateOp = (Operation)_wsdlManager.getWrapperLookupTable().getDelegateObject(operation);
		_delegate.addOperation(delegateOp);
		// The wrapper is fetched after adding so the same CSOperation instance is used for the
		// bindings and the event.
		CSOperation csOp = (CSOperation)_wsdlManager.getWrapperLookupTable().getWrapperObject(delegateOp);
		
		// Add the matching soap operations to the bindings of this port type as well
		addSoapOperations(csOp);		
		
		fireChangeEvent(this, WSDLChangeOperation.ADD_OPERATION, csOp);
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.PortType#removeOperation(javax.wsdl.Operation)
	 */
	public void removeOperation(CSOperation operation) {
		// SOAP operations are removed first, while the operation is still in the port type and its
		// bindings still resolve.
		removeSoapOperations(operation);		
		_delegate.getOperations().remove(operation.getDelegate());		
		// Drops the wrapper mapping so a later lookup of the same delegate does not return this
		// removed wrapper.
		_wsdlManager.getWrapperLookupTable().remove(operation.getDelegate());
		fireChangeEvent(this, WSDLChangeOperation.REMOVE_OPERATION, operation);		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType#removeOperations()
	 */
	public void removeOperations() {
		// Captured before removal so the single REMOVE_ALL_OPERATIONS event still carries the
		// removed operations.
		List ops = getOperations();
		if (ops == null || ops.size() == 0) {
			return;
		}
		Iterator i = ops.iterator();
		// Do this so that we don't get the individual events
		setFireUndoEvents(false);
		while (i.hasNext()) {
			removeOperation((CSOperation)i.next());
		}
		// Now enable undo events
		setFireUndoEvents(true);
		// Fire the general remove operations message		
		fireChangeEvent(this, WSDLChangeOperation.REMOVE_ALL_OPERATIONS, ops);
	}
	
	/**
	 * Returns a List of CSBinding's that use this port type
	 * @return the bindings of this port type
	 */
	public List getBindings() {
		CSQName[] qnames = _wsdlManager.getCSDefinition().getBindingQNames();
		List bindings = new ArrayList();
		CSBinding binding;
		for (int i = 0; i < qnames.length; i++) {
			binding = (CSBinding)_wsdlManager.getCSDefinition().getBinding(qnames[i].getDelegate());
			// Bindings without a port type are skipped; matching is by QName equality, not object
			// identity.
			if (binding != null && binding.getPortType() != null && binding.getPortType().getQName().equals(this.getQName())) {
				bindings.add(binding);
			}
		}
		return bindings;
	}	
	
	private void addSoapOperations(CSOperation csOp) {
		Iterator i = getBindings().iterator();
		CSBinding binding = null;
		while (i.hasNext()) {
			binding = (CSBinding)i.next();
			// Undo is suppressed on the binding because the port-type ADD_OPERATION event is the
			// single undoable step.
			binding.setFireUndoEvents(false);
			binding.addSoapOperation(csOp);
			binding.setFireUndoEvents(true);			
		}		
	}
	
	private void removeSoapOperations(CSOperation csOp) {
		Iterator i = getBindings().iterator();
		CSBinding binding = null;
		while (i.hasNext()) {
			binding = (CSBinding)i.next();
			binding.setFireUndoEvents(false);
			binding.removeSoapOperation(csOp);
			binding.setFireUndoEvents(true);
		}		
	}
	
	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.PortType#getOperation(java.lang.String, java.lang.String, java.lang.String)
	 */
	public Operation getOperation(String name, String inputName, String outputName) {
		CSOperation csOp =  (CSOperation)_wsdlManager.getWrapperLookupTable().getWrapperObject(_delegate.getOperation(name, inputName, outputName));	
		if (csOp == null) {
			return null;
		}
		// The parent is reset on every lookup because wrappers come from a shared table and may
		// not have it set.
		csOp.setParent(this);
		return csOp;
	}

	public List getOperations() {
		// Each call returns a wrapper list rebuilt from the delegate, and every operation's parent
		// is reset to this port type.
		List operations = _wsdlManager.getWrapperLookupTable().getWrapperList(_delegate.getOperations());
		Iterator i = operations.iterator();		
		while (i.hasNext()) {
			CSOperation op = (CSOperation)i.next();
			op.setParent(this);
		}		
		return operations;
	}

	/**
	 * An overloaded operation can be uniquely identified by its [operation name] and its [output].
	 * We can't therefore just use getOperation(String name, String input, String output), since 
	 * we don't know the value of the [output] of the overloaded operation.
	 * 
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.PortType#getOperations(java.lang.String)
	 */
	public List getOperations(String opName) {		
		// Matches on name only, so every overload with that name is returned; empty list when none
		// match.
		List operations = getOperations();
		List overLoadedOperations = new ArrayList();
		if (operations == null) {			
			return overLoadedOperations;
		}
		Iterator i = operations.iterator();		
		while (i.hasNext()) {
			CSOperation op = (CSOperation)i.next();
			// An operation with a null name here throws NullPointerException.
			if (op.getName().equals(opName)) {
				overLoadedOperations.add(op);
			}
		}		
		return overLoadedOperations;		
	}
	
	/**
	 * @return All the operation names in the PortType
	 */
	public List getOperationNames() {
		Iterator i = getOperations().iterator();
		List operationNames = new ArrayList();
		CSOperation op = null;		
		while (i.hasNext()) {
			op = (CSOperation)i.next();
			operationNames.add(op.getName());
		}
		return operationNames;
		
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.PortType#setUndefined(boolean)
	 */
	public void setUndefined(boolean undefined) {
		_delegate.setUndefined(undefined);
		
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.PortType#isUndefined()
	 */
	public boolean isUndefined() {
		return _delegate.isUndefined();
	}
	
	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.PortType#toString()
	 */
	public String toString() {
		QName qN = getQName();
		if (qN == null) {
			return "";
		} else {
			return qN.getLocalPart();
		}
	}
	
	/**
	 * Recomputes the SOAP action URI of every binding operation, since it depends on the port type
	 * QName.
	 */
	private void updateSOAPOperationName() {		
		if (getBindings() == null) {			
			return;			
		}
		Iterator i = getBindings().iterator();
		CSBinding binding = null;
		Iterator j = null;
		CSBindingOperation bindingOp = null;
		while (i.hasNext()) {
			binding = (CSBinding)i.next();
			j = binding.getBindingOperations().iterator();
			while (j.hasNext()) {
				bindingOp = (CSBindingOperation)j.next();
				// Every binding operation is updated, not only those for this port type's
				// operations.
				bindingOp.setSOAPActionURI();				
			}
		}	
	}
	
	
	
	

}
