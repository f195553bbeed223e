package com.jalmedex.capestudio.common.xml.io;

/**
 * An XMLIOException signalling that the encoding of an XML source is not
 * supported.
 */
public class UnsupportedXMLEncodingException extends XMLIOException {

    /**
     * Constructs an UnsupportedXMLEncodingException specifying an error message
     * key.
     */
    public UnsupportedXMLEncodingException(String messageKey) {
        // Every constructor delegates to the three-argument form. Null means no parameters or no
        // cause.
        this(messageKey, null, null);
    }


    /**
     * Constructs an UnsupportedXMLEncodingException specifying an error message
     * and parameters.
     */
    public UnsupportedXMLEncodingException(String messageKey, Object[] messageParameters) {
        this(messageKey, messageParameters, null);
    }


    /**
     * Constructs an UnsupportedXMLEncodingException specifying an error message
     * and a native exception.
     */
    public UnsupportedXMLEncodingException(String messageKey, Throwable throwable) {
        this(messageKey, null, throwable);
    }


    /**
     * Constructs an UnsupportedXMLEncodingException specifying an error message,
     * a native exception and an optional array of parameters to embed within
     * the error message.
     */
    public UnsupportedXMLEncodingException(String messageKey, Object[] messageParameters, Throwable throwable) {
        // The message key, parameters and cause are handled by XMLIOException and CSException.
        super(messageKey, messageParameters, throwable);
    }
}
