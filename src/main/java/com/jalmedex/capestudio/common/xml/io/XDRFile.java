package com.jalmedex.capestudio.common.xml.io;

import java.io.Reader;

import org.xml.sax.ErrorHandler;

/**
 * Represent a XDRFile XML file.
 */
public class XDRFile extends DOMFile {


    /**
     * Constructs an XDRFile from the data supplied in the Reader.
     */
    XDRFile(Reader in, ErrorHandler errorHandler, String encoding) throws XMLIOException {
        // Package-private, like the other DOMFile subclasses.
        super(in, errorHandler, encoding);
    }


    /**
     * Returns the type of content this file holds.
     *
     * @return Returns an integer value representing the type of file this
     * resource is.
     */
    public int getContentType() {
        // This fixed value distinguishes XDR content from the other DOMFile types.
        return 4;
    }

}
