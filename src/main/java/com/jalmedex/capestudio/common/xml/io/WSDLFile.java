package com.jalmedex.capestudio.common.xml.io;

import java.io.Reader;

import org.xml.sax.ErrorHandler;

/**
 * Represent a WSDL XML file.
 */
public class WSDLFile extends DOMFile {


    /**
     * Constructs an WSDLFile from the data supplied in the Reader.
     */
    WSDLFile(Reader in, ErrorHandler errorHandler, String encoding) throws XMLIOException {
        // Package-private: instances are created only from within this package.
        super(in, errorHandler, encoding);
    }


    /**
     * Returns the type of content this file holds.
     *
     * @return Returns an integer value representing the type of file this
     * resource is.
     */
    public int getContentType() {
        // Each DOMFile subclass returns a distinct fixed value.
        return 1;
    }

}
