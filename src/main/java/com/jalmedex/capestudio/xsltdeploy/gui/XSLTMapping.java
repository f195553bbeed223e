/*
 * Holds one XSLT mapping as entered in the deployer GUI: a mapping name, an application name and,
 * for each of the inbound, outbound and fault directions, an XSLT file path, an XPath expression,
 * its namespaces and a description. Every field starts as an empty string, so getters return ""
 * rather than null until a setter changes it. The caller supplies the SOAP endpoint base through
 * setDefaultSOAPEndpoint and may turn project-relative XSLT paths into absolute ones with
 * makePathsAbsolute. It then calls validate to check the name, the endpoint URL and that each
 * given file exists.
 */
package com.jalmedex.capestudio.xsltdeploy.gui;

import com.jalmedex.capestudio.common.launcher.LauncherCallBack;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ResourceBundle;

/**
 * Holds data entered by the user about an XSLT mapping.
 */
public class XSLTMapping implements XSLTDeployerConstants {
	
	public String getMappingName() {return mappingName;}
	public void setMappingName(String name) {mappingName = name;}
	public String getApplicationName() { return applicationName; }
    /**
     * A null, empty or whitespace-only application name counts as missing, and the localized
     * "no_xslt_file" text is returned in its place for display.
     */
    public String getApplicationNameExt() {
    	// return the application name normally
    	if(applicationName != null && !applicationName.trim().equals(""))
    		return applicationName;
    	
    	// if the application name is empty return the default "no file" text
    	return new XSLTDeployerResources().getString("no_xslt_file");
    }
	public void setApplicationName(String name) { applicationName = name; }
	public String getInboundXSLTFile() { return inboundXSLTFile; }
	public String getInboundXSLTFileName() { 
		// File.getName keeps only the last path component, so "xsl/in.xsl" gives "in.xsl", while
		// the default empty path gives "" and falls through to the localized "no_xslt_file" text.
		String fileName = new File(inboundXSLTFile).getName();
		if(fileName.length() == 0) 
			return new XSLTDeployerResources().getString("no_xslt_file");
		return fileName; 
	}
	public void setInboundXSLTFile(String path) { inboundXSLTFile = path; }
	public String getInboundXPathExpression()  { return inboundXPathExpression; }
	public void setInboundXPathExpression(String expression) { inboundXPathExpression = expression; }
	public String getInboundXPathNamespaces() { return inboundXPathNamespaces; }
	public void setInboundXPathNamespaces(String namespaces) { inboundXPathNamespaces = namespaces; }
	public String getInboundDescription()  { return inboundDescription; }
	public void setInboundDescription(String inboundDescription) { this.inboundDescription = inboundDescription; }
	public String getOutboundXSLTFile() { return outboundXSLTFile; }
	public String getOutboundXSLTFileName() { 
		// Same rule as for the inbound file: the last path component, or the localized
		// "no_xslt_file" text when the path is empty.
		String fileName = new File(outboundXSLTFile).getName();
		if(fileName.length() == 0) 
			return new XSLTDeployerResources().getString("no_xslt_file");
		return fileName; 
	}
	public void setOutboundXSLTFile(String path) { outboundXSLTFile = path; }
	public String getOutboundXPathExpression()  { return outboundXPathExpression; }
	public void setOutboundXPathExpression(String expression) { outboundXPathExpression = expression; }
	public String getOutboundXPathNamespaces() { return outboundXPathNamespaces; }
	public void setOutboundXPathNamespaces(String namespaces) { outboundXPathNamespaces = namespaces; }
	public String getOutboundDescription()  { return outboundDescription; }
	public void setOutboundDescription(String outboundDescription) { this.outboundDescription = outboundDescription; }
	public String getFaultXSLTFile() { return faultXSLTFile; }
	public String getFaultXSLTFileName() { 
		// Same rule again for the fault file: the last path component, or the localized fallback
		// text for an empty path.
		String fileName = new File(faultXSLTFile).getName();
		if(fileName.length() == 0) 
			return new XSLTDeployerResources().getString("no_xslt_file");
		return fileName; 
	}
	public void setFaultXSLTFile(String path) { faultXSLTFile = path; }
	public String getFaultXPathExpression()  { return faultXPathExpression; }
	public void setFaultXPathExpression(String expression) { faultXPathExpression = expression; }
	public String getFaultXPathNamespaces() { return faultXPathNamespaces; }
	public void setFaultXPathNamespaces(String namespaces) { faultXPathNamespaces = namespaces; }
	public String getFaultDescription()  { return faultDescription; }
	public void setFaultDescription(String faultDescription) { this.faultDescription = faultDescription; }
	
	public XSLTMapping() {}

	/**
	 * Checks that the user has input a valid mapping name,
	 * application name, and XSLT file.
	 */
    public void validate() throws Exception {
		// The checks run in order and stop at the first failure, whose exception carries a
		// localized message from this bundle.
		ResourceBundle res = new XSLTDeployerResources();

		// mapping name
		if(mappingName.indexOf(" ") != -1) throw new Exception(res.getString("mapping_name_error1"));
		
		// application name
		if(applicationName.length() > 0 && applicationName.charAt(0) != '/')
			throw new Exception(res.getString("mapping_app_name_error1"));
		// The application name is appended directly to the base, which is why a non-empty name
		// must start with '/'. While defaultSOAPEndpoint is still its initial empty string, the
		// result has no protocol, so new URL throws and validate fails until
		// setDefaultSOAPEndpoint has supplied one.
		String endpoint = defaultSOAPEndpoint+applicationName;
		try { new URL(endpoint); }
		catch (MalformedURLException ex) {
			throw new Exception(res.getString("mapping_app_name_error2")+endpoint);
		}
		// xslt files
		if(!inboundXSLTFile.equals("") && !new File(inboundXSLTFile).exists())
			throw new Exception(res.getString("mapping_file_error1")+" "+inboundXSLTFile);
		// As with the inbound check above, an empty path means no file and passes, while a
		// non-empty path must exist. File.exists resolves a relative path against the process's
		// working directory, not the project directory, unless makePathsAbsolute ran first.
		if(!outboundXSLTFile.equals("") && !new File(outboundXSLTFile).exists())
			throw new Exception(res.getString("mapping_file_error1")+" "+outboundXSLTFile);
		if(!faultXSLTFile.equals("") && !new File(faultXSLTFile).exists())
			throw new Exception(res.getString("mapping_file_error1")+" "+faultXSLTFile);
	}
	
	public String toString() {
		// Builds a one-line summary of the mapping; the XPath namespace fields are not included.
		StringBuffer buff = new StringBuffer();
		buff.append("Mapping Name: "+mappingName );
		buff.append("App. Name: "+applicationName);
		buff.append(", inxslt: "+inboundXSLTFile);
		buff.append(", inxpath: "+inboundXPathExpression);
		buff.append(", indesc: "+inboundDescription);
		buff.append(", outxslt: "+outboundXSLTFile);
		buff.append(", outxpath: "+outboundXPathExpression);
		buff.append(", outdesc: "+outboundDescription);
		buff.append(", faultxslt: "+faultXSLTFile);
		buff.append(", faultxpath: "+faultXPathExpression);
		buff.append(", faultdesc: "+faultDescription);
		return buff.toString();
	}
	
	/**
	 * Prefixes the non-empty inboundXSLTFile, outboundXSLTFile,
	 * and faultXSLTFile with the project directory and replaces
	 * every '/' in them with the platform-specific
	 * File.separatorChar.
	 */
	public void makePathsAbsolute(LauncherCallBack project) {
		
		// Prefixing happens on every call, so a second call would add the base directory again.
		// With base "/proj" and "xsl/in.xsl", the result is "/proj/xsl/in.xsl" on Unix, and on
		// Windows each '/' becomes '\'. Empty paths stay empty so they still mean no file.
		String baseDir = project.getProjectDirectory()+File.separator;
		
		// inbound
		if(inboundXSLTFile.length() != 0) {
			inboundXSLTFile = baseDir+inboundXSLTFile.replace('/', File.separatorChar);
		}
		
		// outbound
		if(outboundXSLTFile.length() != 0) {
			outboundXSLTFile = baseDir+outboundXSLTFile.replace('/', File.separatorChar);
		}
		
		// fault
		if(faultXSLTFile.length() != 0) {
			faultXSLTFile = baseDir+faultXSLTFile.replace('/', File.separatorChar);
		}
	}
	
	/**
	 * Stores the base URL text that validate prepends to the application name, so it must be set
	 * before validate is called.
	 */
	public void setDefaultSOAPEndpoint(String endpoint) {
		defaultSOAPEndpoint = endpoint;
	}
	
	/// CLASS ATTRIBUTES
	/// mapping
    private String mappingName	        	= "";
    private String applicationName        = "";
    
    /// inbound
    private String inboundXSLTFile        = "";
    private String inboundXPathExpression = "";
    private String inboundXPathNamespaces = "";
    private String inboundDescription     = "";
    /// outbound
    private String outboundXSLTFile        = "";
    private String outboundXPathExpression = "";
    private String outboundXPathNamespaces = "";
    private String outboundDescription     = "";
    
    /// fault
    private String faultXSLTFile        = "";
    private String faultXPathExpression = "";
    private String faultXPathNamespaces = "";
    private String faultDescription     = "";
    
    /** the default soap endpoint, prefixed to the application name */
    private String defaultSOAPEndpoint = "";
}
