/*
 * Stand-in for the maker's value library (com.jalmedex.ccvalue.CCValueException): a value cannot
 * be made or read.
 */
package com.jalmedex.ccvalue;

public class CCValueException extends Exception {
    public CCValueException(String message) {
        super(message);
    }
}
