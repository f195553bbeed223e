/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.types.NMToken): an xsd:NMTOKEN
 * value; its text is the value.
 */
package com.jalmedex.xml.schema.types;

public class NMToken {

    private final String value;

    public NMToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String toString() {
        return value;
    }
}
