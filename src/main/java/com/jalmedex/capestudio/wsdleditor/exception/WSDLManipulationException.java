/*
 * Defines the checked error type for WSDL editing, identified by a string message key plus
 * optional message parameters and an optional cause, all handed to CSException. The key constants
 * below are the values callers pass as messageKey. Turning a key into display text happens when
 * getMessage is called: it hands the shared WSDLEditorExceptionResourceBundle handle to the
 * inherited getMessage overload. The bundle is looked up there, not at construction time.
 */
package com.jalmedex.capestudio.wsdleditor.exception;

import com.jalmedex.capestudio.common.exception.CSException;

/**
 * An Exception class for manipulation of the WSDL document.
 */
 
public class WSDLManipulationException extends CSException
{
    /**
     * Each constant's value is identical to its own name, so the string doubles as the lookup key
     * in the exception resource bundle; a key without a matching bundle entry is looked up through
     * a bundle that returns an empty string for missing keys.
     */
    public static final String MANIPULATION_NOT_A_WSDL_FILE = "MANIPULATION_NOT_A_WSDL_FILE";
    public static final String MANIPULATION_INVALID_IMPORT_URL = "MANIPULATION_INVALID_IMPORT_URL";
    public static final String MANIPULATION_INVALID_WSDL = "MANIPULATION_INVALID_WSDL";
    public static final String MANIPULATION_PARSER_ERROR = "MANIPULATION_PARSER_ERROR";
    public static final String MANIPULATION_CONFIGURATION_ERROR = "MANIPULATION_CONFIGURATION_ERROR";
    public static final String MANIPULATION_OTHER_ERROR = "MANIPULATION_OTHER_ERROR";
    public static final String MANIPULATION_NO_CHILDREN = "MANIPULATION_NO_CHILDREN";
    public static final String MANIPULATION_BINDING_NAME_MUST_BE_UNIQUE = "MANIPULATION_BINDING_NAME_MUST_BE_UNIQUE";
    public static final String MANIPULATION_NO_MESSAGES_DEFINED = "MANIPULATION_NO_MESSAGES_DEFINED";
    public static final String MANIPULATION_NO_SUCH_BINDING_OPERATION_NAME = "MANIPULATION_NO_SUCH_BINDING_OPERATION_NAME";
    public static final String MANIPULATION_MUST_SUPPLY_PART_TYPE = "MANIPULATION_MUST_SUPPLY_PART_TYPE";
    public static final String MANIPULATION_NO_SUCH_PART_NAME = "MANIPULATION_NO_SUCH_PART_NAME";
    public static final String MANIPULATION_MESSAGE_NAME_MUST_BE_UNIQUE = "MANIPULATION_MESSAGE_NAME_MUST_BE_UNIQUE";
    public static final String MANIPULATION_PART_NAME_MUST_BE_UNIQUE = "MANIPULATION_PART_NAME_MUST_BE_UNIQUE";
    public static final String MANIPULATION_INDEX_OUT_OF_PART_BOUNDS = "MANIPULATION_INDEX_OUT_OF_PART_BOUNDS";    
    public static final String MANIPULATION_INVALID_PART_TYPE = "MANIPULATION_INVALID_PART_TYPE";    
    public static final String MANIPULATION_MUST_SUPPLY_PREFIX_AND_NAMESPACE = "MANIPULATION_MUST_SUPPLY_PREFIX_AND_NAMESPACE";    
    public static final String MANIPULATION_PREFIX_MUST_BE_UNIQUE = "MANIPULATION_PREFIX_MUST_BE_UNIQUE";    
    public static final String MANIPULATION_NO_DEFINITION_DEFINED = "MANIPULATION_NO_DEFINITION_DEFINED";    
    public static final String MANIPULATION_NO_SUCH_NAMESPACE_INDEX = "MANIPULATION_NO_SUCH_NAMESPACE_INDEX";    
    public static final String MANIPULATION_NO_SUCH_NAMESPACE = "MANIPULATION_NO_SUCH_NAMESPACE";    
    public static final String MANIPULATION_NO_SUCH_PREFIX = "MANIPULATION_NO_SUCH_PREFIX";    
    public static final String MANIPULATION_CANNOT_REMOVE_STANDARD_NAMESPACE = "MANIPULATION_CANNOT_REMOVE_STANDARD_NAMESPACE";    
    public static final String MANIPULATION_MUST_SUPPLY_PORT_ADDRESS = "MANIPULATION_MUST_SUPPLY_PORT_ADDRESS";    
    public static final String MANIPULATION_NO_SUCH_PORT_NAME = "MANIPULATION_NO_SUCH_PORT_NAME";    
    public static final String MANIPULATION_SERVICE_NAME_MUST_BE_UNIQUE = "MANIPULATION_SERVICE_NAME_MUST_BE_UNIQUE";    
    public static final String MANIPULATION_PORTTYPE_NAME_MUST_BE_UNIQUE = "MANIPULATION_PORTTYPE_NAME_MUST_BE_UNIQUE";
    
    /**
     * Constants from here on cover operation, fault and RPC-view errors; they follow the same
     * name-equals-value rule as those above.
     */
    public static final String MANIPULATION_OPERATION_NO_SUCH_STYLE = "MANIPULATION_OPERATION_NO_SUCH_STYLE";
    public static final String MANIPULATION_OPERATION_NAME_MUST_BE_UNIQUE = "MANIPULATION_OPERATION_NAME_MUST_BE_UNIQUE";    
    public static final String MANIPULATION_MUST_SUPPLY_FAULT_TYPE = "MANIPULATION_MUST_SUPPLY_FAULT_TYPE";
    public static final String MANIPULATION_NO_SUCH_FAULT_NAME = "MANIPULATION_NO_SUCH_FAULT_NAME";
    public static final String MANIPULATION_INDEX_OUT_OF_FAULT_BOUNDS = "MANIPULATION_INDEX_OUT_OF_FAULT_BOUNDS";    
    public static final String MANIPULATION_INVALID_FAULT_TYPE = "MANIPULATION_INVALID_FAULT_TYPE";
    public static final String MANIPULATION_FAULT_NAME_MUST_BE_UNIQUE = "MANIPULATION_FAULT_NAME_MUST_BE_UNIQUE";
    public static final String MANIPULATION_CANNOT_USE_RPC_VIEW = "MANIPULATION_CANNOT_USE_RPC_VIEW";
    
    /**
     * Holds the same key given to the superclass; it is written by every constructor but not read
     * anywhere in this class.
     */
    private String messageKey;

    /**
     * Key-only form: both the message parameters and the cause are passed up as null.
     */
    public WSDLManipulationException( String messageKey )
    {
		super( messageKey, null, null );
		this.messageKey = messageKey;
    }

    /**
     * The parameters array is passed to the superclass as given, for substitution into the message
     * text of this key.
     */
    public WSDLManipulationException( String messageKey, Object[] messageParameters )
    {
		super( messageKey, messageParameters, null );
		this.messageKey = messageKey;
    }

    /**
     * Keeps the underlying failure as the cause while leaving the parameters null.
     */
    public WSDLManipulationException( String messageKey, Throwable throwable )
    {
		super( messageKey, null, throwable );
		this.messageKey = messageKey;
    }

    /**
     * The fullest form; the three constructors above are shorthand for it with null filled in.
     */
    public WSDLManipulationException( String messageKey, Object[] messageParameters, Throwable throwable )
    {
		super( messageKey, messageParameters, throwable );
		this.messageKey = messageKey;
    }
  
    /**
     * Message text is resolved through the WSDL editor exception bundle each time it is asked for,
     * because the handle is fetched on every call.
     */
    public String getMessage()
    {
    	return getMessage( WSDLEditorExceptionResourceBundle.getHandle() );
    }
}
