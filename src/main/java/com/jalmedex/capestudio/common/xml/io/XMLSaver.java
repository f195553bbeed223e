package com.jalmedex.capestudio.common.xml.io;

import com.jalmedex.capestudio.common.xml.util.IOUtils;

import java.io.File;
import java.io.IOException;

/**
 * Utility class for saving XML content to disk.
 */
public class XMLSaver {
    
    /**
     * Private constructor for static class, since its not meant to be instanciated. 
     */
    private XMLSaver () {
        // Does nothing - see above
    }
    
    /**
     * Saves an XML string to an existing or non-existing {@link File} object on disk.
     * 
     * @param f         The file where this xml is to be saved.
     * @param xmlString The string representing the xml to be saved.
     * @param encoding  The character encoding to use to write this file
     */
    public static void save(File f, String xmlString, String encoding) throws XMLIOException{
        //Check if the file can be written here
        if (f.exists()){
            //Something already exists here. Check if can be written too!
            if (!f.canWrite()){
                // Only an existing, read-only file is refused here; a file that does not exist yet
                // is left for the writer to create or fail on.
                throw new XMLIOException("XML_IO_CANNOT_WRITE_TO_FILE",new Object[]{f.getAbsolutePath()});
            }
        }
        try{
            IOUtils.writeXMLToDisk(f,xmlString,encoding);
        }catch (IOException e){
            // Write failures are wrapped with the absolute path so the message names the actual
            // target.
            throw new XMLIOException("XML_IO_SAVE_FILE_EXCEPTION",new Object[]{f.getAbsolutePath()},e);
        }
    }
    
    /**
     * Saves an XML string to an existing or non-existing {@link File} object on disk, and converts this to the appropriate {@link DOMFile} object.
     * 
     * @param f                 The file where this xml is to be saved.
     * @param xmlString         The string representing the xml to be saved.
     * @param encoding          The character encoding to use to write this file
     */
    public static DOMFile saveAsDOMFile(File f, String xmlString, String encoding) throws XMLIOException{
        // The content is written before it is reopened, so the returned DOMFile reflects what is
        // on disk, and a parse failure surfaces only after the file has been written.
        save(f,xmlString,encoding);
        return XMLOpener.openDOMFile(f);
    }
    
}
