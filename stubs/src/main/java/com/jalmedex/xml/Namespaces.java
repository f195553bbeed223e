/*
 * Stand-in for the maker's XML library (com.jalmedex.xml.Namespaces): the namespace declarations
 * (xmlns attributes) of one element, read and written on the element itself.
 */
package com.jalmedex.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.XMLConstants;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class Namespaces {

    private final Element element;

    public Namespaces(Element element) {
        this.element = element;
    }

    /** An empty prefix declares the default namespace. */
    public void addNamespacePrefix(String prefix, String uri) {
        String name = prefix == null || prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix;
        element.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, name, uri);
    }

    public String getDefaultNamespaceURI() {
        Attr attr = element.getAttributeNodeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns");
        return attr == null ? null : attr.getValue();
    }

    /** The declared prefixes, without the default namespace. */
    public Iterator getNamespacePrefixes() {
        List prefixes = new ArrayList();
        NamedNodeMap attrs = element.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr attr = (Attr) attrs.item(i);
            if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attr.getNamespaceURI())
                    && "xmlns".equals(attr.getPrefix())) {
                prefixes.add(attr.getLocalName());
            }
        }
        return prefixes.iterator();
    }

    public String getURIForPrefix(String prefix) {
        Attr attr = element.getAttributeNodeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, prefix);
        return attr == null ? null : attr.getValue();
    }
}
