/*
 * Stand-in for the maker's licence library (com.jalmedex.licensing): base of the licensing failures.
 */
package com.jalmedex.licensing;

public class LicensingException extends Exception {

    public LicensingException(String message) {
        super(message);
    }
}
