/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.som.XsdElement): an element
 * declaration, global or local, named or a ref, with a type attribute or an anonymous type.
 */
package com.jalmedex.xml.schema.som;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class XsdElement extends XsdParticle
        implements Capabilities.RefCapable, Capabilities.TypeCapable, Capabilities.DefaultCapable {

    XsdElement(Schema schema, Element element) {
        super(schema, element);
    }

    boolean isQualified() {
        return isGlobal() || schema.isQualified(this, "elementFormDefault");
    }

    public QName getRef() {
        return qnameAttr("ref");
    }

    public void setRef(QName ref) {
        setQNameAttr("ref", ref);
    }

    public void removeRef() {
        setAttr("ref", null);
    }

    /**
     * The anonymous type, or the type named by the type attribute (built-in types included);
     * null when there is neither or the named type is not defined.
     */
    public XsdSchemaType getType() {
        QName type = qnameAttr("type");
        if (type != null) {
            return schema.getType(type);
        }
        Element anonymous = (Element) first(children("complexType", "simpleType"));
        return anonymous == null ? null : (XsdSchemaType) schema.wrap(anonymous);
    }

    /** Names the type, dropping any anonymous one; null removes the type. */
    public void setType(QName type) {
        removeChildren("complexType", "simpleType");
        setQNameAttr("type", type);
    }

    public void removeType() {
        setType(null);
    }

    /**
     * Gives the element a new empty complex type in place of its type: anonymous when name is
     * null, otherwise a new global type of that name.
     */
    public XsdComplexType createComplexType(String name) {
        if (name != null) {
            XsdComplexType type = schema.createComplexType(name);
            setType(type.getName());
            return type;
        }
        removeType();
        Element type = create("complexType");
        insertFirst(type);
        return (XsdComplexType) schema.wrap(type);
    }

    public String getDefault() {
        return attr("default");
    }

    public void setDefault(String value) {
        setAttr("default", value);
    }

    public boolean hasDefault() {
        return attr("default") != null;
    }

    private static Object first(java.util.List list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
