package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.xml.util.CSQName;

import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;

/**
 * Adds editor-side operations on top of the standard WSDL Binding.
 */
public interface CSBinding extends Binding, CSWSDLBase {

  /**
   * Constants.
   */
  public final static int UNSUPPORTED_BINDING = -1;
  /**
   * These values are what getBindingType returns; a binding that is neither SOAP nor HTTP gets
   * UNSUPPORTED_BINDING.
   */
  public final static int SOAP_BINDING        = 1;
  public final static int HTTP_BINDING        = 2;

  /**
   * Ports are found by searching the services, so the list can be empty for a binding that no port
   * uses.
   */
  public List getPorts();

  public CSQName getCSQName();

  /**
   * Style, transport URI and verb read the SOAP or HTTP extensibility element and are null when
   * that element is absent.
   */
  public CSStyleType getStyle();

  public String getTransportURI();

  public CSVerbType getVerb();

  public void setStyle(CSStyleType a_style);

  public void setTransportURI(String a_transportURI);

  public void setVerb(CSVerbType a_verb);

  /**
   * Creates and adds a new BindingOperation to this Binding.
   *
   * @return BindingOperation
   */
  public BindingOperation createBindingOperation();

    /**
     * Removes the specified BindingOperation from this Binding.
     *
     * @param a_bindingOperation operation
     */
    public void removeBindingOperation(CSBindingOperation a_bindingOperation);

    /**
     * Removes all of the BindingOperations from this Binding.
     */
    public void removeAllBindingOperations();


    /**
     * Update the SOAP portion of this binding.
     *
     * @param portType from which to pull operation information
     */
    public void updateSoapBinding(CSPortType portType);

    /**
     * Add the SOAP portion of this operation to this binding.
     *
     * @param operation to add
     */
    public void addSoapOperation(CSOperation operation);


    /**
     * Remove the SOAP portion of this operation from this binding.
     *
     * @param operation that's SOAP portion needs removal.
     */
    public void removeSoapOperation(CSOperation operation);

    /**
     * Returns the kind of binding: SOAP_BINDING, HTTP_BINDING or
     * UNSUPPORTED_BINDING.
     */
    public int getBindingType();
}
