/*
 * Implements the JAX-RPC Service contract far enough to hand out the inquiry port as a
 * java.lang.reflect.Proxy whose calls go to a ServiceInvocationHandler. getInquirePort builds that
 * proxy through getPort and then configures it through its Stub view with the shared
 * operation-name map, a default endpoint, the application descriptor URL and the application name.
 * Loading the class fills the static map and initialises SSL support once. The call-building,
 * handler-registry and type-mapping methods only throw. getPorts and getWSDLDocumentLocation
 * compute their results lazily and cache them in instance fields.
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

public class Inquire_Service implements Service {

  /**
   * Cached by getWSDLDocumentLocation. It stays null while the WSDL resource cannot be found, so
   * each call retries the lookup.
   */
  private URL wsdlURL;

  private ArrayList ports;

  /**
   * Maps each operation name to its qualified name in the urn:uddi-org:api_v2 namespace. The same
   * map instance is set as BINDING_DATA on every port this class configures.
   */
  private static Map inquireSoap = new HashMap();
  
  static {
    inquireSoap.put("find_binding", new QName("urn:uddi-org:api_v2", "find_binding"));
    inquireSoap.put("find_business", new QName("urn:uddi-org:api_v2", "find_business"));
    inquireSoap.put("find_relatedBusinesses", new QName("urn:uddi-org:api_v2", "find_relatedBusinesses"));
    inquireSoap.put("find_service", new QName("urn:uddi-org:api_v2", "find_service"));
    inquireSoap.put("find_tModel", new QName("urn:uddi-org:api_v2", "find_tModel"));
    inquireSoap.put("get_bindingDetail", new QName("urn:uddi-org:api_v2", "get_bindingDetail"));
    inquireSoap.put("get_businessDetail", new QName("urn:uddi-org:api_v2", "get_businessDetail"));
    inquireSoap.put("get_businessDetailExt", new QName("urn:uddi-org:api_v2", "get_businessDetailExt"));
    inquireSoap.put("get_serviceDetail", new QName("urn:uddi-org:api_v2", "get_serviceDetail"));
    inquireSoap.put("get_tModelDetail", new QName("urn:uddi-org:api_v2", "get_tModelDetail"));
    
    // initialise the default SSL support
    SSLUtils.initSSL();
  }
  public Inquire_PortType getInquirePort() throws ServiceException {
    // getPort returns a proxy implementing Inquire_PortType, DynSoapProxy and Stub, which is why
    // the Stub cast here and the DynSoapProxy casts elsewhere succeed.
    Inquire_PortType port = 
     (Inquire_PortType)getPort(loadClass("com.jalmedex.capestudio.uddi.server.Inquire_PortType"));
    
    Stub stub = (Stub)port;
    stub._setProperty("BINDING_DATA", inquireSoap);
    stub._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, "http://localhost:8000/ccx/inquire");

    // locate the application descriptor for this client
    URL customDescriptorURL = this.getClass().getResource("META-INF/inquire_v2/ws-application-client.xml");
    // look in class loader (e.g. for webapp) if can't find in normal classpath...
    if (customDescriptorURL==null) {
      // Class.getResource above resolves this relative name under this class's package directory,
      // while ClassLoader.getResource resolves the same name from the classpath root.
      customDescriptorURL = this.getClass().getClassLoader().getResource("META-INF/inquire_v2/ws-application-client.xml");
    }

    // When neither lookup finds the descriptor, the method throws, and the port already configured
    // above is never returned.
    if (customDescriptorURL != null) {
      stub._setProperty("application.descriptor.url", customDescriptorURL);
    } else {
      throw new ServiceException("Could not load Application Descriptor");
    }
    
    // set application name
    stub._setProperty("application.name", "inquire");
    return port;
  }

  public Call createCall() throws ServiceException {
    throw new ServiceException("createCall is currently not supported");
  }

  public Call createCall(QName qName) throws ServiceException {
    throw new ServiceException("createCall is currently not supported");
  }

  public Call createCall(QName qName, QName qName1) throws ServiceException {
    throw new ServiceException("createCall is currently not supported");
  }

  public Call createCall(QName qName, String string) throws ServiceException {
    throw new ServiceException("createCall is currently not supported");
  }

  public Call[] getCalls(QName qName) throws ServiceException {
    throw new ServiceException("getCalls is currently not supported");
  }

  public HandlerRegistry getHandlerRegistry() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("getHandlerRegistry is not currently supported");
  }

  /**
   * The proxy is defined in the port interface's class loader. The DynSoapProxy and Stub classes
   * are looked up once and cached in the static fields below, and each proxy gets its own new
   * ServiceInvocationHandler.
   */
  public Remote getPort(Class aClass) throws ServiceException {
    Class [] interfaces = new Class[]{aClass, 
        dynSoapProxyClass == null ? (dynSoapProxyClass = loadClass
            ("com.jalmedex.capeconnect.soap.proxy.dynamic.DynSoapProxy"))
            : dynSoapProxyClass, 
        stubClass == null ? (stubClass = loadClass("javax.xml.rpc.Stub"))
            : stubClass};
    
    return (Remote) Proxy.newProxyInstance(aClass.getClassLoader(), 
          interfaces,
          new ServiceInvocationHandler());
  }

  public Remote getPort(QName qName, Class aClass) throws ServiceException {
    return null;
  }

  /**
   * The list is built on the first call with the single InquirePort name, so the iterator yields
   * that one entry.
   */
  public Iterator getPorts() throws ServiceException {
    if (ports==null) {
      // create list of available ports
      ports = new ArrayList();
      ports.add(new QName("urn:uddi-org:inquiry_v2", "InquirePort"));
    }

    if (ports.size()==0) {
      throw new ServiceException("no ports available");
    }

    return ports.iterator();
  }

  public QName getServiceName() {
    return new QName("urn:uddi-org:inquiry_v2", "inquire");
  }

  public TypeMappingRegistry getTypeMappingRegistry() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("getTypeMappingRegistry is not currently supported");
  }

  /**
   * Tries the package-relative resource first and then the classpath root. It returns null when
   * both lookups miss.
   */
  public URL getWSDLDocumentLocation() {
    // get WSDL location from class path
    if (wsdlURL==null) {
      wsdlURL = this.getClass().getResource("META-INF/inquire_v2/inquire_v2.wsdl");
      if (wsdlURL==null) {
        wsdlURL = this.getClass().getClassLoader().getResource("META-INF/inquire_v2/inquire_v2.wsdl");
      }
    }

    return wsdlURL;
  }
  /**
   * Filled lazily by getPort, so each class is looked up by name only once.
   */
  static Class dynSoapProxyClass;
  static Class stubClass;
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
