/*
 * Stand-in for the maker's UDDI response type (com.jalmedex.uddi.bbm.TModelDetail): uddi4j's own.
 */
package com.jalmedex.uddi.bbm;

public class TModelDetail extends org.uddi4j.response.TModelDetail {
}
