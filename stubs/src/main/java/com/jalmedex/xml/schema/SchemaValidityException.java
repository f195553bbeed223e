/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.SchemaValidityException):
 * thrown when a schema cannot be read or is not valid; the message carries the reason.
 */
package com.jalmedex.xml.schema;

public class SchemaValidityException extends Exception {

    public SchemaValidityException(String message) {
        super(message);
    }
}
