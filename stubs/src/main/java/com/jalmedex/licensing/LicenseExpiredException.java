/*
 * Stand-in for the maker's licence library (com.jalmedex.licensing).
 */
package com.jalmedex.licensing;

public class LicenseExpiredException extends LicensingException {

    public LicenseExpiredException(String message) {
        super(message);
    }
}
