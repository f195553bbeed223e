package com.jalmedex.capestudio.common.xml.util;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.xml.utils.XmlFormatter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provides convenience methods for manipulating a DOM tree.
 */
public class DOMUtils
{
    public static final Logger logger = LogControl.getLogger(DOMUtils.class);

    public static final String XML_NAMESPACE_URI = "http://www.w3.org/2000/xmlns/";
    public static final String XML_NAMESPACE_PREFIX = "xmlns";
    public static final String XML_SCHEMA_PREFIX  = "xsd";
    public static final String TARGET_NAMESPACE = "targetNamespace";
    public static final String XML_SCHEMA_URI     = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI_NAMESPACE_PREFIX = "xsi";
    public static final String XSI_NAMESPACE_URI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSI_SCHEMA_LOCATION = "schemaLocation";
    public static final String XSI_NO_NAMESPACE_SCHEMA_LOCATION = "noNamespaceSchemaLocation";
    public static final String XSLT_NAMESPACE_URI = "http://www.w3.org/1999/XSL/Transform";
    public static final String XSLT_NAMESPACE_PREFIX = "xsl";

    public static final String WSDL_NAMESPACE_PREFIX = "wsdl";
    public static final String WSDL_NAMESPACE_URI = "http://schemas.xmlsoap.org/wsdl/";
    public static final String SOAP_NAMESPACE_PREFIX = "soap";
    public static final String WSDL_SOAP_NAMESPACE_URI = WSDL_NAMESPACE_URI + SOAP_NAMESPACE_PREFIX + "/";
    /** The WSDL SOAP namespace URI without the trailing / */
    public static final String WSDL_SOAP_NAMESPACE_URI_SHORT = WSDL_NAMESPACE_URI + SOAP_NAMESPACE_PREFIX;
    public static final String SOAP_ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String SOAP_ENCODING = "http://schemas.xmlsoap.org/soap/encoding/";

    /** The default namespace prefix for <tt>this namespace</tt>. */
    public static final String THIS_NAMESPACE_PREFIX = "tns";

    /** The default namespace prefix for XML Schemas embedded in WSDL documents. */
    public static final String DEFAULT_EMBEDDED_SCHEMA_PREFIX = "xsd1";

    /**
     * Adds a namespace declaration to an entire DOM.
     *
     * @param dom       The DOM that the namespace declaration is to be added to.
     * @param prefix    The namespace prefix, or null for the default namespace.
     * @param uri       The namespace URI.
     */
    public static void addNamespace(Document dom, String prefix, String uri)
    {
        addNamespace(dom.getDocumentElement(), prefix, uri);
    }

    /**
     * Adds a namespace declaration to a DOM element.
     *
     * @param element   The element that the namespace declaration is to be added to.
     * @param prefix    The namespace prefix, or null for the default namespace.
     * @param uri       The namespace URI.
     */
    public static void addNamespace(Element element, String prefix, String uri)
    {
        if (element == null) return;
        
        // A null or empty prefix declares the default namespace as a bare xmlns attribute rather
        // than "xmlns:".
        if (prefix != null && !prefix.equals(""))
        {
            // Namespace declarations must be set in the xmlns namespace URI, or DOM serialisers do
            // not treat them as declarations.
            element.setAttributeNS(XML_NAMESPACE_URI, XML_NAMESPACE_PREFIX + ":" + prefix, uri);
        }
        else
        {
            element.setAttributeNS(XML_NAMESPACE_URI, XML_NAMESPACE_PREFIX, uri);
        }
    }
    
    /**
     * Removes a namespace from a DOM element.
     *
     * @param element   The element that the namespace is to be removed from.
     * @param prefix    The namespace prefix, or null for the default namespace.
     */
    public static void removeNamespace(Element element, String prefix)
    {
        if (element == null) return;
        
        if (prefix != null && !prefix.equals(""))
        {
            // Removal uses the qualified attribute name, so it matches declarations written as
            // "xmlns:prefix".
            element.removeAttribute(XML_NAMESPACE_PREFIX + ":" + prefix);
        }
        else
        {
            element.removeAttribute(XML_NAMESPACE_PREFIX);
        }
    }

    /**
     * Adds namespace declarations to a DOM element.
     *
     * @param element   The element that the namespace declaration is to be added to.
     * @param namespaces  A mapping of prefixes to namespace declarations.
     */
    public static void addNamespaces(Element element, Map namespaces)
    {
        if( namespaces == null ) return;

        String key;
        String value;
        Object keyObject;
        Object valueObject;
        Iterator i = namespaces.keySet().iterator();
        while( i.hasNext() )
        {
            keyObject = i.next();
            valueObject = namespaces.get(keyObject);
            // Entries whose key or value is not a String are skipped silently.
            if(keyObject instanceof String
               && valueObject instanceof String)
            {
                key = (String)keyObject;
                value = (String)valueObject;
                addNamespace(element, key, value);
            }
            
        }
    }
    
    /**
     * Removes namespace declaration from a DOM element.
     *
     * @param element   The element that the namespace declaration is to be removed from.
     * @param namespaces  A mapping of prefixes to namespace declarations.
     */
    public static void removeNamespaces(Element element, Map namespaces)
    {
        if( namespaces == null ) return;

        String key;
        Object keyObject;
        Iterator i = namespaces.keySet().iterator();
        while( i.hasNext() )
        {
            keyObject = i.next();
            if(keyObject instanceof String)
            {
                key = (String)keyObject;
                removeNamespace(element, key);
            }
            
        }
    }

    /**
     * Searches the given map to find the namespace prefix for a namespace URI.
     *
     * @param namespaces  The map to search.
     * @param namespaceURI The namespace URI.
     * @return The namespace prefix followed by ":", or "" if none is found.
     */
    public static String findNamespacePrefix(Map namespaces, String namespaceURI)
    {
        String key = null;
        String value = null;
        // The containsValue check is exact while the loop matches ignoring case, so a URI
        // differing only in case is never found.
        if (namespaces.containsValue(namespaceURI))
        {
            Iterator iterator = namespaces.keySet().iterator();
            while(iterator.hasNext())
            {    
                // Every key is cast to String, so a map with non-String keys throws
                // ClassCastException here.
                key = (String)iterator.next();
                value = (String)namespaces.get(key);
                // Entries with an empty key are skipped, so the default namespace never yields a
                // prefix, and the result is "" instead.
                if (value != null && value.equalsIgnoreCase(namespaceURI) && key.length() > 0)
                {
                    return key + ":";
                }
            }
        }
        return "";
    }

    /**
     * Converts a DOM to a string.
     *
     * @param dom  The DOM to convert.
     * @param encoding  The encoding to use for the string representation, eg: UTF-8
     * @return A string representation of the DOM tree.
     */
    public static String serialise(Document dom, String encoding)
    {
        try
        {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            // The writer and the final decoding use the same encoding, so the bytes produced
            // round-trip back into the returned string.
            Writer writer = new OutputStreamWriter(bytestream, encoding);
            // The false flag turns indenting off; formatting is left to formatXMLText.
            OutputFormat format = new OutputFormat(dom, encoding, false);
            XMLSerializer serializer = new XMLSerializer(writer, format);
            serializer.serialize(dom);
            // The writer is never flushed before the bytes are read, so any output still buffered
            // in it is left out of the returned string.
            return bytestream.toString(encoding);
        }
        catch (UnsupportedEncodingException e)
        {   
            logger.error( "DOMContent: Error converting the DOM to a string because the " + encoding + " character encoding is not supported.", e);
        }
        catch (IOException e)
        {
            logger.error( "DOMContent: Error converting the DOM to a string.", e);
        }
        // Failures are logged and an empty string is returned, so callers cannot tell a failure
        // from an empty document.
        return new String();
    }

    /**
     * Converts a DOM to a well-formatted string.
     * Four spaces are used for indenting.
     *
     * @param dom  The DOM to convert.
     * @param encoding  The encoding to use for the string representation.
     * @return A well-formatted string representation of the DOM tree.
     */
    public static String serialiseAndFormat(Document dom, String encoding)
    {
        return formatXMLText( serialise(dom,encoding) );
    }

    /**
     * Converts a DOM to a well-formatted string.
     * Four spaces are used for indenting.
     *
     * @param dom  The DOM to convert.
     * @param encoding  The encoding to use for the string representation.
     * @param includeSlashR Should the output end in \r\n or justnewline.
     * @return A well-formatted string representation of the DOM tree.
     */
    public static String serialiseAndFormat(Document dom, String encoding, boolean includeSlashR)
    {
        return formatXMLText( serialise(dom, encoding), includeSlashR );
    }

    /**
     * Format an XML string.
     * This method will use \r\n (on a windows machine) or \n (on all other machines)
     *
     * @param content The String to format. This must be a String containing XML, but
     *          unclear if it must be well-formed.
     * @return Formatted version of the file content.
     */
    public static String formatXMLText(String content)
    {
        // The line ending follows the os.name system property; a missing property would make this
        // throw NullPointerException.
        if( System.getProperty("os.name").startsWith("Windows") )
        return formatXMLText(content, true);
        else
        return formatXMLText(content, false);
    }

    /**
     * Formats with four-space indentation, ending lines in "\r\n" when includeSlashR is set and
     * "\n" otherwise.
     */
    public static String formatXMLText(String content, boolean includeSlashR)
    {
        XmlFormatter formatter = new XmlFormatter( "    ", includeSlashR );
        return formatter.formatXmlText(content);
    }

    /**
     * Returns the name associated with a DOM node.
     * This is the local name, or the tag name for elements without one.
     */
    public static String getNodeName(Node node)
    {
        String localName = node.getLocalName();
        // Nodes created without namespace support have no local name, so elements fall back to
        // their tag name; other node types may return null.
        if (localName == null && node.getNodeType() == Node.ELEMENT_NODE)
        {
            localName = ((Element) node).getTagName();
        }
        return localName;
    }
    
    /**
     * Returns all of the immediate sub-elements of a DOM element which have a given local name.
     *
     * @param e The DOM element to search.
     * @param localName The local name of sub-elements to find.
     * @return A <code>List</code> of <code>Node</code>.
     */
    public static List getElementsByLocalName(Element e, String localName)
    {
        ArrayList list = new ArrayList();
        // A null element or name gives an empty list, never null.
        if (e == null || localName == null) return list;
        NodeList children = e.getChildNodes();
        Node child = null;
        for (int i=0; i<children.getLength(); i++)
        {
            child = children.item(i);
            // Only direct children are checked; the local name comparison ignores namespace.
            if (child.getNodeType() == Node.ELEMENT_NODE && localName.equals(child.getLocalName()))
            {
                list.add(child);
            }
        }
        return list;
    }
    
    /**
     * Searches the descendants of the given DOM node to find an element whose name attribute
     * has the given value.
     *
     * @param namespace The namespace URI of the required element, if any, null otherwise.
     * @param name The value of the name attribute of the required element.
     * @param node The DOM node to search.
     * @return A reference to the first element found, null otherwise.
     */

    public static Element findElement(String namespace, String name, Node node)
    {
        if( node == null )
            return null;
        // The search starts at the children, so the given node itself is never a match.
        node = node.getFirstChild();
        if( node == null )
            return null;
        for(;;)
        {
            // With a namespace given, an element with no namespace URI is not a match.
            if( node.getNodeType() == Node.ELEMENT_NODE
                && (namespace == null || namespace.equals(node.getNamespaceURI()))
                && ((Element)node).hasAttribute("name")
                && ((Element)node).getAttribute("name").equals( name ))
            {
                return (Element)node;
            }

            // The search is depth first, so a match inside an earlier sibling's subtree wins over
            // a later sibling.
            Element tmp = findElement(namespace, name, node);
            if( tmp != null )
                return tmp;

            node = node.getNextSibling();
            if( node == null )
                break;
        }
        return null;
    }
    
    /**
     * Searches the descendants of the given DOM node to find an element whose name attribute
     * has the given value.
     *
     * @param name The value of the name attribute of the required element.
     * @param node The DOM node to search.
     * @return A reference to the first element found, null otherwise.
     */
    public static Element findElement(String name, Node node)
    {
        return findElement(null, name, node);
    }
    
    /**
     * Searches the given DOM node and its children to find an element with a given name and namespace.
     *
     * @param localName The local name of the required element.
     * @param namespace The namespace URI of the required element, if any, null otherwise.
     * @param name The name associated with the required element, if any, null otherwise.
     * @param node The DOM node to search.
     * @return A reference to the first element found, null otherwise.
     */

    public static Element findNode(String localName, String namespace, String name, Node node)
    {
        return findNode(localName, namespace, name, node, true);
    }

    /**
     * Searches the given DOM node and its children to find an element with a given name and namespace.
     *
     * @param localName The local name of the required element.
     * @param namespace The namespace URI of the required element, if any, null otherwise.
     * @param name The name associated with the required element, if any, null otherwise.
     * @param node The DOM node to search.
     * @param deep Whether to search through the descendents of node too.
     * @return A reference to the first element found, null otherwise.
     */
    public static Element findNode(String localName, String namespace, String name, Node node, boolean deep)
    {
        if( node == null )
            return null;
        node = node.getFirstChild();
        if( node == null )
            return null;
        for(;;)
        {
            // Elements built without namespace support have a null local name and make this throw
            // NullPointerException.
            if( node.getNodeType() == Node.ELEMENT_NODE
                && node.getLocalName().equals(localName)
                && (namespace == null || namespace.equals(node.getNamespaceURI()))
                && (name == null || ((Element)node).getAttribute( "name" ).equals(name)))
            {
                return (Element)node;
            }

            if (deep)
            {
                // The recursive call uses the four-argument overload, which always searches deep,
                // so deep only controls the first level.
                Element tmp = findNode(localName, namespace, name, node);
                if( tmp != null )
                    return tmp;
            }

            node = node.getNextSibling();
            if( node == null )
                break;
        }
        return null;
    }

}
