package com.jalmedex.capestudio.common.xml.io;

import java.io.Reader;

import org.xml.sax.ErrorHandler;

/**
 * Represent an XML file which does not have a special type.
 */
public class XMLFile extends DOMFile {


    /**
     * Constructs an XMLFile from the data supplied in the Reader.
     */
    XMLFile(Reader in, ErrorHandler errorHandler, String encoding) throws XMLIOException {
        // Package-private: used for XML content that has no special type.
        super(in, errorHandler, encoding);
    }


    /**
     * Returns the type of content this file holds.
     *
     * @return Returns an integer value representing the type of file this
     * resource is.
     */
    public int getContentType() {
        // This fixed value marks an XML file with no special type.
        return 6;
    }
}
