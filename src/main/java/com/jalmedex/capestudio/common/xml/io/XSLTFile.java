package com.jalmedex.capestudio.common.xml.io;

import java.io.Reader;

import org.xml.sax.ErrorHandler;

/**
 * Subclass of {@link DOMFile} that corresponds to an XML file that conforms to the XSLT specification.
 * To construct a DOMFile instance, use one of the open methods from {@link XMLOpener}.
 */
public class XSLTFile extends DOMFile {
    /**
     * Constructs an XSLT file from the content of the given reader.
     */
    XSLTFile(Reader in, ErrorHandler errorHandler, String encoding) throws XMLIOException {
        super(in,errorHandler,encoding);
    }

     /**
     * Returns the content type for XSLT files.
     * @return The content associated with the type of this file.
     */
    public int getContentType(){
        // Five is the content type code for XSLT files and must stay distinct from the other
        // subclasses' codes.
        return 5;
    }
}
