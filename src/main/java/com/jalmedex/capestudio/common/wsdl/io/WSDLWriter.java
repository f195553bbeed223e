package com.jalmedex.capestudio.common.wsdl.io;

import java.io.OutputStream;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;

import org.w3c.dom.Document;

/**
 * Writes WSDL with wsdl4j. A definition without an extension registry gets WSDLReader's, so its
 * schemas can be written.
 */
public class WSDLWriter
{
	public static void writeWSDL(Definition definition, OutputStream out) throws WSDLException
	{
		newWriter(definition).writeWSDL(definition, out);
	}

	public static Document getDocument(Definition definition) throws WSDLException
	{
		return newWriter(definition).getDocument(definition);
	}

	private static javax.wsdl.xml.WSDLWriter newWriter(Definition definition) throws WSDLException
	{
		WSDLFactory factory = WSDLFactory.newInstance();
		// The registry is set on the caller's definition itself, so it stays on the definition
		// after the write.
		if (definition.getExtensionRegistry() == null)
		{
			definition.setExtensionRegistry(WSDLReader.newExtensionRegistry(factory));
		}
		return factory.newWSDLWriter();
	}
}
