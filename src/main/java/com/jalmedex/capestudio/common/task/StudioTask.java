package com.jalmedex.capestudio.common.task;

import com.jalmedex.capestudio.common.task.event.StudioTaskEvent;
import com.jalmedex.capestudio.common.task.event.StudioTaskFileEvent;
import com.jalmedex.capestudio.common.task.event.StudioTaskListener;
import com.jalmedex.capestudio.common.util.PropertyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Abstract Ant Task superclass.
 */
public abstract class StudioTask extends Task {

    /**
     * Transient, so listeners are not carried over when a task is serialized; a deserialized task
     * has this list null until it is set again.
     */
    protected transient ArrayList studioTaskListeners;

    public StudioTask() {
        super();
        this.studioTaskListeners = new ArrayList();
    }

    /**
     * Verifies the parameters of an Ant Task to ensure it has sufficient parameters to
     * execute.
     *
     * @throws InvalidParameterException
     */
    public abstract void validateParameters() throws InvalidParameterException;

    /**
     * Registers a StudioTaskListener.
     *
     * @param studioTaskListener
     */
    public void registerStudioTaskListener(StudioTaskListener studioTaskListener) {
        // Duplicates are not checked, so a listener registered twice is notified twice.
        studioTaskListeners.add(studioTaskListener);
    }

    /**
     * Unregisters a StudioTaskListener.
     *
     * @param studioTaskListener
     */
    public void unregisterStudioTaskListener(StudioTaskListener studioTaskListener) {
        studioTaskListeners.remove(studioTaskListener);
    }

    /**
     * Ant task initializer. This will ensure that the JALMEDEX_HOME property is
     * set before an Ant Task is executed.
     */
     public void init() {
         // Called for its side effect of making sure the JALMEDEX_HOME property is set before
         // execute runs.
         PropertyUtils.getJalmeDexHome();
     }

    /**
     * Ant task executer - Must be overriden by subclass
     *
     * @throws BuildException
     */
     public void execute() throws BuildException {
     }

    /**
     * Fire a TASK_STARTED event
     */
    protected void fireTaskStartedEvent() {
        // Every listener gets its own new event object.
        Iterator iter = studioTaskListeners.iterator();
        while(iter.hasNext()) {
            ((StudioTaskListener)iter.next()).taskStarted(new StudioTaskEvent(this));
        }
    }

    /**
     * Fire a TASK_PAUSED event
     */
    protected void fireTaskPausedEvent() {
        Iterator iter = studioTaskListeners.iterator();
        while(iter.hasNext()) {
            ((StudioTaskListener)iter.next()).taskPaused(new StudioTaskEvent(this));
        }
    }

    /**
     * Fire a TASK_COMPLETED event
     */
    protected void fireTaskCompletedEvent() {
        Iterator iter = studioTaskListeners.iterator();
        while(iter.hasNext()) {
            ((StudioTaskListener)iter.next()).taskCompleted(new StudioTaskEvent(this));
        }
    }

    /**
     * Notify the listeners that a file is being written.
     *
     * @param filename The file being written
     */
    protected void fireWritingFileEvent(String filename) {
        Iterator iter = studioTaskListeners.iterator();
        while(iter.hasNext()) {
            ((StudioTaskListener)iter.next()).writingFile(new StudioTaskFileEvent(this, filename));
        }
    }

    /**
     * Fire an OVERWRITING_FILE event. Return true if the listener will write the file.
     *
     * @param filename The file being written.
     */

    protected boolean fireOverwritingFileEvent(String filename) {
        // Stops at the first listener that refuses, so the listeners after it are never asked;
        // with no listeners, overwriting is allowed.
        Iterator iter = studioTaskListeners.iterator();
        while(iter.hasNext()) {
            boolean overwriteOK = ((StudioTaskListener)iter.next()).overwriteFile(new StudioTaskFileEvent(this, filename));
            if(!overwriteOK) { return false; }
        }
        return true;
    }
    
    /**
     * Notify the listeners that a file of the given type is being written.
     *
     * @param filename The file
     * @param fileType The type of file
     */
    protected void fireWritingFileEvent(String filename, TaskFileType fileType) {
        Iterator iter = studioTaskListeners.iterator();
        while(iter.hasNext()) {
            ((StudioTaskListener)iter.next()).writingFile(new StudioTaskFileEvent(this, filename, fileType));
        }
    }

    /**
     * Fire a TASK_FILE_EVENT . Return true if the file is being overwritten
     *
     * @param filename
     * @param fileType
     * @return true if the file is being overwritten
     */
    protected boolean fireOverwritingFileEvent(String filename, TaskFileType fileType) {
        // Uses the same veto rule as the untyped form, with the file type also passed in the
        // event.
        Iterator iter = studioTaskListeners.iterator();
        while(iter.hasNext()) {
            boolean overwriteOK = ((StudioTaskListener)iter.next()).overwriteFile(new StudioTaskFileEvent(this, filename, fileType));
            if(!overwriteOK) { return false; }
        }
        return true;
    }

    /**
     * Fire a DIRECTORY_EXISTS Event. Return true if the directory is being written.
     *
     * @param directory The directory file
     */
    protected boolean fireDirectoryExistsEvent(File directory) {
        // Unlike the other fire methods, this one skips null entries in the list.
        Iterator iter = studioTaskListeners.iterator();
        while(iter.hasNext()) {
            StudioTaskListener listener = (StudioTaskListener) iter.next();
            if(listener != null) {
                boolean writeDirectoryOK          = listener.directoryExists(new StudioTaskFileEvent(this, directory.getAbsolutePath()));
                if(!writeDirectoryOK) { return false; }
            }
        }
        return true;
    }
}
