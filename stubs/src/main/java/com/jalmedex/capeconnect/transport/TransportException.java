/*
 * Stand-in for the maker's transport failure (com.jalmedex.capeconnect.transport).
 */
package com.jalmedex.capeconnect.transport;

public class TransportException extends Exception {

    public TransportException(String message) {
        super(message);
    }

    public TransportException(String message, Throwable cause) {
        super(message, cause);
    }
}
