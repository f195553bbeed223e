package com.jalmedex.capestudio.uddibrowser.client;

/**
 * <code>UDDISearchException</code> is used as a custom Exception
 * for UDDI.
 */
public class UDDISearchException extends Exception {

    /**
     * Codes are grouped by tens per search area. UNKNOWN is also the default when the message-only
     * constructor is used.
     */
    public static final int UNKNOWN = 0; // General or Unknown Error Message

    public static final int SERVICE_UNAVAILABLE = 1;

    public static final int SEARCH_INITIATION = 2;

    public static final int BLANK_URL = 3;

    public static final int INVALID_URL = 4;

    public static final int INVALID_RESPONSE = 5;

    public static final int INVALID_WSDL = 6;

    /** Invalid Response Messages */

    public static final int INVALID_NUMBER_OF_ROWS = 7;

    public static final int INVALID_NULL_ROWS = 8;

    public static final int INVALID_KEY = 9;

    public static final int INVALID_REQUEST = 10;

    /** Business Search Response Messages */

    public static final int INVALID_BUSINESS_REQUEST = 11;

    public static final int INVALID_BUSINESS_KEYWORD_REQUEST = 12;

    public static final int INVALID_BUSINESS_CATEGORY_REQUEST = 13;

    public static final int INVALID_BUSINESS_TYPE_REQUEST = 14;

    public static final int INVALID_BUSINESS_IDENTIFIER_REQUEST = 15;

    public static final int INVALID_BUSINESS_DISCOVERY_URL_REQUEST = 16;

    /** Service Search Response Messages */

    public static final int INVALID_SERVICE_REQUEST = 21;

    public static final int INVALID_SERVICE_KEYWORD_REQUEST = 22;

    public static final int INVALID_SERVICE_CATEGORY_REQUEST = 23;

    public static final int INVALID_SERVICE_TYPE_REQUEST = 24;

    /** Service Type Search Response Messages */

    public static final int INVALID_TMODEL_REQUEST = 31;

    public static final int INVALID_TMODEL_KEYWORD_REQUEST = 32;

    public static final int INVALID_TMODEL_CATEGORY_REQUEST = 33;

    public static final int INVALID_TMODEL_IDENTIFIER_REQUEST = 34;

    /** Detailed Information Response Messages */

    public static final int INVALID_DETAILLED_INFO_REQUEST = 41;

    /**
     * Codes in each group are not contiguous across groups, so code that tests for a range should
     * check the exact values.
     */
    public static final int REQUEST_OUT_OF_MEMORY = 51;

    /** The local type variable */
    private int type = UDDISearchException.UNKNOWN;

    /**
     * Constructor
     */
    public UDDISearchException( String message) {
        super( message);
    }

    /**
     * Constructor
     */
    public UDDISearchException( int type, String message) {
        super( message);
        this.type = type;
    }

    /**
     * Constructor
     */
    public UDDISearchException( int type) {
        // Has no message, so getMessage returns null. This is the form UDDIClient throws, with
        // UNKNOWN as the type.
        super();
        this.type = type;
    }

    /**
     * Returns the type of exception
     * @return <code>int</code> that represents the type of exception.
     * @see #UNKNOWN
     */
    public int getType() {
        return type;
    }

}
