/*
 * Task event that adds the path of a file being handled and, optionally, its TaskFileType; both
 * can be changed through setters after construction.
 */
package com.jalmedex.capestudio.common.task.event;

import com.jalmedex.capestudio.common.task.StudioTask;
import com.jalmedex.capestudio.common.task.TaskFileType;

public class StudioTaskFileEvent extends StudioTaskEvent {

    /**
     * This constructor leaves fileType null, so toString omits it.
     */
    public StudioTaskFileEvent(StudioTask source, String file) {
        super(source);
        this.file = file;

    }
    
    public StudioTaskFileEvent(StudioTask source, String file, TaskFileType fileType) {
        super(source);
        this.file = file;
        this.fileType = fileType;
    }

    public String getFile() {
        return file;
    }
    
    public void setFile(String file) {
        this.file = file;
    }

    
    public TaskFileType getFileType() {
        return fileType;
    }

    public void setFileType(TaskFileType fileType) {
        this.fileType = fileType;
    }

    /**
     * For example, file "out.xml" with no type gives the parent text followed by ", file:
     * out.xml"; a set type appends ", fileType: " and its toString.
     */
    public String toString() {

        StringBuffer details = new StringBuffer();
        details.append(super.toString());
        details.append(", file: ");
        details.append(this.file);
        
        if (fileType != null) {
            details.append(", fileType: ");
            details.append(fileType.toString());
        }
        return details.toString();       
    }

    protected String file;
    protected TaskFileType fileType =  null;
}
