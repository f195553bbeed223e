/*
 * Stand-in for the maker's CORBA IDL parser (com.jalmedex.capeconnect.corba.idl.parser): the
 * failure of walking a parsed IDL tree. No IDL parser is available, so nothing throws it here.
 */
package com.jalmedex.capeconnect.corba.idl.parser;

public class VisitorException extends Exception {

    public VisitorException(String message) {
        super(message);
    }
}
