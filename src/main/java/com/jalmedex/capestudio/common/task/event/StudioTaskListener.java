package com.jalmedex.capestudio.common.task.event;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Receives task lifecycle and file events; the boolean callbacks decide whether the task may
 * proceed.
 */
public interface StudioTaskListener {

    public void taskStarted(StudioTaskEvent e);

    public void taskPaused(StudioTaskEvent e);

    public void taskCompleted(StudioTaskEvent e);

    public void writingFile(StudioTaskFileEvent e);

    /**
     * Returns true to let the task overwrite the existing file.
     */
    public boolean overwriteFile(StudioTaskFileEvent e);

    /**
     * Returns true to let the task proceed when the directory exists.
     */
    public boolean directoryExists(StudioTaskFileEvent e);

    /**
     * Set a reference frame.
     *
     * This is the GUI frame that this task should be presented within.
     */
    public void setReferenceFrame(JFrame owner);

    /**
     * Set a reference dialog.
     *
     * This is the GUI dialog that this task should be presented within.
     */
    public void setReferenceDialog(JDialog owner);
}
