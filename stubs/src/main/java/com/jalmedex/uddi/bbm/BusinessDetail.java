/*
 * Stand-in for the maker's UDDI response type (com.jalmedex.uddi.bbm.BusinessDetail): uddi4j's own.
 */
package com.jalmedex.uddi.bbm;

public class BusinessDetail extends org.uddi4j.response.BusinessDetail {
}
