package com.jalmedex.capestudio.common.soapinvoker;

import com.jalmedex.capestudio.common.exception.CSException;

/**
 * Carries a message key and its parameters rather than literal text; the keys below name the two
 * send and retrieve failures.
 */
public class SOAPInvokerException extends CSException {

    /**
     * message key when the SOAP invoker fails to send a request
     */
    public static final String SOAPINVOKER_FAILED_TO_SEND = "SOAPINVOKER_FAILED_TO_SEND";

    /**
     * message key when the SOAP invoker fails to retrieve a response
     */
    public static final String SOAPINVOKER_FAILED_TO_RETRIEVE      = "SOAPINVOKER_FAILED_TO_RETRIEVE";

    /**
     * Creates a new <code>SOAPInvokerException</code> object.
     *
     * @param messageKey
     */
    public SOAPInvokerException(String messageKey) {
        // Every constructor funnels into the three-argument form, so parameters and nested cause
        // default to null.
        this(messageKey, null, null);
    }

    /**
     * Creates a new <code>SOAPInvokerException</code> object.
     *
     * @param messageKey
     * @param messageParameters
     */
    public SOAPInvokerException(String messageKey,
                         Object[] messageParameters) {
        this(messageKey, messageParameters, null);
    }

    /**
     * Creates a new <code>SOAPInvokerException</code> object.
     *
     * @param messageKey
     * @param nested
     */
    public SOAPInvokerException(String messageKey, Throwable nested) {
        // The cast picks the three-argument constructor, since a bare null here would be ambiguous
        // between the Object[] and Throwable overloads.
        this(messageKey, (Object[]) null, nested);
    }

    /**
     * Creates a new <code>SOAPInvokerException</code> object.
     *
     * @param messageKey
     * @param messageParameters
     * @param nested
     */
    public SOAPInvokerException(String messageKey,
                         Object[] messageParameters,
                         Throwable nested) {
        super(messageKey, messageParameters, nested);
    }
}
