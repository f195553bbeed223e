/*
 * Stand-in for the maker's UDDI response type (com.jalmedex.uddi.bbm.ServiceDetail): uddi4j's own.
 */
package com.jalmedex.uddi.bbm;

public class ServiceDetail extends org.uddi4j.response.ServiceDetail {
}
