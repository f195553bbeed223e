/*
 * String constants for SOAP encoding: the encoding prefix and URI, binding style and use values,
 * and the HTTP transport URI.
 */
package com.jalmedex.capestudio.common.xml.util;

public class SOAPEncodingConstants {
    public static final String SOAP_ENCODING_PREFIX = "SOAP-ENC";
    public static final String SOAP_ENCODING_URI =
        "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String STYLE_DOCUMENT = "document";
    public static final String STYLE_RPC = "rpc";
    public static final String USE_ENCODED = "encoded";
    public static final String USE_LITERAL = "literal";
    /**
     * These are built from SOAP_ENCODING_PREFIX, so changing the prefix changes these qualified
     * names too.
     */
    public static final String VALUE_ARRAY = SOAP_ENCODING_PREFIX+":Array";
    public static final String VALUE_ARRAY_TYPE =
        SOAP_ENCODING_PREFIX+":arrayType";
    public static final String TRANSPORT_HTTP =
        "http://schemas.xmlsoap.org/soap/http";
}
