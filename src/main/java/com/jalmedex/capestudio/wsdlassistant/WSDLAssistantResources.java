package com.jalmedex.capestudio.wsdlassistant;

import com.jalmedex.capestudio.common.gui.resource.CommonResources;

/**
 * Constants that acts as keys for the resources defined in the properties file.
 */
public class WSDLAssistantResources extends CommonResources {
	/**
	 * The key keeps this spelling, and the properties file must use exactly the same text for the
	 * lookup to succeed.
	 */
	public static final String resource_name_seperator = "resource_name_seperator";
	
	// Error Dialog related resources.
	
	/**
	 * Exception encountered while the assistant was in progress.
	 */
	public static final String ASSISTANT_EXCEPTION = "ASSISTANT_EXCEPTION";

	/**
	 * Error dialog title.
	 */
	public static final String INVALID_DIALOG_TITLE = "INVALID_DIALOG_TITLE";
	
	/**
	 * Error message when the WSDL document cannot be found.
	 */
	public static final String WSDL_FILE_NOT_FOUND = "WSDL_FILE_NOT_FOUND";
	
	/**
	 * Error title when the WSDL document cannot be found.
	 */
	public static final String WSDL_FILE_NOT_FOUND_ERROR_TITLE = "WSDL_FILE_NOT_FOUND_ERROR_TITLE";
	
	/**
	 * Error details when the WSDL document cannot be found.
	 */
	public static final String WSDL_FILE_NOT_FOUND_ERROR_DETAILS = "WSDL_FILE_NOT_FOUND_ERROR_DETAILS";
	
	/**
	 * Error title when the directory cannot be found.
	 */
	public static final String DIR_NOT_FOUND_ERROR_TITLE = "DIR_NOT_FOUND_ERROR_TITLE";
	
	/**
	 * Error details when the directory cannot be found.
	 */
	public static final String DIR_NOT_FOUND_ERROR_DETAILS = "DIR_NOT_FOUND_ERROR_DETAILS";
	
	/**
	 * Error title when the directory creation fails.
	 */
	public static final String DIR_CREATION_ERROR_TITLE = "DIR_CREATION_ERROR_TITLE";
	
	/**
	 * Error details when the directory creation fails.
	 */
	public static final String DIR_CREATION_ERROR_DETAILS = "DIR_CREATION_ERROR_DETAILS";
	
	/**
	 * Error title when no output directory is specified.
	 */
	public static final String NO_OUTPUT_DIR_ERROR_TITLE = "NO_OUTPUT_DIR_ERROR_TITLE";
	
	/**
	 * Error details when no output directory is specified.
	 */
	public static final String NO_OUTPUT_DIR_ERROR_DETAILS = "NO_OUTPUT_DIR_ERROR_DETAILS";
	
	/**
	 * Error message when the XSLT file is empty.
	 */
	public static final String XSLT_FILE_EMPTY = "XSLT_FILE_EMPTY";
	
	/**
	 * Error message when XSLT file is not a file.
	 */
	public static final String XSLT_FILE_NOT_FILE = "XSLT_FILE_NOT_FILE";
	
	/**
	 * Error message when the WSDL file is empty.
	 */
	public static final String WSDL_FILE_EMPTY = "WSDL_FILE_EMPTY";
	
	/**
	 * Error message when the WSDL file is not a file.
	 */
	public static final String WSDL_FILE_NOT_FILE = "WSDL_FILE_NOT_FILE";
	
	/**
	 * Error details when no directory is specified for generation.
	 */
	public static final String NO_DIR_ERROR_DETAILS = "NO_DIR_ERROR_DETAILS";
	
	/**
	 * Error details when the output directory is not found.
	 */
	public static final String OUTPUT_DIRECTORY_NOT_FOUND = "OUTPUT_DIRECTORY_NOT_FOUND";
	
	/**
	 * Error details when the generation fails.
	 */
	public static final String GENERATION_FAILED = "GENERATION_FAILED";
	
	/**
	 * Error message when the java package is empty.
	 */
	public static final String JAVA_PACKAGE_EMPTY = "JAVA_PACKAGE_EMPTY";
	
	/**
	 * Error message when no web application is specified.
	 */
	public static final String WEB_APP_EMPTY = "WEB_APP_EMPTY";
	
	/**
	 * Error message when the array size is invalid.
	 */
	public static final String INVALID_ARRAY_SIZE = "INVALID_ARRAY_SIZE";
	
	/**
	 * Error message when the prevalidation process fails.
	 */
	public static final String PRE_GENERATION_VALIDATION_ERROR = "PRE_GENERATION_VALIDATION_ERROR";

	/**
	 * Error message when the Cape Clear home cannot be resolved.
	 */
	public static final String CANNOT_RESOLVE_CAPE_CLEAR_HOME = "CANNOT_RESOLVE_CAPE_CLEAR_HOME";

	/**
	 * Error message when the output directory denies write permission.
	 */
	public static final String OUTPUT_DIR_WRITE_PERMISSION_DENIED = "OUTPUT_DIR_WRITE_PERMISSION_DENIED";
	
	/**
	 * Exception message when the transformer cannot be instantiated.
	 */
	public static final String CANNOT_INSTANTIATE_TRANSFORMER = "CANNOT_INSTANTIATE_TRANSFORMER";
	
	/**
	 * Error message when the Xalan version is not supported.
	 */
	public static final String XALAN_VERSION_NOT_SUPPORTED = "XALAN_VERSION_NOT_SUPPORTED";

	
	// Task keys
	/**
	 * WSDL Assistant task label.
	 */
	public static final String WSDL_ASSISTANT_TASK_LABEL = "WSDL_ASSISTANT_TASK_LABEL";
	
	/**
	 * WSDL Assistant task description.
	 */
	public static final String WSDL_ASSISTANT_TASK_DESCRIPTION = "WSDL_ASSISTANT_TASK_DESCRIPTION";
	
	/**
	 * WSDL to Java client task label.
	 */
	public static final String WSDL_2_JAVA_CLIENT_TASK_LABEL = "WSDL_2_JAVA_CLIENT_TASK_LABEL";
	
	/**
	 * WSDL to Java client task description.
	 */
	public static final String WSDL_2_JAVA_CLIENT_TASK_DESCRIPTION = "WSDL_2_JAVA_CLIENT_TASK_DESCRIPTION";
	
	/**
	 * Build Java client task label.
	 */
	public static final String BUILD_JAVA_CLIENT_TASK_LABEL = "BUILD_JAVA_CLIENT_TASK_LABEL";
	
	/**
	 * Build Java client task description.
	 */
	public static final String BUILD_JAVA_CLIENT_TASK_DESCRIPTION = "BUILD_JAVA_CLIENT_TASK_DESCRIPTION";
	
	/**
	 * WSDL to Java server task label.
	 */
	public static final String WSDL_2_JAVA_SERVER_TASK_LABEL = "WSDL_2_JAVA_SERVER_TASK_LABEL";
	
	/**
	 * WSDL to Java server task description.
	 */
	public static final String WSDL_2_JAVA_SERVER_TASK_DESCRIPTION = "WSDL_2_JAVA_SERVER_TASK_DESCRIPTION";
	
	/**
	 * Build Java server task label.
	 */
	public static final String BUILD_JAVA_SERVER_TASK_LABEL = "BUILD_JAVA_SERVER_TASK_LABEL";
	
	/**
	 * Build Java server task description.
	 */
	public static final String BUILD_JAVA_SERVER_TASK_DESCRIPTION = "BUILD_JAVA_SERVER_TASK_DESCRIPTION";
	
	/**
	 * WSDL to Web client task label.
	 */
	public static final String WSDL_2_WEB_CLIENT_TASK_LABEL = "WSDL_2_WEB_CLIENT_TASK_LABEL";
	
	/**
	 * WSDL to Web client task description.
	 */
	public static final String WSDL_2_WEB_CLIENT_TASK_DESCRIPTION = "WSDL_2_WEB_CLIENT_TASK_DESCRIPTION";
	
	/**
	 * Build Web client task label.
	 */
	public static final String BUILD_WEB_CLIENT_TASK_LABEL = "BUILD_WEB_CLIENT_TASK_LABEL";
	
	/**
	 * Build Web client task description.
	 */
	public static final String BUILD_WEB_CLIENT_TASK_DESCRIPTION = "BUILD_WEB_CLIENT_TASK_DESCRIPTION";
	
	/**
	 * WSDL to HTML task label.
	 */
	public static final String WSDL_2_HTML_TASK_LABEL = "WSDL_2_HTML_TASK_LABEL";
	
	/**
	 * WSDL to HTML task description.
	 */
	public static final String WSDL_2_HTML_TASK_DESCRIPTION = "WSDL_2_HTML_TASK_DESCRIPTION";
	
	/**
	 * Schema to WSDL task label.
	 */
	public static final String SCHEMA_2_WSDL_TASK_LABEL = "SCHEMA_2_WSDL_TASK_LABEL";
	
	/**
	 * Schema to WSDL task description.
	 */
	public static final String SCHEMA_2_WSDL_TASK_DESCRIPTION = "SCHEMA_2_WSDL_TASK_DESCRIPTION";
	
	/**
	 * Assistant title when the generation type is something unknown at design time.
	 */
	public static final String ASSISTANT_GENERIC_TITLE = "ASSISTANT_GENERIC_TITLE";
	
	/**
	 * Assistant title when the generation type is WSDL to EJB server Java code.
	 */
	public static final String ASSISTANT_TITLE_WSDL_2_EJB_SERVER = "ASSISTANT_TITLE_WSDL_2_EJB_SERVER";
	
	/**
	 * Assistant title when the generation type is WSDL to Java server Java code.
	 */
	public static final String ASSISTANT_TITLE_WSDL_2_JAVA_SERVER = "ASSISTANT_TITLE_WSDL_2_JAVA_SERVER";
	
	/**
	 * Assistant title when the generation type is WSDL to Java Client.
	 */
	public static final String ASSISTANT_TITLE_WSDL_2_JAVA_CLIENT = "ASSISTANT_TITLE_WSDL_2_JAVA_CLIENT";

	/**
	 * Assistant title when the generation type is WSDL to Web Client.
	 */
	public static final String ASSISTANT_TITLE_WSDL_2_WEB_CLIENT = "ASSISTANT_TITLE_WSDL_2_WEB_CLIENT";
	
	/**
	 * WSDL File label.
	 */
	public static final String WSDL_FILE_LABEL = "WSDL_FILE_LABEL";
	
	/**
	 * WSDL File tip.
	 */
	public static final String WSDL_FILE_TIP = "WSDL_FILE_TIP";
	
	/**
	 * WSDL file browse dialog title.
	 */
	public static final String BROWSE_WSDL_FILE_DIALOG_TITLE = "BROWSE_WSDL_FILE_DIALOG_TITLE";
	
	/**
	 * UDDI browse dialog box title.
	 */
	public static final String BROWSE_UDDI_WSDL_FILE = "BROWSE_UDDI_WSDL_FILE";
	
	/**
	 * Output directory label.
	 */
	public static final String OUTPUT_DIRECTORY_LABEL = "OUTPUT_DIRECTORY_LABEL";
	
	/**
	 * Output directory tip.
	 */
	public static final String OUTPUT_DIRECTORY_TIP = "OUTPUT_DIRECTORY_TIP";
	
	/**
	 * Output directory title.
	 */
	public static final String OUTPUT_DIRECTORY_TITLE = "OUTPUT_DIRECTORY_TITLE";
	
	/**
	 * Output directory border text.
	 */
	public static final String OUTPUT_DIRECTORY_BORDER = "OUTPUT_DIRECTORY_BORDER";
	
	/**
	 * Browse output directory dialog title.
	 */
	public static final String BROWSE_OUTPUT_DIRECTORY_DIALOG_TITLE = "BROWSE_OUTPUT_DIRECTORY_DIALOG_TITLE";
	
	/**
	 * Generation type label.
	 */
	public static final String GENERATION_TYPE_LABEL = "GENERATION_TYPE_LABEL";
	
	/**
	 * Generation type tip.
	 */
	public static final String GENERATION_TYPE_TIP = "GENERATION_TYPE_TIP";
	
	/**
	 * Java package label.
	 */
	public static final String JAVA_PACKAGE_LABEL = "JAVA_PACKAGE_LABEL";
	
	/**
	 * Java package tip.
	 */
	public static final String JAVA_PACKAGE_TIP = "JAVA_PACKAGE_TIP";
	
	/**
	 * Map file label.
	 */
	public static final String MAP_FILE_LABEL = "MAP_FILE_LABEL";
	
	/**
	 * Map file tip.
	 */
	public static final String MAP_FILE_TIP = "MAP_FILE_TIP";
	
	/**
	 * Browse map file dialog title.
	 */
	public static final String BROWSE_MAP_FILE_DIALOG_TITLE = "BROWSE_MAP_FILE_DIALOG_TITLE";
	
	/**
	 * Generate button label.
	 */
	public static final String GENERATE_BUTTON_LABEL = "GENERATE_BUTTON_LABEL";
	
	/**
	 * Cancel button label.
	 */
	public static final String CANCEL_BUTTON_LABEL = "CANCEL_BUTTON_LABEL";
	
	/**
	 * Message when generation is progress.
	 */
	public static final String GENERATE_DIALOG_PROGRESS = "GENERATE_DIALOG_PROGRESS";
	
	/**
	 * Message when generation is completed sucesssfully.
	 */
	public static final String GENERATE_DIALOG_GENERATED = "GENERATE_DIALOG_GENERATED";
	
	/**
	 * Message when generation fails.
	 */
	public static final String GENERATE_DIALOG_ERROR = "GENERATE_DIALOG_ERROR";
	
	/**
	 * Information border text.
	 */
	public static final String INFORMATION_BORDER = "INFORMATION_BORDER";
	
	/**
	 * Warning text.
	 */
	public static final String MESSAGE_WARNING = "MESSAGE_WARNING";
	
	/**
	 * Error text.
	 */
	public static final String MESSAGE_ERROR = "MESSAGE_ERROR";
	
	/**
	 * Application name label.
	 */
	public static final String APPLICATION_NAME_LABEL = "APPLICATION_NAME_LABEL";
	
	/**
	 * Application name tip.
	 */
	public static final String APPLICATION_NAME_TIP = "APPLICATION_NAME_TIP";
	
	
	/**
	 * Helper jars label.
	 */
	public static final String HELPER_JARS_LABEL = "HELPER_JARS_LABEL";
	
	/**
	 * Helper jars title on panel
	 */
	public static final String HELPER_JARS_TITLE = "HELPER_JARS_TITLE";
	
	/**
	 * Helper jars tip.
	 */
	public static final String HELPER_JARS_TIP = "HELPER_JARS_TIP";
	
	
	/**
	 * Browse HelperJars Title
	 */
	public static final String BROWSE_HELPER_JARS_TITLE = "BROWSE_HELPER_JARS_TITLE";
	
	/** Browse HelperJars list label */
	public static final String BROWSE_HELPER_JARS_LIST_LABEL = "BROWSE_HELPER_JARS_LIST_LABEL";
	
	/** Browse HelperJars list tip */
	public static final String BROWSE_HELPER_JARS_LIST_TIP = "BROWSE_HELPER_JARS_LIST_TIP";
	
	/**
	 * Web application name label.
	 */
	public static final String WEB_APP_NAME_LABEL = "WEB_APP_NAME_LABEL";
	
	/**
	 * Web application name tip.
	 */
	public static final String WEB_APP_NAME_TIP = "WEB_APP_NAME_TIP";
	
	/**
	 * Web application array size label.
	 */
	public static final String WEB_APP_ARRAY_SIZE_LABEL = "WEB_APP_ARRAY_SIZE_LABEL";
	
	/**
	 * Web application array size tip.
	 */
	public static final String WEB_APP_ARRAY_SIZE_TIP = "WEB_APP_ARRAY_SIZE_TIP";
	
	/**
	 * Web application application server label.
	 */
	public static final String APPSERVER_LABEL = "APPSERVER_LABEL";
	
	/**
	 * Web application iPlanet guid label.
	 */
	public static final String IPLANET_GUID_LABEL = "IPLANET_GUID_LABEL";
	
	/**
	 * Web application iPlanet guid tip.
	 */
	public static final String IPLANET_GUID_TIP = "IPLANET_GUID_TIP";
	
	/**
	 * Web application iPlanet guid value.
	 */
	public static final String IPLANET_GUID_VALUE = "IPLANET_GUID_VALUE";
	
	/**
	 * Schema to WSDL standalone title.
	 */
	public static final String SCHEMA2WSDL_STANDALONE_TITLE_TEXT = "SCHEMA2WSDL_STANDALONE_TITLE_TEXT";
	
	/**
	 * Schema to WSDL dispatch context title.
	 */
	public static final String SCHEMA2WSDL_DC_TITLE_TEXT = "SCHEMA2WSDL_DC_TITLE_TEXT";
	
	/**
	 * Schema to WSDL instruction line.
	 */
	public static final String SCHEMA2WSDL_INSTRUCTIONS = "SCHEMA2WSDL_INSTRUCTIONS";
	
	/**
	 * Schema file label.
	 */
	public static final String SCHEMA_FILE_LABEL = "SCHEMA_FILE_LABEL";
	
	/**
	 * Schema file tip.
	 */
	public static final String SCHEMA_FILE_TIP = "SCHEMA_FILE_TIP";
	
	/**
	 * WSDL file label.
	 */
	public static final String LABEL_WSDL_FILE_NAME = "LABEL_WSDL_FILE_NAME";
	
	/**
	 * SOAP Binding style label.
	 */
	public static final String SOAP_BINDING_STYLE_LABEL = "SOAP_BINDING_STYLE_LABEL";
	
	/**
	 * SOAP Binding style tip.
	 */
	public static final String SOAP_BINDING_STYLE_LABEL_TIP = "SOAP_BINDING_STYLE_LABEL_TIP";
	
	/**
	 * WSDLDoc standalone title.
	 */
	public static final String WSDLDOC_STANDALONE_TITLE_TEXT = "WSDLDOC_STANDALONE_TITLE_TEXT";
	
	/**
	 * WSDLDoc dispatch context title.
	 */
	public static final String WSDLDOC_DC_TITLE_TEXT = "WSDLDOC_DC_TITLE_TEXT";
	
	/**
	 * WSDLDoc instruction line.
	 */
	public static final String WSDLDOC_INSTRUCTIONS = "WSDLDOC_INSTRUCTIONS";
	
	/**
	 * Overwrite confirmation dialog title when the output directory exists.
	 */
	public static final String OUTPUT_DIR_EXISTS_DIALOG_TITLE = "OUTPUT_DIR_EXISTS_DIALOG_TITLE";
	
	/**
	 * Overwrite confirmation dialog message when the output directory exists.
	 */
	public static final String OUTPUT_DIR_EXISTS_DIALOG_MESSAGE = "OUTPUT_DIR_EXISTS_DIALOG_MESSAGE";
	
	/**
	 * Label for the radio button to clean the content of an existing directory.
	 */
	public static final String OVERWRITE_CLEAN_OPTION = "OVERWRITE_CLEAN_OPTION";
	
	/**
	 * Tip for the radio button to clean the content of an existing directory.
	 */
	public static final String OVERWRITE_CLEAN_OPTION_TIP = "OVERWRITE_CLEAN_OPTION_TIP";
	
	/**
	 * Label for the radio button to overwrite the properties and implementation files.
	 */
	public static final String OVERWRITE_ALL_OPTION = "OVERWRITE_ALL_OPTION";
	
	/**
	 * Tip for the radio button to overwrite the properties and implementation files.
	 */
	public static final String OVERWRITE_ALL_OPTION_TIP = "OVERWRITE_ALL_OPTION_TIP";
	
	/**
	 * Label for the radio button to prompt the user to overwrite the properties and implementation files.
	 */
	public static final String OVERWRITE_PROMPT_OPTION = "OVERWRITE_PROMPT_OPTION";
	
	/**
	 * Tip for the radio button to prompt the user to overwrite the properties and implementation files.
	 */
	public static final String OVERWRITE_PROMPT_OPTION_TIP = "OVERWRITE_PROMPT_OPTION_TIP";
	
	/**
	 * Label for the radio button to overwrite all the files except the properties and implementation files.
	 */
	public static final String OVERWRITE_KEEPIMPL_OPTION = "OVERWRITE_KEEPIMPL_OPTION";
	
	/**
	 * Tip for the radio button to overwrite all the files except the properties and implementation files.
	 */
	public static final String OVERWRITE_KEEPIMPL_OPTION_TIP = "OVERWRITE_KEEPIMPL_OPTION_TIP";
	
	/**
	 * Dialog title to prompt the user for overwriting a property or implementation file.
	 */
	public static final String OVERWRITE_FILE_DIALOG_TITLE = "OVERWRITE_FILE_DIALOG_TITLE";
	
	/**
	 * First part of the message prompting the user to overwrite a property or implementation file.
	 */
	public static final String OVERWRITE_FILE_DIALOG_MESSAGE_1 = "OVERWRITE_FILE_DIALOG_MESSAGE_1";
	
	/**
	 * Second part of the message prompting the user to overwrite a property or implementation file.
	 */
	public static final String OVERWRITE_FILE_DIALOG_MESSAGE_2 = "OVERWRITE_FILE_DIALOG_MESSAGE_2";
}
