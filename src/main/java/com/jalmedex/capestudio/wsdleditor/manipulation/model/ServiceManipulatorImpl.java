package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPort;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSService;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPAddressImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Port;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.xml.namespace.QName;

/**
 * Manipulator for a WSDL service and its ports.
 */
public class ServiceManipulatorImpl implements ServiceManipulator {
  /**
   * One logger serves the whole class; most debug output is guarded so message strings are built
   * only when debug is enabled.
   */
  private static final Logger logger =
    LogControl.getLogger(ServiceManipulatorImpl.class);

  public void setName(CSWSDLBase service, String newServiceName)
    throws WSDLManipulationException {

    // the new service name must be unique in the definition
    if (!((CSService) service).getQName().getLocalPart().equals(newServiceName)
      && !serviceIsUnique((CSService) service, newServiceName)) {
      WSDLManipulationException we =
        new WSDLManipulationException(
          "MANIPULATION_SERVICE_NAME_MUST_BE_UNIQUE",
          new Object[] { ((CSService) service).getQName().toString(), newServiceName });
      logger.exception(we, we.getMessage());
      throw we;
    }

    // update the service name
    QName qname =
      new QName(
        ((CSService) service).getQName().getNamespaceURI(),
        newServiceName);
    ((CSService) service).setQName(qname);
  }

  public void setDocumentation(CSWSDLBase service, String documentation) {
    service.setDocumentation(documentation);
  }

  public String getDocumentation(CSWSDLBase service) {
    return service.getDocumentation();
  }

  /**
   * Non-interface helper method to get port from String name.
   * Return null if no port with the given name is found.
   */
  private CSPort getPort(CSService service, String portName) {
    CSPort p = null;
    try {
      // Any lookup failure is logged and turned into null, so callers only need to check for null.
      p = (CSPort) service.getPort(portName);
    } catch (Exception e) {
      logger.exception(
        e,
        "Caught exception getting Port " + portName);
    }
    return p;
  }

  /**
   * Non-interface helper method to get port at an index of the ordered ports.
   */
  private CSPort getPort(CSService service, int portIndex) {
    // An index outside the list throws IndexOutOfBoundsException, not null, so the null checks in
    // the callers catch only null list entries.
    return (CSPort) service.getOrderedPorts().get(portIndex);
  }

  /**
   * Non-interface helper method to get binding from its QName.
   * Return null if no binding with the given name is found.
   */
  private CSBinding getBinding(CSService service, CSQName bindingName) {
    CSDefinition def = service.getWSDLManager().getCSDefinition();
    CSBinding b = null;
    try {
      // A binding name that is not found gives null, and that null is then set on the port by
      // addPort and setPortBinding.
      b = (CSBinding) def.getBinding(bindingName.getDelegate());
    } catch (Exception e) {
      logger.exception(
        e,
        "Caught exception getting Binding " + bindingName);
    }
    return b;
  }

  /**
   * Private helper method to get the port name at an index.
   */
  private String getPortNameAt(CSService service, int portIndex) {
    return ManipulationUtils.getKeyFromIndex(service.getPorts(), portIndex);
  }

  /**
   * @return True if newServiceName is unique.
   */
  private boolean serviceIsUnique(CSService service, String newServiceName) {
    CSDefinition def = service.getWSDLManager().getCSDefinition();
    if (logger.isDebugEnabled()) {
      logger.debug("Definition is " + def);
    }
    // Uniqueness is checked in the namespace of the service's current QName.
    return (
      def.getServices().get(
        new QName(
          service.getQName().getNamespaceURI(),
          newServiceName))
        == null);
  }

  /**
   * Check to see if port name is unique in the scope of the Definition.
   */
  private boolean portIsUnique(CSService service, String newPortName) {

    // Port names are compared across every service in the definition, not only the service being
    // changed.
    CSDefinition def = service.getWSDLManager().getCSDefinition();
    Map services = def.getServices();
    Set serviceKeys = services.keySet();
    Iterator iter = serviceKeys.iterator();
    while (iter.hasNext()) {
      QName qn = (QName) iter.next();
      if (logger.isDebugEnabled())
        logger.debug(
          "Getting service for QName="
            + qn.toString()
            + " from "
            + services.size()
            + " services");
      CSService s = (CSService) services.get(qn);
      // Null map values are skipped; one match anywhere is enough to return false.
      if (s != null && getPort(s, newPortName) != null) {
        if (logger.isDebugEnabled())
          logger.debug("Port name " + newPortName + " is not unique");
        return false;
      }
    }
    if (logger.isDebugEnabled())
      logger.debug("Port name " + newPortName + " is unique");
    return true;
  }

  /**
   * Sets the port name; the name must be unique among the ports
   * of all services in the Definition.
   */
  private void setPortName(
    CSWSDLBase service,
    CSWSDLBase port,
    String portName)
    throws WSDLManipulationException {
    // Setting a port to its current name is a no-op, so renaming a port to itself does not fail
    // the uniqueness check against itself.
    if (((CSPort) port).getName() != null
      && ((CSPort) port).getName().equals(portName)) {
      // port name is not changing so change nothing
      // since the port has already been added
      return;
    }
    // Port name had better be unique in the scope of the definition
    if (portIsUnique((CSService) service, portName)) {
      ((CSPort) port).setName(portName);
    } else {
      // The message lists the service QName and the rejected port name.
      WSDLManipulationException we =
        new WSDLManipulationException(
          "MANIPULATION_PORTTYPE_NAME_MUST_BE_UNIQUE",
          new Object[] { ((CSService)service).getQName().toString(), portName });
      logger.exception(we, we.getMessage());
      throw we;
    }
  }

  /**
   * Order matters: the port is configured with events off, and only re-enabled just before
   * service.addPort, so listeners see one complete port instead of partial updates.
   */
  public CSPort addPort(
    CSService service,
    String portName,
    CSQName portBinding,
    String portAddress,
    String portDocumentation)
    throws WSDLManipulationException {

    // throw an exception if no address specified
    if (portAddress == null) {
      // A null address is rejected before the port is created, so nothing needs undoing. An empty
      // string is still accepted.
      throw new WSDLManipulationException(
        "MANIPULATION_MUST_SUPPLY_PORT_ADDRESS",
        new Object[] { service.getQName().toString(), portName });
    }

    // Create the port and dont fire events until it's ready to be added
    CSPort port = new CSPortImpl(service.getWSDLManager());
    port.setFireChangeEvents(false);
    if (logger.isDebugEnabled())
      logger.debug("Setting port name to: " + portName);
    // The uniqueness failure thrown here leaves the service unchanged, because the port has not
    // been added yet.
    setPortName(service, port, portName);

    // now we have the model binding so set it as this port's binding
    CSBinding binding = getBinding(service, portBinding);
    if (logger.isDebugEnabled())
      logger.debug("Adding binding to port: " + binding);
    port.setBinding(binding);

    if (logger.isDebugEnabled())
      logger.debug("Setting port address to: " + portAddress);
    setPortAddress(service, port, portAddress);

    if (logger.isDebugEnabled())
      logger.debug("Setting port documentation to: " + portDocumentation);
    port.setDocumentation(portDocumentation);

    port.setFireChangeEvents(true);
    // now it's safe to add the port
    service.addPort(port);

    if (logger.isDebugEnabled())
      logger.debug("Added port " + port.getName());
    return port;
  }

  /**
   * Removes the port at portIndex.
   */
  public void removePort(CSService service, int portIndex)
    throws WSDLManipulationException {

    // No bounds check is made here; an invalid index is handled by the service's removePort.
    service.removePort(portIndex);
  }

  public void renamePort(
    CSService service,
    int oldPortIndex,
    String newPortName)
    throws WSDLManipulationException {
    // Make sure the port exists in the service
    CSPort port = getPort(service, oldPortIndex);
    // This branch handles only a null entry; an out-of-range index has already thrown from the
    // list lookup.
    if (port == null) {
      throw new WSDLManipulationException(
        "MANIPULATION_NO_SUCH_PORT_NAME",
        new Object[] { new Integer(oldPortIndex)});
    }

    setPortName(service, port, newPortName);
  }

  /**
   * Set a new binding on the service's port at portIndex.
   */
  public void setPortBinding(
    CSService service,
    int portIndex,
    CSQName newPortBinding)

    throws WSDLManipulationException {

    // Make sure the port exists in the service
    Port port = getPort(service, portIndex);
    if (port == null) {
      throw new WSDLManipulationException(
        "MANIPULATION_NO_SUCH_PORT_NAME",
        new Object[] { new Integer(portIndex)});
    }

    // Get the model binding with this name
    // and set it 
    port.setBinding(getBinding(service, newPortBinding));

  }
  /**
  * Get the binding of the port with a given name.
  */
  public CSQName getPortBinding(CSService service, String portName) {

    // Make sure the port exists in the service
    Port port = service.getPort(portName);
    if (port == null) {
      return null;
    }

    // Throws a NullPointerException if the port exists but has no binding, for example when
    // addPort was given an unknown binding name.
    return ((CSBinding) port.getBinding()).getCSQName();

  }
  /**
   * Set the address of the port.
   */
  public void setPortAddress(
    CSService service,
    String portName,
    String newPortAddress)
    throws WSDLManipulationException {

    // Make sure the port exists
    Port port = getPort(service, portName);
    if (port == null) {
      throw new WSDLManipulationException(
        "MANIPULATION_NO_SUCH_PORT_NAME",
        new Object[] { portName });
    }

    setPortAddress(service, (CSPort) port, newPortAddress);

  }

  /**
   * Set the address of the port.
   */
  public void setPortAddress(
    CSService service,
    int portIndex,
    String newPortAddress)
    throws WSDLManipulationException {

    // Make sure the port exists in the service
    Port port = getPort(service, portIndex);
    if (port == null) {
      throw new WSDLManipulationException(
        "MANIPULATION_NO_SUCH_PORT_NAME",
        new Object[] { new Integer(portIndex)});
    }

    setPortAddress(service, (CSPort) port, newPortAddress);

  }

  public String getPortAddress(CSService service, String portName) {
    // Throws a NullPointerException when no port has the given name.
    return ((SOAPAddress) service.getPort(portName).getExtensibilityElements().get(0)).getLocationURI();
      }
  /**
   * Set the port's documentation. Note that the Port inherits from WSDLDocumented.
   */
  public void setPortDocumentation(
    CSService service,
    String portName,
    String portDocumentation)
    throws WSDLManipulationException {

    // Make sure the port exists
    Port port = getPort(service, portName);
    if (port == null) {
      throw new WSDLManipulationException(
        "MANIPULATION_NO_SUCH_PORT_NAME",
        new Object[] { portName });
    }

    ((CSPort) port).setDocumentation(portDocumentation);
  }

  /**
   * Set the port's documentation. Note that the Port inherits from WSDLDocumented.
   */
  public void setPortDocumentation(
    CSService service,
    int portIndex,
    String portDocumentation)
    throws WSDLManipulationException {

    // Make sure the port exists
    Port port = getPort(service, portIndex);
    if (port == null) {
      throw new WSDLManipulationException(
        "MANIPULATION_NO_SUCH_PORT_NAME",
        new Object[] { new Integer(portIndex)});
    }

    ((CSPort) port).setDocumentation(portDocumentation);
  }

  public String getPortDocumentation(CSService service, String portName) {

    // A missing port name leads to a NullPointerException on the cast result.
    Port port = service.getPort(portName);
    return ((CSPort) port).getDocumentation();

  }
  /**
   * Helper method to set the address for a given port.
   */
  private void setPortAddress(
    CSService service,
    CSPort port,
    String portAddress)
    throws WSDLManipulationException {

    CSSOAPAddressImpl address = null;

    if (logger.isDebugEnabled())
      logger.debug(
        "Setting port address for port "
          + port.getName()
          + " to portAddress "
          + portAddress);

    List extElements = port.getExtensibilityElements();
    // The first extensibility element is always treated as the SOAP address: it is created when
    // the list is empty and overwritten otherwise.
    if (extElements.size() == 0) {

      // None so set this extensibility element as the first.
      if (logger.isDebugEnabled())
        logger.debug(port.getName() + ": no extensibilityelements");
      address = new CSSOAPAddressImpl(service.getWSDLManager());
      address.setLocationURI(portAddress);
      // The underlying delegate is stored in the port's list, not the wrapper itself.
      port.addExtensibilityElement((ExtensibilityElement) address.getDelegate());

    } else {

      // There are existing extensibility elements so set this one at pos 0.
      if (logger.isDebugEnabled())
        logger.debug(
          port.getName()
            + ": "
            + extElements.size()
            + " extensibilityelements");
      // Any other element type in position 0 makes this cast throw ClassCastException.
      // port elements index 0 will always be the port address
      ((SOAPAddress) extElements.get(0)).setLocationURI(portAddress);

    }
  }

  /**
   * Add a port built from childParameters to the service.
   */

  public void addChild(CSWSDLBase component, List childParameters)
    throws WSDLManipulationException {

    // 0 = portName, 1 = port binding, 2 = port address, 3 = documentation
    logger.debug("childParameters is size " + childParameters.size());
    // Expects at least four parameters in the order name, binding, address, documentation; fewer
    // throws IndexOutOfBoundsException.
    addPort(
      (CSService) component,
      (String) childParameters.get(0),
      (CSQName) childParameters.get(1),
      (String) childParameters.get(2),
      (String) childParameters.get(3));
  }

  /**
   * Remove the last port.
   */
  public void removeChild(CSWSDLBase component, List childParameters)
    throws WSDLManipulationException {

    // No parameters needed for this one.
    removePort(
      (CSService) component,
      ((CSService) component).getPorts().size() - 1);

  }

  /**
   * Parameter 0 must be an Integer index and parameter 1 the new name; the rename uses the same
   * definition-wide uniqueness rule as addPort.
   */
  public void renameChildAt(CSWSDLBase component, List childParameters)
    throws WSDLManipulationException {

    // 0 = the index of the port to be renamed, 1 = the new name
    renamePort(
      (CSService) component,
      ((Integer) childParameters.get(0)).intValue(),
      (String) childParameters.get(1));

  }

  /**
   * Accepts any parameters and changes nothing.
   */
  public void setChildPropertyAt(CSWSDLBase component, List childParameters)
    throws WSDLManipulationException {
  }

  public boolean isEqual(Object obj1, Object obj2) {
    // Both arguments must be CSPort objects with names and bindings, or a ClassCastException or
    // NullPointerException is thrown.
    CSPort csp1 = (CSPort) obj1;
    CSPort csp2 = (CSPort) obj2;
    // Names are compared ignoring case, while binding QNames must match exactly.
    return csp1.getName().equalsIgnoreCase(csp2.getName()) 
    	   && 
    	   csp1.getBinding().getQName().equals(csp2.getBinding().getQName())
    	    ;
	}
}
