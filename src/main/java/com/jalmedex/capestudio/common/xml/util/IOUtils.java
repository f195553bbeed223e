package com.jalmedex.capestudio.common.xml.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class IOUtils {
    public static final String TEMP_FILE_PREFIX = "csxml_";
    public static final String TEMP_FILE_SUFFIX = ".tmp";
    
    /**
     * Writes the XML string to the file using the given encoding.
     *
     * @param file the file
     * @param xml the xml
     * @param encoding the encoding
     * @throws IOException if an I/O error occurs
     */
    public static void writeXMLToDisk(File file, 
            String xml, String encoding) throws IOException {
        
        // The file is opened, and truncated if it exists, before the encoding name is checked. An
        // unknown encoding therefore throws and leaves an empty file.
        BufferedWriter out = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(file), encoding));
        out.write(xml);
        // Closing flushes the buffer. Without it the text may never reach the disk.
        out.close();
    }
}
