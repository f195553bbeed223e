package com.jalmedex.capestudio.common.checker;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;

/**
 * FileCheck is an object to check if a file is modified.
 * It keeps track of the last modified date before checking it we compare if
 * it has changed. We also keep track of a task object to let future checks
 * know what should be done.
 */
public class FileCheck {

    private static final Logger logger = LogControl.getLogger(FileCheck.class);

    private File file;

    private Object task;

    private long timestamp;

    /**
     * The file's current modification time becomes the baseline, so only later changes count as
     * modified.
     */
    public FileCheck(File file, Object task) throws IllegalArgumentException {
        setFile(file);
        this.task = task;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) throws IllegalArgumentException {
        if (file == null) {
            throw new IllegalArgumentException("File is null");
        }
        this.file = file;
        // Replacing the file resets the baseline to its current modification time.
        timestamp = file.lastModified();
    }

    public Object getTask() {
        return task;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns true at most once per change, because the stored timestamp moves forward when a
     * newer time is seen.
     */
    public boolean isModified() {
        if (logger.isDebugEnabled()) {
            logger.debug("Checking file is modified : " + file);
            logger.debug("Checking file exist : " + file.exists());
        }
        if (!file.exists()) {
            // A missing file reports as not modified and leaves the stored timestamp unchanged.
            return false;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Checking file last modified : " + file.lastModified());
        }
        // Only a strictly newer time counts; a file restored with an older time is not reported.
        if (file.lastModified() > timestamp) {
            timestamp = file.lastModified();
            if (logger.isDebugEnabled()) {
                logger.debug("Returning modified.");
            }
            return true;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Returning not modified.");
        }
        return false;
    }
}
