/*
 * Implements the JAX-RPC Service interface for the UDDI v2 publish port; createCall, getCalls and
 * the registry getters throw instead of returning. getPublishPort asks getPort for a
 * java.lang.reflect.Proxy that implements the port interface together with DynSoapProxy and Stub.
 * It then sets three things on that proxy: the operation-name map built at class load, a default
 * endpoint, and the URL of an application descriptor found on the classpath. Class objects are
 * resolved by name once and cached in static fields.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.capeconnect.soap.proxy.dynamic.ServiceInvocationHandler;
import com.jalmedex.utils.net.SSLUtils;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.rmi.Remote;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

public class Publish_Service implements Service {

	/**
	 * Maps each of the sixteen operation names to its QName in the urn:uddi-org:api_v2 namespace;
	 * it is filled once in the static initializer and set as BINDING_DATA on each port from
	 * getPublishPort.
	 */
	private static Map publishSoap = new HashMap();

	private ArrayList ports;
	/**
	 * Cached by getWSDLDocumentLocation; it stays null while the WSDL cannot be found, so each
	 * later call searches again.
	 */
	private URL wsdlURL;

	static {
		publishSoap.put("add_publisherAssertions", new QName("urn:uddi-org:api_v2", "add_publisherAssertions"));
		publishSoap.put("delete_binding", new QName("urn:uddi-org:api_v2", "delete_binding"));
		publishSoap.put("delete_business", new QName("urn:uddi-org:api_v2", "delete_business"));
		publishSoap.put("delete_publisherAssertions", new QName("urn:uddi-org:api_v2", "delete_publisherAssertions"));
		publishSoap.put("delete_service", new QName("urn:uddi-org:api_v2", "delete_service"));
		publishSoap.put("delete_tModel", new QName("urn:uddi-org:api_v2", "delete_tModel"));
		publishSoap.put("discard_authToken", new QName("urn:uddi-org:api_v2", "discard_authToken"));
		publishSoap.put("get_assertionStatusReport", new QName("urn:uddi-org:api_v2", "get_assertionStatusReport"));
		publishSoap.put("get_authToken", new QName("urn:uddi-org:api_v2", "get_authToken"));
		publishSoap.put("get_publisherAssertions", new QName("urn:uddi-org:api_v2", "get_publisherAssertions"));
		publishSoap.put("get_registeredInfo", new QName("urn:uddi-org:api_v2", "get_registeredInfo"));
		publishSoap.put("save_binding", new QName("urn:uddi-org:api_v2", "save_binding"));
		publishSoap.put("save_business", new QName("urn:uddi-org:api_v2", "save_business"));
		publishSoap.put("save_service", new QName("urn:uddi-org:api_v2", "save_service"));
		publishSoap.put("save_tModel", new QName("urn:uddi-org:api_v2", "save_tModel"));
		publishSoap.put("set_publisherAssertions", new QName("urn:uddi-org:api_v2", "set_publisherAssertions"));
		// Runs once, when the class is first initialized, which is before any port is created.
		SSLUtils.initSSL();
	}

	public Publish_PortType getPublishPort() throws ServiceException {
		// The result is cast to Stub below, which works because getPort adds Stub to the proxy's
		// interfaces.
		Publish_PortType publishPort = (Publish_PortType) getPort(publishPortTypeClass == null ? (publishPortTypeClass = classForName("com.jalmedex.capestudio.uddi.server.Publish_PortType")) : publishPortTypeClass);
		((Stub)publishPort)._setProperty("BINDING_DATA", publishSoap);
		((Stub)publishPort)._setProperty("javax.xml.rpc.service.endpoint.address", "https://localhost:8443/ccx/publish");
		// Class.getResource resolves this relative name against this class's package directory,
		// while the fallback through the class loader resolves it from the classpath root.
		URL adURL = getClass().getResource("META-INF/publish_v2/ws-application-client.xml");
		if (null == adURL) {
			adURL = getClass().getClassLoader().getResource("META-INF/publish_v2/ws-application-client.xml");
		}
		if (adURL == null) {
			// Without the descriptor no port is returned, and the locally built proxy with its
			// properties is dropped.
			throw new ServiceException("Could not load Application Descriptor");
		}
		((Stub)publishPort)._setProperty("application.descriptor.url", adURL);
		((Stub)publishPort)._setProperty("application.name", "publish");
		return publishPort;
	}

	public Call createCall() throws ServiceException {
		throw new ServiceException("createCall is currently not supported");
	}

	public Call createCall(QName portName) throws ServiceException {
		throw new ServiceException("createCall is currently not supported");
	}

	public Call createCall(QName portName, QName operationName) throws ServiceException {
		throw new ServiceException("createCall is currently not supported");
	}

	public Call createCall(QName portName, String operationName) throws ServiceException {
		throw new ServiceException("createCall is currently not supported");
	}

	public Call[] getCalls(QName portName) throws ServiceException {
		throw new ServiceException("getCalls is currently not supported");
	}

	public HandlerRegistry getHandlerRegistry() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("getHandlerRegistry is not currently supported");
	}

	public Remote getPort(Class serviceDefInterface) throws ServiceException {
		// Three interfaces let one proxy be cast to the port type, to DynSoapProxy for
		// getTransport and dispose, and to Stub for _setProperty.
		Class [] iface = new Class[3];
		iface[0] = serviceDefInterface;
		iface[1] = dynSoapProxyClass == null ? (dynSoapProxyClass = classForName("com.jalmedex.capeconnect.soap.proxy.dynamic.DynSoapProxy")) : dynSoapProxyClass;
		iface[2] = stubClass == null ? (stubClass = classForName("javax.xml.rpc.Stub")) : stubClass;
		// Each port gets its own ServiceInvocationHandler, and the proxy is defined in the port
		// interface's class loader.
		return (Remote) Proxy.newProxyInstance(serviceDefInterface.getClassLoader(), iface, new ServiceInvocationHandler());
	}

	/**
	 * Filled by classForName on first use and reused afterwards.
	 */
	static Class publishPortTypeClass = null;
	static Class dynSoapProxyClass = null;
	static Class stubClass = null;

	public Remote getPort(QName portName, Class serviceDefInterface) throws ServiceException {
		return null;
	}

	public Iterator getPorts() throws ServiceException {
		if (null == ports) {
			ports = new ArrayList();
			// The list holds one port name, in the publication_v2 namespace rather than the api_v2
			// namespace used for the operations.
			ports.add(new QName("urn:uddi-org:publication_v2", "publishPort"));
		}
		if (ports.size() == 0) throw new ServiceException("no ports available");
		return ports.iterator();
	}

	public QName getServiceName() {
		return new QName("urn:uddi-org:publication_v2", "publish");
	}

	public TypeMappingRegistry getTypeMappingRegistry() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("getTypeMappingRegistry is not currently supported");
	}

	public URL getWSDLDocumentLocation() {
		if (wsdlURL == null) {
			// Uses the same two-step lookup as the application descriptor: first relative to the
			// package, then from the classpath root.
			wsdlURL = getClass().getResource("META-INF/publish_v2/publish_v2.wsdl");
			if (wsdlURL == null) {
				wsdlURL = getClass().getClassLoader().getResource("META-INF/publish_v2/publish_v2.wsdl");
			}
		}
		return wsdlURL;
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			// Turns the checked ClassNotFoundException into an Error, so callers such as getPort
			// need no throws clause for it.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
