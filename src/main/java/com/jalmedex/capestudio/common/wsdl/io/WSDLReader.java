package com.jalmedex.capestudio.common.wsdl.io;

import com.jalmedex.capestudio.common.wsdl.extensions.XMLSchemaExtensibilityElement;
import com.jalmedex.capestudio.common.wsdl.extensions.XMLSchemaExtensibilityElementDeserializer;
import com.jalmedex.capestudio.common.wsdl.extensions.XMLSchemaExtensibilityElementSerializer;

import javax.wsdl.Definition;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.factory.WSDLFactory;

import org.w3c.dom.Document;

/**
 * Reads WSDL with wsdl4j (imports included, quietly), the schemas in types becoming
 * XMLSchemaExtensibilityElements.
 */
public class WSDLReader
{
	/** Reads the WSDL document; relative imports resolve against base (which may be null). */
	public static Definition readWSDL(String base, Document document) throws WSDLException
	{
		return newReader().readWSDL(base, document);
	}

	public static Definition readWSDL(String uri) throws WSDLException
	{
		// There is no context here, so uri must resolve on its own.
		return newReader().readWSDL(null, uri);
	}

	/** Reads the WSDL at uri, taken relative to the context URI. */
	public static Definition readWSDL(String context, String uri) throws WSDLException
	{
		return newReader().readWSDL(context, uri);
	}

	/** wsdl4j's extension registry plus the XML schema (de)serializers. */
	static ExtensionRegistry newExtensionRegistry(WSDLFactory factory)
	{
		// This starts from wsdl4j's populated registry, so the standard SOAP, HTTP and MIME
		// extensions still parse.
		ExtensionRegistry registry = factory.newPopulatedExtensionRegistry();
		// All three registrations use the same key, Types plus xsd:schema. The mapExtensionTypes
		// call makes createExtension for that key build this class.
		registry.registerDeserializer(Types.class, XMLSchemaExtensibilityElement.QNAME, new XMLSchemaExtensibilityElementDeserializer());
		registry.registerSerializer(Types.class, XMLSchemaExtensibilityElement.QNAME, new XMLSchemaExtensibilityElementSerializer());
		registry.mapExtensionTypes(Types.class, XMLSchemaExtensibilityElement.QNAME, XMLSchemaExtensibilityElement.class);
		return registry;
	}

	private static javax.wsdl.xml.WSDLReader newReader() throws WSDLException
	{
		// A new factory and reader are made per call, so no feature setting carries over between
		// reads.
		WSDLFactory factory = WSDLFactory.newInstance();
		javax.wsdl.xml.WSDLReader reader = factory.newWSDLReader();
		// This turns off wsdl4j's progress messages while documents and imports are retrieved.
		reader.setFeature("javax.wsdl.verbose", false);
		reader.setExtensionRegistry(newExtensionRegistry(factory));
		return reader;
	}
}
