/*
 * Stand-in for the maker's UDDI response type (com.jalmedex.uddi.bbm.AuthToken): uddi4j's own.
 */
package com.jalmedex.uddi.bbm;

public class AuthToken extends org.uddi4j.response.AuthToken {
}
