/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.som.Schema): an editable schema
 * over its DOM document. Declarations are views of the DOM elements, made once per element, so the
 * same element always gives the same object.
 */
package com.jalmedex.xml.schema.som;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.jalmedex.xml.Namespaces;
import com.jalmedex.xml.schema.SchemaValidityException;

public class Schema extends SchemaDeclBase implements Capabilities.ElementListCapable {

    private final Map decls = new IdentityHashMap();
    private final Map builtIns = new HashMap();
    private final SchemaManager manager;
    private String schemaLocation;
    private String loadedFromLocation;

    /** A new empty schema for the target namespace, bound to the prefix "tns". */
    public Schema(String targetNamespace) {
        this(newDocument(), null);
        getDefinedNamespaces().addNamespacePrefix("xsd", XSD);
        if (targetNamespace != null && targetNamespace.length() > 0) {
            element.setAttribute("targetNamespace", targetNamespace);
            getDefinedNamespaces().addNamespacePrefix("tns", targetNamespace);
        }
    }

    Schema(Element root, SchemaManager manager) {
        super(null, root);
        schema = this;
        this.manager = manager;
    }

    private static Element newDocument() {
        Document doc = SchemaManager.newDocument();
        doc.appendChild(doc.createElementNS(XSD, "xsd:schema"));
        return doc.getDocumentElement();
    }

    public Schema getOwningSchema() {
        return this;
    }

    public SchemaDeclBase getParent() {
        return null;
    }

    public boolean isGlobal() {
        return true;
    }

    public String getTargetNamespaceUri() {
        return attr("targetNamespace");
    }

    /** Also moves the prefixes bound to the old target namespace, so references stay resolved. */
    public void setTargetNamespaceUri(String uri) {
        String old = getTargetNamespaceUri();
        setAttr("targetNamespace", uri);
        NamedNodeMap attrs = element.getAttributes();
        for (int i = 0; old != null && uri != null && i < attrs.getLength(); i++) {
            Attr attr = (Attr) attrs.item(i);
            if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attr.getNamespaceURI()) && old.equals(attr.getValue())) {
                attr.setValue(uri);
            }
        }
    }

    public Namespaces getDefinedNamespaces() {
        return new Namespaces(element);
    }

    /** Where the schema was named from (as given), or null. */
    public String getSchemaLocation() {
        return schemaLocation;
    }

    /** The URI the schema text was read from, or null. */
    public String getLoadedFromLocation() {
        return loadedFromLocation;
    }

    void setLocations(String schemaLocation, String loadedFromLocation) {
        this.schemaLocation = schemaLocation;
        this.loadedFromLocation = loadedFromLocation;
    }

    /** The schema's DOM element, for writing the schema out. */
    public Element getElement() {
        return element;
    }

    public List getElementList() {
        return wrapAll(children("element"));
    }

    /** Global complex and simple types, in order. */
    public List getTypeList() {
        return wrapAll(children("complexType", "simpleType"));
    }

    public List getAttributeList() {
        return wrapAll(children("attribute"));
    }

    public XsdElement createElement(String name) throws SchemaValidityException {
        return createElement(name, -1);
    }

    public XsdElement createElement(String name, int index) throws SchemaValidityException {
        List elements = children("element");
        return insertElement(this, name, index >= 0 && index < elements.size() ? (Element) elements.get(index) : null);
    }

    public XsdComplexType createComplexType(String name) {
        Element type = create("complexType");
        type.setAttribute("name", name);
        element.appendChild(type);
        return (XsdComplexType) wrap(type);
    }

    public void removeElement(XsdElement child) {
        element.removeChild(child.element);
    }

    public void removeType(XsdSchemaType type) {
        element.removeChild(type.element);
    }

    /** The global element of that name, here or in another schema of the same manager. */
    public XsdElement getElement(QName name) {
        return (XsdElement) find(name, "element");
    }

    /** The global type of that name; XML Schema's built-in types come back as simple types. */
    public XsdSchemaType getType(QName name) {
        if (name != null && XSD.equals(name.getNamespaceURI())) {
            XsdSimpleType type = (XsdSimpleType) builtIns.get(name.getLocalPart());
            if (type == null) {
                type = new XsdSimpleType(this, null, name.getLocalPart());
                builtIns.put(name.getLocalPart(), type);
            }
            return type;
        }
        return (XsdSchemaType) find(name, "complexType", "simpleType");
    }

    private SchemaDeclBase find(QName name, String... kinds) {
        if (name == null) {
            return null;
        }
        Iterator schemas = manager == null ? List.of(this).iterator() : manager.getLoadedSchemas().iterator();
        while (schemas.hasNext()) {
            Schema s = (Schema) schemas.next();
            String tns = s.getTargetNamespaceUri() == null ? "" : s.getTargetNamespaceUri();
            if (tns.equals(name.getNamespaceURI())) {
                for (Object e : s.children(kinds)) {
                    if (name.getLocalPart().equals(((Element) e).getAttribute("name"))) {
                        return s.wrap((Element) e);
                    }
                }
            }
        }
        return null;
    }

    // model plumbing used by the declarations

    SchemaDeclBase wrap(Element e) {
        if (e == element) {
            return this;
        }
        SchemaDeclBase decl = (SchemaDeclBase) decls.get(e);
        if (decl == null && XSD.equals(e.getNamespaceURI())) {
            String kind = e.getLocalName();
            if (kind.equals("element")) {
                decl = new XsdElement(this, e);
            } else if (kind.equals("attribute")) {
                decl = new XsdAttribute(this, e);
            } else if (kind.equals("complexType")) {
                decl = new XsdComplexType(this, e);
            } else if (kind.equals("simpleType")) {
                decl = new XsdSimpleType(this, e, null);
            } else if (kind.equals("sequence") || kind.equals("all") || kind.equals("choice")) {
                decl = new XsdModelGroup(this, e);
            }
            if (decl != null) {
                decls.put(e, decl);
            }
        }
        return decl;
    }

    XsdElement insertElement(SchemaDeclBase parent, String name, Element before) {
        Element e = create("element");
        if (name != null) {
            e.setAttribute("name", name);
        }
        parent.element.insertBefore(e, before);
        return (XsdElement) wrap(e);
    }

    String xsdPrefix() {
        String prefix = prefixFor(element, XSD, "xsd");
        return prefix.length() == 0 ? "" : prefix + ":";
    }

    boolean isQualified(NamedSchemaDecl decl, String defaultAttr) {
        String form = decl.attr("form");
        return "qualified".equals(form != null ? form : attr(defaultAttr));
    }

    /** The namespace of a prefixed name written in an attribute of e. */
    QName resolve(Element e, String text) {
        if (text == null) {
            return null;
        }
        text = text.trim();
        int colon = text.indexOf(':');
        String prefix = colon < 0 ? null : text.substring(0, colon);
        String ns = e.lookupNamespaceURI(prefix);
        return new QName(ns == null ? "" : ns, text.substring(colon + 1), prefix == null ? "" : prefix);
    }

    /** The QName as attribute text in e, declaring a prefix on the schema when none is in scope. */
    String toText(Element e, QName name) {
        if (name.getNamespaceURI().length() == 0) {
            return name.getLocalPart();
        }
        String prefix = prefixFor(e, name.getNamespaceURI(), name.getPrefix());
        return prefix.length() == 0 ? name.getLocalPart() : prefix + ":" + name.getLocalPart();
    }

    /** A prefix bound to ns in scope at e ("" for the default namespace); declared on the schema if missing. */
    String prefixFor(Element e, String ns, String wanted) {
        for (Node n = e; n instanceof Element; n = n.getParentNode()) {
            NamedNodeMap attrs = n.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr attr = (Attr) attrs.item(i);
                if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attr.getNamespaceURI()) && ns.equals(attr.getValue())) {
                    String prefix = "xmlns".equals(attr.getPrefix()) ? attr.getLocalName() : "";
                    if (ns.equals(e.lookupNamespaceURI(prefix.length() == 0 ? null : prefix))) {
                        return prefix;
                    }
                }
            }
        }
        Namespaces namespaces = getDefinedNamespaces();
        String prefix = wanted;
        for (int i = 1; prefix == null || prefix.length() == 0 || namespaces.getURIForPrefix(prefix) != null; i++) {
            prefix = "ns" + i;
        }
        namespaces.addNamespacePrefix(prefix, ns);
        return prefix;
    }
}
