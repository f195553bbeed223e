/*
 * Stand-in for the maker's text schema runtime (com.jalmedex.serialization.textschema.tokens.TextSchemaToken):
 * one recognised piece of the text: where it is (a line break counts as one character), what it
 * is, the declaration it came from and the instance element it went into.
 */
package com.jalmedex.serialization.textschema.tokens;

public class TextSchemaToken {
    private final int start;
    private final int length;
    private final TextSchemaTokenType type;
    private final String xpath;
    private final String instanceXPath;

    public TextSchemaToken(int start, int length, TextSchemaTokenType type, String xpath, String instanceXPath) {
        this.start = start;
        this.length = length;
        this.type = type;
        this.xpath = xpath;
        this.instanceXPath = instanceXPath;
    }

    public int getStart() {
        return start;
    }

    public int getLength() {
        return length;
    }

    public TextSchemaTokenType getType() {
        return type;
    }

    /** The location of the schema declaration, such as /xs:schema/xs:element[1]. */
    public String getXPath() {
        return xpath;
    }

    /** The element of the output, such as /ns0:File[1]/record[2]/field[1]. */
    public String getInstanceXPath() {
        return instanceXPath;
    }

    public String toString() {
        return type + "[" + start + "," + length + "] " + instanceXPath;
    }
}
