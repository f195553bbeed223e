/*
 * Declares the editor's contract for a WSDL binding input: the standard javax.wsdl BindingInput
 * plus paired getters and setters for its SOAP, HTTP and MIME settings, with no behaviour or
 * storage of its own.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import java.util.List;

import javax.wsdl.BindingInput;

public interface CSBindingInput extends BindingInput, CSWSDLBase {

  public String getEncodingStyles();

  public CSHTTPType getHTTPType();

  /**
   * A single MIME part and a list of MIME parts are exposed separately, each with its own setter.
   */
  public String getMIMEPart();

  public List getMIMEParts();

  public String getMIMEType();

  public String getNamespaceURI();

  public String getParts();

  public List getSOAPHeaders();

  public CSUseType getUse();

  public void setEncodingStyles(String a_encodingStyles);

  public void setHTTPType(CSHTTPType a_httpType);

  public void setMIMEPart(String a_mimePart);

  public void setMIMEParts(List a_mimeParts);

  public void setMIMEType(String a_mimeType);

  public void setNamespaceURI(String a_namespaceURI);

  public void setParts(String a_parts);

  public void setSOAPHeaders(List a_headers);

  public void setUse(CSUseType use);
}
