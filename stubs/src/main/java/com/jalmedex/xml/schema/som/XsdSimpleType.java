/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.som.XsdSimpleType): a simple
 * type of the schema, or one of XML Schema's built-in types (then it has no DOM element).
 */
package com.jalmedex.xml.schema.som;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class XsdSimpleType extends XsdSchemaType {

    private final String builtIn;

    XsdSimpleType(Schema schema, Element element, String builtIn) {
        super(schema, element);
        this.builtIn = builtIn;
    }

    public QName getName() {
        return builtIn != null ? new QName(XSD, builtIn) : super.getName();
    }

    public String getLocalName() {
        return builtIn != null ? builtIn : super.getLocalName();
    }
}
