/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.types.Any): the value of an
 * xsd:any wildcard, held as the DOM element read.
 */
package com.jalmedex.xml.schema.types;

import org.w3c.dom.Element;

public class Any {

    private final Element element;

    public Any(Element element) {
        this.element = element;
    }

    public Element getElement() {
        return element;
    }
}
