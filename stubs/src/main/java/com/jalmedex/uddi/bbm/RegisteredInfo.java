/*
 * Stand-in for the maker's UDDI response type (com.jalmedex.uddi.bbm.RegisteredInfo): uddi4j's own.
 */
package com.jalmedex.uddi.bbm;

public class RegisteredInfo extends org.uddi4j.response.RegisteredInfo {
}
