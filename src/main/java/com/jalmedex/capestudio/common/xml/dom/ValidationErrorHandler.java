package com.jalmedex.capestudio.common.xml.dom;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * ErrrorHandler for XML validation
 */
class ValidationErrorHandler implements ErrorHandler
{
	private static final Logger		logger = LogControl.getLogger(ValidationErrorHandler.class);
	private String                  _warning = null;
	
	/**
	 * Constructor.
	 */
	public ValidationErrorHandler() {
	}
	
	/**
	 * Returns true is the XML is valid against the Schema. For the time being, only the SAX parser
	 * exceptions relating to Schema definitions will be logged.
	 * 
	 * @return boolean
	 */
	public boolean isValid() {
		// Validity rests only on whether a schema error message was kept; errors filtered out in
		// logSchemaError leave the document counted as valid.
		return _warning == null;
	}

	/**
	 * Returns a warning message.
	 * 
	 * @return String
	 */
	public String getWarning() {
		return _warning;
	}

	/**
	 * This callback is ignored.
	 * @param exception SAX Parse Exception.
	 */
	public void warning(SAXParseException exception) {
	}

	/**
	 * Called when XML with respect to its associated Schema is determined
	 * to be invalid. This handler simply logs any Schema errors.
	 * @param exception SAX Parse Exception.
	 */
	public void error(SAXParseException exception) {
		if (logger.isDebugEnabled())
			logger.debug("Error: " + exception.getMessage());
		// Errors and fatal errors are treated alike; parsing may continue after an error, so
		// several can arrive, but only the first qualifying one is kept.
		logSchemaError(exception);
	}

	/**
	 * Called when XML with respect to its associated Schema is determined
	 * to be invalid. This handler simply logs any Schema errors.
	 * @param exception SAX Parse Exception.
	 */
	public void fatalError(SAXParseException exception) {
		if (logger.isDebugEnabled())
			logger.debug("Fatal Error: " + exception.getMessage());
		logSchemaError(exception);
	}
	
   /**
    * Logs any XML Schema errors found - does nothing
    * if there are no errors.
    * @param e Exception.
    */
   private void logSchemaError(Exception e) {
      // Only one error message is required
      if (_warning == null) {
         // Only the first message is kept; later schema errors never overwrite it.
         String error = e.getMessage();         
         int schemaErrorPos = error.indexOf("Schema error:");      			
          
         // Ignore schema errors against the getTypeInfoFromNS element and SOAP-ENC
         if (schemaErrorPos != -1  && (error.indexOf("getTypeInfoFromNS") == -1) && (error.indexOf("SOAP-ENC") == -1)) {
            // The offset 14 skips "Schema error:" (13 characters) plus one following character,
            // e.g. "Schema error: bad type" keeps "bad type".
            String errorStr = error.substring(schemaErrorPos + 14, error.length());
            _warning = errorStr;
         }
      }
   }
   
}
