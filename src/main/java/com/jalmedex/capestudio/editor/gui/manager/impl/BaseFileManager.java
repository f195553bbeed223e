package com.jalmedex.capestudio.editor.gui.manager.impl;

import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.gui.action.ActionType;
import com.jalmedex.capestudio.common.gui.action.FileActions;
import com.jalmedex.capestudio.common.gui.action.FileType;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.editor.gui.manager.FileManager;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

/**
 * This class contains the methods used to manage the current file.
 *
 */
public class BaseFileManager implements FileManager {

    // Attributes.
    // Logger.
    protected static final Logger logger = LogControl.getLogger(BaseFileManager.class);

    // Constants.
    // Configuration folder.
    protected String CONFIG_DIRECTORY = PropertyUtils.getCSHome() + File.separator +
                                                  "conf" + File.separator;

    // Whether the component will exit after saving a file.
    public static final boolean EXIT = true;
    public static final boolean NO_EXIT = false;

    // Default file name.
    public static final String DEFAULT_FILE_NAME = "Untitled";

    // Instance manager for the application.
    protected InstanceManager instanceManager;

    // Resource bundle used to display messages.
    protected BaseResourceBundle resourceBundle;

    // Whether exception is to be displayed.
    protected boolean displayException;

    // Whether the file has been updated.
    protected boolean fileUpdated;

    // File name.
    protected String fileName;

    // Constructors.
    public BaseFileManager(InstanceManager instance, String filename) {
        instanceManager = instance;
        resourceBundle = instance.getResourceBundle();
        fileName = filename;
    }

    // Methods.
    // Checks whether the component should save if there are unsaved
    // changes then closes.
    public boolean checkWhetherToSaveFile() {
        return checkWhetherToSaveFile(NO_EXIT);
    }

    // Checks whether the component should save if there are unsaved
    // changes then closes.
    public boolean checkWhetherToSaveFile(boolean exit) {
        // Nothing is asked when there are no unsaved changes, so the method returns true and
        // closing goes ahead.
        if (isFileUpdated()) {
            byte value = displayCloseUnsavedFile();
            // The dialog returns 7 for the answer that saves; only that value falls through to the
            // save below.
            if (value != MessageDialog.BUTTON_YES) {
                // 1 discards changes and exits; any other answer stays open.
                if (value == MessageDialog.BUTTON_NO) {
                    return true;
                }
                return false;
            }
            // Save existing file.
            save(exit);
            // A cancelled or failed save leaves the unsaved status set, so the caller stays open.
            return !isFileUpdated();
        }
        // True means the caller may close, including after a successful save.
        return true;
    }

    // Checks whether the component should save if there are unsaved
    // invalid changes then closes.
    public boolean checkWhetherToSaveInvalidFile() {
        return checkWhetherToSaveInvalidFile(NO_EXIT);
    }

    // Checks whether the component should save if there are unsaved
    // invalid changes then closes.
    public boolean checkWhetherToSaveInvalidFile(boolean exit) {
        if (isFileUpdated()) {
            // Same flow as checkWhetherToSaveFile, but with the invalid-content wording instead of
            // displayCloseUnsavedFile.
            byte value = MessageDialog.displayYesNoCancel(instanceManager.getFrame(),
                                                          resourceBundle.getResourceString("LABEL_SAVE_INVALID_FILE"),
                                                          resourceBundle.getResourceString("TEXTAREA_SAVE_INVALID_FILE"));
            if (value != MessageDialog.BUTTON_YES) {
                // 1 discards changes and exits; any other answer stays open.
                if (value == MessageDialog.BUTTON_NO) {
                    return true;
                }
                return false;
            }
            // Save existing file.
            save(exit);
        }
        return true;
    }

    // Checks whether the component should save if there are unsaved
    // invalid changes then use 'Save As' option.
    public boolean checkWhetherToSaveAsInvalidFile() {
        // Unlike the other checks, this asks even when nothing has changed, and it returns false
        // after a save, so the caller does not close.
        byte value = MessageDialog.displayYesNoCancel(instanceManager.getFrame(),
                                                      resourceBundle.getResourceString("LABEL_SAVE_INVALID_FILE"),
                                                      resourceBundle.getResourceString("TEXTAREA_SAVE_INVALID_FILE"));
        if (value == MessageDialog.BUTTON_YES) {
            // Save existing file using 'Save As' dialog mode.
            saveAs();
        } else if (value == MessageDialog.BUTTON_NO) {
            // Discard changes and exits.
            return true;
        }
        return false;
    }

    // Gets file name.
    public String getFileName() {
        return fileName;
    }

    // Loads the specified file.
    public void load(String filename) {
        // A null name does not load anything; it resets the editor to a new, empty file.
        if (filename != null) {
            String text = null;
            try {
                // Reads the file contents.
                text = loadFileString(filename);

                // Loads the file contents.
                loadFile(filename, text);

                // Discards existing edits.
                instanceManager.getUndoManager().discardAllEdits();

                // Done if the text view holds the loaded content.
                if (instanceManager.getViewManager().getTextView().getContent() != null) {
                    return;
                }
            } catch (CSException ex) {
                if (displayException) {
                    // Asks whether to continue with the invalid content.
                    int value = MessageDialog.displayYesNo(instanceManager.getFrame(),
                                                           instanceManager.getResourceBundle().getResourceString("MESSAGE_DIALOG_OPEN_ERROR_TITLE"),
                                                           ex.getMessage());
                    if (value != MessageDialog.BUTTON_YES) {
                        return;
                    } else {
                        // Populates tree with blank content.
                        instanceManager.getDataManager().setContent(null);
                    }
                }
                // Reading failed before any text arrived, so there is nothing to show as plain
                // text.
                if (text == null) {
                    return;
                }
            } catch (Exception ex) {
                if (displayException) {
                    if (ex instanceof FileNotFoundException) {
                        MessageDialog.displayWarning(instanceManager.getFrame(),
        	                                         instanceManager.getResourceBundle().getResourceString("MESSAGE_DIALOG_OPEN_ERROR_TITLE"),
        	                                         new CSException("UNABLE_TO_FIND_FILE_EXCEPTION",
        	                                                         new Object[] {ex.getMessage()}).getMessage());
                    }
                    else {
                        MessageDialog.displayWarning(instanceManager.getFrame(),
                                                     instanceManager.getResourceBundle().getResourceString("MESSAGE_DIALOG_OPEN_ERROR_TITLE"),
                                                     new CSException("UNABLE_TO_OPEN_FILE_EXCEPTION",
                                                                     new Object[] {filename + " " + ex.getMessage()}).getMessage());
                    }
                    // With messages shown, any non-parse failure ends the load; the plain-text
                    // fallback is used only when messages are off and text was read.
                    return;
                }
                if (text == null) {
                    return;
                }
            }

            // Populates panel with the file contents.
            instanceManager.getViewManager().getTextView().setupPanel(text);

            // Ensures the file contents are valid.
            instanceManager.getValidationManager().validateCurrentPanel();

            // Discards existing edits.
            instanceManager.getUndoManager().discardAllEdits();

            // Updates file name and status.
            setFileName(filename);
            // Content that was just loaded counts as unchanged until it is edited.
            setFileUpdated(false);
        } else {
            createFile();
        }
    }

    public boolean isFileUpdated() {
        return fileUpdated;
    }

    public void setFileUpdated() {
        setFileUpdated(true);
    }

    /**
     * Keeps the Save action's enabled state matched to the flag, so every change to the flag must
     * go through here.
     */
    public void setFileUpdated(boolean value) {
        fileUpdated = value;
        // Enables 'Save' only while the file has unsaved changes.
        ((FileActions)instanceManager.getActionManager().getActions(ActionType.FILE)).getAction(FileType.SAVE).setEnabled(value);
    }

    // Sets file name.
    public void setFileName(String filename) {
        fileName = filename;
        // A null name is passed to the title here as well, for example from createFile.
        ComponentUtils.setTitle(instanceManager.getFrame(), filename);
        // Has no effect for null, so new, unnamed files never reach the recent list.
        addRecentlyUsedFile(filename);
    }

    // Closes any existing file.
    public void close() {
        try {
            // Clears existing panel values.
            instanceManager.getViewManager().getTextView().setupPanel(null);

            // Resets the file.
            load(null);
            // Cleared after load(null), because createFile marks the new file as updated.
            setFileUpdated(false);
        }
        catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            MessageDialog.displayException(instanceManager.getFrame(), ex.getMessage());
        }
    }

    // Creates a new file.
    public void createFile() {
        // Does nothing here apart from a log line; subclasses fill in the new content.
        createNewFile();

        setFileName(null);
        // A new file counts as unsaved, so Save stays enabled and closing asks first.
        setFileUpdated();
        // Discards existing edits.
        instanceManager.getUndoManager().discardAllEdits();
    }

    // Saves a file.
    public void save() {
        save(NO_EXIT);
    }

    // Saves a file.
    public void save(boolean exit) {
        String filename = getFileName();
        // A file with no name yet goes to the plain save dialog rather than the 'Save As' one.
        if (filename == null) {
            saveAs(exit, false);
        }
        else {
            saveAs(filename);
        }
    }

    // Gets the file name of the recently used files config.
    // Return: String
    protected String getRecentlyUsedFilesConfig() {
        // The file lives in the conf folder under the home folder given by
        // PropertyUtils.getCSHome().
        return new StringBuffer().append(CONFIG_DIRECTORY).append(
                                 "EditorRecentFiles.properties").toString();    
    }
    
    // Gets a list of recently used files from config.
    public List getRecentlyUsedFiles() {
        String propsFilename = getRecentlyUsedFilesConfig();
        Properties props = PropertyUtils.loadProperties(propsFilename);
        // Gets existing list.
        Collection coll = props.values();
        // The order comes from the Properties hash table, so it does not follow the order in which
        // files were added.
        String[] values = new String[coll.size()];
        coll.toArray(values);
        return Arrays.asList(values);
    }
    
    // Adds filename to list of recently used files.
    protected void addRecentlyUsedFile(String filename) {
        // Unnamed files are not recorded.
        if (filename == null) { return; }
        String propsFilename = getRecentlyUsedFilesConfig();
        Properties props = PropertyUtils.loadProperties(propsFilename);
        // Gets existing list.
        if (!props.contains(filename)) {
            // Keys count up from the current size; three stored entries give the key "file4".
            // contains() checks values, so a name that is already stored is not added again.
            props.put("file" + (props.size() + 1), filename);
            // Saves new list.
            PropertyUtils.saveProperties(propsFilename, props, null);
        }
    }
    
    // Checks whether the file can be overwritten.
    protected boolean canOverWriteFile(String fileName) {
        // Checks saved file.
        File file = new File(fileName);
        // A missing file can always be written, without a prompt.
        if (file.exists()) {
            // A read-only file is refused here after a warning, without the overwrite prompt.
            if (isFileWritable(fileName)) {
                byte value = MessageDialog.displayYesNo(
                                    instanceManager.getFrame(),
                                    resourceBundle.getResourceString("LABEL_OVERWRITE_SAVED_FILE"),
                                    resourceBundle.getResourceString("TEXTAREA_OVERWRITE_SAVED_FILE"));
                // 7 is the answer that allows overwriting; any other answer cancels the save.
                if (MessageDialog.BUTTON_YES == value) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    // Gets the default file name.
    protected String getDefaultFileName() {
        String filename = getFileName();
        if (filename != null) {
            return filename;
        }
        
        // Falls back to the project name, then to "Untitled", when the file has no name yet.
        LauncherCallBack project = instanceManager.getDataManager().getProject();
        if (project != null && project.getProjectName() != null &&
            project.getProjectName().length() > 0) {
            return project.getProjectName();
        }
        return DEFAULT_FILE_NAME;
    }

    
    // Saves the file in the selected filename.
    public void saveAs() {
        saveAs(NO_EXIT);
    }

    // Saves the file in the selected filename.
    public void saveAs(boolean exit) {
        saveAs(exit, true);
    }

    // Saves the file in the selected filename.
    public void saveAs(boolean exit, boolean isSaveAs) {
        String fileName = null;
        if (isSaveAs) {
            fileName = instanceManager.getDialogManager().showSaveAsDialog(
                                  getDefaultFileName());
        }
        else {
            fileName = instanceManager.getDialogManager().showSaveDialog(
                                  getDefaultFileName());
        }
        // A null name means the dialog was cancelled, and nothing is saved.
        if (fileName != null) {
            if (!canOverWriteFile(fileName)) {
                if (exit) {
                    // Will NOT exit editor if file cannot be saved.
                    throw new RuntimeException();
                }
                return;
            }            
            saveAs(fileName);
        }
    }

    // Saves the file in the selected filename.
    public void saveAs(String filename) {
        try {
            // Checks whether the file is read-only.
            if (!isFileWritable(filename)) {
                // isFileWritable has already shown the read-only warning.
                return;
            }

            // Writes data to file.
            saveToFile(filename, instanceManager.getViewManager().getTextView().getText());

            // Updates file name and status.
            setFileName(filename);
            // Runs only when the write succeeds, so a failed save leaves the old name and the
            // unsaved status in place.
            setFileUpdated(false);
        }
        catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            MessageDialog.displayException(instanceManager.getFrame(), ex.getMessage());
        }

        // Runs even when the write failed or the file was read-only, so the project still takes
        // the new name.
        if (instanceManager.getDataManager().getProject() != null) {
            instanceManager.getDataManager().getProject().setFile(getFileType(), filename);
        }
    }

    // Gets the file type.
    protected com.jalmedex.capestudio.common.launcher.FileType getFileType() {
        return com.jalmedex.capestudio.common.launcher.FileType.XML;
    }

    // Loads the filename.
    protected String loadFileString(String filename) throws FileNotFoundException,
                                                  IOException,
                                                  MalformedURLException {
        if (URLUtils.isAbsoluteURL(filename)) {
            // Absolute URLs are read through the URL; any other name is read as a local file path.
            return URLUtils.urlToString(new URL(filename));
        }
        return FileUtils.fileToString(filename);
    }

    // Loads the specified file.
    // Throws: CSException - thrown if the file cannot be loaded.
    protected void loadFile(String filename, String text) throws CSException {
        // Populates panel with the file contents.
        setupPanel(text);

        // Updates file name and status.
        setFileName(filename);
        // Called from load(), which checks the text view content afterwards to decide whether this
        // succeeded.
        setFileUpdated(false);
    }

    // Creates new file.
    protected void createNewFile() {
        // Left to subclass.
        logger.debug("createNewFile() not implemented.");
    }

    // Saves the file in the selected filename.
    // On Windows, line feeds not preceded by a carriage return get one.
    protected void saveToFile(String filename, String text) {
        // The text's own '\n' positions are shifted by numInserted to index into buf; with
        // "a\nb\r\nc", a '\r' goes in only before the first '\n', which gives "a\r\nb\r\nc".
        if (System.getProperty("os.name").startsWith("Windows")) {
            StringBuffer buf = new StringBuffer(text);
            int index = text.indexOf('\n');
            int numInserted = 0;
            while (index != -1) {
                // index == 0 is tested first, so charAt(-1) is never reached when the text starts
                // with '\n'.
                if (index == 0 || text.charAt(index - 1) != '\r') {
                    buf.insert((index + numInserted), '\r');
                    numInserted++;
                }
                index = text.indexOf('\n', index + 1);
            }
            FileUtils.saveToFile(filename, buf.toString());
        }
        else {
            // No carriage return required.
            FileUtils.saveToFile(filename, text);
        }
    }

    // Sets up panel.
    protected void setupPanel(String text) throws CSException {
        // XMLContent parses the text; a failure reaches load() as CSException.
        instanceManager.getViewManager().getTextView().setupPanel(new XMLContent(text));
    }

    // Displays close unsaved file dialog.
    protected byte displayCloseUnsavedFile() {
        return MessageDialog.displayYesNoCancel(instanceManager.getFrame(),
           resourceBundle.getResourceString("LABEL_CLOSE_UNSAVED_FILE"),
           resourceBundle.getResourceString("TEXTAREA_CLOSE_UNSAVED_FILE"));
    }

    // Checks if the file is marked as read-only.
    protected boolean isFileWritable(String fileName) {
        File file = new File(fileName);
        // Only a file that exists and cannot be written is refused; a new path passes.
        if (file.exists() && !file.canWrite()) {
            MessageDialog.displayWarning(instanceManager.getFrame(),
                  resourceBundle.getResourceString("LABEL_OVERWRITE_READONLY_FILE"),
                  resourceBundle.getResourceString("TEXTAREA_OVERWRITE_READONLY_FILE"));
            return false;
        }
        return true;
    }
}
