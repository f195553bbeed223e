package com.jalmedex.capestudio.wsdlassistant.io.event;

import com.jalmedex.capestudio.common.task.TaskFileType;

/**
 * Core interface for generation output separation events.
 */
public interface FileSeparatorListener {

    /**
     * Listener indicating a file should now be written to. 
     *
     * @param file - the name of the file that is about to be written.
     * @param fileType - TaskFileType (ie: WSDL, TXT, JAVA etc.) of the
     *                   file being written.
     */                        
    public void fileWrite(String file, TaskFileType fileType);
    
    /**
     * Listener called to determine if it is okay to overwrite a file.
     *
     * Notes: 
     * 1. When false is returned overwriting of the existing file is denied.
     *    However, any remaining content targetted at that file is not output.
     * 2. If true is returned, any previous content written to the file is destroyed.
     * 3. This is not called when writing to a new file OR when appending.
     *
     * @param file - the name of the file that is about to be overwritten.
     * @param fileType - TaskFileType (ie: WSDL, TXT, JAVA etc.) of the
     *                   file being overwritten.
     * @return True if okay to overwrite, false otherwise.
     */
    public boolean fileOverwrite(String file, TaskFileType fileType);

} // interface FileSeparatorListener
