/*
 * Wraps a WSDL4J service so that edits to its name and ports fire change events and stay in step
 * with related model objects. Ports live in the delegate's name-keyed map and also in a separate
 * display-order list, which is seeded in name order at construction. addPort and removePort update
 * both, along with the wrapper lookup table. Renaming the service refreshes the cached namespace,
 * then the SOAP action URIs of each port's binding operations, then the location of each SOAP
 * address under its ports.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPAddressImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.ibm.wsdl.ServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

public class CSServiceImpl extends CSWSDLBaseImpl implements CSService, Comparator {

	private static final Logger logger = LogControl.getLogger(CSServiceImpl.class);	
	/**
	 * The wrapped WSDL4J service; it holds the authoritative port map, keyed by port name.
	 */
	private Service _delegate;
	/**
	 * Display order of the port wrappers, kept in step with the delegate map by addPort and
	 * removePort.
	 */
	private List _orderedPorts;
	/**
	 * Cached from the delegate's QName and looked up again in setQName, so getQName reflects
	 * renames.
	 */
	private Namespace _namespace;
	
	/**
	 * Used for creating a new CSService 
	 * @param wsdlManager
	 */
	public CSServiceImpl(WSDLManager wsdlManager) {
		this(wsdlManager, new ServiceImpl());
	}
	
	/**
	 * 
	 * @param wsdlManager
	 * @param delegate
	 */
	public CSServiceImpl(WSDLManager wsdlManager, Service delegate) {
		// The documentation element is taken from the delegate, so edits to it act on the
		// delegate's own element.
		super(wsdlManager, delegate.getDocumentationElement());
		_delegate = delegate;
		_namespace = wsdlManager.getNamespaceManager().lookupNamespace(_delegate.getQName());
		_parent = wsdlManager.getCSDefinition();
		// Runs last because getPorts needs _delegate and the manager to already be set.
		initOrderedPorts();				
	}
	
	/**
	 * Orders services by the string form of their QNames; a non-CSService first argument gives -1,
	 * otherwise a non-CSService second argument gives 1.
	 */
	public int compare(Object o1, Object o2) {
		if (!(o1 instanceof CSService)) {
			return -1;
		} else if (!(o2 instanceof CSService)) {
			return 1;
		} 
		CSService service1 = (CSService) o1;
		CSService service2 = (CSService) o2;
		return service1.getQName().toString().compareTo(service2.getQName().toString());		
	}
	
	
	
	/**
	 * The delegate map keeps no order, so the initial order is by port name: ports "b" and "a"
	 * become [a, b]. Keys are cast to String.
	 */
	private void initOrderedPorts() {
		Map ports = getPorts();
		Set keys = ports.keySet();
		List keyList = new ArrayList(keys.size());
		Iterator keyIter = keys.iterator();
		while (keyIter.hasNext()) {
			keyList.add(keyIter.next());
		}
		Collections.sort(keyList);
		
		// Now create the _orderedPorts List		
		_orderedPorts = new ArrayList(keyList.size());
		Iterator portIter = keyList.iterator();
		while (portIter.hasNext()) {			
			_orderedPorts.add(ports.get((String)portIter.next()));
		} 	
			
	}
	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.Service#getDelegate()
	 */
	public Object getDelegate() {
		return _delegate;
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.Service#setQName(javax.xml.namespace.QName)
	 */
	public void setQName(QName qname) {		
		// The old name is read before the delegate changes so that the event can carry both
		// values.
		QName oldQName = getQName();
		_delegate.setQName(qname);
		_namespace = getWSDLManager().getNamespaceManager().lookupNamespace(_delegate.getQName());
		fireChangeEvent(this, WSDLChangeOperation.SET_QNAME, qname, oldQName);
		// These run after the event and rebuild values derived from the service, such as the
		// address string that createAddressString builds from this service.
		updateSOAPOperationName();
		updateSOAPAddressName();
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.Service#getQName()
	 */
	public QName getQName() {
		// Builds the name from the cached namespace and the delegate's QName through the namespace
		// manager.
		return _wsdlManager.getNamespaceManager().createQName(_namespace, _delegate.getQName());		
	}

		

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.Service#addPort(javax.wsdl.Port)
	 */
	public void addPort(Port port) {							
		// Pass in the length of the ports list as the initial index.	
		addPort(port, _delegate.getPorts().size());
	}
	
	/**
	 * Add a port at the specified index
	 * 
	 * @param port - The port to be added
	 * @param index 
	 */
	public void addPort(Port port, int index) {
		// Callers may pass a wrapper; the lookup table gives the WSDL4J port to store in the
		// delegate, and then the wrapper for that port.
		Port delegatePort = (Port)_wsdlManager.getWrapperLookupTable().getDelegateObject(port);
		_delegate.addPort(delegatePort);
		CSPort csPort = (CSPort)_wsdlManager.getWrapperLookupTable().getWrapperObject(delegatePort);
		// An index past the end appends: with 3 ports, index 7 puts the port at position 3, while
		// the event still reports 7. An index from 0 to size inserts there and shifts later ports.
		if (index > _orderedPorts.size()) {
			_orderedPorts.add(csPort);
		} else {
			_orderedPorts.add(index, csPort);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Added port "+port.getName()+" at index "+index);
		}
		// The index travels with the port in the event so that listeners can place or undo the
		// insertion.
		IndexedWSDLObject indexedPort = new IndexedWSDLObject(csPort, index);
		fireChangeEvent(this, WSDLChangeOperation.ADD_PORT, indexedPort);
	}
	
	/**
	 * Remove a port at the specified index
	 * 
	 * @param index Specifies the index at which the port is to be removed
	 */
	public void removePort(int index) {
		// Any failure, including an out-of-range index, is caught and only logged at debug level,
		// so the caller sees no error and no event fires.
		try {
			CSPort port = (CSPort)_orderedPorts.get(index);
			if (port != null) {			
				_wsdlManager.getWrapperLookupTable().remove(port.getDelegate());
				_orderedPorts.remove(index); // remove the port from the ordered list
				// The delegate map is keyed by name, so the port's current name must match the key
				// under which it was added.
				_delegate.getPorts().remove(port.getName());// remove the port from the delegate map
				if (logger.isDebugEnabled()) {
					logger.debug("port: "+port.getName()+" removed at index: "+index);
				}
				IndexedWSDLObject indexedPort = new IndexedWSDLObject(port, index);
				fireChangeEvent(this, WSDLChangeOperation.REMOVE_PORT, indexedPort);
			}
		} catch (Exception e) {
			logger.debug("Unable to remove port at index : "+index+" because : "+e.getMessage());
		}	
		
	}


	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.Service#getPort(java.lang.String)
	 */
	public Port getPort(String name) {
		// Returns null when no port has that name; otherwise returns the wrapper that the lookup
		// table maps to the delegate port.
		Port port = _delegate.getPort(name);
		if (logger.isDebugEnabled() && port == null) {
			logger.debug("A port called "+name+" does not exist in the delegate service");
		}
		if (port == null) {
			return null;
		}
		return (Port)_wsdlManager.getWrapperLookupTable().getWrapperObject(port);
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.Service#getPorts()
	 */
	public Map getPorts() {		
		// Each returned wrapper has its parent set to this service, so wrappers reached through
		// the map point back here.
		Map ports = _wsdlManager.getWrapperLookupTable().getWrapperMap(_delegate.getPorts());
		if (ports == null) {
			return null;
		}
		CSPort port;
		Iterator i = ports.values().iterator();
		while (i.hasNext()) {
			port = (CSPort)i.next();
			port.setParent(this);
		}
		return ports;
		
	}
	
	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.CSService#getOrderedPorts()
	 */
	public List getOrderedPorts() {
		// Returns the internal list itself; changes made through it bypass the delegate map and
		// fire no events.
		return _orderedPorts;
	}
	
	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.Service#addExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement)
	 */
	public void addExtensibilityElement(ExtensibilityElement extObj) {
		// The element goes to the delegate as given, with no wrapper lookup and no change event.
		_delegate.addExtensibilityElement(extObj);
		
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.Service#getExtensibilityElements()
	 */
	public List getExtensibilityElements() {
		List l = _delegate.getExtensibilityElements();
		if (l == null) {
			return null;
		}
		// Elements are returned as their wrappers from the lookup table.
		return _wsdlManager.getWrapperLookupTable().getWrapperList(l);
	}	
	
	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.wsdleditor.model.wsdl.Service#toString()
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
	 * Every SOAP address under every port gets its location from createAddressString(this). Undo
	 * events are switched off around each update, so the rewrite records no separate undo steps.
	 */
	private void updateSOAPAddressName() {		
		List extensions = null;						   
		Iterator portsIt = getPorts().values().iterator();		
		CSPort port = null;
		Object extObj = null;		
		CSSOAPAddressImpl soapAddress = null;
		
		while (portsIt.hasNext()) {
			port = (CSPort)portsIt.next();
			extensions = port.getExtensibilityElements();			
			for (int i = 0; i < extensions.size(); i++) {
				extObj = extensions.get(i);
				if (extObj instanceof CSSOAPAddressImpl) {					
					soapAddress = (CSSOAPAddressImpl)extObj;
					soapAddress.setFireUndoEvents(false);
					soapAddress.setLocationURI(
							getWSDLManager().createAddressString(this));
					soapAddress.setFireUndoEvents(true);
				}
			}
		}
	}
	
	/**
	 * For each port that has a binding, asks every binding operation to recompute its SOAP action
	 * URI. It returns at once if there is no port map.
	 */
	private void updateSOAPOperationName() {
		if (getPorts() == null) {
			return;
		}
		Iterator i = getPorts().values().iterator();		
		CSPort port = null;
		CSBinding binding = null;
		Iterator j = null;
		CSBindingOperation bindingOp = null;
		while (i.hasNext()) {
			port = (CSPort)i.next();
			// A port with no binding has no binding operations to update.
			binding = (CSBinding)port.getBinding();			
			if (binding == null) {
				continue;
			}
			j = binding.getBindingOperations().iterator();
			while (j.hasNext()) {
				bindingOp = (CSBindingOperation)j.next();
				bindingOp.setSOAPActionURI();				
			}
		}	
		
	}
	
	
}
