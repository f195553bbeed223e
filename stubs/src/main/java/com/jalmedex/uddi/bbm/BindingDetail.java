/*
 * Stand-in for the maker's UDDI response type (com.jalmedex.uddi.bbm.BindingDetail): uddi4j's own.
 */
package com.jalmedex.uddi.bbm;

public class BindingDetail extends org.uddi4j.response.BindingDetail {
}
