package com.jalmedex.capestudio.xsltmapper.util;

import com.jalmedex.capestudio.common.util.OrderedHashtable;
import com.jalmedex.xml.utils.XmlFormatter;

import java.util.Enumeration;
import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds a sample XML message from a Location tree, declaring every collected namespace once, on
 * the first element written.
 */
public class CreateSample 
{
	private boolean isRootElement;
	private boolean isSOAPMessage;
	private boolean isEncoded;
	private StringBuffer sample;
	
	/**
	 * Maps namespace URI to the prefix used in the sample; an existing entry is never overwritten,
	 * so the first prefix assigned to a URI wins.
	 */
	private OrderedHashtable namespaces = new OrderedHashtable();
	
	/**
	 * Generates a sample XML message for the passed-in location.
	 * 
	 * @param node
	 * 			The root location of the sample
	 * @return The generated sample XML message
	 */
	public String getSample(Location node)
	{
		sample = new StringBuffer();
		// Reset on every call so prefixes from an earlier sample do not leak into this one.
		namespaces = new OrderedHashtable();

		sample.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        	
		isRootElement = true;
		isSOAPMessage = false;
		isEncoded = false;

        if ("Envelope".equals(node.getName()) && "http://schemas.xmlsoap.org/soap/envelope/".equals(node.getNameSpace()))
		{
			isSOAPMessage = true;
			namespaces.put("http://schemas.xmlsoap.org/soap/envelope/", "env");
			namespaces.put("http://schemas.xmlsoap.org/soap/encoding/", "enc");
				
			org.w3c.dom.Node definition = node.getDefinition();
			
			// A prefix declared in the definition is kept; otherwise the standard schema namespace
			// is used.
			String ns = DefinitionLocator.resolveNamespacePrefix("xsd", definition);
			if (ns == null)
				ns = "http://www.w3.org/2001/XMLSchema"; 
			
			namespaces.put(ns, "xsd");

			ns = DefinitionLocator.resolveNamespacePrefix("xsi", definition);
			if (ns == null)
				ns = "http://www.w3.org/2001/XMLSchema-instance"; 

			namespaces.put(ns, "xsi");
			
			Element docElement = definition.getOwnerDocument().getDocumentElement();
			
			// The presence of an "encoded" attribute on the definition's document element turns on
			// xsi:type output.
			isEncoded = docElement.hasAttribute("encoded");
		}
        	
		namespaces.put("http://www.w3.org/XML/1998/namespace", "xml");
		
			// Prefixes are collected over the whole tree before any element is written, because
			// the namespace declarations are emitted only on the root element.
			calculateNamespacePrefixes(node);
			// process the node using a heuristic.
			makeSample(node);
		
			// Format the resulting XML.
			XmlFormatter formatter = new XmlFormatter("    ");
		
			// The formatter indents with four spaces.
			return formatter.formatXmlText(sample.toString());

		}

	/**
	 * Appends the sample XML for the passed-in location.
	 * 
	 * @param node
	 * 			The location to sample
	 */
	private void makeSample(Location node) 
	{	
		switch(node.getType())
		{
			case Location.ALL :
				// fall through
			case Location.ATTRIBUTE_GROUP :
				// fall through
			case Location.GROUP :
				// fall through
			case Location.SEQUENCE :
				processAll(node.children());
			break;
			case Location.ATTRIBUTE :
			{
				// Add space before attribute as it can't start the line
				sample.append(" ");

				outputName(node);
				
				if (isSOAPMessage)
				{
					sample.append("=\"");
					
					Node definition = node.getDefinition();
					String val = ((Element)definition).getAttributeNS("http://schemas.xmlsoap.org/wsdl/", "arrayType");
					if (val == null || val.length() == 0)
					{
						Properties p = node.getProperties();
						
						// "default" takes precedence over "fixed"; with neither, the attribute
						// value stays empty.
						String s = p.getProperty("default", p.getProperty("fixed"));
						if (s != null)
							sample.append(s);
					}
					else
					{
						// this is to correct arrayType namespace prefix.
						if (val.indexOf(':') != -1)
						{
							String prefix = DefinitionLocator.getPrefix(val);
							
							if (prefix != null)
							{
								// resolve namespace
								String namespace = DefinitionLocator.resolveNamespacePrefix(prefix, node.getDefinition());
							
								if (namespace != null)
								{			
									String localPrefix = getLocalNamespacePrefix(namespace, prefix);
									val = localPrefix + ":" + DefinitionLocator.getUnqualifiedName(val);
								}
							}
						}
						
						sample.append(val);
					}

					sample.append("\"");
				}
				else
					sample.append("=\"\" ");
			}
			break;
			case Location.CHOICE :
				// only the first child is sampled
				makeSample(node.children().get(0));                
			break;
			case Location.ELEMENT :
			{
				if (!isEmptyHeader(node))
				{
					sample.append("<");
					
					outputName(node);
					
					// The first element written carries all xmlns declarations; after that the
					// flag stays false for the rest of the sample.
					if (isRootElement)
					{
						isRootElement = false;
						outputNamespaces();
					} 
					
					if (isEncoded)
					{
						// Only the last data type of the location is used for xsi:type.
						int index = node.getSize() - 1;
						
						String dataType = node.getDataType(index);

							if (dataType != null )
							{
								sample.append(" xsi:type=\"");
								
								String namespace = node.getDataTypeNamespace(index);
									
								// Without a namespace the type is written unqualified.
								if (namespace != null)
								{
									String prefix = DefinitionLocator.getPrefix(dataType);
										
									String localPrefix = getLocalNamespacePrefix(namespace, prefix);

									sample.append(localPrefix);
									sample.append(":");
								}
								
								sample.append(DefinitionLocator.getUnqualifiedName(dataType));
								sample.append("\"");
						}
					}
	
					// Attributes must be appended before the closing ">" of the start tag, and
					// only then the element content.
					processAttributes(node.children());
   					sample.append(">");
   					processNonAttributes(node.children());
   					sample.append("</");
   					outputName(node);
   					sample.append(">");
   				}
			}
			break;
		}
	}
	
	private void outputName(Location node)
	{
		String namespace = node.getNameSpace();
		
		if (namespace != null)
		{
			sample.append(namespaces.get(namespace));
			sample.append(":");
		}
		
		sample.append(node.getName());
	}
	
	private void calculateNamespacePrefixes(Location node)
	{
		switch(node.getType())
		{
			case Location.ELEMENT :
			case Location.ATTRIBUTE :
			{
				// The prefix suggested by the qualified name is used only if that URI has no
				// prefix yet and the prefix is free.
				addNamespace(node.getNameSpace(), DefinitionLocator.getPrefix(node.getName()));
				
				if (isEncoded)
				{
					int index = node.getSize() - 1;
					
					String dataType = node.getDataType(index);
	
					if (dataType != null )
								{								
								String namespace = node.getDataTypeNamespace(index);
								
								addNamespace(namespace, DefinitionLocator.getPrefix(dataType));
						
								}
				}
		
			}
			break;
		}

		LocationList children = node.children();
		
		for (int i=0;i<children.size();i++)
		{
			calculateNamespacePrefixes(children.get(i));
		}
	}
	
	private void processNonAttributes(LocationList children)
	{
		for (int i=0;i<children.size();i++)
		{
			Location node = children.get(i);

			if (node.getType() != Location.ATTRIBUTE)
				makeSample(node);
		}
	}
	
	private void processAttributes(LocationList children)
	{
		for (int i=0;i<children.size();i++)
		{
			Location node = children.get(i);
			
			if (node.getType() == Location.ATTRIBUTE)
				makeSample(node);
		}
	}
	
	private void processAll(LocationList children)
	{
		for (int i=0;i<children.size();i++)
		{
			Location node = children.get(i);				
			
			makeSample(node);
		}
	}
	
	/**
	 * Returns the passed-in prefix, not the stored one, even when the URI is already mapped;
	 * callers wanting the prefix actually in use go through getLocalNamespacePrefix.
	 */
	private String addNamespace(String namespace, String prefix)
	{
		if (namespace == null)
			return prefix;
		
		// only create a new entry if one doesn't exist. Therefore, namespace-prefix mapping in the source schema are used in preference to new prefixes.
		String localPrefix = (String)namespaces.get(namespace);
		
		// add new namespace if one doesn't exist
		if (localPrefix == null)
		{
			// A missing or empty prefix, or one already bound to another URI, is replaced by the
			// first free "nsN", e.g. "ns0" taken gives "ns1".
			if (prefix == null || prefix.length() == 0 || namespaces.containsValue(prefix))
			{
				// doesn't have a prefix so create one or prefix is already used. Keep trying until unique prefix is found. Assume number of namespaces in an envelope is < 1000.
				for (int i=0;i<1000;i++)
				{
					prefix = "ns" + i;
					
					if (!namespaces.containsValue(prefix))
						break;
				}
				
				namespaces.put(namespace, prefix);
			}
			else
				namespaces.put(namespace, prefix);		

			return prefix;
		}
		
		return prefix;
	}

	/**
	 * Returns the stored prefix when the URI is already mapped, otherwise registers it using the
	 * suggested prefix or a generated "nsN".
	 */
	private String getLocalNamespacePrefix(String namespace, String prefix)
	{
		// we store local prefixes locally and output on root
		String localPrefix = (String)namespaces.get(namespace);
		
		// add new namespace if one doesn't exists
		if (localPrefix == null)
		{
			localPrefix = addNamespace(namespace, prefix);
		}
		
		return localPrefix;
	}
	
	private void outputNamespaces()
	{

		Enumeration iterate = namespaces.keys();
		
		while (iterate.hasMoreElements())
		{
			String namespace = (String)iterate.nextElement();
			String prefix = (String)namespaces.get(namespace);
			
			// skip default xml prefix
			if (!"xml".equals(prefix))
			{
				sample.append(" xmlns:");
				sample.append(prefix);
				sample.append("=\"");
				sample.append(namespace);
				sample.append("\" ");
			}
		}
	}
	
	private boolean isEmptyHeader(Location node)
	{
		// Skip a SOAP env:Header without mappable content
		if (node.getType() == Location.ELEMENT && "Header".equals(node.getName()) && "http://schemas.xmlsoap.org/soap/envelope/".equals(node.getNameSpace()))
		{
			LocationList list = node.children();
				
			// A Header counts as empty only when it has exactly two children of types 3 and 9, and
			// the type 9 child holds a single type 2 child.
			if (list.size() == 2 && list.get(0).getType() == Location.ANY_ATTRIBUTE && list.get(1).getType() == Location.SEQUENCE)
			{
				LocationList children = list.get(1).children();
	
				if (children.size() == 1 && children.get(0).getType() == Location.ANY)
				{
					return true;
				}
			}
		}

		return false;		
	}
}
