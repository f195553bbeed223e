package com.jalmedex.capestudio.textschemaeditor.gui.action;

/**
 * Provide an interface for any object that performs the standard file operations
 * for  applications as well as defines additional special file operations
 *
 */
public interface File extends com.jalmedex.capestudio.common.gui.action.File {

    /**
     * These extend the common file operations with multi-file and sample operations.
     */
    void closeAll();

    void importFile();

    void saveAll();

    void saveCurrent();

    void saveCurrentAs();

    void openSample();

}
