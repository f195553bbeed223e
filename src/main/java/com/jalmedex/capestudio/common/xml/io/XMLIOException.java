package com.jalmedex.capestudio.common.xml.io;

import com.jalmedex.capestudio.common.exception.CSException;

/**
 * A CSException raised by the XML input/output classes, identified by a
 * message key and optionally wrapping a native exception.
 */
public class XMLIOException extends CSException {

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_FILE_OPEN_EXCEPTION = "XML_IO_FILE_OPEN_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_SAVE_FILE_EXCEPTION = "XML_IO_SAVE_FILE_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_UNABLE_TO_OPEN_FILE_EXCEPTION = "XML_IO_UNABLE_TO_OPEN_FILE_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_UNABLE_TO_OPEN_URL_EXCEPTION = "XML_IO_UNABLE_TO_OPEN_URL_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_UNABLE_TO_FIND_FILE_EXCEPTION = "XML_IO_UNABLE_TO_FIND_FILE_EXCEPTION";

    // Defines to prevent saving the XML document from a URL.
    public static final String XML_IO_CANNOT_SAVE_TO_URL_EXCEPTION = "XML_IO_CANNOT_SAVE_TO_URL_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_FILE_DOES_NOT_EXIST = "XML_IO_FILE_DOES_NOT_EXIST";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_CANNOT_WRITE_TO_FILE = "XML_IO_CANNOT_WRITE_TO_FILE";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_CANNOT_OPEN_A_DIRECTORY = "XML_IO_CANNOT_OPEN_A_DIRECTORY";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_PARSER_CONFIGURATION_EXCEPTION = "XML_IO_PARSER_CONFIGURATION_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_XML_PARSE_EXCEPTION = "XML_IO_XML_PARSE_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_DTD_PARSE_EXCEPTION = "XML_IO_DTD_PARSE_EXCEPTION";

    /**
      * The key which can be used to retrieve a message from the global resource
      * bundle.
      */
    public static final String XML_IO_GENERAL_DTD_EXCEPTION = "XML_IO_DTD_PARSE_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_EMBEDDED_DTD_PARSE_EXCEPTION = "XML_IO_EMBEDDED_DTD_PARSE_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_XML_ENCODING_NOT_SUPPORTED_EXCEPTION = "XML_IO_XML_ENCODING_NOT_SUPPORTED_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_SAX_EXCEPTION = "XML_IO_SAX_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_IMPORT_NOT_FOUND = "XML_IO_IMPORT_NOT_FOUND";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_STRING_TO_DOM_CONVERSION_EXCEPTION = "XML_IO_STRING_TO_DOM_CONVERSION_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_URL_CANNOT_BE_NULL_EXCEPTION = "XML_IO_URL_CANNOT_BE_NULL_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_MALFORMED_URL_EXCEPTION = "XML_IO_MALFORMED_URL_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_ENCODING_ATTRIBUTE_NOT_SUPPORTED_WARNING = "XML_IO_ENCODING_ATTRIBUTE_NOT_SUPPORTED_WARNING";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle
     */
    public static final String XML_IO_ENCODING_ATTRIBUTE_INCORRECT_WARNING = "XML_IO_ENCODING_ATTRIBUTE_INCORRECT_WARNING";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_FILE_OPENED_USING_ALTERNATIVE_ENCODING_WARNING = "XML_IO_FILE_OPENED_USING_ALTERNATIVE_ENCODING_WARNING";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_UNEXPECTED_XML_DECLARATION_EXCEPTION = "XML_IO_UNEXPECTED_XML_DECLARATION_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_ERROR_DETECTING_ENCODING_ATTRIBUTE_EXCEPTION = "XML_IO_ERROR_DETECTING_ENCODING_ATTRIBUTE_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_FILE_TYPE_NOT_RECOGNISED_EXCEPTION = "XML_IO_FILE_TYPE_NOT_RECOGNISED_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_ERROR_DETECTING_XML_TYPE_EXCEPTION = "XML_IO_ERROR_DETECTING_XML_TYPE_EXCEPTION";

    /**
     * The key which can be used to retrieve a message from the global resource
     * bundle.
     */
    public static final String XML_IO_TRANSFORMATION_EXCEPTION = "XML_IO_TRANSFORMATION_EXCEPTION";

    /**
     * Constructs an XMLIOException specifying an error message key which
     * refers to a message within the global resource bundle.
     */
    public XMLIOException(String messageKey) {
        // All constructors funnel into the three-argument form, passing null for any absent
        // parameters or cause.
        this(messageKey, null, null);
    }


    /**
     * Constructs an XMLIOException specifying an error message key which
     * refers to a message within the global resource bundle and an array
     * of parameters to embed within the error message.
     */
    public XMLIOException(String messageKey, Object[] messageParameters) {
        // The parameters are embedded into the message looked up by the key.
        this(messageKey, messageParameters, null);
    }


    /**
     * Constructs an XMLIOException specifying an error message key which
     * refers to a message within the global resource bundle and a native
     * exception.
     */
    public XMLIOException(String messageKey, Throwable throwable) {
        // The throwable is kept as the underlying cause, for example the IOException wrapped
        // during encoding detection.
        this(messageKey, null, throwable);
    }


    /**
     * Constructs an XMLIOException specifying an error message key which
     * refers to a message within the global resource bundle, a native exception
     * and an optional array of parameters to embed within the error message.
     */
    public XMLIOException(String messageKey, Object[] messageParameters, Throwable throwable) {
        // The key, parameters and cause are passed unchanged to CSException, which resolves the
        // message from the global resource bundle.
        super(messageKey, messageParameters, throwable);
    }

}
