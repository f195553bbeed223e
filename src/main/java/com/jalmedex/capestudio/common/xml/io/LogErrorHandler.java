package com.jalmedex.capestudio.common.xml.io;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * An implementation of a SAX ErrorHandler which logs any messages using the
 * logging facility of the CC logger.
 */
public class LogErrorHandler implements ErrorHandler {

    // The resource we're recording the error/warning log messages for.
    private String _xmlSource;

    // The last error reported.
    private String _error;

    // get a logger
    private static final Logger logger = LogControl.getLogger(LogErrorHandler.class);

    /**
     * Constructs a LogErrorHandler specifying the source of this Handler as
     * the pathname of the file the errors are to be logged for.
     */
    public LogErrorHandler(String xmlSource) {
        _xmlSource = xmlSource;
    }


    /**
     * Warnings are only logged when warning level is enabled, and they do not change
     * getLastError().
     */
    public void warning(SAXParseException se) {
        if (logger.isWarnEnabled()) {
            logger.warning("Warning occured while parsing XML file '" +
                                    _xmlSource + "'", se);
        }
    }

    public void error(SAXParseException se) {
        // Each error overwrites the previous message, so only the latest one is kept.
        _error = "Error occured while parsing XML file '" +
                _xmlSource + "'. " + se.getMessage();
        logger.error(_error, se);
    }

    public void fatalError(SAXParseException se) {
        // Fatal errors also overwrite _error and are logged at error level.
        _error = "Fatal error occured while parsing XML file '" +
                _xmlSource + "'. " + se.getMessage();
        logger.error(_error, se);
    }

    /**
     * This returns null until error() or fatalError() has been called.
     */
    public String getLastError() {
        return _error;
    }
}
