/*
 * Stand-in for the maker's WSDL generator configuration (com.jalmedex.capeconnect.wsdl.generator.config):
 * what a web service is generated from (Java classes, EJBs or a CORBA IDL file).
 */
package com.jalmedex.capeconnect.wsdl.generator.config;

public interface Component {
}
