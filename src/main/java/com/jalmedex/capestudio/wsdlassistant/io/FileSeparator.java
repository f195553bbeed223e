package com.jalmedex.capestudio.wsdlassistant.io;

import com.jalmedex.capestudio.common.task.TaskFileType;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.capestudio.wsdlassistant.io.event.FileSeparatorListener;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * Separated output into distinct files based on the generator's output.
 * Each generated file is prefixed with a separator with the following format:
 * <pre>
 * &lt;!--START-OF-&lt;filenme&gt;--&gt;
 * </pre>
 * or
 * <pre>
 * &lt;!--START-OF-&lt;filenme&gt;-TYPE=&lt;filetype&gt;--&gt;
 * </pre>
 * or
 * <pre>
 * &lt;!--START-OF-APPEND-&lt;filenme&gt;-TYPE=&lt;filetype&gt;--&gt;
 * </pre>
 * The type is some string that identifies the type of the file to be written. For 
 * example, WSDL or XML might be file types. The can be used by an instance of a 
 * <code>FileSeparatorListener</code> to perform different processing depending on 
 * the content of the file.
 *
 */
public class FileSeparator extends Thread {
    
    private static final Logger logger =
            LogControl.getLogger(FileSeparator.class);
            
    /** Parent directory to write the files to */
    private File outputDirectory           = null;
    
    /** Buffered wrapper around the pipeIn stream */
    private BufferedInputStream  pipeIn  = null;  
    
    /** Buffered wrapper around the pipeOut stream */
    private BufferedOutputStream pipeOut = null;    
    
    /** User defined listener */
    private FileSeparatorListener listener = null; 
    
    /** Marker string denoting the start of a new file */
    private static final String START_SEPARATOR         = "<!--START-OF-";
    
    /** Marker string denoting the start of an append to an existing file */
    private static final String APPEND_SEPARATOR        = "<!--START-OF-APPEND-";
    
    /** Marker string denoting the start of the specification of the file's type */
    private static final String FILE_TYPE_LABEL         = "-TYPE=";
    
    /** Length of marker string denoting the start of a new file */
    private static final int START_SEPARATOR_LENGTH     = START_SEPARATOR.length();
    
    /** Length of marker string denoting the start of an append to an existing file */
    private static final int APPEND_SEPARATOR_LENGTH    = APPEND_SEPARATOR.length();
        
    /** Length of marker string denoting the start of the file's type */
    private static final int FILE_TYPE_LABEL_LENGTH     = FILE_TYPE_LABEL.length();
    
    /** Marker string denoting the end of a new file or append to an existing file*/
    private static final String END_SEPARATOR           = "-->";
    
    /** Length of marker string denoting the end of a new file or append to an existing file */
    private static final int END_SEPARATOR_LENGTH       = END_SEPARATOR.length();
    
    /** The exception that terminated the run method. */
    private IOException exception;
    
    /**
     * Creates a new FileSeparator
     *
     * @param outputDirectoryName the directory to write the files to
     * @exception java.io.IOException if the output directory is null
     * or if it cannot be created
     */
    public FileSeparator(File outputDirectoryName) throws IOException {
        this(outputDirectoryName, null);
    }
    
    
    /**
     * Creates a new FileSeparator with the given separation listener
     *
     * @param outputDirectoryName the directory to write the files to
     * @param listener the user defined separation listener
     * @exception java.io.IOException if the output directory is null
     * or if it cannot be created
     */
    public FileSeparator(File outputDirectoryName, FileSeparatorListener listener) 
           throws IOException {
           
        PipedInputStream pipeIn;
        PipedOutputStream pipeOut;
        // A null directory is rejected here, before any field is set.
        if (outputDirectoryName == null) {
            throw new IOException("An output directory must be specified, found null");
        }
        outputDirectory = outputDirectoryName;
        this.listener = listener;
        // The directory is created now, so a failure surfaces in the constructor rather than in
        // run.
        if (!outputDirectoryName.exists()) {
            if (!outputDirectoryName.mkdirs()) {
                throw new IOException("Could not create directory '" + 
                           outputDirectoryName.getAbsolutePath() + "'");
            }
        }
            
        // Connected piped streams. The generator must write to getOutputStream from a thread other
        // than this one, which reads the other end in run.
        pipeIn = new PipedInputStream();
        pipeOut = new PipedOutputStream(pipeIn);
        this.pipeIn  = new BufferedInputStream(pipeIn);
        this.pipeOut = new BufferedOutputStream(pipeOut);
    }
    
    /**
     * Returns the output stream that should contain the generator outpu
     *
     * @return a BufferedOutputStream
     */
    public BufferedOutputStream getOutputStream() {
        return pipeOut;
    }
    
    /**
     * Returns the last IOException that caused this thread to abort.  
     * This is the cause of termination when the FileSeparator run method aborts.
     *
     * @return an IOException or null
     */
    public IOException getException(){
        return this.exception;
    }
    
    /**
     * Transfers the content from the other end of the pipe
     * and writes the data to  files in the defined output directory.
     * This method overrides java.lang.Thread.run
     *
     */
    public void run() {
        logger.debug("in run");
        // Only one output file is open at a time. It is closed when the next marker arrives or
        // when run ends.
        FileWriter output             = null;      /* FileWriter */
        int        read               = 0;         /* number of bytes read */
        // Reads up to 1024 chars at a time. The reader decodes with the platform default charset
        // because none is given.
        char[]     buf                = new char[1024];   /* data buffer read each from the stream */
        InputStreamReader reader      = new InputStreamReader(pipeIn);
        String     line               = ""; 
        String     remainder          = "";        /* unwritten content carried over to the next read */
        String     filename           = null;
        String     startOfFileMarker  = null;     /* the separator for a new file indicating its filename */
        int        startOfSeparator   = 0;         /* start of a separator */
        int        endOfSeparator     = 0;         /* end of a separator */
        TaskFileType    filetype      = null;
        boolean    append             = false;
            
        try {
            // read in all the data..
            while ((read = reader.read(buf)) != -1) {
                line = remainder.concat(new String(buf, 0, read));
                remainder = "";
                while (true) {                    
                    startOfSeparator = line.indexOf(START_SEPARATOR);                    
                    if (startOfSeparator != -1) {
                        //rest of buffer may be a new file name
                        if (output != null) {                            
                            // Any tail held back by the previous write() is at the start of line
                            // and is flushed here along with the rest of the content before the
                            // marker.
                            output.write(line, 0, startOfSeparator);
                            output.flush();
                            output.close();
                            output = null;
                        }
                        
                        endOfSeparator = line.indexOf(END_SEPARATOR, startOfSeparator);                        
                        if (endOfSeparator != -1) {
                            startOfFileMarker = line.substring(startOfSeparator, 
                                                               endOfSeparator);
                            // APPEND_SEPARATOR begins with START_SEPARATOR, so the START_SEPARATOR
                            // search also finds append markers. The marker text decides which kind
                            // it is.
                            append = startOfFileMarker.startsWith(APPEND_SEPARATOR);                                                                
                            
                            //Extract the filename and filetype details
                            filename = extractFilename(startOfFileMarker, append);                            
                            FileUtils.cleanupFilepath(filename);                        
                            filetype = extractFiletype(startOfFileMarker);
                            
                            //Open the identified output file, checking overwrite permission
                            //if necessary and alerting the user logs etc.                            
                            output = openOutputFile(filename, filetype, append);                            
                            // Continues with the content after "-->". The inner loop then looks
                            // for further markers in the same chunk.
                            line = line.substring(endOfSeparator + END_SEPARATOR_LENGTH);                            
                        } else {
                            //have not received the whole separator - keep it for the next read                            
                            remainder = line;
                            // The whole line, including text already written above, is carried
                            // over. Output is now null, so that text is not written a second time.
                            line = null;
                            break;
                        }
                    } else {
                        break;
                    }                    
                }
                if (line != null) {                    
                    remainder = write(output, line);
                }
            }
            // At end of stream the tail held back by write() is no longer a possible marker and
            // belongs to the last file.
            if (output != null && remainder != null && remainder.length() != 0) {
                output.write(remainder);
            }
                    
        } catch (IOException io) {
            // Stored so the owner can inspect the failure with getException after the thread ends.
            // Output stops at the first IOException.
            logger.error("IOException trying to write output file: " + io);
            exception = io;
        } finally {
            try {
                if (output != null) {
                    output.flush();
                    output.close();
                    output = null;
                }
                // Both pipe ends are closed even after an error. Later writes by the generator
                // then fail with an IOException.
                pipeIn.close();
                pipeOut.close();
            } catch (Exception ex) { /* ignore */ }
        }
    }
    
    /**
     * Writes the content to the file taking the tail end out, in case it forms
     * part of a file separator and returning it.
     */
    private String write(FileWriter output, String line) throws IOException {
        // Holds back the last APPEND_SEPARATOR_LENGTH (20) characters, the longest marker prefix,
        // so a separator split across two reads is never written into the file. A 50-character
        // line writes 30 and returns 20; a line of 20 characters or fewer is returned whole and
        // nothing is written.
        int firstSplitIndex = line.length() - APPEND_SEPARATOR_LENGTH;        
        if (firstSplitIndex > 0) {
            // With no open file (before the first marker, empty name or overwrite denied) the text
            // is dropped, but the tail is still held back.
            if (output != null) {
                output.write(line, 0, firstSplitIndex);
            }
            line = line.substring(firstSplitIndex);
        }
        return line;
    }
    
    /**
     * Fires a file overwrite event
     * If no listener is registered the default action is to assume 
     * permission is granted
     *
     * @return true if the overwrite should be allowed, false if denied
     */
    public boolean fireFileOverwriteEvent(String file, TaskFileType type) {
        // No listener means every overwrite is allowed.
        boolean overwriteAllowed = true;
        if (listener != null) {
            overwriteAllowed = listener.fileOverwrite(file, type);
        }
        return overwriteAllowed;
    }
    
    public void fireFileWriteEvent(String file, TaskFileType type) {
        if (listener != null) {
            listener.fileWrite(file, type);
        }
    }      
       
    /**
     * Extracts the filename from the given string.
     */
    private String extractFilename(String startOfFileMarker, boolean append) {
        
        String filename      = null;
        // The first "-TYPE=" ends the filename, so a name containing that text is cut there. For
        // the marker text "<!--START-OF-a.wsdl-TYPE=WSDL" the name is "a.wsdl" and the type is
        // "WSDL".
        int    typeLabelPos  = startOfFileMarker.indexOf(FILE_TYPE_LABEL);
        String filenameTypeStr;
        
        filenameTypeStr = (typeLabelPos == -1) ? startOfFileMarker : 
            startOfFileMarker.substring(0, typeLabelPos);
        
        if (append) {
            filename = filenameTypeStr.substring(APPEND_SEPARATOR_LENGTH);
        } else {
           // Without a type label the name is everything after the 13-character START_SEPARATOR.
           // The closing "-->" has already been excluded by the caller.
           filename = filenameTypeStr.substring(START_SEPARATOR_LENGTH);
        }               
        return filename.trim();
    }
    
    /**
     * Extracts the filetype from the given string.
     * If none has been specified an empty type name is used.
     */
    private TaskFileType extractFiletype(String startOfFileMarker) {
        
        String filetypeStr = null;
        int    typeLabelPos  = startOfFileMarker.indexOf(FILE_TYPE_LABEL);
        
        // Without a type label an empty string is passed to fromString.
        filetypeStr = (typeLabelPos == -1) ? "" : startOfFileMarker.substring(
                                              typeLabelPos + FILE_TYPE_LABEL_LENGTH);
        return TaskFileType.fromString(filetypeStr.trim());
    }                
        
    
    /**
     * Opens the identified output file
     * If the name is absolute then the fully qualified file is created otherwise it is
     * written to the outputDirectory.
     * If the file exists then the registered <code>FileSeparatorListener</code> is
     * checked to see if the file can be overwritten
     * @return a FileWriter for the appropriate separator or null if it cannot be written
     */
    private FileWriter openOutputFile(String filename, TaskFileType filetype,
                                      boolean append) throws IOException {
        FileWriter output = null;        
        File     file     = null; /* the file to insert the generated code into */
        File     dir      = null; /* the folder to create the generated file in */
        boolean  overwrite = true;
        String   fullPath = null;
        
        //Open the identified output file
        if (filename != null && filename.length() > 0) {                        
            
            //If the filename is not absolute then write relative to the output directory
            file = new File(filename);
            // Only relative names are placed under outputDirectory. Absolute names are written
            // where they point.
            if (!file.isAbsolute()) {
                file = new File(outputDirectory, filename);
            }
            
            //Get the full file path for error reporting
            try {
                fullPath = file.getCanonicalPath();
            } catch (IOException ex) {
                fullPath = file.getAbsolutePath();
            }
                           
            logger.debug("Identified generation output file: [" + fullPath + "] "
                        + "of type [" + filetype + "]");                                  
                        
            //If the file exists, and append is not set, then check to see if it can be
            //overwritten
            overwrite = true;
            // Appending never asks the listener. A new or overwritten file asks only when the file
            // already exists.
            if (file.exists() && !append) {
                overwrite = fireFileOverwriteEvent(fullPath, filetype);
            } 
            
            if (overwrite) {
                fireFileWriteEvent(fullPath, filetype);
                             
                //Check that the parent directories exist or can be created
                dir = file.getParentFile();
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        throw new IOException("Could not create directory: '" +
                                              dir.getCanonicalPath() + "'");
                    }
                }
                logger.info("Writing file: '" + fullPath +"'");
                // Returns null, not an exception, for an empty name or a denied overwrite. Content
                // up to the next marker is then discarded.
                output = new FileWriter(fullPath, append);
            } else {
                logger.info("Overwrite permission DENIED for file: '" + 
                            fullPath + "'");
            }
        }
        return output;
    }
    
    /**
     * Tidies up resources
     */
    public void cleanup() {
        // Only drops references. The pipe streams are not closed here.
        outputDirectory  = null;
        pipeIn  = null;  
        pipeOut = null;  
        listener = null;  
        exception = null;          
    }
    
    /**
     * Cleans up resources
     */
    public void finalize() throws Throwable {
        super.finalize();
        
        if (pipeIn != null) {
            pipeIn = null;
        }
        if (pipeOut != null) {
            pipeOut = null;
        }
        if (listener != null) {
            listener = null;
        }
    }
}
