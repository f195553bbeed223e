package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import java.util.List;

import javax.wsdl.BindingOutput;

/**
 * Binding Output element.
  */
public interface CSBindingOutput extends BindingOutput, CSWSDLBase
{
	/**
	 * Gets the SOAP body encoding styles.
	 *
	 * @return The SOAP body encoding styles.
	 */
	public String getEncodingStyles();


	/**
	 * Gets the HTTP wsdl:output type.
	 *
	 * @return The HTTP wsdl:output type.
	 */
	public CSHTTPType getHTTPType();


	/**
	 * Gets the part attribute of the MIME extention elements.
	 * There is only one part applied to http:content or mime:mimeXml.
	 *
	 * @return The part attribute of the MIME extention elements.
	 */
	public String getMIMEPart();


	/**
	 * Gets the list of CSMIMEPart objects in a mime:multipartRelated
	 * extension element.
	 *
	 * @return The list of CSMIMEPart objects in a mime:multipartRelated
	 *		extension element.  May be an empty list if there are no parts.
	 */
	public List getMIMEParts();

	
	/**
	 * Gets the type attribute of the mime:content extention element.
	 *
	 * @return The type attribute of the mime:content extention element.
	 */
	public String getMIMEType();

	
	/**
	 * Gets the SOAP body namespace URI.
	 *
	 * @return The SOAP body namespace URI.
	 */
	public String getNamespaceURI();


	/**
	 * Gets the SOAP body parts as a space-delimited list (e.g., partA partB partC).
	 *
	 * @return The SOAP body parts as a space-delimited list.
	 */
	public String getParts();


	/**
	 * Gets the SOAP headers.
	 *
	 * @return The SOAP headers.
	 */
	public List getSOAPHeaders();
	

	/**
	 * Gets the SOAP body use.
	 *
	 * @return The SOAP body use.
	 */
	public CSUseType getUse();
	

	/**
	 * Sets the SOAP body encoding styles.
	 *
	 * @param encodingStyles The SOAP body encoding styles.
	 */
	public void setEncodingStyles(String encodingStyles);


	/**
	 * Sets the HTTP wsdl:output type.
	 *
	 * @param type The HTTP wsdl:output type.
	 */
	public void setHTTPType(CSHTTPType type);


	/**
	 * Sets the multipart, replacement or mimeXml part name.
	 *
	 * @param part The multipart, replacement or mimeXml part name.
	 */
	public void setMIMEPart(String part);


	/**
	 * Sets the list of CSMIMEPart objects that contain mime:content and/or mime:mimeXml
	 * elements.  This will replace all existing extension elements and child elements.
	 *
	 * @param parts The list of CSMIMEPart objects that contain mime:content and/or mime:mimeXml
	 *		elements.  List may be either empty or null to remove the multipart binding.
	 */
	public void setMIMEParts(List parts);


	/**
	 * Sets the type attribute of the mime:content extension element.
	 *
	 * @param mimeType The type attribute of the mime:content extension element.
	 */
	public void setMIMEType(String mimeType);

	
	/**
	 * Sets the SOAP body namespace URI.
	 *
	 * @param namespaceURI The SOAP body namespace URI.
	 */
	public void setNamespaceURI(String namespaceURI);


	/**
	 * Sets the SOAP body parts as a space-delimited list (e.g., partA partB partC).
	 *
	 * @param parts The SOAP body parts as a space-delimited list.
	 */
	public void setParts(String parts);


	/**
	 * Sets the SOAP headers.  This will replace all existing SOAP headers.
	 *
	 * @param soapHeaders The SOAP headers.  Must not be null.  Can use an empty list
	 *		to remove all SOAP headers.
	 */
	public void setSOAPHeaders(List soapHeaders);


	/**
	 * Sets the SOAP body use.
	 *
	 * @param use The SOAP body use.
	 */
	public void setUse(CSUseType use);
}
// END CSBindingOutput.java
