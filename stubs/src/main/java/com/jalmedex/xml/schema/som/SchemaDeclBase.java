/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.som.SchemaDeclBase): the base of
 * the schema object model. Every declaration is a view over one element of the schema's DOM, so
 * whatever the model does not cover (annotations, comments, other attributes) stays as written.
 */
package com.jalmedex.xml.schema.som;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.jalmedex.xml.schema.SchemaValidityException;

public abstract class SchemaDeclBase implements Capabilities.LocationCapable {

    static final String XSD = XMLConstants.W3C_XML_SCHEMA_NS_URI;

    Schema schema;
    final Element element;

    SchemaDeclBase(Schema schema, Element element) {
        this.schema = schema;
        this.element = element;
    }

    public Schema getOwningSchema() {
        return schema;
    }

    /** The nearest enclosing declaration: the schema for a global one. */
    public SchemaDeclBase getParent() {
        for (Node n = element == null ? null : element.getParentNode(); n instanceof Element; n = n.getParentNode()) {
            SchemaDeclBase decl = schema.wrap((Element) n);
            if (decl != null) {
                return decl;
            }
        }
        return null;
    }

    public boolean isGlobal() {
        return element == null || element.getParentNode() == schema.element;
    }

    public void addOtherNSAttribute(QName qname, String value) throws SchemaValidityException {
        String ns = qname.getNamespaceURI();
        if (ns == null || ns.length() == 0 || XSD.equals(ns)) {
            throw new SchemaValidityException("Not an attribute of another namespace: " + qname);
        }
        String prefix = schema.prefixFor(element, ns, qname.getPrefix());
        element.setAttributeNS(ns, prefix + ":" + qname.getLocalPart(), value);
    }

    public String getOtherNSAttribute(QName qname) {
        Attr attr = element.getAttributeNodeNS(qname.getNamespaceURI(), qname.getLocalPart());
        return attr == null ? null : attr.getValue();
    }

    public void removeOtherNSAttribute(QName qname) {
        if (element.hasAttributeNS(qname.getNamespaceURI(), qname.getLocalPart())) {
            element.removeAttributeNS(qname.getNamespaceURI(), qname.getLocalPart());
        }
    }

    /** QName to value of every attribute in a namespace other than XML Schema's. */
    public Map getOtherNSAttributeMap() {
        Map map = new LinkedHashMap();
        NamedNodeMap attrs = element.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr attr = (Attr) attrs.item(i);
            String ns = attr.getNamespaceURI();
            if (ns != null && !ns.equals(XMLConstants.XMLNS_ATTRIBUTE_NS_URI) && !ns.equals(XSD)) {
                map.put(new QName(ns, attr.getLocalName(), attr.getPrefix() == null ? "" : attr.getPrefix()), attr.getValue());
            }
        }
        return map;
    }

    public String getLocation() {
        if (element == null) {
            return null;
        }
        List chain = new ArrayList();
        for (Node n = element; n instanceof Element; n = n.getParentNode()) {
            chain.add(0, n);
        }
        StringBuffer location = new StringBuffer(((Element) chain.get(0)).getTagName());
        for (int i = 1; i < chain.size(); i++) {
            String step = ((Element) chain.get(i)).getTagName();
            int[] count = {0};
            countBefore((Element) chain.get(i - 1), (Element) chain.get(i), step, count);
            location.append('/').append(step).append('[').append(count[0]).append(']');
        }
        return location.toString();
    }

    /** Counts, in document order, the descendants of from whose tag starts with step, up to target. */
    private static boolean countBefore(Element from, Element target, String step, int[] count) {
        for (Node n = from.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                if (((Element) n).getTagName().startsWith(step)) {
                    count[0]++;
                }
                if (n == target || countBefore((Element) n, target, step, count)) {
                    return true;
                }
            }
        }
        return false;
    }

    // DOM helpers shared by the declarations

    List children(String... localNames) {
        List list = new ArrayList();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && XSD.equals(n.getNamespaceURI())) {
                for (String name : localNames) {
                    if (name.equals(n.getLocalName())) {
                        list.add(n);
                    }
                }
            }
        }
        return list;
    }

    List wrapAll(List elements) {
        List list = new ArrayList();
        for (Object e : elements) {
            list.add(schema.wrap((Element) e));
        }
        return list;
    }

    Element create(String localName) {
        return schema.element.getOwnerDocument().createElementNS(XSD, schema.xsdPrefix() + localName);
    }

    /** Inserts child before the first child that is not an annotation. */
    void insertFirst(Element child) {
        Node n = element.getFirstChild();
        while (n != null && (!(n instanceof Element) || "annotation".equals(n.getLocalName()))) {
            n = n.getNextSibling();
        }
        element.insertBefore(child, n);
    }

    void removeChildren(String... localNames) {
        for (Object child : children(localNames)) {
            element.removeChild((Node) child);
        }
    }

    String attr(String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    void setAttr(String name, String value) {
        if (value == null) {
            element.removeAttribute(name);
        } else {
            element.setAttribute(name, value);
        }
    }

    QName qnameAttr(String name) {
        return schema.resolve(element, attr(name));
    }

    void setQNameAttr(String name, QName value) {
        setAttr(name, value == null ? null : schema.toText(element, value));
    }
}
