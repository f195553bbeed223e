package com.jalmedex.capestudio.common.wsdl.validation;

/**
 * Class WSDLValidationErrorCodes holds the value of the various WSDL validation
 * validation errors.
 * the meaning of the error code is as follows.
 * 1000's => Basic WSDL Error
 * 1100's => Import Error
 * 1200's => Message Error
 * 1300's => Message Port Error
 * 1500's => Port Binding Error
 * 1600's => Port
 * 
 */
public class WSDLValidationErrorCodes {

    /**
     * Codes in the 100s describe input or loader problems, outside the ranges listed above.
     */
    public static final int WSDL_TEXT_IS_BLANK = 101;
    public static final int WSDL_TEXT_IS_INVALID = 102;

    public static final int CONTENT_INCORRECT = 103;

    public static final int CONTENT_NOT_A_WSDL_FILE = 104;

    public static final int NOT_LOADED_CORRECTLY = 105;

    public static final int WSDL_FILE_DOES_NOT_EXIST = 106;

    // all WSDL BASIC ERRORS are defined here
    public static final int DUPLICATE_SCHEMA_ELEMENT_NAME = 1001;
    public static final int DUPLICATE_SCHEMA_TYPE_NAME = 1002;
    public static final int INVALID_SCHEMA = 1003;
    public static final int NO_SCHEMA_COMPONENT_DEFINED = 1004;
    public static final int DEFAULT_REFERENCED_COMPONENT = 1005;

    // IMPORT ERRORS are defined below
    public static final int IMPORT_NOT_FOUND = 1101;

    // MESSAGE ERRORS are defined below
    public static final int NO_MESSAGE_DEFINED = 1201;
    public static final int MESSAGE_PART_NAME_IS_NOT_UNIQUE = 1202;
    public static final int NO_PART_TYPE_DEFINED = 1203;
    
    // PORT TYPE ERRORS are defined below
    public static final int NO_PORT_TYPE_DEFINED = 1301;
    public static final int NO_PORT_TYPE_OPERATION_DEFINED = 1302;
    public static final int NO_OPERATION_DEFINED = 1303;
    public static final int PART_TYPE_AND_ELEMENT_DEFINED = 1304;
    public static final int NO_FAULT_FOR_OPERATION_DEFINED = 1305;
    public static final int NO_FAULT_MESSAGE_DEFINED = 1306;
    public static final int NO_INPUT_AND_OUTPUT_MESSAGES_DEFINED = 1307;
    public static final int NO_INPUT_MESSAGE_DEFINED = 1308;
    public static final int NO_OUTPUT_MESSAGE_DEFINED = 1309;
    public static final int NO_PARAMETER_DEFINED = 1310;
    
    // PORT BINDING ERRORS are defined below
    public static final int NO_BINDING_DEFINED = 1501;
    public static final int NO_BINDING_OPERATION_DEFINED = 1502;
    public static final int NO_BINDING_OPERATION_NAME_DEFINED = 1503;
    public static final int NO_BINDING_PORT_TYPE_DEFINED = 1504;
    public static final int INCORRECT_CC_DOCUMENT_LITERAL_BINDING = 1505;
    public static final int INCORRECT_DOCUMENT_ENCODED_BINDING = 1506;
    public static final int INCORRECT_DOCUMENT_LITERAL_BINDING = 1507;
    public static final int INCORRECT_RPC_ENCODED_BINDING = 1508;
    public static final int NO_FAULT_MESSAGE_NAMESPACE_DEFINED = 1509;
    public static final int NO_INPUT_MESSAGE_NAMESPACE_DEFINED = 1510;
    public static final int NO_OUTPUT_MESSAGE_NAMESPACE_DEFINED = 1511;    
    public static final int NO_INPUT_METHOD_REQUIRED = 1512;
    public static final int NO_OUTPUT_METHOD_REQUIRED = 1513;
    public static final int NO_SOAP_OPERATION_DEFINED = 1514;
    
    // PORT ERRORS are defined below
    public static final int NO_SERVICE_DEFINED = 1601;
    public static final int NO_PORT_DEFINED = 1602;
    public static final int NO_PORT_BINDING_DEFINED = 1603;

}
