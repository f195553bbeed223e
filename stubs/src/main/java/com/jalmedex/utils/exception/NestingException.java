/*
 * Stand-in for the maker's nesting exception (com.jalmedex.utils.exception): a checked exception that
 * carries its cause.
 */
package com.jalmedex.utils.exception;

public class NestingException extends Exception {

    public NestingException() {
        super();
    }

    public NestingException(String message) {
        super(message);
    }

    public NestingException(String message, Throwable cause) {
        super(message, cause);
    }
}
