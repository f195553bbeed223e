package com.jalmedex.capestudio.common.config;

/**
 * Keys of the properties kept in cs.properties and copied into the system properties by
 * CSProperties.
 */
public class CSPropertyConstants {

    /** Directory of the configuration files. */
    public static final String CONFIG_DIRECTORY = "conf";

    /** Prefix of all cc properties. */
    public static final String CC = "cc.";

    /** The servlet-uri property. */
    public static final String CC_SERVLET_URI = "cc.servlet-uri";

    /** The servlet-uri-https property. */
    public static final String CC_SERVLET_URI_HTTPS = "cc.servlet-uri.https";

    /**
     * Prefix of all cs properties.
     */
    public static final String CS = "cs.";

    public static final String CS_AUTO_DEPLOY_CLIENT = "cs.auto.deploy.client";

    public static final String CS_AUTO_DEPLOY_SERVER = "cs.auto.deploy.server";

    public static final String CS_AUTO_PACKAGE_SERVER = "cs.auto.package.server";

    public static final String CS_AUTO_SERVER = "cs.auto.server";

    public static final String CS_AUTO_SHOW = "cs.auto.show";

    public static final String CS_AUTO_WEBCLIENT = "cs.auto.webclient";

    /**
     * Prefix of all common properties.
     */
    public static final String CS_COMMON = "cs.common.";

    /** The base URI for fully qualifying technical metadata. */
    public static final String CS_COMMON_BASE_URI = "cs.common.base-uri";

    /** The port to bootstrap. */
    public static final String CS_COMMON_BOOTSTRAP_PORT = "cs.common.bootstrap-port";

    /** The schema to for method namespace. */
    public static final String CS_COMMON_METHOD_NAMESPACE_FORMAT = "cs.common.method-namespace-format";

    /** The URI where the CapeConnect Server is running. */
    public static final String CS_COMMON_SERVER_URI = "cs.common.server-uri";

    /** The schema to for soap action. */
    public static final String CS_COMMON_SOAP_ACTION_FORMAT = "cs.common.soap-action-format";

    /** The SOAP endpoint to access the CapeConnect Server. */
    public static final String CS_COMMON_SOAP_ENDPOINT = "cs.common.soap-endpoint";

    /** The UDDI address to inquire. */
    public static final String CS_COMMON_UDDI_INQUIRE_URI = "cs.common.uddi-inquire-uri";

    /** The UDDI address to publish. */
    public static final String CS_COMMON_UDDI_PUBLISH_URI = "cs.common.uddi-publish-uri";

    /** The UDDI publish username to use. */
    public static final String CS_COMMON_UDDI_PUBLISH_USERNAME = "cs.common.uddi-publish-username";

    /**
     * Whether deploys always go to the remote server.
     */
    public static final String CS_DEPLOY_REMOTE_ALWAYS = "cs.deploy.remote.always";

    /** Prefix of all editor properties. */
    public static final String CS_EDITOR = "cs.editor.";

    /** The number of spaces to indent when TAB buttons are pressed. */
    public static final String CS_EDITOR_TAB_INDENTATION = "cs.editor.tab-indentation";

    /** Whether spaces are used as indentation, otherwise tabs. */
    public static final String CS_EDITOR_USE_SPACE_FOR_TAB = "cs.editor.use-space-for-tab";

    /** Whether to use the tab button for indentation at the start of a line. */
    public static final String CS_EDITOR_USE_TAB_INDENTATION = "cs.editor.use-tab-indentation";

    /** Prefix of all textschemaeditor properties. */
    public static final String CS_TEXTSCHEMAEDITOR = "cs.textschemaeditor.";

    /** The name of the field when the default values are generated. */
    public static final String CS_TEXTSCHEMAEDITOR_DEFAULT_FIELD_NAME = "cs.textschemaeditor.default-field-name";

    /** The character used when a newline is created. */
    public static final String CS_TEXTSCHEMAEDITOR_DEFAULT_NEWLINE = "cs.textschemaeditor.default-newline";

    /** Whether the text of a field can be edited. */
    public static final String CS_TEXTSCHEMAEDITOR_EDIT_FIELD = "cs.textschemaeditor.edit-field";

    /** Whether a warning should be given when optional fields are set. */
    public static final String CS_TEXTSCHEMAEDITOR_SHOW_OPTIONAL_FIELD_WARNING = "cs.textschemaeditor.show-optional-field-warning";

    /** The number of spaces to indent for each level in the schema tree. */
    public static final String CS_TEXTSCHEMAEDITOR_SCHEMA_INDENTATION = "cs.textschemaeditor.schema-indentation";

    /** Whether the text tree has background highlight. */
    public static final String CS_TEXTSCHEMAEDITOR_SHOW_BACKGROUND_HIGHLIGHT = "cs.textschemaeditor.show-background-highlight";

    /** Whether the nodes with choices start with all the choices shown. */
    public static final String CS_TEXTSCHEMAEDITOR_SHOW_OPENING_CHOICES = "cs.textschemaeditor.show-opening-choices";

    /** Whether complex types of a tree are shown. */
    public static final String CS_TEXTSCHEMAEDITOR_SHOW_TREE_COMPLEX_TYPE = "cs.textschemaeditor.show-tree-complex-type";

    /** Whether unhandler text choices should be displayed. */
    public static final String CS_TEXTSCHEMAEDITOR_SHOW_UNHANDLED_TEXT_CHOICES = "cs.textschemaeditor.show-unhandled-text-choices";

    /**
     * The prefix for all wsdleditor properties
     */
    public static final String CS_WSDLEDITOR = "cs.wsdleditor.";

    /**
     * Whether documentation is displayed when saving.
     */
    public static final String CS_WSDLEDITOR_DOCUMENTATION_DISPLAY_SAVE = "cs.wsdleditor.documentation-display-save";

    /** Whether embedded schemas will rename the method's type values. */
    public static final String CS_WSDLEDITOR_EMBEDDED_SCHEMA_UPDATE = "cs.wsdleditor.embedded-schema-update";

    /**
     * The prefix of a method name when using the 'Add Accessor Operation' menu item.
     */
    public static final String CS_WSDLEDITOR_FUNCTION_PREFIX_ACCESSOR = "cs.wsdleditor.function-prefix-accessor";

    /**
     * The prefix to a method name when using the 'Add Echo Operation' menu item.
     */
    public static final String CS_WSDLEDITOR_FUNCTION_PREFIX_ECHO = "cs.wsdleditor.function-prefix-echo";

    /**
     * The prefix to a method name when using the 'Add Mutator Operation' menu item.
     */
    public static final String CS_WSDLEDITOR_FUNCTION_PREFIX_MUTATOR = "cs.wsdleditor.function-prefix-mutator";

    /**
     * The format for suggested namespace prefixes for the import statements.
     */
    public static final String CS_WSDLEDITOR_IMPORT_NAMESPACE_PREFIX = "cs.wsdleditor.import-namespace-prefix";

    /**
     * The comma delimited list of port operation styles to not display errors for.
     */
    public static final String CS_WSDLEDITOR_OPERATION_STYLE_DISPLAY_OK = "cs.wsdleditor.operation-style-display-ok";

    /**
     * The comma delimited list of input values for the encoding URI for the SOAP binding.
     */
    public static final String CS_WSDLEDITOR_SOAP_BINDING_ENCODING_STYLES = "cs.wsdleditor.soap-binding-encoding-styles";

    /**
     * The namespace of the namespace of the SOAP binding to generate.
     */
    public static final String CS_WSDLEDITOR_SOAP_BINDING_NAMESPACE = "cs.wsdleditor.soap-binding-namespace";

    /**
     * The SOAP style such as document or rpc.
     */
    public static final String CS_WSDLEDITOR_SOAP_BINDING_STYLE = "cs.wsdleditor.soap-binding-style";

    /** The SOAP transport URI. */
    public static final String CS_WSDLEDITOR_SOAP_BINDING_TRANSPORT = "cs.wsdleditor.soap-binding-transport";

    /** The value for the SOAP binding use such as literal. */
    public static final String CS_WSDLEDITOR_SOAP_BINDING_USE = "cs.wsdleditor.soap-binding-use";

    /**
     * The comma delimited list of names of trees to exand for bindings.
     */
    public static final String CS_WSDLEDITOR_TREE_EXPANSION_BINDINGS = "cs.wsdleditor.tree-expansion-bindings";

    /**
     * The comma delimited list of names of trees to exand for imports.
     */
    public static final String CS_WSDLEDITOR_TREE_EXPANSION_IMPORTS = "cs.wsdleditor.tree-expansion-imports";

    /**
     * The comma delimited list of names of trees to exand for messages.
     */
    public static final String CS_WSDLEDITOR_TREE_EXPANSION_MESSAGES = "cs.wsdleditor.tree-expansion-messages";

    /**
     * The comma delimited list of names of trees to exand for port types.
     */
    public static final String CS_WSDLEDITOR_TREE_EXPANSION_PORTTYPES = "cs.wsdleditor.tree-expansion-porttypes";

    /**
     * The comma delimited list of names of trees to exand for services.
     */
    public static final String CS_WSDLEDITOR_TREE_EXPANSION_SERVICES = "cs.wsdleditor.tree-expansion-services";

    /**
     * The comma delimited list of names of trees to exand for types.
     */
    public static final String CS_WSDLEDITOR_TREE_EXPANSION_TYPES = "cs.wsdleditor.tree-expansion-types";

    /**
     * The comma delimited list of validation error numbers to not display to the user.
     */
    public static final String CS_WSDLEDITOR_VALIDATION_DISPLAY_OK = "cs.wsdleditor.validation-display-ok";

    /**
     * Setting for the WSDL generator's use value.
     */
    public static final String CS_WSDLGENERATOR_USE = "cs.wsdlgenerator.use";

    /** List of simple types to be use lists. */
    public static final String CS_WSDLGENERATOR_SIMPLE_TYPE_LISTS = "cs.wsdlgenerator.simple-type-lists";

    /** List of custom schema file names that should be used as lists. */
    public static final String CS_WSDLGENERATOR_STRING_LISTS = "cs.wsdlgenerator.string-lists";

    /** List of method signatures that should be marked Rpc oneway. */
    public static final String CS_WSDLGENERATOR_ONEWAY_OPERATIONS = "cs.wsdlgenerator.oneway-operations";

    /**
     * Adaptor used by the WSDL generator for CORBA.
     */
    public static final String CS_WSDLGENERATOR_CORBA_ADAPTOR = "cs.wsdlgenerator.corba.adaptor";

    /** Supress a warning when the CORBA enumerations are non-compliant. */
    public static final String CS_WSDLGENERATOR_CORBA_SERIALIZATION_METHOD_SUPRESS_CORBA_IDL23 = "cs.wsdlgenerator.corba.serialization-method.supress-corba-idl23";

    /**
     * Adaptor used by the WSDL generator for EJB.
     */
    public static final String CS_WSDLGENERATOR_EJB_ADAPTOR = "cs.wsdlgenerator.ejb.adaptor";

    /** Whether methods are generated within the javabeans. */
    public static final String CS_WSDLGENERATOR_JAVABEAN_GENERATE_METHOD = "cs.wsdlgenerator.javabean.generate-method";

    /** The method used to serialize the javabeans. */
    public static final String CS_WSDLGENERATOR_JAVABEAN_SERIALIZATION_METHOD = "cs.wsdlgenerator.javabean.serialization-method";

    /**
     * Whether to use generator that creates similar schemas to those that
     * show inheritance.
     */
    public static final String CS_WSDLGENERATOR_JAVABEAN_USE_SCHEMA_INHERITANCE = "cs.wsdlgenerator.javabean.use-schema-inheritance";

    /** Prefix of all xmleditor properties. */
    public static final String CS_XMLEDITOR = "cs.xmleditor.";

    /** HTTP proxy host. */
    public static final String HTTP_PROXY_HOST = "http.proxyHost";

    /** HTTP proxy port. */
    public static final String HTTP_PROXY_PORT = "http.proxyPort";

    /** Home directory for this project. */
    public static final String PROJECT_HOME = "project.home";
}
