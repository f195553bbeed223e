package com.jalmedex.capestudio.wsdlassistant.io.event;

import com.jalmedex.capestudio.common.task.TaskFileType;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

/**
 * An adapter class for receiving output separation events.
 *
 */
public class FileSeparatorAdapter implements FileSeparatorListener {

    private static final Logger logger =
            LogControl.getLogger(FileSeparatorAdapter.class);

    /**
     * Listener indicating a file should now be written to. 
     *
     * @param file - the name of the file that is about to be written.
     * @param fileType - TaskFileType (ie: WSDL, TXT, JAVA etc.) of the
     *                   file being written.
     */                        
    public void fileWrite(String file, TaskFileType fileType) {
        
        // Only logs; nothing here opens or writes the file.
        logger.info("Writing file '" + file + "'");

    } // fileWrite
    
    
    /**
     * Listener called to determine if it is okay to overwrite a file.
     * The default is to return true.
     *
     * @param file - the name of the file that is about to be overwritten.
     * @param fileType - TaskFileType (ie: WSDL, TXT, JAVA etc.) of the
     *                   file being overwritten.
     * @return True if okay to overwrite, false otherwise.
     */                            
    public boolean fileOverwrite(String file, TaskFileType fileType) { 
        logger.info("Identified file conflict for file '" + file +"' - "
                        + "check overwrite permission");
        // Always grants permission, so by the interface's rules any content already in the file is
        // destroyed; override this method to deny overwrites, in which case any remaining content
        // for that file is not output.
        return true;
        
    } // fileOverwrite
    
} // class FileSeparatorAdapter
