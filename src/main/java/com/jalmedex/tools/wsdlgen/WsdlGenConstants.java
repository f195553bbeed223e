/*
 * Holds only String constants, which classes share by implementing this interface, as
 * WsdlGenCorbaAdvancedView does, so they can use the names unqualified. Most values are lowercase
 * hyphenated keys; in the view shown, SUPPRESS_SCOPING_RULES and SUPPRESS_SCOPING_RULES_INFO go to
 * ResourceBundle.getString, and SUPPRESS_SCOPING_RULES is also a check box property name. Other
 * groups hold file extensions, short hyphen-and-letter strings, and uppercase keys whose value
 * repeats the constant name. Because these are compile-time constants, their values are copied
 * into the classes that use them, so changing a value means recompiling those classes too.
 */
package com.jalmedex.tools.wsdlgen;

/**
 * Declares no methods, and every field is implicitly public, static and final, so the explicit
 * modifiers change nothing.
 */
public interface WsdlGenConstants {

	/**
	 * SEP_VALUE is a single hyphen, the same character that starts COMPONENTS, TITLE, INFO and the
	 * *_WSDL_ARG values below.
	 */
	public static final String SEP_ID               = "resource_name_seperator";
	public static final String SEP_VALUE            = "-";
	/**
	 * These keys, like the ICON_, tooltip and LABEL_ groups further down, store their own constant
	 * name as the value rather than a lowercase hyphenated key.
	 */
	public static final String STRING_SELECTED_WORD = "STRING_SELECTED_WORD";
	public static final String STRING_INTERFACES_WORD = "STRING_INTERFACES_WORD";
	public static final String STRING_METHODS_WORD = "STRING_METHODS_WORD";
	/**
	 * Extensions are stored without a leading dot, and WSDL further down holds the same value as
	 * WSDL_EXT, so the two strings are equal and give the same result in any lookup.
	 */
	public static final String WSDL_EXT             = "wsdl";
	public static final String WSML_EXT             = "wsml";
	public static final String MAP_EXT              = "map";
	public static final String JAR_EXT              = "jar";
	public static final String JAVA_EXT             = "java";

	public static final String WSDL_GEN_TOOL           = "wsdl-gen-tool";
	public static final String WSDL_ASSISTANT_TOOL     = "wsdl-assistant-tool";
	public static final String WSAR_CREATOR_TOOL       = "wsar-creator-tool";
	public static final String IMAGE_CAPESTUDIO_LOGO   = "image-capestudio-logo";

	/**
	 * COMPONENTS, TITLE and INFO begin with a hyphen, so appending one to another key builds a
	 * compound key: DIALOG + TITLE gives "dialog-title", equal to DIALOG_TITLE, and DIALOG + INFO
	 * gives "dialog-info".
	 */
	public static final String COMPONENTS				= "-components";
	public static final String INTERFACES				= "interfaces";
	public static final String DIALOG                   = "dialog";
	public static final String TITLE                    = "-title";
	public static final String INFO                     = "-info";
                              
	/**
	 * Each option group below pairs a base key with -title and -info variants, e.g. SERIALIZATION
	 * "wsdl-serialization" plus TITLE yields "wsdl-serialization-title", the value of
	 * SERIALIZATION_TITLE.
	 */
	public static final String WSDL_ARG                 = "wsdl-arg";
	public static final String SERIALIZATION            = "wsdl-serialization";
	public static final String SERIALIZATION_TITLE      = "wsdl-serialization-title";
	public static final String SERIALIZATION_INFO       = "wsdl-serialization-info";
	public static final String SERIALIZATION_DEFAULT    = "wsdl-serialization-default";
	public static final String SERIALIZATION_JAVABEAN   = "wsdl-serialization-javabean";
	public static final String SERIALIZATION_REFLECTION = "wsdl-serialization-reflecton";
	public static final String METHODS                  = "include-methods";
	public static final String METHODS_TITLE            = "include-methods-title";
	public static final String METHODS_INFO             = "include-methods-info";
	public static final String METHODS_DEFAULT          = "include-methods-default";
	public static final String METHODS_JAVABEAN         = "include-methods-javabean";
	public static final String METHODS_ALL              = "include-methods-all";
	public static final String INHERITANCE              = "wsdl-inheritance";
	public static final String INHERITANCE_TITLE        = "wsdl-inheritance-title";
	public static final String INHERITANCE_INFO         = "wsdl-inheritance-info";
	public static final String DEFINES                  = "defines";
	/**
	 * Each *_WSDL_ARG holds a short hyphen-and-letter string paired with the word key just above
	 * it, e.g. DEFINES "defines" with "-D". String comparison is case-sensitive, so
	 * PREFIX_WSDL_ARG "-p" and INCLUDE_DIRS_WSDL_ARG "-I" must be matched in their exact case.
	 */
	public static final String DEFINES_WSDL_ARG         = "-D";
	public static final String UNDEFINES                = "undefines";
	public static final String UNDEFINES_WSDL_ARG       = "-U";
	public static final String PREFIX                   = "prefix";
	public static final String PREFIX_WSDL_ARG          = "-p";
	public static final String INCLUDE_DIRS             = "includedirs";
	public static final String INCLUDE_DIRS_WSDL_ARG    = "-I";
	public static final String INCLUDE_DIRS_REMOVE_BUTTON = "INCLUDE_DIRS_REMOVE_BUTTON";
	/**
	 * Camel-case rather than hyphenated. WsdlGenCorbaAdvancedView uses it both as a check box
	 * property name and as a resource key, so changing the value affects both uses.
	 */
	public static final String SUPPRESS_SCOPING_RULES   = "suppressIDLScoping";
	public static final String SUPPRESS_SCOPING_RULES_INFO = "suppressIDLScoping-info";
	public static final String ADD_BUTTON               = "add-button";
	public static final String REMOVE_BUTTON            = "remove-button";
	public static final String GENERATE_MAP             = "generate-map";
	public static final String GENERATE_MAP_INFO        = "generate-map-info";
	public static final String GENERATE_FACADE          = "generate-facade";
	public static final String GENERATE_WSML            = "generate-wsml";
	public static final String GENERATE_WSML_INFO       = "generate-wsml-info";
	
	public static final String DIALOG_TITLE             = "dialog-title";
	public static final String DIALOG_TEXT              = "dialog-text";
	public static final String ADVANCED_OPTIONS         = "advanced-options";
	public static final String BEAN_NAME                = "bean";
	public static final String NUM_INTERFACES           = "num-interfaces";
	public static final String EXPOSE_CLASS             = "expose-class";
	public static final String CLASS_NAME               = "class";
	public static final String JNDI_NAME                = "jndi-name";
	public static final String HELPER_JARS              = "helpers";
	/**
	 * The value has a double hyphen, so it is not HELPER_JARS + "-dialog-title"; a resource entry
	 * must match the stored string exactly, and the same holds for SOURCE_FILES_DIALOG_TITLE.
	 */
	public static final String HELPER_JARS_DIALOG_TITLE = "helpers-dialog--title";

	public static final String SOURCE_FILES             = "source";
	public static final String SOURCE_FILES_DIALOG_TITLE = "source-dialog--title";
	public static final String WS_NAME                   ="webservice-name";
	public static final String WS_COMPONENT_TYPE         ="ws_component_type";
	/**
	 * The component-type values differ from their constant names, e.g. EJB_COMP_TYPE holds
	 * "EJB_JAR_FILE", so matches must use the value and not the name.
	 */
	public static final String EJB_COMP_TYPE             ="EJB_JAR_FILE";
	public static final String JB_COMP_TYPE             ="CLASS_JAR_FILE";
	public static final String CORBA_COMP_TYPE           ="CORBA_IDL_FILE";

	public static final String WS_COMPONENTS             = "ws_components";
	/**
	 * OUTPUT_DIR and DIR both hold "dir", so they are equal strings and cannot be told apart by
	 * value.
	 */
	public static final String OUTPUT_DIRS               = "output";
	public static final String OUTPUT_DIR                = "dir";
	/**
	 * The *_ACTION values use underscores instead of hyphens, as WS_COMPONENT_TYPE and
	 * WS_COMPONENTS do.
	 */
	public static final String ADD_ACTION                = "add_components";
	public static final String REMOVE_ACTION             = "remove_components";
	public static final String REMOVEALL_ACTION          = "removeall_components";
	public static final String OUTPUT_ACTION             = "browse_output";

	public static final String ADD_DIALOG_TITLE          = "add-dialog-title";
	public static final String BROWSE_DIALOG_TITLE       = "browse-dialog-title";
	public static final String DESCRIPTOR                = "dd";
	public static final String ENTITY_BEANS_ONLY         = "entitybeans";
	public static final String NO_SESSION_BEANS          = "no-session-beans";
	public static final String ADD_DD_DIALOG_TITLE       = "add-dd-dialog-title";
	public static final String INVALID                   = "invalid";
	public static final String DIRECTORY_EXISTS          = "directory-exists";
	public static final String BACKEND                   = "backend";
	public static final String FILE                      = "file";
	public static final String GEN_PARAMS                = "wsdl-generation-parameters";
	public static final String WSDL                      = "wsdl";
	public static final String BASE_URI                  = "base-uri";
	public static final String SERVER_URI                = "server-uri";
	public static final String SCHEMA_NS_FORMAT          = "schema-namespace-format";
	public static final String METHOD_NS_FORMAT          = "method-namespace-format";
	public static final String SOAP_ENDPOINT             = "soap-endpoint";
	public static final String SOAP_ACTION_FORMAT        = "soap-action-format";
	public static final String OPTIONS                   = "options";
	
	public static final String WSDLGEN_EXCEPTION         = "wsdl-exception";
	public static final String WSDLGEN_ERROR             = "wsdlgen-error";
	public static final String WSDLGEN_PROGRESS          = "wsdlgen-progress";
	public static final String XML_TYPE                  = "type";
	public static final String COMMENT                   = "comment";
	/**
	 * Holds the same value as INHERITANCE, "wsdl-inheritance", so either name gives the same key.
	 */
	public static final String WSDL_INHERITANCE          = "wsdl-inheritance";
	public static final String DIR                       = "dir";
	public static final String WSDL_GEN_TOOL_DIALOG_TITLE = "wsdl-gen-tool-dialog-title";
	public static final String NON_EDITABLE_COLOR         = "non-editable-color";
	public static final String INVALID_IDL_FILE          = "invalid-idl-file";
	public static final String INVALID_JAR_FILE          = "invalid-jar-file";
	public static final String INVALID_DD_FILE           = "invalid-dd-file";
	public static final String INVALID_FILE_TITLE        = "invalid-file-title";
	/**
	 * The select keys come in plain, -java and -ejb forms, and each suffixed value is the plain
	 * value plus its suffix: SELECT_ALL + "-java" gives "select-all-java", the value of
	 * SELECT_ALL_JAVA.
	 */
	public static final String SELECT_ALL                = "select-all"; 
	public static final String SELECT_NONE               = "select-none"; 
	public static final String SELECT_ALL_JAVA           = "select-all-java"; 
	public static final String SELECT_NONE_JAVA          = "select-none-java"; 
	public static final String SELECT_ALL_EJB            = "select-all-ejb"; 
	public static final String SELECT_NONE_EJB           = "select-none-ejb"; 
	public static final String GENERATED                 = "generated"; 

	public static final String ICON_SELECTED_ALL  = "ICON_SELECTED_ALL";
	public static final String ICON_SELECTED_NONE = "ICON_SELECTED_NONE";
	public static final String ICON_SELECTED_SOME = "ICON_SELECTED_SOME";
	public static final String NONE_SELECTED_TOOLTIP  = "NONE_SELECTED_TOOLTIP";
	public static final String SOME_SELECTED_TOOLTIP = "SOME_SELECTED_TOOLTIP";
	public static final String ALL_SELECTED_TOOLTIP = "ALL_SELECTED_TOOLTIP";
	public static final String ICON_CLASS     = "ICON_CLASS";
	public static final String ICON_IDL       = "ICON_IDL";
	public static final String ICON_INTERFACE = "ICON_INTERFACE";
	public static final String ICON_JAR       = "ICON_JAR";
	public static final String ICON_WEBSERVICE = "ICON_WEBSERVICE";
	public static final String ICON_ZIP       = "ICON_ZIP";
	public static final String ICON_EAR       = "ICON_EAR";

	/**
	 * The LABEL_STEP2_ keys split by component kind (EJB, Java component, Java web service, CORBA)
	 * and add a help entry; as with the icons, each value equals its name.
	 */
	public static final String LABEL_STEP1    = "LABEL_STEP1";
	public static final String LABEL_STEP2_EJB = "LABEL_STEP2_EJB";
	public static final String LABEL_STEP2_JAVA_COMPONENT = "LABEL_STEP2_JAVA_COMPONENT";
	public static final String LABEL_STEP2_JAVA_WEBSERVICE = "LABEL_STEP2_JAVA_WEBSERVICE";
	public static final String LABEL_STEP2_CORBA = "LABEL_STEP2_CORBA";
	public static final String LABEL_STEP2_HELP = "LABEL_STEP2_HELP";
	public static final String HELPER_JARS_TEXT = "HELPER_JARS_TEXT";
	public static final String EJB_ADAPTER_LABEL = "EJB_ADAPTER_LABEL";
	public static final String CORBA_ADAPTER_LABEL = "CORBA_ADAPTER_LABEL";
	public static final String SOURCE_FILES_TEXT = "SOURCE_FILES_TEXT";
}
