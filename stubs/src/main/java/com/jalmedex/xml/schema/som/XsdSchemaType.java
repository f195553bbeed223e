/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.som.XsdSchemaType): a complex or
 * simple type, global (named) or anonymous.
 */
package com.jalmedex.xml.schema.som;

import org.w3c.dom.Element;

public abstract class XsdSchemaType extends NamedSchemaDecl {

    XsdSchemaType(Schema schema, Element element) {
        super(schema, element);
    }
}
