/*
 * Stand-in for the maker's licence library (com.jalmedex.licensing).
 */
package com.jalmedex.licensing;

public class FeatureDisabledException extends LicensingException {

    public FeatureDisabledException(String message) {
        super(message);
    }
}
