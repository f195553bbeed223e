/*
 * Remote interface for deploying, listing and undeploying applications and web services; each
 * operation can fail with RemoteException or DeploymentError.
 */
package com.jalmedex.tools.deployment.client;

import javax.activation.DataHandler;

/**
 * Each of its nine method names is a key in CcDeploy's binding map, which pairs it with an
 * operation QName.
 */
public interface DeploymentService extends java.rmi.Remote {
  
  public DeploymentInfo deployLocalWebApp(String urlSpec, String overrideDeploymentName, boolean overwriteExistingDeployment) throws java.rmi.RemoteException, DeploymentError;
  
  /**
   * The transports are this package's TransportInfo beans.
   */
  public DeploymentInfo deployLocalWebService(String wsdlUrl, String overrideDeploymentName, boolean forceSecurity, TransportInfo[] transports) throws java.rmi.RemoteException, DeploymentError;
  
  /**
   * The remote variants send the content as a javax.activation DataHandler instead of naming it by
   * URL.
   */
  public DeploymentInfo deployRemoteWebApp(String name, DataHandler attachment, boolean enabled) throws java.rmi.RemoteException, DeploymentError;
  
  public DeploymentInfo deployRemoteWebService(String name, DataHandler deploymentUnit, boolean forceSecurity, TransportInfo[] transports) throws java.rmi.RemoteException, DeploymentError;
  
  public String[] getApplicationEndpoints(String name) throws java.rmi.RemoteException, DeploymentError;
  
  public ApplicationInfo[] getDeployedApplications() throws java.rmi.RemoteException, DeploymentError;
  
  public String[] getDeployedWebApplications() throws java.rmi.RemoteException, DeploymentError;
  
  /**
   * Both undeploy methods return nothing; a failure shows only as a thrown exception.
   */
  public void undeployWebApp(String name) throws java.rmi.RemoteException, DeploymentError;
  
  public void undeployWebService(String name) throws java.rmi.RemoteException, DeploymentError;
  
}
