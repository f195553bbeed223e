/*
 * Stand-in for the maker's WSDL generator (com.jalmedex.capeconnect.wsdl.generator): a generation
 * failure, with the cause it wraps.
 */
package com.jalmedex.capeconnect.wsdl.generator;

public class WsdlGenException extends Exception {

    public WsdlGenException(String message) {
        super(message);
    }

    public WsdlGenException(String message, Throwable cause) {
        super(message, cause);
    }
}
