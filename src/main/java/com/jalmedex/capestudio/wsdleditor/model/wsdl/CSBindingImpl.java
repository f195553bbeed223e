package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBindingImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.ibm.wsdl.BindingImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.PortType;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.http.HTTPBinding;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.xml.namespace.QName;

/**
 * Wraps a Binding so that edits fire change events and related objects are resolved through the
 * wrapper lookup table.
 */
public class CSBindingImpl extends CSWSDLBaseImpl implements CSBinding {

  private static final Logger logger = LogControl.getLogger(CSBindingImpl.class);

  private Binding _delegate = null;

  private Namespace _namespace = null;

  /**
   * Constructor that creates a CSBindingImpl that delegates to
   * a BindingImpl.
   *
   */
  public CSBindingImpl(WSDLManager wsdlManager) {
    this(wsdlManager, new BindingImpl());
  }

  /**
   * Constructor that creates a CSBindingImpl that delegates to the
   * specified <code>Binding</code> object.
   *
   * @param aBinding a binding
   */
  public CSBindingImpl(WSDLManager wsdlManager,
                       Binding aBinding)
  {
    super(wsdlManager, aBinding.getDocumentationElement());

    _delegate = aBinding;

    // With no manager, no namespace or parent is set and getQName falls back to the delegate's
    // name.
    if ( _wsdlManager != null )
    {
      _namespace = wsdlManager.getNamespaceManager().lookupNamespace(_delegate.getQName());
      _parent = wsdlManager.getCSDefinition();
    }

    // Do not fire undo events during the creation of this component
    setFireUndoEvents(false);
  }

  public Object getDelegate() {
    return _delegate;
  }

  /**
   * Sets the name of the binding.
   *
   * @param name Must be a QName containing a local name for this binding.
   *
   * @see javax.xml.namespace.QName
   */
  public void setQName(QName name) {
    // The old name is read before the change, so the event can report both values.
    QName oldQName = getQName();
    _delegate.setQName(name);
    // The namespace is looked up again, because getQName builds the name from it.
    _namespace = getWSDLManager().getNamespaceManager().lookupNamespace(_delegate.getQName());
    fireChangeEvent(this, WSDLChangeOperation.SET_QNAME, name, oldQName);
  }

  /**
   * Returns the QName of the binding, built from its namespace when a
   * WSDL manager is present.
   *
   * @return QName
   *  The QName is the fully qualified name of the WSDL Binding element.
   *
   * @see javax.xml.namespace.QName
   */
  public QName getQName() {
    if ( _wsdlManager == null )
    {
      return _delegate.getQName();
    }
    else
    {
      // Returns a QName built from the cached namespace instead of the stored QName object.
      return _wsdlManager.getNamespaceManager().createQName(_namespace,_delegate.getQName());
    }
  }

  public CSQName getCSQName() {
    return new CSQName(getQName(), _wsdlManager);
  }

  public CSStyleType getStyle() {
    Object element = null;
    SOAPBinding soapElement = null;
    List extensibilityElements = ((Binding) getDelegate()).getExtensibilityElements();
    for (Iterator it = extensibilityElements.iterator(); it.hasNext();) {
        element = it.next();
        if (element instanceof SOAPBinding) {
            soapElement = (SOAPBinding) element;
            // Only the first SOAP binding element counts.
            return (CSStyleType) CSStyleType.getType(soapElement.getStyle());
        }
    }
    return null;
  }

  public String getTransportURI() {
    Object element = null;
    SOAPBinding soapElement = null;
    List extensibilityElements = ((Binding) getDelegate()).getExtensibilityElements();
    for (Iterator it = extensibilityElements.iterator(); it.hasNext();) {
        element = it.next();
        if (element instanceof SOAPBinding) {
            soapElement = (SOAPBinding) element;
            return soapElement.getTransportURI();
        }
    }
    return null;
  }

  public CSVerbType getVerb() {
    Object element = null;
    HTTPBinding httpElement = null;
    List extensibilityElements = ((Binding) getDelegate()).getExtensibilityElements();
    for (Iterator it = extensibilityElements.iterator(); it.hasNext();) {
        element = it.next();
        if (element instanceof HTTPBinding) {
            httpElement = (HTTPBinding) element;
            return (CSVerbType) CSVerbType.getType(httpElement.getVerb());
        }
    }
    return null;
  }

  public void setTransportURI(String a_transportURI) {
    String oldTransportURI = getTransportURI();

    Object element = null;
    boolean done = false;
    List extensibilityElements = ((Binding) getDelegate()).getExtensibilityElements();
    // Only the first SOAP binding is updated; with none, nothing is stored but an event is still
    // fired.
    for (Iterator it = extensibilityElements.iterator(); it.hasNext() && !done;) {
        element = it.next();
        if (element instanceof SOAPBinding) {
            // An empty transport URI is stored as null, which removes the
            // transport URI attribute from the XML.
            if (a_transportURI != null && a_transportURI.length() == 0) {
              // For example, "" is stored as null, and the event then reports null as the new
              // value.
              a_transportURI = null;
            }

            ((SOAPBinding) element).setTransportURI(a_transportURI);
            done = true;
        }
    }

    fireChangeEvent(this, WSDLChangeOperation.SET_TRANSPORT, a_transportURI, oldTransportURI);
  }

  public void setStyle(CSStyleType a_style) {
    CSStyleType oldStyle = getStyle();

    Object element = null;
    boolean done = false;
    List extensibilityElements = ((Binding) getDelegate()).getExtensibilityElements();
    for (Iterator it = extensibilityElements.iterator(); it.hasNext() && !done;) {
        element = it.next();
        if (element instanceof SOAPBinding) {
            if (a_style == null) {
                ((SOAPBinding) element).setStyle(null);
            } else {
                ((SOAPBinding) element).setStyle(a_style.toString());
            }

            done = true;
        }
    }

    // now update the binding operations to match the new style.
    for (Iterator it = getBindingOperations().iterator(); it.hasNext();) {
        CSBindingOperation bindingOperation = (CSBindingOperation) it.next();
        bindingOperation.setFireChangeEvents(false);
        bindingOperation.updateSOAP((CSOperation) bindingOperation.getOperation());
        bindingOperation.setFireChangeEvents(true);
    }

    fireChangeEvent(this, WSDLChangeOperation.SET_STYLE, a_style, oldStyle);
  }

  public void setVerb(CSVerbType a_verb) {
    CSVerbType oldVerb = getVerb();

    Object element = null;
    boolean done = false;
    List extensibilityElements = ((Binding) getDelegate()).getExtensibilityElements();
    for (Iterator it = extensibilityElements.iterator(); it.hasNext() && !done;) {
        element = it.next();
        if (element instanceof HTTPBinding) {
            if (a_verb == null) {
                ((HTTPBinding) element).setVerb(null);
            } else {
                ((HTTPBinding) element).setVerb(a_verb.toString());
            }
            done = true;
        }
    }

    fireChangeEvent(this, WSDLChangeOperation.SET_VERB, a_verb, oldVerb);
  }

  public void setPortType(PortType a_portType) {
    PortType oldPortType = getPortType();

    // Store the delegate of the port type and look up its CSPortType wrapper.
    PortType delegate = (PortType) _wsdlManager.getWrapperLookupTable().getDelegateObject(a_portType);
    _delegate.setPortType(delegate);
    CSPortType wrapper = (CSPortType) _wsdlManager.getWrapperLookupTable().getWrapperObject(delegate);
    // The event is fired before the operations are rebuilt, so listeners see the new port type
    // before the new operations.
    fireChangeEvent(this, WSDLChangeOperation.SET_PORT_TYPE, wrapper, oldPortType);

    // Update the binding (in whole) from the port type.
    updateSoapBinding(wrapper);
  }

    /**
     * Replaces all binding operations with one for each operation of the port type, after making
     * sure a SOAP binding element exists.
     */
    public void updateSoapBinding(CSPortType portType) {
        // If we don't have a soap binding bound to us we should add one.
        List extElements = this.getExtensibilityElements();
        // A null element list skips adding the SOAP binding, and the transport and style setters
        // then find nothing to change.
        if (extElements != null) {
            boolean hasSoapBinding = false;
            for (Iterator i=extElements.iterator(); i.hasNext();)
            {
                if (i.next() instanceof SOAPBinding) {
                    hasSoapBinding = true;
                }
            }
            if (!hasSoapBinding) {
                this.addExtensibilityElement(new CSSOAPBindingImpl(_wsdlManager));
            }
        }

        // The binding is rebuilt from scratch: all previous binding
        // operations are cleared before the new ones are added.

        // Change events are turned off while the transport and style are set,
        // then turned back on.
        setFireChangeEvents(false);

        // set the transport uri

        String transport = PropertyUtils.getSystemProperty("cs.wsdleditor.soap-binding-transport");
        // A system property can override the transport; an unset or empty value falls back to the
        // SOAP HTTP transport.
        if (transport == null || transport.length() == 0) {
           transport= "http://schemas.xmlsoap.org/soap/http";
        }

        this.setTransportURI(transport);

        // set the style
        this.setStyle(CSStyleType.getDefault());

        // reset change events to default state
        setFireChangeEvents(true);

        // Remove all existing binding operations.
        this.removeAllBindingOperations();

        // Add soap operations for each of the port type's operations
        if (portType.getOperations() == null) {
            // When the port type has no operations, the binding is left with none.
            return;
        }

        Iterator iter = portType.getOperations().iterator();
	    while(iter.hasNext()) {
		// add this soap operation to this binding.
        this.addSoapOperation((CSOperation)iter.next());
	    }
    }

  public void addSoapOperation(CSOperation operation) {
      // Create the binding operation
      // bind it to this binding
      CSBindingOperationImpl bindingOp = new CSBindingOperationImpl(_wsdlManager);
      // Events stay off until the operation is complete, so listeners never see it half built.
      bindingOp.setFireChangeEvents(false); // turn off events while the operation is built

      // The port type operation is used as a template for the binding operation.
      bindingOp.setParent(this);
      bindingOp.setOperation(operation);

      // A port type operation with no input or output leaves the matching binding side empty.
      if (operation.getInput() == null) {
        bindingOp.setBindingInput(null);
      }
      if (operation.getOutput() == null) {
        bindingOp.setBindingOutput(null);
      }

      bindingOp.setFireChangeEvents(true);
      // The operation is added only after it has been built and its events turned back on, so the
      // add event fires.
      this.addBindingOperation(bindingOp);
  }

    /**
     * Determines the binding type from the first extensibility element.
     */
    public int getBindingType() {
        // Only the first element decides; a SOAP binding listed after another element is reported
        // as unsupported.
        List extensibilityElements = this.getExtensibilityElements();
        if (extensibilityElements == null || extensibilityElements.size() == 0) {
            return CSBinding.UNSUPPORTED_BINDING;
        }

        Object extElement = extensibilityElements.get(0);

        if (logger.isDebugEnabled()) {
            logger.debug("This binding is an instance of " + extElement.getClass().getName());
        }

        if (extElement instanceof javax.wsdl.extensions.soap.SOAPBinding) {
            return CSBinding.SOAP_BINDING;
        } else if (extElement instanceof javax.wsdl.extensions.http.HTTPBinding) {
            return CSBinding.HTTP_BINDING;
        }

        return CSBinding.UNSUPPORTED_BINDING;
    }

  /**
   * Returns the portType that this binding is bound to.
   *
   * @return PortType
   */
  public PortType getPortType() {
    return (PortType) _wsdlManager.getWrapperLookupTable().getWrapperObject(_delegate.getPortType());
  }

  /**
   * Adds an BindingOperation to this binding.
   *
   * @param operation The BindingOperation being added this binding.
   */
  public void addBindingOperation(BindingOperation operation) {

      BindingOperation delegate = (BindingOperation) _wsdlManager.getWrapperLookupTable().getDelegateObject(operation);
      _delegate.addBindingOperation(delegate);
      CSBindingOperation wrapper = (CSBindingOperation) _wsdlManager.getWrapperLookupTable().getWrapperObject(delegate);
      fireChangeEvent(this, WSDLChangeOperation.ADD_BINDING_OPERATION, wrapper);
  }

  /**
   * Removes the specified CSBindingOperation from this Binding.
   *
   * @param operation operation
   */
  public void removeBindingOperation(CSBindingOperation operation) {
      // The delegate list holds delegates, so the wrapper is turned into its delegate before it is
      // removed.
      _delegate.getBindingOperations().remove(operation.getDelegate());
      _wsdlManager.getWrapperLookupTable().remove(operation.getDelegate());
      fireChangeEvent(this, WSDLChangeOperation.REMOVE_BINDING_OPERATION, operation);
  }

  /**
   * Does the reverse of CSBinding#addSoapOperation.
   *
   * @param operation the operation to remove (if the binding has it).
   */
  public void removeSoapOperation(CSOperation operation) {
      // Operations are matched by name only, so every binding operation with that name is removed.
      for (Iterator it = this.getBindingOperations().iterator(); it.hasNext();) {
            CSBindingOperation currentBindingOp = (CSBindingOperation) it.next();
            if (currentBindingOp.getName().equals(operation.getName())) {
                // This removes from the delegate list while the wrapper list is being walked,
                // which is safe only if getWrapperList returns a separate list.
                this.removeBindingOperation(currentBindingOp);
            }
      }
  }

  /**
   * Removes all of the BindingOperations from this Binding.
   */
    public void removeAllBindingOperations() {
        if (_delegate.getBindingOperations() == null) {
            return;
        }

        if (_delegate.getBindingOperations().size() == 0) {
            return;
        }

        // Drop the wrapper of each binding operation.
        List opers = _delegate.getBindingOperations();
        for (Iterator i = opers.iterator(); i.hasNext();) {
            Object element = i.next();
            // Wrappers are dropped from the lookup table before the list is cleared, because
            // afterwards the delegates can no longer be reached.
            _wsdlManager.getWrapperLookupTable().remove(element);
        }

        opers.clear();
        // The event carries the list after it has been emptied, not the removed operations.
        fireChangeEvent(this, WSDLChangeOperation.REMOVE_ALL_BINDING_OPERATIONS, opers);
    }

  /**
   * Creates and adds a new BindingOperation to this Binding.
   *
   * @return BindingOperation
   */
  public BindingOperation createBindingOperation() {
    CSBindingOperationImpl bindingOperation = new CSBindingOperationImpl(_wsdlManager, this);

    String newName = createBindingOperationName();
    bindingOperation.setName(newName);

    addBindingOperation(bindingOperation);

    if (logger.isDebugEnabled()) {
        if ( this.getBindingOperation(bindingOperation.getName(), null, null) != null ) {
            logger.debug("BindingOperation was added");
        } else {
            logger.debug("BindingOperation was not added");
        }
    }

    return bindingOperation;
  }

  /**
   * @return a default name based on the number of binding operations
   */
  public String createBindingOperationName() {
    // For example, with 3 operations the new name is "bindingOperation4"; if an operation is
    // removed first, names can repeat.
    return "bindingOperation" + (getBindingOperations().size() + 1);
  }

  /**
   * Returns the BindingOperation with the specified name; null is
   * returned if the name has no match. To check the input and/or output
   * names, specify non-null values for those parameters too.
   *
   * @param name Associated with the Operation.
   * @param inputName Input Name of the Operation.
   * @param outputName Output Name of the Operation.
   *
   * @return BindingOperation
   *
   */
  public BindingOperation getBindingOperation(String name, String inputName,
      String outputName) {

    // Get the wrapper of the operation and set the parent to be the CSBindingImpl
    CSBindingOperation bindingOperation = (CSBindingOperation) _wsdlManager.getWrapperLookupTable().getWrapperObject(_delegate.getBindingOperation(name, inputName, outputName));
    if ( bindingOperation == null )
    {
      return null;
    }
    else
    {
      // The parent is set again on every lookup, since a wrapper may have been created without
      // one.
      bindingOperation.setParent(this);
      return bindingOperation;
    }
  }

  /**
   * Obtains the list of BindingOperations for this Binding, or null if the
   * wrapper list is not available.
   *
   * @return List
   */
  public List getBindingOperations() {

    // Get the wrappers of the operations and set the parent to be the CSBindingImpl
    List bindingOperations = _wsdlManager.getWrapperLookupTable().getWrapperList(_delegate.getBindingOperations());

    if ( bindingOperations == null )
    {
      return null;
    }
    else
    {
      for ( int i = 0 ; i < bindingOperations.size() ; i++ )
      {
        CSBindingOperation bindingOperation = (CSBindingOperation) bindingOperations.get(i);
        // The parent is set on each wrapper before the list is returned.
        bindingOperation.setParent(this);
      }
      return bindingOperations;
    }
  }

  /**
   * Adds a extensibility element to this binding.
   * The ExtensibilityElement represents extensions that are used to
   * convey protocol-specific information.
   *
   * @param ele ExtensibilityElement
   *  The ExtensibilityElement is the class that represents the
   *  protocol-specific portion of the binding.
   */
  public void addExtensibilityElement(ExtensibilityElement ele) {
      _delegate.addExtensibilityElement(ele);
      fireChangeEvent(this, WSDLChangeOperation.ADD_EXTENSIBILITY_ELEMENT, ele);
  }

  /**
   * Returns the extensibility elements registered for this binding.
   *
   * @return List
   *  The List object contains instances of the ExtensibilityElement Interface.
   */
  public List getExtensibilityElements() {
    List list = _wsdlManager.getWrapperLookupTable().getWrapperList(_delegate.getExtensibilityElements());

    if ( list == null ) {
        return null;
    } else {
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Object element = it.next();
            if (element instanceof CSSOAPBindingImpl) {
                ((CSSOAPBindingImpl) element).setParent(this);
            }
        }
    }
    return list;
  }

  public void setUndefined(boolean flag) {
      _delegate.setUndefined(flag);
  }

  /**
   * @return true if this binding has not actually been defined, and
   *         false otherwise
   */
  public boolean isUndefined() {
    return _delegate.isUndefined();
  }

  /**
   * The string representation of this object.
   *
   * @return a string
   */
  public String toString() {
      QName name = getQName();
      if(name == null)
        return "";
      return name.getLocalPart();
  }

  /**
    * Return list of ports that use this binding.
    *
    * @return List of CSPort objects
    */
    public List getPorts() {

        // Loop over all services getting ports, then add ports that
        // use this binding to the list.  We loop through all services because
        // this binding does not have a reference to the port.

        Map services = _wsdlManager.getCSDefinition().getServices();

        // List of matched ports
        List ports = new ArrayList();

        // Get the ports
        if (services == null || services.size() == 0) {
            return ports;
        }

        // Loop through services to get ports
        Object[] svcs = services.values().toArray();
        // The first service is used as the comparator, which assumes services implement
        // Comparator; this gives the ports a stable order.
        Arrays.sort(svcs, (Comparator) svcs[0]);

        CSService service = null;
        for (int i = 0; i < svcs.length; i++) {
            service = (CSService) svcs[i];
            if (service != null) {
                // Loop through the ports to see if this binding is bound to port
                // we currently have.
                Map portMap = service.getPorts();
                if (portMap != null && portMap.size() > 0) {
                    for (Iterator p = portMap.values().iterator(); p.hasNext();)
                    {
                        CSPort port = (CSPort) p.next();
                        // Ports are matched by identity, so a port must refer to this wrapper, not
                        // its delegate.
                        if (port.getBinding() == this) {
                            ports.add(port);
                        }
                    }
                }
            }
        }
        return ports;
    }
}
