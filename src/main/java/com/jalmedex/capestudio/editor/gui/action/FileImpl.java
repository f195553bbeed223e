package com.jalmedex.capestudio.editor.gui.action;

import com.jalmedex.capestudio.common.gui.action.File;
import com.jalmedex.capestudio.common.gui.dialog.LoadURLDialog;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.print.PrintablePane;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.util.SwingWorker;
import com.jalmedex.capestudio.editor.gui.manager.FileManager;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.List;

/**
 * File menu actions of an editor. Every action that replaces the content first asks the file
 * manager whether unsaved changes may go, and does nothing if the answer is no.
 */
public class FileImpl implements File {

    private static final Logger logger = LogControl.getLogger(FileImpl.class);

    protected InstanceManager instanceManager;
    protected BaseResourceBundle resourceBundle;

    public FileImpl(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
        resourceBundle = instanceManager.getResourceBundle();
    }

    public void closeFile() {
        if (fileManager().checkWhetherToSaveFile()) {
            fileManager().close();
        }
    }

    /**
     * Closes the window after the save check. Exiting the program when the last window is closed
     * is left to the EditorApplication that opened it.
     */
    public void exit() {
        try {
            if (fileManager().checkWhetherToSaveFile(true)) {
                instanceManager.getFrame().dispose();
            }
        } catch (RuntimeException e) {
            // Thrown when the file could not be saved: the editor stays open.
            logger.debug("Exit cancelled: " + e.getMessage());
        }
    }

    public void loadFromURL() {
        if (fileManager().checkWhetherToSaveFile()) {
            String url = new LoadURLDialog(instanceManager.getFrame()).showDialog();
            if (url != null) {
                fileManager().load(url);
            }
        }
    }

    public void newFile() {
        if (fileManager().checkWhetherToSaveFile()) {
            fileManager().createFile();
        }
    }

    public void openFile() {
        if (fileManager().checkWhetherToSaveFile()) {
            String filename = instanceManager.getDialogManager().showOpenDialog();
            // A cancelled dialog keeps the current file.
            if (filename != null) {
                fileManager().load(filename);
            }
        }
    }

    public void pageSetup() {
        new SwingWorker() {
            public Object construct() {
                try {
                    getPrintablePane().pageDialog();
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                    MessageDialog.displayException(instanceManager.getFrame(),
                            resourceBundle.getResourceString("MESSAGE_PRINT_PAGE_SETUP_ERROR"));
                }
                return null;
            }
        }.start();
    }

    public void print() {
        new SwingWorker() {
            public Object construct() {
                try {
                    getPrintablePane().print(true);
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                    MessageDialog.displayException(instanceManager.getFrame(),
                            resourceBundle.getResourceString("MESSAGE_PRINT_FILE_ERROR"));
                }
                return null;
            }
        }.start();
    }

    /**
     * Only the first file chosen in the dialog is opened.
     */
    public void recentlyUsedFiles() {
        if (fileManager().checkWhetherToSaveFile()) {
            List files = instanceManager.getDialogManager().showRecentlyUsedFilesDialog();
            if (files != null && files.size() > 0) {
                fileManager().load((String) files.get(0));
            }
        }
    }

    /**
     * In the text view invalid content may still be saved after the user agrees; in the other
     * views it is never saved.
     */
    public void save() {
        boolean valid = instanceManager.getValidationManager().validateCurrentPanel();
        if (valid) {
            fileManager().save();
        } else if (instanceManager.getViewManager().isTextView()) {
            fileManager().checkWhetherToSaveInvalidFile();
        }
    }

    public void saveAs() {
        boolean valid = instanceManager.getValidationManager().validateCurrentPanel();
        if (valid) {
            fileManager().saveAs();
        } else if (instanceManager.getViewManager().isTextView()) {
            fileManager().checkWhetherToSaveAsInvalidFile();
        }
    }

    private FileManager fileManager() {
        return instanceManager.getFileManager();
    }

    private PrintablePane getPrintablePane() {
        return (PrintablePane) instanceManager.getViewManager().getTextView().getEditorPane();
    }
}
