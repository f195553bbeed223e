package com.jalmedex.capestudio.common.xsltprocess;

/**
 * An exception that is thrown if the xsltproc command string is invalid.
 *
 */
public class IllegalCommandLineException extends Exception {

    /**
     * Display thrown message.
     */
    private String message;

    /**
     * Create exception.
     *
     * @param message is the String to display.
     */
    public IllegalCommandLineException(String message) {
        // Held in its own field instead of passed to the superclass, so getMessage must be
        // overridden to return it.
        this.message = message;
    }

    /**
     * Get the error message.
     *
     * @return message is the String representing the error message.
     */
    public String getMessage() {
        return message;
    }

}
