/*
 * Wraps a WSDL4J Port for the editor model. Name and binding changes update the delegate and fire
 * change events. Bindings cross the boundary through the wrapper lookup table: raw on the delegate
 * side, wrapped for callers and listeners. The owning service is found by scanning every service's
 * ports for this instance.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPAddressImpl;
import com.ibm.wsdl.PortImpl;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Port;
import javax.wsdl.extensions.ExtensibilityElement;

public class CSPortImpl extends CSWSDLBaseImpl implements CSPort {
	private Port _delegate;
	private String _address;

	public CSPortImpl(WSDLManager wsdlManager) {
		this(wsdlManager, new PortImpl());
	}

	public CSPortImpl(WSDLManager wsdlManager, Port port) {
		this(wsdlManager, null, port);
	}

	public CSPortImpl(WSDLManager wsdlManager, CSService parent, Port port) {
		super(wsdlManager, port.getDocumentationElement(), parent);

		_delegate = port;
	}
	
	public Object getDelegate() {
		return _delegate;
	}

	public void setName(String name) {
		String oldName = getName();

		_delegate.setName(name);

		fireChangeEvent(this, WSDLChangeOperation.SET_NAME, name, oldName);
	}

	/**
	 * Cost grows with the number of ports across all services; returns null when no service holds
	 * this port.
	 */
	public CSWSDLBase getParent() {
		//dig through the services to find the one owning this port
		Map services = _wsdlManager.getCSDefinition().getServices();
		Iterator pIter = services.keySet().iterator();
		while (pIter.hasNext()) {
			Object pItem = pIter.next();
			CSService service = (CSService) services.get(pItem);

			Map ports = service.getPorts();
			Iterator iter = ports.keySet().iterator();
			while (iter.hasNext()) {
				CSPort port = (CSPort) ports.get(iter.next());
				if (port == this) {
					return service;
				}
			}
		}

		return null;
	}

	public String getName() {
		return _delegate.getName();
	}

	/**
	 * The incoming binding is unwrapped before being stored, then the stored delegate is wrapped
	 * again so the SET_BINDING event carries wrappers for both the new and old values.
	 */
	public void setBinding(Binding binding) {
		Binding oldBinding = getBinding();
		Binding delegate = (Binding) _wsdlManager.getWrapperLookupTable().getDelegateObject(binding);

		_delegate.setBinding(delegate);

		CSBinding wrapper = (CSBinding) _wsdlManager.getWrapperLookupTable().getWrapperObject(delegate);
		fireChangeEvent(this, WSDLChangeOperation.SET_BINDING, wrapper, oldBinding);
	}

	public Binding getBinding() {
		return (Binding) _wsdlManager.getWrapperLookupTable().getWrapperObject(_delegate.getBinding());
	}

	public void addExtensibilityElement(ExtensibilityElement extElement) {
		_delegate.addExtensibilityElement(extElement);
	}


	/**
	 * Each call sets this port as the parent of any SOAP address wrappers in the returned list. A
	 * null list from the lookup table is passed through.
	 */
	public List getExtensibilityElements() {
		List list = _wsdlManager.getWrapperLookupTable().getWrapperList(_delegate.getExtensibilityElements());

		if (list == null)
			return null;

		Iterator i = list.iterator();

		while (i.hasNext()) {
			Object obj = i.next();

			if (obj instanceof CSSOAPAddressImpl) {
				((CSSOAPAddressImpl) obj).setParent(this);

			}
		}

		return list;
	}

	/**
	 * Unnamed ports show as an empty string.
	 */
	public String toString() {
		String name = getName();
		if (name == null)
			return "";
		else
			return name;
	}
}
