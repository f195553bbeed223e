/*
 * Builds Inquire_PortType proxies through Inquire_Service, optionally overriding the endpoint
 * address and handing a configuration map to the proxy's transport. Every overload starts from a
 * new service via create(), so each call yields its own proxy.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.capeconnect.soap.proxy.dynamic.DynSoapProxy;
import com.jalmedex.capeconnect.transport.TransportException;

import java.util.Map;

import javax.xml.rpc.Stub;

public class Inquire_PortTypeFactory {
   
   public static Inquire_PortType create() throws Exception {
       Inquire_Service service = new Inquire_Service();
       Inquire_PortType port = service.getInquirePort();
       return port;
   }
   
   public static Inquire_PortType create(String endpoint) throws Exception {
     Inquire_PortType port = create();
     Stub bindingProvider = (Stub)port;
     // This key is the standard JAX-RPC endpoint address property, so it replaces the default
     // address that getInquirePort set on the stub.
     bindingProvider._setProperty("javax.xml.rpc.service.endpoint.address", endpoint);
     return port;
   }
   
   public static Inquire_PortType create(Map configData) throws Exception {
     Inquire_PortType port = create();
     configureTransport(port, configData);
     return port;
   }
   
   public static Inquire_PortType create(String endpoint, Map configData) throws Exception {
     Inquire_PortType port = create(endpoint);
     configureTransport(port, configData);
     return port;
   }

  private static void configureTransport(Inquire_PortType port, Map configData) throws Exception {
    try {
      DynSoapProxy proxy = (DynSoapProxy)port;
      // The cast holds because getPort builds the proxy with DynSoapProxy among its interfaces. A
      // TransportException is rethrown unchanged.
      proxy.getTransport().setConfigData(configData);
    } catch (TransportException e) {
      throw e;
    }
    
  }
}
