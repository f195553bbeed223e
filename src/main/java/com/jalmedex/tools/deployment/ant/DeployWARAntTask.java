/*
 * Ant task that deploys a WAR file to a server through a SOAP deployment service. The URL and WAR
 * file setters validate at once and restore the previous value when the check fails. execute
 * validates again, takes the host from the server URL, builds the deployment stub, and logs in
 * through an authentication proxy whose descriptor and WSDL are read from under ccHome. It then
 * sends either a local path or an uploaded copy of the file. The thread's context class loader is
 * swapped for these calls and restored afterwards, and any failure is wrapped in a BuildException.
 */
package com.jalmedex.tools.deployment.ant;

import com.jalmedex.capeconnect.security.authentication.CCAuthenticate;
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
import com.jalmedex.tools.deployment.client.DeploymentService;
import com.jalmedex.utils.net.NetUtils;
import com.jalmedex.utils.net.SSLUtils;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.xml.rpc.Stub;

import org.apache.tools.ant.BuildException;

public class DeployWARAntTask extends StudioTask {
    private static final Logger logger = LogControl.getLogger(DeployWARAntTask.class);

    
    /**
     * Error codes carried by InvalidParameterException; validateWarFile raises code 1 and
     * validateServerURL raises code 3.
     */
    public static final int WAR_FILE_EMPTY_ERRCODE = 1;
    public static final int WAR_FILE_NOT_FILE_ERRCODE = 2;
    public static final int SERVER_URL_NOT_VALIDFILE_ERRCODE = 3;

    protected String appName;
    protected String warFile;
    protected String serverURL;
    protected String username;
    protected String password;
    protected boolean overwrite;
    protected String ccHome;
    
    /**
     * Cached stub for the deployment service; execute clears it only after a successful run, so
     * after a failure setupDeployer reuses it and only resets the endpoint.
     */
    private DeploymentService deployer;
    
    public void init() {
	}

    public void execute() throws BuildException
    {
        logger.debug("Executing deployment task");
        validateParameters();
        try
        {
            // extract the host name from the server URL
            int start = serverURL.indexOf("http://");
            if (start > -1) {
                start = start + "http://".length();
            } else {
                start = serverURL.indexOf("https://");
                if (start > -1) {
                    start = start + "https://".length();
                } else {
                    start = 0;
                }
            }
            int end = serverURL.indexOf(':', start);
            if (end == -1) {
                end = serverURL.indexOf('/', start);
            }
            String serverStr = "";
            if (end > -1) {
                serverStr = serverURL.substring(start, end);
            } else {
                serverStr = serverURL.substring(start);
            }
            
            ClassLoader originalCL = Thread.currentThread().getContextClassLoader();
            try {
                // Setup, login and deployment run with this task's class loader as the context
                // loader; the finally block puts the caller's loader back even when a step throws.
                Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
            	setupDeployer();
            	// Resolving the host comes before login, so an unknown host fails the task before
            	// any credentials are sent.
            	InetAddress server = InetAddress.getByName(serverStr);
                
                // The login result is attached to the deployment proxy, so the deploy calls below
                // are made as the logged-in user.
                CCAuthenticator authenticator = login();
                ((DynSoapProxy)deployer).setAuthenticator(authenticator);
                
                warFile = FileUtils.getAbsolutePath(warFile);
            	
            	// Only the exact value "true" forces a remote upload; otherwise a local server
            	// receives just the file path, while a remote one needs the REMOTE_DEPLOY licence
            	// and gets the file as a DataHandler attachment.
            	if("true".equals(System.getProperty("cs.deploy.remote.always"))) {
                    logger.debug("cs.deploy.remote.always set to true so Remote Deploment");
                    LicenseManager.getInstance().checkEnabled(FeatureSet.REMOTE_DEPLOY);
                    DataHandler handler = new DataHandler(new FileDataSource(warFile));
                    deployer.deployRemoteWebApp(appName, handler, overwrite);
                } else {
                    logger.debug("cs.deploy.remote.always set to false, checking address");
                    if(NetUtils.isLocalAddress(server)) {
                        logger.debug("Server " + server + "is local. Do a local deploy");
                        deployer.deployLocalWebApp(appName, warFile, overwrite);
                    } else {
                        logger.debug("Server " + server + "is remote. Do a remote deploy");
                        LicenseManager.getInstance().checkEnabled(FeatureSet.REMOTE_DEPLOY);
                        DataHandler handler = new DataHandler(new FileDataSource(warFile));
                        deployer.deployRemoteWebApp(appName, handler, overwrite);
                    }
                }
                
            } finally {
                Thread.currentThread().setContextClassLoader(originalCL);
            }
        }
        catch (Exception e)
        {
            throw new BuildException(e);
        }
        // Reached only when deployment succeeded, since every exception above leaves through the
        // BuildException.
        deployer = null;
	}
    
    private CCAuthenticator login() throws Exception{
        SSLUtils.initSSL();
        logger.debug("Trying to login to server");
        int index = serverURL.indexOf("cc-deploy");
        String baseURL = "";
        String authSvc = "cc-authenticate";
        
        if (index != -1) {
            baseURL = serverURL.substring(0, serverURL.indexOf("cc-deploy"));
        }
        else {
            baseURL = serverURL.substring(0, serverURL.indexOf("/ccx/") + "/ccx/".length());
        }

        CCAuthenticate authProxy = (CCAuthenticate)createProxy(CCAuthenticate.class, baseURL + authSvc, "cc-authenticate");
        CCAuthenticator authenticator = new CCAuthenticator(authProxy);
        authenticator.login(username, password.toCharArray());
        
        // let the gc do it's work
        baseURL = null;
        authSvc = null;
        authProxy = null;
        
        return authenticator;
    }

    /**
     * Builds a dynamic proxy that implements the given interface plus DynSoapProxy and Stub,
     * routes every call to a ServiceInvocationHandler, and points it at files under ccHome, e.g.
     * appName "cc-authenticate" reads "<ccHome>/webservices/cc-authenticate/cc-authenticate.wsdl";
     * the parameters shadow the fields of the same names.
     */
    private Object createProxy(Class proxyIntf, String serverURL, String appName)
        throws Exception
    {
        logger.debug("Trying to create the authentication proxy");

        // An unset ccHome is filled from the global property once and kept for later calls.
        if (ccHome == null) {
            ccHome = PropertyUtils.getCCHome();
        }
        URL desc = new File(ccHome + "/webservices/" + appName + "/ws-application.xml").toURL();
        URL wsdl = new File(ccHome + "/webservices/" + appName + "/" + appName + ".wsdl").toURL();
        
        Class[] proxyInterfaces = new Class[]{proxyIntf, DynSoapProxy.class, Stub.class};

        Object result = 
            Proxy.newProxyInstance(
                proxyIntf.getClassLoader(), 
                proxyInterfaces, 
                new ServiceInvocationHandler()
            );

        Stub stub = (Stub)result;
        
        stub._setProperty("application.name", appName);
        stub._setProperty("application.descriptor.url", desc);
        stub._setProperty("wsdl.alternative.location.url", wsdl);
        stub._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, serverURL);
        
        // let the gc do it's work
        desc = null;
        wsdl = null;
        
        return result;
    }
    
    /**
     * The stub is created once and told to read its WSDL from under ccHome; the endpoint is reset
     * on every call so that a changed serverURL takes effect.
     */
    private void setupDeployer() throws BuildException {
        logger.debug("Setup the deployer");
        if (deployer == null)  {
            try {
                CcDeploy deploy = new CcDeploy();
                deployer = deploy.getDeploymentService();
                if (ccHome == null) {
                    ccHome = PropertyUtils.getCCHome();
                }
                URL deployWSDL = new File(ccHome + "/webservices/cc-deploy/cc-deploy.wsdl").toURL();
                ((Stub)deployer)._setProperty("wsdl.alternative.location.url",deployWSDL);
            }
            catch (Exception e) {
                throw new BuildException(e);
            }
        }
        ((Stub)deployer)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, 
            serverURL
        );
    }

    /**
     * Only the server URL and WAR file are checked; username, password and app name are accepted
     * as given.
     */
    public void validateParameters() throws InvalidParameterException {
        validateServerURL();
        validateWarFile();
    }

    /**
     * The new value is kept only if it passes validation; on failure the previous value is
     * restored before the exception is rethrown.
     */
    public void setWarFile(String warFile) throws InvalidParameterException {
        String oldValue = this.warFile;
        this.warFile = warFile;
        try {
            validateWarFile();
        } catch (InvalidParameterException ipe) {
            this.warFile = oldValue;
            throw ipe;
        }
    }

    public String getWarFile() {
        return warFile;
    }

    /**
     * Same rollback as setWarFile: an unparseable URL leaves the old serverURL in place.
     */
    public void setServerURL(String serverURL)
            throws InvalidParameterException {
        String oldValue = this.serverURL;
        this.serverURL = serverURL;
        try {
            validateServerURL();
        } catch (InvalidParameterException ipe) {
            this.serverURL = oldValue;
            throw ipe;
        }
    }

    public String getServerURL() {
        return serverURL;
    }

    public void setUsername(String username)
            throws InvalidParameterException {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password)
            throws InvalidParameterException {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setAppName(String appName)
            throws InvalidParameterException {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
    
    public boolean getOverwrite() {
        return overwrite;
    }

    public void setOverwrite(boolean overwrite)
            throws InvalidParameterException {
        this.overwrite = overwrite;
    }

    public String getCcHome() {
        return ccHome;
    }

    public void setCcHome(String cc_home)
            throws InvalidParameterException {
        this.ccHome = cc_home;
    }

    private void validateWarFile()
            throws InvalidParameterException {
        logger.debug("Check that the war file is valid");
        // Both null and the empty string are rejected; existence of the file is not checked here.
        if ((warFile == null) || (warFile.length() == 0)) {
            throw new InvalidParameterException(
                    WAR_FILE_EMPTY_ERRCODE,
                    "WSDL File is empty");
        }
    }

    private void validateServerURL()
            throws InvalidParameterException {
        logger.debug("Check that the server url is valid");
        try {
            // Only the syntax is checked by parsing; no connection is made, and a string without a
            // known protocol such as "srv:8080" is rejected.
            new URL(serverURL);
        } catch (MalformedURLException murle) {
            throw new InvalidParameterException(
                    SERVER_URL_NOT_VALIDFILE_ERRCODE,
                    "Server URL " + serverURL + " is not a url");
        }
    }
}
