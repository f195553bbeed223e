/*
 * Constants for the WSDL MIME binding prefix and URI, plus the qualified wsdl:arrayType attribute
 * name.
 */
package com.jalmedex.capestudio.common.xml.util;

public class WSDLConstants {
    public static final String MIME_PREFIX = "mime";
    public static final String MIME_URI =
        "http://schemas.xmlsoap.org/wsdl/mime/";
    public static final String VALUE_ARRAY_TYPE = "wsdl:arrayType";
}
