/*
 * Stand-in for the maker's runtime WSDL factory (com.jalmedex.capeconnect.wsdl.CCWSDLFactoryImpl):
 * wsdl4j's own factory, with readers that do not print each document they fetch.
 */
package com.jalmedex.capeconnect.wsdl;

import com.ibm.wsdl.factory.WSDLFactoryImpl;

import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

public class CCWSDLFactoryImpl extends WSDLFactoryImpl
{
	public static WSDLFactory newInstance()
	{
		return new CCWSDLFactoryImpl();
	}

	public WSDLReader newWSDLReader()
	{
		WSDLReader reader = super.newWSDLReader();
		reader.setFeature("javax.wsdl.verbose", false);
		return reader;
	}
}
