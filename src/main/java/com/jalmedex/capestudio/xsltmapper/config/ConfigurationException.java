package com.jalmedex.capestudio.xsltmapper.config;

/**
 * Thrown when the XSLT Mapper configuration cannot be loaded.
 */
public class ConfigurationException extends Exception {
    /**
     * The message is intended for display to the user.
     */
    public ConfigurationException(String message) {
        super(message);
    }
}
