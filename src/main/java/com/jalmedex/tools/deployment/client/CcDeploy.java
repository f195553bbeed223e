/*
 * Implements the JAX-RPC Service interface by building dynamic proxies instead of Call objects.
 * getDeploymentService asks getPort for a java.lang.reflect.Proxy that implements
 * DeploymentService and Stub. It then sets on that proxy the shared operation map, a default
 * endpoint, the application descriptor URL and the application name. Class objects are loaded once
 * through classForName and cached in static fields. The static initialiser fills the binding map
 * and runs SSL set-up before any instance is used. The Call-related methods and both registry
 * accessors throw instead of returning.
 */
package com.jalmedex.tools.deployment.client;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

public class CcDeploy
  implements javax.xml.rpc.Service {

  // WSDL Information
  private java.net.URL wsdlURL;

  /**
   * Maps each DeploymentService method name to its operation QName. One map is shared by every
   * proxy, so a change to it affects all of them.
   */
  private static Map deploymentServiceBinding;
  static {
  
    deploymentServiceBinding = new HashMap();
    
    deploymentServiceBinding.put("deployLocalWebApp", new QName("capeconnect:cc-deploy:DeploymentService", "deployLocalWebApp"));
    
    deploymentServiceBinding.put("deployLocalWebService", new QName("capeconnect:cc-deploy:DeploymentService", "deployLocalWebService"));
    
    deploymentServiceBinding.put("deployRemoteWebApp", new QName("capeconnect:cc-deploy:DeploymentService", "deployRemoteWebApp"));
    
    deploymentServiceBinding.put("deployRemoteWebService", new QName("capeconnect:cc-deploy:DeploymentService", "deployRemoteWebService"));
    
    deploymentServiceBinding.put("getApplicationEndpoints", new QName("capeconnect:cc-deploy:DeploymentService", "getApplicationEndpoints"));
    
    deploymentServiceBinding.put("getDeployedApplications", new QName("capeconnect:cc-deploy:DeploymentService", "getDeployedApplications"));
    
    deploymentServiceBinding.put("getDeployedWebApplications", new QName("capeconnect:cc-deploy:DeploymentService", "getDeployedWebApplications"));
    
    deploymentServiceBinding.put("undeployWebApp", new QName("capeconnect:cc-deploy:DeploymentService", "undeployWebApp"));
    
    deploymentServiceBinding.put("undeployWebService", new QName("capeconnect:cc-deploy:DeploymentService", "undeployWebService"));
    
    
    // Runs the SSL helper once, when the class is first initialised, after the map is filled.
    com.jalmedex.utils.net.SSLUtils.initSSL();
  }

  public DeploymentService getDeploymentService() throws javax.xml.rpc.ServiceException {
    // getPort must return an object that also implements javax.xml.rpc.Stub, because the following
    // lines cast the proxy to Stub to set properties.
    DeploymentService proxy = (DeploymentService)getPort(deploymentServiceClass == null ? (deploymentServiceClass = CcDeploy.classForName("com.jalmedex.tools.deployment.client.DeploymentService")) : deploymentServiceClass);
    ((javax.xml.rpc.Stub)proxy)._setProperty("BINDING_DATA", deploymentServiceBinding);
    ((javax.xml.rpc.Stub)proxy)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, "http://localhost:8000/ccx/cc-deploy");
    // Class.getResource resolves this relative name under the class's package directory; the class
    // loader lookup below resolves it from the classpath root instead.
    java.net.URL appdescURL = getClass().getResource("META-INF/cc-deploy/ws-application-client.xml");
    if (null == appdescURL)
      appdescURL = getClass().getClassLoader().getResource("META-INF/cc-deploy/ws-application-client.xml");
    // If neither lookup finds the descriptor, no proxy is returned.
    if (null == appdescURL)
      throw new javax.xml.rpc.ServiceException("Could not load Application Descriptor");
    ((javax.xml.rpc.Stub)proxy)._setProperty("application.descriptor.url", appdescURL);
    ((javax.xml.rpc.Stub)proxy)._setProperty("application.name", "cc-deploy");
    // The endpoint set above is only a default; DeploymentServiceFactory.create(String) overwrites
    // it on the returned proxy.
    return proxy;
  }

  public javax.xml.rpc.Call createCall() throws javax.xml.rpc.ServiceException {
    throw new javax.xml.rpc.ServiceException("createCall is currently not supported");
  }

  public javax.xml.rpc.Call createCall(QName portName) throws javax.xml.rpc.ServiceException {
    throw new javax.xml.rpc.ServiceException("createCall is currently not supported");
  }

  public javax.xml.rpc.Call createCall(QName portName, QName operationName) throws javax.xml.rpc.ServiceException {
    throw new javax.xml.rpc.ServiceException("createCall is currently not supported");
  }

  public javax.xml.rpc.Call createCall(QName portName, String operationName) throws javax.xml.rpc.ServiceException {
    throw new javax.xml.rpc.ServiceException("createCall is currently not supported");
  }

  public javax.xml.rpc.Call[] getCalls(QName portName) throws javax.xml.rpc.ServiceException {
    throw new javax.xml.rpc.ServiceException("getCalls is currently not supported");
  }

  public javax.xml.rpc.handler.HandlerRegistry getHandlerRegistry() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("getHandlerRegistry is not currently supported");
  }

  public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
    java.rmi.Remote proxy = null;
    // The proxy implements the requested interface, DynSoapProxy and Stub, each loaded once and
    // cached. DeploymentServiceFactory later casts the proxy to DynSoapProxy to reach its
    // transport.
    Class[] classes = new Class[] { serviceEndpointInterface, dynSoapProxyClass == null ? (dynSoapProxyClass = CcDeploy.classForName("com.jalmedex.capeconnect.soap.proxy.dynamic.DynSoapProxy")) : dynSoapProxyClass,stubClass == null ? (stubClass = CcDeploy.classForName("javax.xml.rpc.Stub")) : stubClass };
    // This class loader must see all three interfaces, or Proxy.newProxyInstance throws
    // IllegalArgumentException.
    ClassLoader cl = classes[0].getClassLoader();
    // Each call makes a new handler, so proxies share no handler state.
    InvocationHandler handler = new com.jalmedex.capeconnect.soap.proxy.dynamic.ServiceInvocationHandler();
    proxy = (java.rmi.Remote)java.lang.reflect.Proxy.newProxyInstance(cl, classes, handler);
    return proxy;
  }


  public java.rmi.Remote getPort(QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
    return null;
  }

  private ArrayList ports;

  /**
   * Fills the list with a single port QName on the first call; each call returns a new iterator
   * over the same list.
   */
  public Iterator getPorts() throws javax.xml.rpc.ServiceException {
    if (ports == null) {
      ports = new ArrayList();
      ports.add(new QName("http://www.jalmedex.com/capeconnect/40/cc-deploy.wsdl", "DeploymentService"));
    }
    if (ports.size() == 0) {
      throw new javax.xml.rpc.ServiceException("no ports available");
    }
    return ports.iterator();
  }

  public QName getServiceName() {
    return new QName("http://www.jalmedex.com/capeconnect/40/cc-deploy.wsdl", "cc-deploy");
  }

  public javax.xml.rpc.encoding.TypeMappingRegistry getTypeMappingRegistry() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("getTypeMappingRegistry is not currently supported");
  }

  /**
   * Caches the WSDL location after the same two-step lookup used for the descriptor. If neither
   * lookup finds it, null is returned and the lookup runs again on the next call.
   */
  public java.net.URL getWSDLDocumentLocation() {
    if (wsdlURL == null) {
      wsdlURL = getClass().getResource("META-INF/cc-deploy/cc-deploy.wsdl");
      if (null == wsdlURL)
        wsdlURL = getClass().getClassLoader().getResource("META-INF/cc-deploy/cc-deploy.wsdl");
    }
    return wsdlURL;
  }

  static Class deploymentServiceClass;
  static Class dynSoapProxyClass;
  static Class stubClass;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so callers that
   * declare only ServiceException need no catch.
   */
  static Class classForName(String s) {
    try {
      return Class.forName(s);
    }
    catch(ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

}
