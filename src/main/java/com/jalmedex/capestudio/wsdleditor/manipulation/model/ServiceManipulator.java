package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPort;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSService;

/**
 * Ports are addressed either by name or by index into the service's ordered ports. Implementations
 * throw WSDLManipulationException when a lookup or constraint fails.
 */
public interface ServiceManipulator extends IManipulator {
  /**
   *  Add a port to this service with the specified properties.
   * 
   * @param service The service to which to add the port.
   * @param portName The name of the port.
   * @param portBinding The QName of the port's binding.
   * @param portAddress The address of the port.
   * @param portDocumentation The documentation for the port.
   * @return The CSPort object.
   * @throws WSDLManipulationException If a port with the specified portName exists
   * on this service.
   */
  CSPort addPort(
    CSService service,
    String portName,
    CSQName portBinding,
    String portAddress,
    String portDocumentation)
    throws WSDLManipulationException;

  /**
   *  Remove the port at a given index.
   * 
   * @param service The service from which to remove the port.
   * @param portIndex The index of the port.
   */
  void removePort(CSService service, int portIndex)
    throws WSDLManipulationException;

  /**
   *  Rename the port at a given index.
   * 
   * @param service The service whose port we need to rename.
   * @param oldPortIndex The index of the port to be changed.
   * @param newPortName The new name of the port.
   * @throws WSDLManipulationException If portIndex is invalid.
   */
  void renamePort(CSService service, int oldPortIndex, String newPortName)
    throws WSDLManipulationException;

  /**
   *  Set the binding QName of the port.
   * 
   * @param service The service whose port we need to change the binding on.
   * @param portIndex The index of the port that points to the changed binding.
   * @param newPortBinding The new port binding.
   * @throws WSDLManipulationException If portIndex is invalid or if there is no binding with the 
   * supplied QName.
   */
  void setPortBinding(
    CSService service,
    int portIndex,
    CSQName newPortBinding)
    throws WSDLManipulationException;

  /**
   *  Get the binding QName of the port with a given name.
   * 
   * @param service The service with port with the binding that we want to get.
   * @param portName The port whose binding we want to get.
   * @return The QName of the binding.
   */
  CSQName getPortBinding(CSService service, String portName);

  /**
  * Set the address of the port.
  * 
  * @param service The service with the port whose address we want to change. 
  * @param   portName The port whose address we want to set.
  * @param   address The new address for the port.
  * @exception WSDLManipulationException  If there is no port with the given name.
  */
  void setPortAddress(CSService service, String portName, String address)
    throws WSDLManipulationException;

  /**
  * Set the address of the port.
  * 
  * @param service The service with the port whose address we want to change. 
  * @param   portIndex The port whose address we want to set.
  * @param   address The new address for the port.
  * @exception WSDLManipulationException  If there is no port at the given index.
  */
  void setPortAddress(CSService service, int portIndex, String address)
    throws WSDLManipulationException;

  /**
   * Get the address of the port with a given name.
   * 
   * @param   portName The  name of the port whose address we want to get.
   * @return The address of the port.
   */
  String getPortAddress(CSService service, String portName);

  /**
   * Set the port's documentation. Note that the Port inherits from WSDLDocumented.
   * 
   * @param service The service with the port whose address we're interested in.
   * @param portName The name of the port whose documentation we want to change.
   * @param portDocumentation  The new documentation for the port.
   * @exception WSDLManipulationException  If there is no port with the supplied portName.
   */
  void setPortDocumentation(
    CSService service,
    String portName,
    String portDocumentation)
    throws WSDLManipulationException;

  /**
   * Set the port's documentation. Note that the Port inherits from WSDLDocumented.
   * 
   * @param service The service with the port whose address we're interested in.
   * @param portIndex The index of the port whose documentation we want to change.
   * @param portDocumentation  The new documentation for the port.
   * @exception WSDLManipulationException  If there is no port at the supplied portIndex.
   */
  void setPortDocumentation(
    CSService service,
    int portIndex,
    String portDocumentation)
    throws WSDLManipulationException;

  /**
   * Get the port's documentation. 
   * 
   * @param service The service with the port whose address we're interested in.
   * @param portName The name of the port whose documentation we want to get.
   * @return The current documentation for the port.
   * 
   */
  String getPortDocumentation(CSService service, String portName);
}
