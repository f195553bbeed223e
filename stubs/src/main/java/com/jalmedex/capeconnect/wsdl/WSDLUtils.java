/*
 * Stand-in for the maker's runtime WSDL utilities (com.jalmedex.capeconnect.wsdl.WSDLUtils):
 * reading a WSDL with its imports, and loading the XML schemas of its <types> (and of the WSDLs
 * it imports) into a SchemaManager.
 */
package com.jalmedex.capeconnect.wsdl;

import com.jalmedex.xml.schema.som.SchemaManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.UnknownExtensibilityElement;

import org.w3c.dom.Element;

public class WSDLUtils
{
	private static final String XSD = "http://www.w3.org/2001/XMLSchema";

	public static Definition parseWSDL(String uri) throws WSDLException
	{
		return CCWSDLFactoryImpl.newInstance().newWSDLReader().readWSDL(null, uri);
	}

	/** Loads (and checks) every xsd:schema of the definition; an invalid one throws. */
	public static void parseSchemas(Definition definition, SchemaManager manager) throws WSDLException
	{
		parseSchemas(definition, manager, new HashSet());
	}

	private static void parseSchemas(Definition definition, SchemaManager manager, Set done) throws WSDLException
	{
		if (definition == null || !done.add(definition))
			return;
		Types types = definition.getTypes();
		if (types != null)
		{
			for (Iterator i = types.getExtensibilityElements().iterator(); i.hasNext();)
			{
				Object extension = i.next();
				if (!(extension instanceof UnknownExtensibilityElement))
					continue;
				Element schema = ((UnknownExtensibilityElement)extension).getElement();
				if (schema == null || !XSD.equals(schema.getNamespaceURI()) || !"schema".equals(schema.getLocalName()))
					continue;
				try
				{
					manager.loadSchema(schema, definition.getDocumentBaseURI(), true);
				}
				catch (Exception ex)
				{
					throw new WSDLException(WSDLException.INVALID_WSDL, "Invalid schema in " + definition.getDocumentBaseURI() + ": " + ex.getMessage(), ex);
				}
			}
		}
		for (Iterator i = definition.getImports().values().iterator(); i.hasNext();)
		{
			for (Iterator k = ((List)i.next()).iterator(); k.hasNext();)
			{
				parseSchemas(((Import)k.next()).getDefinition(), manager, done);
			}
		}
	}
}
