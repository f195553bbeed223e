/*
 * Turns a WSDL types schema element into an XMLSchemaExtensibilityElement whenever wsdl4j calls
 * unmarshall, which WSDLReader registers for xsd:schema under Types.
 */
package com.jalmedex.capestudio.common.wsdl.extensions;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * Reads a WSDL's xsd:schema into an XMLSchemaExtensibilityElement.
 */
public class XMLSchemaExtensibilityElementDeserializer implements ExtensionDeserializer
{
	public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element el,
		Definition def, ExtensionRegistry extReg) throws WSDLException
	{
		// The constructor copies the element and adds the definition's namespace declarations that
		// the schema lacks; a null def adds none.
		XMLSchemaExtensibilityElement schema = new XMLSchemaExtensibilityElement(el, def);
		// Stores the QName wsdl4j matched instead of keeping the constructor's default.
		schema.setElementType(elementType);
		return schema;
	}
}
