/*
 * Stand-in for the maker's licence library (com.jalmedex.licensing).
 */
package com.jalmedex.licensing;

public class InvalidLicenseException extends LicensingException {

    public InvalidLicenseException(String message) {
        super(message);
    }
}
