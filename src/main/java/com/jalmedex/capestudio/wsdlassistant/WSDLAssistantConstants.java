package com.jalmedex.capestudio.wsdlassistant;

import java.awt.Color;

/**
 * Interface declaring the constants and properties used across the classes 
 * of the WSDL Assistant.
 */
public interface WSDLAssistantConstants {
	/**
	 * WSDL 1.1 namespace. Namespace matching is an exact string comparison, so the trailing slash
	 * is part of the value.
	 */
	public static final String WSDL_NAMESPACE_URI = "http://schemas.xmlsoap.org/wsdl/";
	/**
	 * SOAP 1.1 encoding namespace. As with the WSDL namespace, the trailing slash must be kept.
	 */
	public static final String SOAP_ENCODING_URI = "http://schemas.xmlsoap.org/soap/encoding/";
	/**
	 * Fixed namespace bound to the reserved "xml" prefix by the XML Namespaces specification. It
	 * never has to be declared in a document.
	 */
	public static final String XML_NAMESPACE_URI = "http://www.w3.org/XML/1998/namespace";
	/**
	 * XML Schema namespace from the 2001 recommendation. It has no trailing slash, unlike the WSDL
	 * and SOAP URIs above.
	 */
	public static final String SCHEMA_NAMESPACE_URI = "http://www.w3.org/2001/XMLSchema";
	/**
	 * These extension type namespaces act as identifiers and are compared as exact strings.
	 * Changing one character stops them matching documents that use it.
	 */
	public static final String CC_TYPES = "http://schemas.capescience.com/ext-types/jalmedex-types.xsd";
	public static final String CC_CORBA_TYPES = "http://schemas.capescience.com/ext-types/jalmedex-corba-types.xsd";
	public static final String CC_COLLECTION_TYPES = "http://schemas.capescience.com/ext-types/jalmedex-collection-types.xsd";
	/**
	 * Icon file names only; where they are loaded from is decided by the code that reads them.
	 */
	public static final String WSDL_ASSISTANT_ICON_FILE = "wsdlassistant.gif";
	public static final String MESSAGE_DIALOG_INFO_ICON_FILE = "Info.gif";
	public static final String MESSAGE_DIALOG_ALERT_ICON_FILE = "alert.gif";
	/**
	 * Pale yellow background (RGB 255, 255, 225). Color is immutable, so this one instance can be
	 * shared by every component.
	 */
	public static final Color NON_EDITABLE_COLOR = new Color(255, 255, 225);
	/**
	 * Held as a String rather than an int because it is the default for the WEB_APP_ARRAY_SIZE
	 * property, whose values are strings.
	 */
	public static final String WEB_APP_ARRAY_SIZE_DEFAULT = "3";
	
	public static final int SPACE = 6;
		
	/**
	 * Each key below has its own name as its value. Values must stay distinct within a group, or
	 * two keys would read the same entry.
	 */
	public static final String APPENDER_CATEGORY = "APPENDER_CATEGORY"; 
	public static final String PRIORITY_INFO = "PRIORITY_INFO";
	public static final String PRIORITY_WARNING = "PRIORITY_WARNING";
	public static final String PRIORITY_ERROR = "PRIORITY_ERROR";
	
	/**
	 * Action command strings. Listeners tell the actions apart by these values, so each must be
	 * unique.
	 */
	public static final String GENERATE_BUTTON = "GENERATE_BUTTON";
	public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
	public static final String CLOSE_BUTTON = "CLOSE_BUTTON";
	public static final String BROWSE_WSDL_ACTION = "BROWSE_WSDL_ACTION";
	public static final String BROWSE_UDDI_ACTION = "BROWSE_UDDI_ACTION";
	public static final String BROWSE_MAP_ACTION = "BROWSE_MAP_ACTION";
	public static final String BROWSE_OUTPUT_DIRECTORY_ACTION = "BROWSE_OUTPUT_DIRECTORY_ACTION";
	public static final String BROWSE_HELPER_JARS_ACTION = "BROWSE_HELPER_JARS_ACTION";
	public static final String MENU_INFO_ACTION = "MENU_INFO_ACTION";
	
	/**
	 * Property keys for the values entered in the assistant.
	 */
	public static final String WSDL_FILE = "WSDL_FILE";
	public static final String OUTPUT_DIRECTORY = "OUTPUT_DIRECTORY";
	public static final String PROJECT_DIRECTORY = "PROJECT_DIRECTORY";
	public static final String IGNORE_VALIDATION_ERRORS = "IGNORE_VALIDATION_ERRORS";
	
	/**
	 * Key whose value is one of the WSDL_2_* or SCHEMA_2_WSDL constants that follow.
	 */
	public static final String GENERATION_TYPE = "GENERATION_TYPE";
	public static final String WSDL_2_JAVA_CLIENT = "WSDL_2_JAVA_CLIENT";
	public static final String WSDL_2_WEB_CLIENT = "WSDL_2_WEB_CLIENT";
	public static final String WSDL_2_JAVA_SERVER = "WSDL_2_JAVA_SERVER";
	public static final String WSDL_2_EJB_SERVER = "WSDL_2_EJB_SERVER";
	public static final String WSDL_2_HTML = "WSDL_2_HTML";
	public static final String SCHEMA_2_WSDL = "SCHEMA_2_WSDL";
	
	public static final String MAP_FILE = "MAP_FILE";
	public static final String APPLICATION_NAME = "APPLICATION_NAME";	
	
	public static final String JAVA_PACKAGE = "JAVA_PACKAGE";
	public static final String SECURE_CLIENT = "SECURE_CLIENT";
	
	public static final String WEB_APP_NAME = "WEB_APP_NAME";
	public static final String WEB_APP_ARRAY_SIZE = "WEB_APP_ARRAY_SIZE";
	public static final String WEB_APP_INCLUDE_CC_CLIENT_JAR = "WEB_APP_INCLUDE_CC_CLIENT_JAR";
	public static final String WEB_APP_INSERT_DEFAULTS = "WEB_APP_INSERT_DEFAULTS";
	public static final String INSERT_TEST_DATA = "INSERT_TEST_DATA";	
	public static final String HELPER_JARS = "HELPER_JARS";
	
	/**
	 * Key whose value is one of the *_APPSERVER constants that follow.
	 */
	public static final String APPSERVER_TYPE = "APPSERVER_TYPE";
	public static final String IPLANET_APPSERVER = "IPLANET_APPSERVER";
	public static final String ORACLE_APPSERVER = "ORACLE_APPSERVER";
	public static final String WEBLOGIC_APPSERVER = "WEBLOGIC_APPSERVER";
	public static final String IPLANET_GUID = "IPLANET_GUID";
	
	public static final String SCHEMA_FILE = "SCHEMA_FILE";
	
	public static final String OVERWRITE = "OVERWRITE";
	
	/**
	 * Property specifying the jar filename's prefix.
	 */
	public static final String JAR_PREFIX = "JAR_PREFIX";
	
	/**
	 * Property specifying the endpoint in web clients.
	 */
	public static final String ENDPOINTS = "ENDPOINTS";
	
	/**
	 * Property specifying if the WSDL binding style will be RPC or doc in schema2wsdl
	 */
	public static final String SOAP_BINDING_STYLE = "SOAP_BINDING_STYLE";
	
	/**
	 * Property specifying if the WSDL binding style will be RPC in schema2wsdl
	 */
	public static final String RPC_SOAP_BINDING_STYLE = "RPC_SOAP_BINDING_STYLE";
	
	/**
	 * Property specifying if the WSDL binding style will be document in schema2wsdl
	 */
	public static final String DOCUMENT_SOAP_BINDING_STYLE = "DOCUMENT_SOAP_BINDING_STYLE";
	
	/**
	 * Command label assigned to WSDL Assistant actions.
	 */
	public static final String WSDL_ASSISTANT_TASK_NAME = "WSDLAssistant";
	
	/**
	 * Command label assigned to WSDL 2 java actions.
	 */
	public static final String WSDL_2_JAVA_TASK_NAME = "GenJava";
	
	/**
	 * Command label assigned to WSDL 2 web client actions.
	 */
	public static final String WSDL_2_WEB_CLIENT_TASK_NAME = "GenJSP";
	
	/**
	 * Command label assigned to WSDL 2 HTML actions.
	 */
	public static final String WSDL_2_HTML_TASK_NAME = "GenHTML";
	
	/**
	 * Command label assigned to Schema 2 WSDL actions.
	 */
	public static final String SCHEMA_2_WSDL_TASK_NAME = "GenWSDL";
	
	/**
	 * Name of the destination folder which contains
	 * the client files for Java client.
	 */
	public static final String WSDL_2_JAVA_CLIENT_DIRECTORY = "javaclient";
	
	/**
	 * Name of the destination folder which contains
	 * the web client files.
	 */
	public static final String WSDL_2_WEB_CLIENT_DIRECTORY = "webclient";
	
	/**
	 * Name of the destination folder which contains
	 * the files for Java server.
	 */
	public static final String WSDL_2_JAVA_SERVER_DIRECTORY = "javaserver";
	
	/**
	 * Name of the destination folder which contains
	 * the files for EJB server.
	 */
	public static final String WSDL_2_EJB_SERVER_DIRECTORY = "ejbserver";
	
	/**
	 * The wsdl file extension.
	 */
	public static final String WSDL_EXT = "wsdl";
	
	/**
	 * The map file extension.
	 */
	public static final String MAP_EXT = "map";
	
	/**
	 * The jar file extension.
	 */
	public static final String JAR_EXT = "jar";
}
