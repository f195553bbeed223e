/*
 * Stand-in for the maker's licence library (com.jalmedex.licensing): the licensable features.
 */
package com.jalmedex.licensing;

public interface FeatureSet {

    Long WSDL_EDITOR = Long.valueOf(1);
    Long XML_EDITOR = Long.valueOf(2);
    Long TEXT_SCHEMA_EDITOR = Long.valueOf(3);
    Long XSLT_MAPPER = Long.valueOf(4);
    Long WSDL_TESTER = Long.valueOf(5);
    Long WSDL_2_JAVA = Long.valueOf(6);
    Long WSDL_2_JSP = Long.valueOf(7);
    Long WSDL_DOC = Long.valueOf(8);
    Long UDDI_BROWSER = Long.valueOf(9);
    Long UDDI_PUBLISHER = Long.valueOf(10);
    Long REMOTE_DEPLOY = Long.valueOf(11);
}
