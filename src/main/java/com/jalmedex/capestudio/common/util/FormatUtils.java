package com.jalmedex.capestudio.common.util;

import java.text.ParseException;

/**
 * Static helpers that expand %B, %S, %P and %M tokens in a format string.
 */
public class FormatUtils {

    // format identifiers
    public static final String BASE_URI_ID =     "%B";
    public static final String SERVICE_NAME_ID =     "%S";
    public static final String PORT_TYPE_NAME_ID =   "%P";
    public static final String OPERATION_NAME_ID =   "%M";

    private static final char BASE_URI_TOKEN =     'B';
    private static final char SERVICE_NAME_TOKEN =     'S';
    private static final char PORT_TYPE_NAME_TOKEN =   'P';
    private static final char OPERATION_NAME_TOKEN =   'M';

    private FormatUtils() {
        // static-only methods
    }

    /**
     * Passes no values, so any recognised token in the format makes this throw ParseException. A
     * format with no tokens comes back unchanged.
     */
    public static String expandFormat(String format) throws ParseException {
        return expandFormat(format, null, null, null, null);
    }

    /**
     * Expand a string containing special character tokens representing metadata values.
     *
     * @param format a string containing special character tokens e.g. "%M"
     * @param baseUri the base URI
     * @param serviceName service name
     * @param portTypeName port type name
     * @param operationName operation name
     * @return format with the special tokens replaced with the actual metadata values
     * @throws ParseException if the value for special token is null
     */
    public static String expandFormat(String format, String baseUri, String serviceName, String portTypeName, String operationName) throws ParseException {
        // A null format gives null rather than an exception.
        if (format == null) return null;
        int tokenIndex = -1;
        int tail = 0;
        // Initial buffer capacity is the sum of all input lengths. For example, "%S-%M" with "Svc"
        // and "op" gives 5+3+2=10.
        int length = (format == null ? 0 : format.length()) +
                (baseUri == null ? 0 : baseUri.length()) +
                (serviceName == null ? 0 : serviceName.length()) +
                (portTypeName == null ? 0 : portTypeName.length()) +
                (operationName == null ? 0 : operationName.length());

        // new formatted string buffer - roughly guess the length we'll need
        StringBuffer buffer = new StringBuffer(length);
        boolean validToken = true;

        // look for any special characters
        tokenIndex = format.indexOf('%');
        // tail marks the start of format text not yet copied. Text is copied only when a
        // recognised token is replaced.
        while (tokenIndex != -1){
            validToken = true;
            // a trailing '%' has no token character after it
            char token = tokenIndex + 1 < format.length() ? format.charAt(tokenIndex+1) : 0;
            // Tokens are case-sensitive. For example, "%m" is not recognised and stays in the
            // output as it is.
            switch (token) {
                case BASE_URI_TOKEN:
                    if (baseUri == null) {
                        throw new ParseException("Found "+BASE_URI_ID+" but value was null", tokenIndex);
                    }
                    // add any characters up to the token
                    buffer.append(format.substring(tail, tokenIndex));
                    // add the baseUri
                    buffer.append(baseUri);
                    break;
                case SERVICE_NAME_TOKEN:
                    if (serviceName == null) {
                        throw new ParseException("Found "+SERVICE_NAME_ID+" but value was null", tokenIndex);
                    }
                    // add any characters up to the token
                    buffer.append(format.substring(tail, tokenIndex));
                    // add the serviceName
                    buffer.append(serviceName);
                    break;
                case PORT_TYPE_NAME_TOKEN:
                    if (portTypeName == null) {
                        throw new ParseException("Found "+PORT_TYPE_NAME_ID+" but value was null", tokenIndex);
                    }
                    // add any characters up to the token
                    buffer.append(format.substring(tail, tokenIndex));
                    // add the portTypeName
                    buffer.append(portTypeName);
                    break;
                case OPERATION_NAME_TOKEN:
                    if (operationName == null) {
                        throw new ParseException("Found "+OPERATION_NAME_ID+" but value was null", tokenIndex);
                    }
                    // add any characters up to the token
                    buffer.append(format.substring(tail, tokenIndex));
                    // add the operationName
                    buffer.append(operationName);
                    break;
                // An unknown or trailing '%' is left in the output. tail is not advanced, so the
                // '%' is copied with the text that follows it.
                default:
                    validToken = false;
                    break;
            }
            if (validToken) {
                // step past the token
                tail = tokenIndex+2;
            }
            // The search resumes two characters on, even for an unknown token. So "%%M" stays
            // literal: the second '%' is skipped, which means "%M" is never seen as a token.
            tokenIndex = format.indexOf('%', tokenIndex+2);
        }
        // append the remainder of the format string
        if (tail < format.length()) {
            buffer.append(format.substring(tail));
        }

        return buffer.toString();
    }
}
