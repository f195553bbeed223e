/*
 * Declares an editor's file operations: loading, saving and closing, a file name and an updated
 * flag set through the interface, and save checks that return a boolean, some taking an exit flag.
 */
package com.jalmedex.capestudio.editor.gui.manager;

import java.util.List;

/**
 * Loads, saves and closes the edited file.
 */
public interface FileManager {
    boolean checkWhetherToSaveFile();
    boolean checkWhetherToSaveFile(boolean exit);
    boolean checkWhetherToSaveInvalidFile();
    boolean checkWhetherToSaveInvalidFile(boolean exit);
    boolean checkWhetherToSaveAsInvalidFile();
    void close();
    void createFile();
    String getFileName();
    List getRecentlyUsedFiles();
    boolean isFileUpdated();
    void load(String filename);
    void save();
    void saveAs();
    void saveAs(String filename);
    void setFileName(String filename);
    void setFileUpdated();
    void setFileUpdated(boolean updated);
}
