/*
 * Stand-in for the maker's WSDL generator class loading (com.jalmedex.capeconnect.wsdl.generator.loader):
 * a component file that cannot be read or offers nothing to expose.
 */
package com.jalmedex.capeconnect.wsdl.generator.loader;

public class ConfigClassFinderException extends Exception {

    public ConfigClassFinderException(String message) {
        super(message);
    }

    public ConfigClassFinderException(String message, Throwable cause) {
        super(message, cause);
    }
}
