package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPFaultImpl;
import com.ibm.wsdl.BindingFaultImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.BindingFault;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPFault;

/**
 * Wraps a BindingFault and routes SOAP fault edits through change events.
 */
public class CSBindingFaultImpl extends CSWSDLBaseImpl implements CSBindingFault {


  private BindingFault _delegate = null;

  private List _path = null;

  /**
   * Constructor that creates a CSBindingFaultImpl that delegates to
   * a BindingFaultImpl.
   *
   */
  public CSBindingFaultImpl(WSDLManager wsdlManager) {
    this(wsdlManager, new BindingFaultImpl());
  }

  /**
   * Constructor that creates a CSBindingFaultImpl that delegates to the
   * specified <code>BindingFault</code> object.
   *
   * @param aFault a fault
   */
  public CSBindingFaultImpl(WSDLManager wsdlManager, BindingFault aFault) {
    // Undo events stay off after construction, so building the wrapper does not record undo steps.
    super(wsdlManager, aFault.getDocumentationElement());
    _delegate = aFault;

    // Do not fire undo events during the creation of this component
    setFireUndoEvents(false);
  }

  public Object getDelegate() {
    return _delegate;
  }

  public void setName(String name) {
    _delegate.setName(name);
  }

  public void setSOAPFaults(List a_faults) {
    List oldFaults = getSOAPFaults();

    Object element = null;
    List extensibilityElements = ((BindingFault) getDelegate()).getExtensibilityElements();
    // Walks backwards so removals do not shift the elements that are still to be checked.
    for (int i = extensibilityElements.size() - 1; i >= 0; i-- ) {
        element = extensibilityElements.get(i);
        if(element instanceof SOAPFault) {
            ((BindingFault) getDelegate()).getExtensibilityElements().remove(element);
        }
    }

    // Each element must be a CSSOAPFaultImpl; anything else fails the cast.
    for (int i=0;  i < a_faults.size(); i++) {
        ((BindingFault) getDelegate()).addExtensibilityElement((CSSOAPFaultImpl) a_faults.get(i));
    }
    // The event carries the caller's list as the new value and the list taken before any change as
    // the old one.
    fireChangeEvent(this, WSDLChangeOperation.SET_SOAP_FAULTS, a_faults, oldFaults);
  }

  public void setSOAPFault(CSSOAPFaultImpl a_fault) {
    List oldFaults = getSOAPFaults();

    Object element = null;

    List extensibilityElements = ((BindingFault) getDelegate()).getExtensibilityElements();
    for (int i = extensibilityElements.size() - 1; i >= 0; i-- ) {
        element = extensibilityElements.get(i);
        if(element instanceof SOAPFault) {
            ((BindingFault) getDelegate()).getExtensibilityElements().remove(element);
        }
    }

    ((BindingFault) getDelegate()).addExtensibilityElement(a_fault);
    // The faults are read again after the add, so the event reports the stored state.
    List faults = getSOAPFaults();
    fireChangeEvent(this, WSDLChangeOperation.SET_SOAP_FAULTS, faults, oldFaults);
  }

  /**
   * Returns the name of the fault.
   *
   * @return String
   */
  public String getName() {
    return _delegate.getName();
  }

  /**
   * Returns the SOAPFault.
   *
   * @return CSSOAPFaultImpl
   */
  public CSSOAPFaultImpl getSOAPFault() {
    // Only the first SOAP fault is returned; when there are several, the rest are ignored.
    Object obj = null;
    List extensibilityElements = ((BindingFault) getDelegate()).getExtensibilityElements();
    for (Iterator it = extensibilityElements.iterator(); it.hasNext(); ) {
        obj = it.next();
        if(obj instanceof CSSOAPFaultImpl) {
            return (CSSOAPFaultImpl) obj;
        } else if(obj instanceof SOAPFault) {
            // A plain SOAPFault is replaced by its registered wrapper.
            return (CSSOAPFaultImpl) getWSDLManager().getWrapperLookupTable().getWrapperObject(obj);
        }
    }
    return null;
  }


  /**
   * Returns a list of CSSOAPFault Objects of this fault.
   *
   * @return List of CSSOAPFault Objects.
   */
  public List getSOAPFaults() {
     // This is a fresh list, so changing it does not change the delegate.
     List soapFaults = new ArrayList();
     Object obj = null;
     List extensibilityElements = ((BindingFault) getDelegate()).getExtensibilityElements();
     for (Iterator it = extensibilityElements.iterator(); it.hasNext(); ) {
        obj = it.next();
        if(obj instanceof CSSOAPFaultImpl) {
            soapFaults.add(obj);
        } else if(obj instanceof SOAPFault) {
            soapFaults.add(getWSDLManager().getWrapperLookupTable().getWrapperObject(obj));
        }
     }

     return soapFaults;
  }

  /**
   * Adds a extensibility element to this fault.
   * @param ele ExtensibilityElement
   */
  public void addExtensibilityElement(ExtensibilityElement ele) {
    _delegate.addExtensibilityElement(ele);
  }

  /**
   * Returns the extensibility elements registered for this fault.
   *
   * @return List
   *  The List object contains instances of the ExtensibilityElement Interface.
   */
  public List getExtensibilityElements() {
    return _delegate.getExtensibilityElements();
  }

  public String toString() {
      return _delegate.toString();
  }
}
