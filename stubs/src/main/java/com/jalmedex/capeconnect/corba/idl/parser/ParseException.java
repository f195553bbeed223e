/*
 * Stand-in for the maker's CORBA IDL parser (com.jalmedex.capeconnect.corba.idl.parser): the
 * failure of parsing an IDL file. No IDL parser is available, so nothing throws it here.
 */
package com.jalmedex.capeconnect.corba.idl.parser;

public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }
}
