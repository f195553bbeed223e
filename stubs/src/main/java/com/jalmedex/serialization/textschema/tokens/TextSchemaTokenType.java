/*
 * Stand-in for the maker's text schema runtime (com.jalmedex.serialization.textschema.tokens.TextSchemaTokenType):
 * what a recognised piece of the text is. Callers compare the constants with ==.
 */
package com.jalmedex.serialization.textschema.tokens;

public final class TextSchemaTokenType {
    public static final TextSchemaTokenType START_TAG = new TextSchemaTokenType("start tag");
    public static final TextSchemaTokenType END_TAG = new TextSchemaTokenType("end tag");
    public static final TextSchemaTokenType SEPARATOR = new TextSchemaTokenType("separator");
    public static final TextSchemaTokenType OCCURRENCE_SEPARATOR = new TextSchemaTokenType("occurrence separator");
    public static final TextSchemaTokenType VALUE = new TextSchemaTokenType("value");
    public static final TextSchemaTokenType PADDING = new TextSchemaTokenType("padding");
    public static final TextSchemaTokenType QUOTED = new TextSchemaTokenType("quoted");
    public static final TextSchemaTokenType FORMAT = new TextSchemaTokenType("format");
    public static final TextSchemaTokenType EOFSTRIP = new TextSchemaTokenType("end of file");
    public static final TextSchemaTokenType FIXED_LENGTH = new TextSchemaTokenType("fixed length");

    private final String name;

    private TextSchemaTokenType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
