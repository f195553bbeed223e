/*
 * Builds Publish_PortType proxies: the no-argument create gets a port with default settings from
 * Publish_Service. The overloads then add an endpoint address, a transport configuration, or both,
 * in that order.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.capeconnect.soap.proxy.dynamic.DynSoapProxy;
import com.jalmedex.capeconnect.transport.TransportException;

import java.util.Map;

import javax.xml.rpc.Stub;

public class Publish_PortTypeFactory {

	public static Publish_PortType create() throws Exception {
		Publish_PortType port = new Publish_Service().getPublishPort();
		return port;
	}
	
	public static Publish_PortType create(String endpoint) throws Exception {
		Publish_PortType port = create();
		((Stub)port)._setProperty("javax.xml.rpc.service.endpoint.address", endpoint);
		return port;
	}

	public static Publish_PortType create(Map config) throws Exception {
		Publish_PortType port = create();
		configureTransport(port, config);
		return port;
	}

	public static Publish_PortType create(String endpoint, Map config) throws Exception {
		Publish_PortType port = create(endpoint);
		configureTransport(port, config);
		return port;
	}

	private static void configureTransport(Publish_PortType port, Map config) throws Exception {
		try {
			((DynSoapProxy)port).getTransport().setConfigData(config);
		} catch(TransportException te) {
			throw te;
		}
	}

}
