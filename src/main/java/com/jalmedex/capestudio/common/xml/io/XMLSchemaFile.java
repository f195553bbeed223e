package com.jalmedex.capestudio.common.xml.io;

import java.io.Reader;

import org.xml.sax.ErrorHandler;

/**
 * Subclass of {@link DOMFile} corresponding to an XML Schema Definition file.
 */
public class XMLSchemaFile extends DOMFile {
    
    /**
     * Constructor with no args that does nothing.
     */
    XMLSchemaFile() {
    
    }

    /**
     * Constructs a schema file from the content of the given reader.
     */
    XMLSchemaFile(Reader in, ErrorHandler errorHandler,String encoding) throws XMLIOException {
        super(in,errorHandler,encoding);
    }

    /**
    * Returns the content type for XML Schema files.
    * @return The content associated with the type of this file.
    */
    public int getContentType(){
        // Zero is the content type code for schema files; other DOMFile subclasses return their
        // own codes.
        return 0;
    }

}
