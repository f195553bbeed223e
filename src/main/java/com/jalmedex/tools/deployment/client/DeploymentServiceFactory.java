package com.jalmedex.tools.deployment.client;

import com.jalmedex.capeconnect.soap.proxy.dynamic.DynSoapProxy;
import com.jalmedex.capeconnect.transport.ClientTransport;
import com.jalmedex.capeconnect.transport.TransportException;

import java.util.Map;

/**
 * Static helpers that build DeploymentService proxies with an optional endpoint and transport
 * configuration.
 */
public class DeploymentServiceFactory 
{
  /**
   * Creates a DeploymentService object bound to the default endpoint
   * @return a DeploymentService instance bound to the default endpoint
   */
  public static DeploymentService create()
    throws Exception
  {
    CcDeploy service = new CcDeploy();

    return service.getDeploymentService();
  }

  /**
	 * Creates a DeploymentService object using the specified target endpoint
	 * @param endpoint the address of the remote service end point
	 * @return a DeploymentService instance bound to the specified endpoint
	 */
	public static DeploymentService create(String endpoint)
	  throws Exception
	{
	  // Overrides the default endpoint set in getDeploymentService.
	  DeploymentService proxy = create();
	
	  ((javax.xml.rpc.Stub)proxy)._setProperty(
	    javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY,endpoint);
	
	  return proxy;
	}
	
  /**
	 * Creates a DeploymentService object using the specified transport configuration data
	 * @param properties the transport configuration data
	 * @return a DeploymentService instance bound to the default endpoint
	 */
	public static DeploymentService create(Map properties)
		throws Exception
	{
	  DeploymentService proxy = create();
	
	  configureTransport(proxy,properties);
	  
	  return proxy;
	}  
	
  /**
	 * Creates a DeploymentService object using the specified target endpoint
	 * and transport configuration data.
	 * @param endpoint the address of the remote service end point
	 * @param properties the transport configuration data
	 * @return a DeploymentService instance bound to the specified endpoint
	 */
	public static DeploymentService create(String endpoint, Map properties)
		throws Exception
	{
	  // The endpoint is set before transport configuration is applied.
	  DeploymentService proxy = create(endpoint);
	
	  configureTransport(proxy,properties);
	
	  return proxy;
	}

	
	/**
	 * Helper method used by the create methods to configure the underlying
	 * transport with the given configuration settings
	 * @param proxy a service endpoint instantiated for a specific target service
	 * @param properties the transport configuration data
	 */
	private static void configureTransport(DeploymentService proxy, Map properties)
		throws Exception
	{
	  // Relies on the proxy also implementing DynSoapProxy, which CcDeploy.getPort guarantees.
	  try
	  {
			ClientTransport transport = 
			  ((DynSoapProxy)proxy).getTransport();

			transport.setConfigData(properties);
		}
		catch(TransportException exp)
		{
		  // Rethrown unchanged; other exceptions also propagate.
		  throw exp;
		}
	}
	
}
