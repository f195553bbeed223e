/*
 * Default StudioTaskListener that logs each task and file event at debug level and otherwise does
 * nothing. Subclasses can override only the callbacks they need. Both file questions answer true,
 * and the reference frame and dialog are ignored. The logger is built once when the class is
 * initialized, from a Class object loaded by name and cached in studioTaskAdapterClass.
 */
package com.jalmedex.capestudio.common.task.event;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class StudioTaskAdapter implements StudioTaskListener {

    public void taskStarted(StudioTaskEvent e) {
        // The isDebugEnabled guard avoids building the message, which calls the event's toString,
        // when debug output is off.
        if (logger.isDebugEnabled()) {
            logger.debug("started task event : " + e);
        }
    }

    public void taskPaused(StudioTaskEvent e) {
        if (logger.isDebugEnabled()) {
            logger.debug("paused task event : " + e);
        }
    }

    public void taskCompleted(StudioTaskEvent e) {
        if (logger.isDebugEnabled()) {
            logger.debug("finished task event : " + e);
        }
    }

    public void writingFile(StudioTaskFileEvent e) {
        if (logger.isDebugEnabled()) {
            logger.debug("writing file event : " + e);
        }
    }

    public boolean overwriteFile(StudioTaskFileEvent e) {
        if (logger.isDebugEnabled()) {
            logger.debug("overwrite file event: " + e);
        }
        // Returning true answers yes to the overwrite question for every file.
        return true;
    }

    public boolean directoryExists(StudioTaskFileEvent e) {
        if (logger.isDebugEnabled()) {
            logger.debug("directory exists event: " + e);
        }
        // Likewise answers true for every directory.
        return true;
    }

   public void setReferenceFrame(JFrame owner) {
        // by default, do nothing.
    }

     public void setReferenceDialog(JDialog owner) {
        // by default, do nothing.
    }

     /**
      * Static fields initialize in textual order; studioTaskAdapterClass has no initializer, so it
      * is still null here and this expression sets it.
      */
     private static final Logger logger = LogControl.getLogger(StudioTaskAdapter.studioTaskAdapterClass == null ? (StudioTaskAdapter.studioTaskAdapterClass = loadClass("com.jalmedex.capestudio.common.task.event.StudioTaskAdapter")) : StudioTaskAdapter.studioTaskAdapterClass);

     static Class studioTaskAdapterClass;

    /**
     * load the given class
     * @param className of the class to load
     * @return loaded Class object
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
