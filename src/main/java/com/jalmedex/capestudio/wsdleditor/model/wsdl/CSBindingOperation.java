package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import javax.wsdl.BindingOperation;

/**
 * Binding Operation element.
 */
public interface CSBindingOperation extends BindingOperation, CSWSDLBase
{
	/**
	 * Gets the http:operation location attribute.
	 *
	 * @return The http:operation location attribute.
	 */
	public String getLocationURI();


	/**
	 * Gets the HTTP wsdl:input type.
	 *
	 * @return The HTTP wsdl:input type.
	 */
	public CSHTTPType getInputHTTPType();
	

	/**
	 * Gets the HTTP wsdl:output type.
	 *
	 * @return The HTTP wsdl:output type.
	 */
	public CSHTTPType getOutputHTTPType();


	/**
	 * Gets the request SOAP body encoding styles.
	 *
	 * @return The request SOAP body encoding styles.
	 */
	public String getRequestEncodingStyles();


	/**
	 * Gets the request SOAP body namespace URI.
	 *
	 * @return The request SOAP body namespace URI.
	 */
	public String getRequestNamespaceURI();


	/**
	 * Gets the request http:part or mime:part attribute.
	 * There is only one part applied to http:content or mime:mimeXml.
	 *
	 * @return The request http:part or mime:part attribute.
	 */
	public String getRequestPart();


	/**
	 * Gets the type attribute of the request mime:content 
	 * extension element.
	 *
	 * @return The type attribute of the request mime:content 
	 * 	extension element.
	 */
	public String getRequestMimeType();

	
	/**
	 * Gets the request SOAP body parts as a space-delimited list 
	 * (e.g., partA partB partC).
	 *
	 * @return The request SOAP body parts as a space-delimited list.
	 */
	public String getRequestParts();


	/**
	 * Gets the request SOAP body use.
	 *
	 * @return The request SOAP body use.
	 */
	public CSUseType getRequestUse();


	/**
	 * Gets the response SOAP body encoding styles.
	 *
	 * @return The response SOAP body encoding styles.
	 */
	public String getResponseEncodingStyles();


	/**
	 * Gets the response SOAP body namespace URI.
	 *
	 * @return The response SOAP body namespace URI.
	 */
	public String getResponseNamespaceURI();


	/**
	 * Gets the response http:part or mime:part attribute.
	 * There is only one part applied to http:content or mime:mimeXml.
	 *
	 * @return The response http:part or mime:part attribute.
	 */
	public String getResponsePart();


	/**
	 * Gets the type attribute of the response mime:content 
	 * extention element.
	 *
	 * @return The type attribute of the response mime:content 
	 * 	extension element.
	 */
	public String getResponseMimeType();

	
	/**
	 * Gets the response SOAP body parts as a space-delimited list 
	 * (e.g., partA partB partC).
	 *
	 * @return The response SOAP body parts as a space-delimited list.
	 */
	public String getResponseParts();


	/**
	 * Gets the response SOAP body use.
	 *
	 * @return The response SOAP body use.
	 */
	public CSUseType getResponseUse();
	

	/**
	 * Gets the SOAP operation style.
	 *
	 * @return The SOAP operation style.
	 */
	public CSStyleType getStyle();


	/**
	 * Gets the SOAP operation soapActionURI.
	 *
	 * @return The SOAP operation soapActionURI.
	 */
	public String getSOAPActionURI();	


	/**
	 * Sets the default http:operation location attribute.
	 */
	public void setLocationURI();

	
	/**
	 * Sets the http:operation location attribute.
	 *
	 * @param locationURI The http:operation location attribute.
	 */
	public void setLocationURI(String locationURI);


	/**
	 * Sets the request SOAP body encoding styles.
	 *
	 * @param encodingStyles The request SOAP body encoding styles.
	 */
	public void setRequestEncodingStyles(String encodingStyles);


	/**
	 * Sets the request SOAP body namespace URI.
	 *
	 * @param namespaceURI The request SOAP body namespace URI.
	 */
	public void setRequestNamespaceURI(String namespaceURI);


	/**
	 * Sets the request http:part or mime:part attribute.
	 * There is only one part applied to http:content or mime:mimeXml.
	 *
	 * @param part The request http:part or mime:part attribute.
	 */
	public void setRequestPart(String part);

	
	/**
	 * Sets the type attribute of the request mime:content
	 * extension element.
	 *
	 * @param mimeType The type attribute of the request mime:content
	 * 	extension element.
	 */
	public void setRequestMimeType(String mimeType);

	
	/**
	 * Sets the request SOAP body parts as a space-delimited list (e.g., partA partB partC).
	 *
	 * @param parts The request SOAP body parts as a space-delimited list.
	 */
	public void setRequestParts(String parts);


	/**
	 * Sets the request SOAP body use.
	 *
	 * @param use The request SOAP body use.
	 */
	public void setRequestUse(CSUseType use);


	/**
	 * Sets the response SOAP body encoding styles.
	 *
	 * @param encodingStyles The response SOAP body encoding styles.
	 */
	public void setResponseEncodingStyles(String encodingStyles);


	/**
	 * Sets the response SOAP body namespace URI.
	 *
	 * @param namespaceURI The response SOAP body namespace URI.
	 */
	public void setResponseNamespaceURI(String namespaceURI);


	/**
	 * Sets the response http:part or mime:part attribute.
	 * There is only one part applied to http:content or mime:mimeXml.
	 *
	 * @param part The response http:part or mime:part attribute.
	 */
	public void setResponsePart(String part);

	
	/**
	 * Sets the type attribute of the response mime:content
	 * extension element.
	 *
	 * @param mimeType The type attribute of the response mime:content
	 * 	extension element.
	 */
	public void setResponseMimeType(String mimeType);

	
	/**
	 * Sets the default response http:part or mime:part attribute.
	 */
	public void setResponsePart();


	/**
	 * Sets the response SOAP body parts as a space-delimited list (e.g., partA partB partC).
	 *
	 * @param parts The response SOAP body parts as a space-delimited list.
	 */
	public void setResponseParts(String parts);


	/**
	 * Sets the response SOAP body use.
	 *
	 * @param use The response SOAP body use.
	 */
	public void setResponseUse(CSUseType use);
	

	/**
	 * Sets the SOAP operation style.
	 *
	 * @param style The SOAP operation style.
	 */
	public void setStyle(CSStyleType style);


	/**
	 * Sets the SOAP operation soapActionURI.
	 *
	 * @param soapActionURI The SOAP operation soapActionURI.
	 */
	public void setSOAPActionURI(String soapActionURI);


	/**
	 * Sets the default SOAP operation soapActionURI.
	 */
	public void setSOAPActionURI();


	/**
	 * Updates the binding's SOAP elements.
	 *
	 * @param operation The operation element of this binding.  Should not
	 *		be null.
	 */
	public void updateSOAP(CSOperation operation);


	/**
	 * Updates the binding's SOAP elements.
	 *
	 * @param operation The operation element of this binding.  Should not
	 *		be null.
	 * @param bindingInput The binding input or output that changed.
	 */
	public void updateSOAP(CSOperation operation, Object bindingInput);
}
// END CSBindingOperation.java
