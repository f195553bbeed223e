/*
 * Writes an xsd:schema extension back into WSDL text: wsdl4j calls marshall with its PrintWriter,
 * and the document element of the schema content's DOM is printed as XML.
 */
package com.jalmedex.capestudio.common.wsdl.extensions;

import com.ibm.wsdl.util.xml.DOM2Writer;

import java.io.PrintWriter;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.xml.namespace.QName;

/**
 * Writes an XMLSchemaExtensibilityElement's schema into the WSDL text.
 */
public class XMLSchemaExtensibilityElementSerializer implements ExtensionSerializer
{
	public void marshall(Class parentType, QName elementType, ExtensibilityElement extension,
		PrintWriter pw, Definition def, ExtensionRegistry extReg) throws WSDLException
	{
		// The extension must be an XMLSchemaExtensibilityElement, the type WSDLReader maps to this
		// QName under Types.
		XMLSchemaExtensibilityElement schema = (XMLSchemaExtensibilityElement)extension;
		DOM2Writer.serializeAsXML(schema.getContent().getDOM().getDocumentElement(), pw);
		// Ends the schema with a line break, so whatever wsdl4j writes next starts on its own
		// line.
		pw.println();
	}
}
