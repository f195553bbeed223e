/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.som.XsdAttribute): an attribute
 * declaration.
 */
package com.jalmedex.xml.schema.som;

import org.w3c.dom.Element;

public class XsdAttribute extends NamedSchemaDecl {

    XsdAttribute(Schema schema, Element element) {
        super(schema, element);
    }

    boolean isQualified() {
        return isGlobal() || schema.isQualified(this, "attributeFormDefault");
    }
}
