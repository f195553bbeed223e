/*
 * Stand-in for the maker's SOAP exception (com.jalmedex.utils.exception): a SOAPException made from a cause.
 */
package com.jalmedex.utils.exception;

import javax.xml.soap.SOAPException;

public class SOAPExceptionImpl extends SOAPException {

    public SOAPExceptionImpl(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
