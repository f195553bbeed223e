/*
 * Deploys a web service archive to a server over SOAP as an Ant task. Ant calls the setters, and
 * the archive path and server URL setters check their values at once and roll back on failure.
 * execute checks both again, takes the host name from the server URL, sets up a deployment stub,
 * and logs in through an authentication proxy built from local descriptor and WSDL files. It then
 * gathers the chosen transports and deploys either by local path or by sending the file contents,
 * keeping the returned endpoints for _getEndpoints. Stub work runs with this class's loader as the
 * thread context class loader, and the previous loader is restored afterwards.
 */
package com.jalmedex.tools.deployment.ant;

import com.jalmedex.capeconnect.security.authentication.CCAuthenticate;
import com.jalmedex.tools.deployment.client.TransportInfo;
import com.jalmedex.tools.deployment.client.TransportType;
import com.jalmedex.capeconnect.soap.proxy.authenticator.CCAuthenticator;
import com.jalmedex.capeconnect.soap.proxy.dynamic.DynSoapProxy;
import com.jalmedex.capeconnect.soap.proxy.dynamic.ServiceInvocationHandler;
import com.jalmedex.capestudio.common.gui.licensing.LicenseManager;
import com.jalmedex.capestudio.common.task.InvalidParameterException;
import com.jalmedex.capestudio.common.task.StudioTask;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.licensing.FeatureSet;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.deployment.client.CcDeploy;
import com.jalmedex.tools.deployment.client.DeploymentInfo;
import com.jalmedex.tools.deployment.client.DeploymentService;
import com.jalmedex.utils.net.NetUtils;
import com.jalmedex.utils.net.SSLUtils;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.xml.rpc.Stub;

import org.apache.tools.ant.BuildException;

public class DeploymentAntTask extends StudioTask {
    private static final Logger logger = LogControl.getLogger(DeploymentAntTask.class);

  /**
   * Error codes passed to InvalidParameterException by the validators below, so callers can tell
   * which parameter was rejected.
   */
  public static final int WSAR_FILE_EMPTY_ERRCODE = 1;
  public static final int WSAR_FILE_NOT_FILE_ERRCODE = 2;
  public static final int SERVER_URL_NOT_VALIDFILE_ERRCODE = 3;

  protected String appName;
  protected String wsarFile;
  protected String serverURL;
  protected String username;
  protected String password;
  /**
   * Set by execute from the deployment result; null until a deployment has completed.
   */
  private String[] endpoints;
  protected boolean overwrite;
  protected String ccHome;
  protected boolean http;
  protected boolean https;
  protected boolean jms;
  protected String jmsQueueTopic;
  protected String jmsName;

  /**
   * Built by setupDeployer and cast to both Stub and DynSoapProxy; execute clears it at the end,
   * so each run builds a fresh stub.
   */
  private DeploymentService deployer;

    public void init() {
       
    }


  public void execute() throws BuildException {
      logger.debug("Executing deployment task");
      // Runs before the try block, so a validation failure is thrown as is rather than being
      // printed and wrapped in a BuildException.
      validateParameters();

      //Call the deploy web service
      DeploymentInfo info = null;

      try {
          //Extract the host name from the server URL
          int start = serverURL.indexOf("http://");
          if (start > -1) {
              start += "http://".length();
          } else {
              start = serverURL.indexOf("https://");
              if (start > -1) {
                  start += "https://".length();
              } else {
                  start = 0;
              }
          }

          int end = serverURL.indexOf(':', start);
          if (end == -1) {
              end = serverURL.indexOf('/', start);
          }

          String serverStr = "";
          // With neither a colon nor a slash after the host, the rest of the string is the host.
          if (end > -1) {
              serverStr = serverURL.substring(start, end);
          } else {
              //no port or path
              serverStr = serverURL.substring(start);
          }

          // Saved here and restored in the finally block, so the caller's context loader comes
          // back even when deployment fails.
          ClassLoader originalCL = Thread.currentThread().getContextClassLoader();
          try {
              Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
              // Must run before the cast below, because it creates the deployer when it is null.
              setupDeployer();

              // Resolving the host may throw UnknownHostException, which ends up wrapped in a
              // BuildException by the outer catch.
              InetAddress server = InetAddress.getByName(serverStr);
              CCAuthenticator authenticator = login();

              //Set the authenticator on the proxy
              ((DynSoapProxy)deployer).setAuthenticator(authenticator);

              // The path is made absolute before it is used by either the local deploy or the file
              // data source.
              wsarFile = FileUtils.getAbsolutePath(wsarFile);

              Vector transportsVector = new Vector();

              TransportType type = null;
              logger.debug("Transports");
              if(http) {
                  logger.debug("http specified");
                  TransportInfo httpinfo = new TransportInfo();
                  type = TransportType.HTTP;
                  httpinfo.setTransport(type);

                  transportsVector.add(httpinfo);
              }
              if(https) {
                  logger.debug("https specified");
                  TransportInfo httpsinfo = new TransportInfo();
                  type = TransportType.HTTPS;
                  httpsinfo.setTransport(type);

                  transportsVector.add(httpsinfo);
              }
              // The JMS metadata joins the queue or topic and the name with a colon, for example
              // "queue" and "orders" give "queue:orders". Unset values are concatenated as the
              // text "null".
              if(jms) {
                  type = TransportType.JMS;

                  TransportInfo jmsinfo = new TransportInfo();
                  jmsinfo.setTransport(type);

                  String metadata = jmsQueueTopic+":"+jmsName;

                  logger.debug("jms specified "+metadata);
                  jmsinfo.setTransportMetaData(metadata);

                  transportsVector.add(jmsinfo);

              }

              // Copies the transport list into an array in the order http, https, jms. If no
              // transport flag is set, the array is empty.
              TransportInfo[] transports = new TransportInfo[transportsVector.size()];

              for(int i = 0; i < transportsVector.size(); i++) {
                  transports[i] = (TransportInfo)transportsVector.elementAt(i);
              }

              //A system property can force a remote deployment
              if("true".equals(System.getProperty("cs.deploy.remote.always"))) {
                  logger.debug("cs.deploy.remote.always set to true so Remote Deploment");
                  //checking licensing
                  LicenseManager.getInstance().checkEnabled(FeatureSet.REMOTE_DEPLOY);

                  DataHandler handler = new DataHandler(new FileDataSource(wsarFile));

                  info = deployer.deployRemoteWebService(appName,  handler, overwrite, transports);
              } else {

                  logger.debug("cs.deploy.remote.always set to false, checking address");
                  // A local server gets the absolute path string, while a remote one gets the file
                  // contents through the DataHandler.
                  if (NetUtils.isLocalAddress(server)) {
                      logger.debug("Server "+server+"is local. Do a local deploy");
                      info = deployer.deployLocalWebService(appName, wsarFile, overwrite, transports);
                  } else {
                      logger.debug("Server "+server+"is remote. Do a remote deploy");
                      //checking licensing
                      LicenseManager.getInstance().checkEnabled(FeatureSet.REMOTE_DEPLOY);

                      DataHandler handler = new DataHandler(new FileDataSource(wsarFile));
                      info = deployer.deployRemoteWebService(appName,  handler, overwrite, transports);
                  }
              }

          } finally {
              Thread.currentThread().setContextClassLoader(originalCL);
          }
      } catch (Exception e) {
          // Any failure in host parsing, login, licensing or deployment is printed and rethrown
          // wrapped in a BuildException.
          System.out.println("Error: ");
          e.printStackTrace();
          throw new BuildException(e);
      }
      // now grab the endpoints
      endpoints = info.getEndpoints();

      deployer = null;
  }

   private CCAuthenticator login() throws Exception {
       SSLUtils.initSSL();

       logger.debug("Trying to login to server");
       int index = serverURL.indexOf("cc-deploy");
       String baseURL = "";
       String authSvc = "cc-authenticate";
       if(index != -1) {
           baseURL = serverURL.substring(0, serverURL.indexOf("cc-deploy"));
       } else {
           // Without "cc-deploy", the base is everything up to and including "/ccx/".
           baseURL = serverURL.substring(0,
                   serverURL.indexOf("/ccx/")+"/ccx/".length());
       }

       CCAuthenticate authProxy = (CCAuthenticate)createProxy(CCAuthenticate.class, baseURL+authSvc, "cc-authenticate");

       CCAuthenticator authenticator = new CCAuthenticator(authProxy);
       // The password is converted to a char array, so it must be set before execute; a null
       // password fails here.
       authenticator.login(username, password.toCharArray());

       baseURL = null;
       authSvc = null;
       authProxy = null;
       logger.debug("Login successful");
       return authenticator;
  }

  /**
   * The serverURL and appName parameters hide the fields of the same names, so the endpoint set
   * here is the one passed in, such as the authentication URL, not the task's server URL. The
   * returned object implements the given interface plus DynSoapProxy and Stub, and every call goes
   * through a ServiceInvocationHandler.
   */
  private Object createProxy(Class proxyIntf, String serverURL, String appName) throws Exception {
      logger.debug("Trying to create the authentication proxy");

      //Get the CC home
      if (ccHome == null) {
          ccHome = PropertyUtils.getCCHome();
      }

      // For appName "cc-authenticate" this is
      // ccHome/webservices/cc-authenticate/ws-application.xml, with the WSDL next to it as
      // cc-authenticate.wsdl.
      URL desc = new File(ccHome+"/webservices/"+appName+"/ws-application.xml").toURL();
      URL wsdl = new File(ccHome+"/webservices/"+appName+"/"+appName+".wsdl").toURL();

      Class[] proxyInterfaces = {proxyIntf, DynSoapProxy.class, Stub.class};

      Object result = Proxy.newProxyInstance(proxyIntf.getClassLoader(), proxyInterfaces, new ServiceInvocationHandler());

      Stub stub= (Stub)result;

      // These stub properties tell the invocation handler which application, descriptor, WSDL and
      // endpoint to use.
      stub._setProperty("application.name", appName);
      stub._setProperty("application.descriptor.url", desc);
      stub._setProperty("wsdl.alternative.location.url", wsdl);
      stub._setProperty("javax.xml.rpc.service.endpoint.address", serverURL);

      desc = null;
      wsdl = null;
      return result;
  }

  /**
   * Creates the deployment stub only when deployer is null and points its WSDL at the local
   * cc-deploy copy. The endpoint is set on every call, so a changed serverURL takes effect even
   * when the stub is reused.
   */
  private void setupDeployer() throws BuildException {
      logger.debug("Setup the deployer");
      if (deployer == null) {
          //Only have one instance of the deployer

          SSLUtils.initSSL();

          try {
              CcDeploy deploy = new CcDeploy();
              deployer = deploy.getDeploymentService();

              //Get the CC home
              if (ccHome == null) {
                  ccHome = PropertyUtils.getCCHome();
              }

              URL deployWSDL = new File(ccHome+"/webservices/cc-deploy/cc-deploy.wsdl").toURL();
              //use this class's loader while setting the WSDL location
              ClassLoader originalCL = Thread.currentThread().getContextClassLoader();
              try {
                  // Only the WSDL location property is set under this class's loader; the previous
                  // loader is restored in finally.
                  Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
                  ((Stub)deployer)._setProperty("wsdl.alternative.location.url", deployWSDL);
              } finally {
                  Thread.currentThread().setContextClassLoader(originalCL);
              }
          } catch (Exception e) {
              // Any setup failure, such as a malformed file URL or a stub error, becomes a
              // BuildException.
              throw new BuildException(e);
          }
      }

      // now set the endpoint
      ((Stub)deployer)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, serverURL);
  }

  // Parameter validation

  /**
   * Validate parameters of the task.
   * @throw InvalidParameterException - if unable to validate, wrong parameters
   */
  public void validateParameters() throws InvalidParameterException {
    // The URL is checked before the archive path, so when both are bad, the URL error is reported.
    validateServerURL();
    validateWsarFile();
  }

  public void setWsarFile( String wsarFile ) throws InvalidParameterException {

    // The old value is kept so that a rejected path is not left in the field when the exception is
    // rethrown.
    String oldValue = this.wsarFile;
    this.wsarFile = wsarFile;
    try {
      validateWsarFile();
    }
    catch( InvalidParameterException ipe ) {
      this.wsarFile = oldValue;
      throw ipe;
    }
  }
  public String getWsarFile(){ return wsarFile; }

  public void setServerURL( String serverURL ) throws InvalidParameterException {
    // As with the archive path, a rejected URL leaves the previous value in place.
    String oldValue = this.serverURL;
    this.serverURL = serverURL;
    try {
      validateServerURL();
    }
    catch( InvalidParameterException ipe ) {
      this.serverURL = oldValue;
      throw ipe;
    }
  }
  public String getServerURL(){ return serverURL; }

  public void setUsername( String username ) throws InvalidParameterException {
    this.username = username;
  }
  public String getUsername(){ return username; }

  public void setPassword( String password ) throws InvalidParameterException {
    this.password = password;
  }
  public String getPassword(){ return password; }

  public void setAppName( String appName ) throws InvalidParameterException {
    this.appName = appName;
  }

  public boolean getOverwrite(){ return overwrite; }
  public void setOverwrite( boolean overwrite ) throws InvalidParameterException {
    this.overwrite = overwrite;
  }

  public String getCcHome(){ return ccHome; }
  public void setCcHome( String ccHome ) throws InvalidParameterException {
    this.ccHome = ccHome;
  }

  public String getAppName() { return appName; }


  public boolean getHttp() { return http; }

  public void setHttp(boolean http) throws InvalidParameterException {
      this.http = http;
  }

  public boolean getHttps() { return https; }

  public void setHttps(boolean https) throws InvalidParameterException {
      this.https = https;
  }

  public boolean getJms() { return jms; }

  public void setJms(boolean jms) throws InvalidParameterException {
      this.jms = jms;
  }

  public String getJmsQueueTopic()  { return jmsQueueTopic; }

  public void setJmsQueueTopic(String jmsQueueTopic) throws InvalidParameterException {
      this.jmsQueueTopic = jmsQueueTopic;
  }

  public String getJmsName() { return jmsName; }

  public void setJmsName(String jmsName) throws InvalidParameterException {
      this.jmsName = jmsName;
  }

  private void validateWsarFile() throws InvalidParameterException {
    logger.debug("Check that the wsar file is valid");
    // Only null or empty values are rejected; the file's existence is not checked here.
    if( wsarFile == null || wsarFile.length() == 0)
      throw new InvalidParameterException( WSAR_FILE_EMPTY_ERRCODE, "WSAR File is empty" );
  }

  private void validateServerURL() throws InvalidParameterException {
    logger.debug("Check that the server url is valid");
    //check its a valid url
    try {
      // The URL object is built only to test the syntax and is then discarded, so a string whose
      // protocol java.net.URL does not know is rejected too.
      new URL(serverURL);
    }
    catch( MalformedURLException murle ) {
      throw new InvalidParameterException( SERVER_URL_NOT_VALIDFILE_ERRCODE,
					   "Server URL " + serverURL + " is not a url" );
    }
  }

  // Endpoint information
  public String[] _getEndpoints() {
      // Returns the endpoints from the last completed execute, or null if none has completed.
      return endpoints;
  }
}
