/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.som.NamedSchemaDecl): a
 * declaration that may carry a name attribute.
 */
package com.jalmedex.xml.schema.som;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public abstract class NamedSchemaDecl extends SchemaDeclBase implements Capabilities.NameCapable {

    NamedSchemaDecl(Schema schema, Element element) {
        super(schema, element);
    }

    /** The name in the target namespace (global or qualified declarations), or null when unnamed. */
    public QName getName() {
        String name = getLocalName();
        if (name == null) {
            return null;
        }
        String ns = isQualified() ? schema.getTargetNamespaceUri() : null;
        return new QName(ns == null ? "" : ns, name);
    }

    boolean isQualified() {
        return isGlobal();
    }

    public String getLocalName() {
        return attr("name");
    }

    public void setName(String name) {
        setAttr("name", name);
    }
}
