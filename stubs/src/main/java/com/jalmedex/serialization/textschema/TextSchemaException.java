/*
 * Stand-in for the maker's text schema runtime (com.jalmedex.serialization.textschema.TextSchemaException):
 * the text does not fit the schema, or the schema cannot be read.
 */
package com.jalmedex.serialization.textschema;

public class TextSchemaException extends Exception {
    public TextSchemaException(String message) {
        super(message);
    }
}
