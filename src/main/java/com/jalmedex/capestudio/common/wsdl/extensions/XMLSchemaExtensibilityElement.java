package com.jalmedex.capestudio.common.wsdl.extensions;

import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * An xsd:schema inside a WSDL's types, held as an editable XMLSchemaContent.
 */
public class XMLSchemaExtensibilityElement implements ExtensibilityElement, Serializable
{
	public static final QName QNAME = new QName("http://www.w3.org/2001/XMLSchema", "schema");

	/**
	 * This defaults to xsd:schema. The deserializer replaces it with the QName the element was
	 * actually read under.
	 */
	private QName elementType = QNAME;
	/**
	 * This stays null until set. Nothing in this class gives it a default.
	 */
	private Boolean required;
	private XMLSchemaContent content;

	public XMLSchemaExtensibilityElement(XMLSchemaContent content)
	{
		this.content = content;
	}

	/**
	 * Copies the schema element out of the WSDL; the definition's namespace declarations that the
	 * schema element does not redeclare go on the copy, so its prefixes still resolve.
	 */
	public XMLSchemaExtensibilityElement(Element schema, Definition definition)
	{
		content = new XMLSchemaContent(schema);
		if (definition != null && definition.getNamespaces() != null)
		{
			Map declared = content.getNamespaces();
			for (Iterator i = definition.getNamespaces().entrySet().iterator(); i.hasNext();)
			{
				Map.Entry entry = (Map.Entry)i.next();
				// A null key in the definition's map is checked and added as the empty prefix, the
				// key the schema content uses for its own default namespace.
				String prefix = entry.getKey() == null ? "" : (String)entry.getKey();
				// Declarations already on the schema element win, and a definition prefix is added
				// only where the schema has none.
				if (!declared.containsKey(prefix))
				{
					content.addNamespace(prefix, (String)entry.getValue());
				}
			}
		}
	}

	public XMLSchemaContent getContent()
	{
		return content;
	}

	public QName getElementType()
	{
		return elementType;
	}

	public void setElementType(QName elementType)
	{
		this.elementType = elementType;
	}

	public Boolean getRequired()
	{
		return required;
	}

	public void setRequired(Boolean required)
	{
		this.required = required;
	}
}
