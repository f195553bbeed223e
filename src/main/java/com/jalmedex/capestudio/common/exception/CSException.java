/*
 * CSException carries a message key, optional MessageFormat parameters, an optional nested
 * Throwable and a title, and turns the key into text only when a message is asked for. The
 * no-argument getMessage looks the key up in the shared CommonExceptionResourceBundle, while
 * getMessage(bundle) lets a caller supply another CSResourceBundle. getNestedMessage appends the
 * nested cause's message, and the printStackTrace overloads report the nested cause in place of
 * this exception when one is present.
 */
package com.jalmedex.capestudio.common.exception;

import com.jalmedex.capestudio.common.resource.CSResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;

public class CSException extends Exception {
    private final static Logger logger = LogControl.getLogger(CSException.class);

    /**
     * Keys for the message bundle; if the bundle has no text for a key, getMessage returns the key
     * itself.
     */
    public static final String COMMAND_LINE_EXCEPTION = "COMMAND_LINE_EXCEPTION";
    public static final String COMMAND_LINE_IO_EXCEPTION = "COMMAND_LINE_IO_EXCEPTION";
    public static final String COMMAND_LINE_NO_RESULT_EXCEPTION = "COMMAND_LINE_NO_RESULT_EXCEPTION";
    public static final String COMMAND_LINE_UNABLE_TO_SAVE_TEMP_FILES = "COMMAND_LINE_UNABLE_TO_SAVE_TEMP_FILES";
    public static final String UNABLE_TO_FIND_FILE_EXCEPTION = "UNABLE_TO_FIND_FILE_EXCEPTION";
    public static final String UNABLE_TO_OPEN_FILE_EXCEPTION = "UNABLE_TO_OPEN_FILE_EXCEPTION";
    public static final String XSLT_PROCESSOR_EXCEPTION = "XSLT_PROCESSOR_EXCEPTION";
    
    private String _messageKey;
    private Object[] _messageParameters;
    // Nested exception, kept so that it is still available for reporting
    private Throwable _throwable;
    private String _title;
    
    public CSException(String key) {
        this(key, null, null);
    }

    public CSException(String key, Object[] params) {
        this(key, params, null);
    }
    
    public CSException(String key, Throwable ex) {
        this(key, null, ex);
    }
    
    public void setTitle(String title) {
    	_title = title;
    }
    
    public String getTitle() {
    	return _title;
    }

    public CSException(String key, Object[] params, Throwable ex) {
        _messageKey = key;
        _messageParameters = params;
        _throwable = ex;
    }
    
    public String getKey() {
        return _messageKey;
    }

    public String getMessage() {
        return getMessage(CommonExceptionResourceBundle.getHandle());
    }
    
    public Object[] getMessageParams() {
    	return _messageParameters;
    }
    
    public String getMessage(CSResourceBundle bundle) {
        String exceptionString = bundle.getResourceString(_messageKey);

        // An empty string counts as missing because CommonExceptionResourceBundle answers unknown
        // keys with one.
        if (exceptionString == null || exceptionString.length() == 0) {
            return _messageKey;
        } else {
            if (logger.isDebugEnabled())
                logger.debug("gettingMessage for " + _messageKey + " = " + exceptionString);
            if (_messageParameters == null) {
                return exceptionString;
            } else {
                // Parameters fill MessageFormat placeholders, e.g. text "Cannot open {0}" with
                // params {"a.xml"} gives "Cannot open a.xml".
                String out = MessageFormat.format(exceptionString, _messageParameters);
                if (logger.isDebugEnabled())
                    logger.debug("Format: " + out);
                return out;
            }
        }
    }
    
    public boolean hasNestedThrowable() {
        return (_throwable != null);
    }
    
    public Throwable getNestedThrowable() {
        return _throwable;
    }
    
    public String getNestedMessage() {
        String message = getMessage();
        
        if (_throwable != null) {
            // With message "Save failed" and cause message "disk full" the result is "Save failed
            // [disk full]"; with a null message only the cause's message is returned.
            boolean supermsg = (message != null);
            message = (  (supermsg ? (message + " [") : "")
                       + _throwable.getMessage()
                       + (supermsg ? "]" : "")
                      );
        }
        
        return message;
    }
    
    /**
     * When a nested cause exists its stack trace is printed instead of this exception's, so the
     * trace points at the original failure.
     */
    public void printStackTrace() {
      	if (_throwable == null)
            super.printStackTrace();
      	else 
      	  	_throwable.printStackTrace();
    }
    
    public void printStackTrace(PrintStream out) {
      	if (_throwable == null) 
            super.printStackTrace(out);
      	else 
      	  	_throwable.printStackTrace(out);
    }
    
    public void printStackTrace(PrintWriter out) {
        if (_throwable == null)
            super.printStackTrace(out);
        else
            _throwable.printStackTrace(out);
    }
}
