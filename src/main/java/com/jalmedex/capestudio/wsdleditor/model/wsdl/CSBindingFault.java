package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPFaultImpl;

import java.util.List;

import javax.wsdl.BindingFault;

/**
 * Adds typed access to the SOAP fault extensibility elements of a binding fault.
 */
public interface CSBindingFault extends BindingFault, CSWSDLBase {

  /**
   * Returns the SOAP faults.
   *
   * @return List
   */
  public List getSOAPFaults();

  public void setSOAPFaults(List a_fault);

  /**
   * Returns the SOAPFault.
   *
   * @return CSSOAPFaultImpl
   */
  public CSSOAPFaultImpl getSOAPFault();

  /**
   * Replaces every existing SOAP fault with the given one.
   */
  public void setSOAPFault(CSSOAPFaultImpl a_fault);
}
