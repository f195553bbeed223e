/*
 * Manages three documents that are edited side by side: the schema, a sample text file and a
 * sample XML file. Each has its own file name and updated flag, selected by the SCHEMA, TEXT and
 * XML codes. Most overloads without a type ask the panel manager which panel is showing and
 * forward to the matching typed overload, so their effect depends on the visible panel. Every flag
 * change goes through setFileUpdated(boolean, int, boolean), which also enables and relabels the
 * file actions. Naming a schema or sample file records it in a recently-used properties file as a
 * comma-joined schema,sample pair. Saving a schema also points the open project, if there is one,
 * at the new file.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.manager;

import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.gui.action.ActionType;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseFileManager;
import com.jalmedex.capestudio.editor.gui.panel.TextPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.action.FileActions;
import com.jalmedex.capestudio.textschemaeditor.gui.action.FileType;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.xml.schema.som.Schema;
import com.jalmedex.xml.schema.som.XsdElement;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * The class <code>SchemaFileManager</code> manages the schema, sample text and
 * sample XML files of the text schema editor.
 */
public class SchemaFileManager extends BaseFileManager {
    protected static final Logger logger = LogControl.getLogger(SchemaFileManager.class);

	private static final String DEFAULT_NAMESPACE = "http://www.your-company.com/Untitled.xsd";

    /**
     * Shared by all instances and built by the first constructor that finds it null. It holds the
     * text of a fresh schema with a root element, with line ends reduced to "\n". isDefaultSchema
     * compares the schema panel's text against it to decide whether the close actions are enabled.
     * If building it fails it stays null, which makes isDefaultSchema return false.
     */
    private static String defaultSchema;

    /**
     * The fallback for an unknown code differs by method. getFileName, saveAs(String, int) and
     * displayCloseUnsavedFile treat it as SCHEMA, and close(int) treats it as XML. The field
     * assignments in setFileName and setFileUpdated ignore it, and isFileUpdated(int) returns
     * false for it.
     */
    public static final int SCHEMA = 1;
    public static final int TEXT = 2;
    public static final int XML = 3;

    //
    // Instance variables
    //

    /**
     * A low level flag indicating whether the sample text file has been updated.
     */
    protected boolean textFileUpdated;

    /**
     * The sample text file that is being edited.
     */
    protected String textFileName;

    /**
     * These are the XML-sample counterparts of textFileUpdated and textFileName. A null name means
     * the XML sample has no file yet, so saving it opens a dialog.
     */
    protected boolean xmlFileUpdated;
    protected String xmlFileName;

    /////////////////////
    //
    // constructor
    //
    /////////////////////

    /**
     * Called by instance managers.
     *
     * @param instanceManager the instance manager.
     */
    public SchemaFileManager(InstanceManager instanceManager, String fileName) {
        super(instanceManager, fileName);

        if (defaultSchema == null) {
            try {
                Schema schema = createDefaultSchema();

                // The schema is serialized through TextSchemaHelper, then every "\r\n" is replaced
                // with "\n". The stored text therefore has "\n" line ends only when
                // isDefaultSchema compares it.
                defaultSchema = TextSchemaHelper.toString(schema);
                StringBuffer temp = new StringBuffer(defaultSchema);
                StringUtils.replaceText(temp, "\r\n", "\n");

                defaultSchema = temp.toString();

            } catch (Exception e) {
                // The failure is logged only at debug level. defaultSchema stays null, so the next
                // constructed instance tries again.
                logger.debug("Unable to create default schema.");
            }
        }

        this.displayException = true;
    }
    
    //////////////////
    //
    //public API
    //
    //////////////////
    /**
     *This method if doCloseAllAction set to false call the same method in
     *the super class and if doCloseAllAction is true asks the user to save the
     *sample or schema file where needed. It returns true if the files were saved
     *and false if the save has been cancelled.
     *@param doCloseAllAction - are we closing all the files? if so user
     *is asked about both schema and sample files.
     *@return true if the files were succesfully saved and false otherwise.
     *
     */
    public boolean checkWhetherToSaveFile(boolean doCloseAllAction) {
        if (!doCloseAllAction) {
            return super.checkWhetherToSaveFile(doCloseAllAction);
        }

        // With doCloseAllAction, the schema is asked about first and the sample text second. The
        // loop stops at the first false, so cancelling the schema prompt skips the sample prompt.
        // The XML sample is not asked about on this path.
        boolean valid = true;

        int[] types = new int[2];
        types[0] = SCHEMA;
        types[1] = TEXT;

        for (int i = 0; valid && i < types.length; i++) {
            valid = checkWhetherToSaveFile(doCloseAllAction, types[i]);
        }

        return valid;
    }
    
    public boolean checkWhetherToSaveFile(int type) {
        return checkWhetherToSaveFile(false, type);
    }

    /**
     * Returns true when this type is not updated, or when the user declined to save it. Returns
     * false on cancel, or when a save attempt left the updated flag set.
     */
    public boolean checkWhetherToSaveFile(boolean doCloseAllAction, int type) {
        // should we display the prompt?
        if (this.isFileUpdated(type)) {
            byte yesNoOrCancel = this.displayCloseUnsavedFile(type);

            // 7 saves the file first, 1 closes it without saving, anything else cancels
            switch (yesNoOrCancel) {
                case MessageDialog.BUTTON_YES:
                    // doCloseAllAction is passed on so that, for an unnamed file, refusing to
                    // overwrite the chosen file makes saveAs throw a RuntimeException. That
                    // exception leaves this method and aborts the whole close-all sequence instead
                    // of returning false.
                    this.save(doCloseAllAction, type);
                    // A cancelled or failed save leaves the file marked updated, so the caller stays open.
                    return !this.isFileUpdated(type);

                case MessageDialog.BUTTON_NO:

                    // Declining to save returns true with the updated flag still set. The caller
                    // then closes the file without writing it.
                    break;

                default:

                    return false;
            }
        }

        return true;
    }

    /**
     * Method to close a file.
     */
    public void close() {
        SchemaPanelManager panelManager = getPanelManager();

        // When neither the text panel nor the XML panel is current, the schema is closed.
        if (panelManager.isTextPanel()) {
            this.close(TEXT);
        } else if (panelManager.isXMLPanel()) {
            this.close(XML);
        } else {
            this.close(SCHEMA);
        }
    }

    /**
     *Method to close a file for a specific type
     * This method clears the panel of the given type and resets its file name
     * and updated flag.
     */
    public void close(int type) {
        try {
            SchemaPanelManager panelManager = getPanelManager();
            boolean isPanel = false;

            if (type == SCHEMA) {
                panelManager.getSchemaPanel().setupPanel(null);
                isPanel = panelManager.isSchemaPanel();
                // load(null) is inherited. If it or a setupPanel call throws, the catch below
                // reports the error and the setFileUpdated call is skipped, so the flag keeps its
                // old value.
                this.load(null);
            } else if (type == TEXT) {
                panelManager.getTextPanel().setupPanel(null);
                isPanel = panelManager.isTextPanel();
                this.setFileName(null, TEXT);
            } else {
                panelManager.getXMLPanel().setupPanel(null);
                isPanel = panelManager.isXMLPanel();
                this.setFileName(null, XML);
            }

            // isPanel is passed as doDisplay, so the per-panel actions are refreshed only when the
            // closed type is the one on screen. The action labels come from the current panel
            // through getAppended.
            this.setFileUpdated(false, type, isPanel);
        } catch (Exception e) {
            //covers the Exception thrown by the load method.
            logger.error(e.getMessage(), e);
            MessageDialog.displayException(instanceManager.getFrame(),
                e.getMessage());
        }
    }

    /**
     * Creates an empty Text Schema file populating the tree with a dummy schema
     * and root element.
     */
    public void createFile() {
        // createNewFile installs the fresh schema before the name is cleared. setFileName with
        // null only resets the title, because addRecentlyUsedFile ignores null. The flag is
        // cleared without refreshing the per-panel actions, and the undo history is dropped so
        // earlier edits cannot be undone onto the new schema.
        createNewFile();
        this.setFileName(null, SCHEMA);
        this.setFileUpdated(false, SCHEMA);
        this.instanceManager.getUndoManager().discardAllEdits();
    }

    /**
     * Returns the name of the file shown in the current panel
     *
     * @return java.lang.String
     */
    public String getFileName() {
        SchemaPanelManager panelManager = getPanelManager();

        if (panelManager.isSchemaPanel()) {
            return this.fileName;
        } else if (panelManager.isTextPanel()) {
            return this.textFileName;
        } else if (panelManager.isXMLPanel()) {
            return this.xmlFileName;
        }

        return null;
    }

    /**
     * Any code other than TEXT or XML returns the schema file name.
     */
    public String getFileName(int type) {
        if (type == TEXT) {
            return this.textFileName;
        } else if (type == XML) {
            return this.xmlFileName;
        }

        return this.fileName;
    }

    /**
     * Each property value becomes a two-element array of schema and sample, and either slot may be
     * null. For example, "a.xsd,b.txt" gives [a.xsd, b.txt], ",b.txt" gives [null, b.txt], and
     * both "a.xsd," and "a.xsd" give [a.xsd, null]. The list follows the order of
     * Properties.values(), which is hash order rather than key order.
     */
    public List getRecentlyUsedFiles() {
        Properties files = PropertyUtils.loadProperties(getRecentlyUsedFilesConfig());
        Collection values = files.values();
        String[] recentFiles = new String[values.size()];
        values.toArray(recentFiles);

        List list = new ArrayList();
        StringTokenizer strtok = null;
        String[] temp = null;

        for (int i = 0; i < recentFiles.length; i++) {
            //the file properties will be: file1=saved files
            temp = new String[2];

            if (recentFiles[i].startsWith(",")) {
                temp[1] = recentFiles[i].substring(1);
            } else if (recentFiles[i].endsWith(",")) {
                temp[0] = recentFiles[i].substring(0, recentFiles[i].length() - 1);
            } else {
                // StringTokenizer skips empty tokens, and the loop stops after two tokens. So
                // "a,b,c" yields [a, b] and the third name is dropped.
                strtok = new StringTokenizer(recentFiles[i], ",");
                int j = 0;

                while ((j < temp.length) && strtok.hasMoreElements()) {
                    temp[j++] = strtok.nextToken();
                }
            }

            //list will contain pairs of saved files: schema,sample
            list.add(temp);
        }

        return list;
    }

    /**
    * Returns the flag which indicates whether the file in the current panel has been updated or not
    *
    * @return boolean
    */
    public boolean isFileUpdated() {
        SchemaPanelManager panelManager = getPanelManager();

        if (panelManager.isSchemaPanel()) {
            return this.fileUpdated;
        } else if (panelManager.isTextPanel()) {
            return this.textFileUpdated;
        } else if (panelManager.isXMLPanel()) {
            return this.xmlFileUpdated;
        }

        return false;
    }
    
    /**
     * An unknown code yields false, so checkWhetherToSaveFile shows no prompt for it and returns
     * true.
     */
    private boolean isFileUpdated(int type) {
        return ((type == SCHEMA) && this.isSchemaFileUpdated())
            || ((type == TEXT) && this.isTextFileUpdated())
            || ((type == XML) && this.isXMLFileUpdated());
    }

    public boolean isSchemaFileUpdated() {
        return this.fileUpdated;
    }

    public boolean isTextFileUpdated() {
        return this.textFileUpdated;
    }

    public boolean isXMLFileUpdated() {
        return this.xmlFileUpdated;
    }

    /**
     * Saves the text view to the given file without asking for a file name.
     */
    public void saveAs(String fileName) {
        // This overload writes the text view's contents rather than a panel's. The name and flag
        // are set through the panel-dependent overloads.
        try {
            //ask about the file
            if (!this.isFileWritable(fileName)) {
                return;
            }

            this.saveToFile(fileName,
                this.instanceManager.getViewManager().getTextView().getText());
            this.setFileName(fileName);
            this.setFileUpdated(false);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            MessageDialog.displayException(instanceManager.getFrame(),
                e.getMessage());
        }

        //modify the project to open to get the new schema when it is reopened
        if ((this.instanceManager.getDataManager().getProject() != null)
            && (this.getPanelManager().isSchemaPanel())) {
            this.instanceManager.getDataManager().getProject().setFile(getFileType(),
                fileName);
        }
    }

    /**
     * Method to save a file
     */
    public void save(boolean doCloseAllAction) {
        this.save(doCloseAllAction, SCHEMA);
    }

    public void save(int type) {
        this.save(false, type);
    }

    /**
     * An unnamed file goes through the Save dialog (saveAs false). A named file is rewritten in
     * place without any dialog.
     */
    public void save(boolean doCloseAllAction, int type) {
        String fileName = getFileName(type);

        if (fileName == null) {
            this.saveAs(doCloseAllAction, type, false);
        } else {
            this.saveAs(fileName, type);
        }
    }

    /**
     * Method to save a file as
     */
    public void saveAs(boolean doCloseAllAction) {
        this.saveAs(doCloseAllAction, SCHEMA);
    }

    public void saveAs(int type) {
        this.saveAs(false, type);
    }

    public void saveAs(boolean doCloseAllAction, int type) {
        this.saveAs(doCloseAllAction, type, true);
    }

    public void saveAs(boolean doCloseAllAction, int type, boolean saveAs) {
        String fileName = null;

        if (saveAs) {
            // Both dialogs are seeded with the current name of this type, or "Untitled". A null
            // result returns without writing anything, so the updated flag stays set.
            fileName = this.getDialogManager().showSaveAsDialog(this.getDefaultFileName(
                        type), type);
        } else {
            fileName = this.getDialogManager().showSaveDialog(this.getDefaultFileName(
                        type), type);
        }

        if (fileName != null) {
            //check whether we can overwrite the file first
            if (!this.canOverWriteFile(fileName)) {
                if (doCloseAllAction) {
                    // This unchecked exception is how a refused overwrite aborts close-all through
                    // checkWhetherToSaveFile. Outside close-all, the refusal just returns.
                    throw new RuntimeException();
                } else {
                    return;
                }
            }

            this.saveAs(fileName, type);
        }
    }

    /**
     * Writes the panel of the given type, whichever panel is visible. On success it stores the
     * name, which also records it as recently used, and clears the flag. On failure it shows the
     * error and returns before the project update.
     */
    public void saveAs(String fileName, int type) {
        try {
            //ask about the file
            if (!this.isFileWritable(fileName)) {
                return;
            }

            if (type == TEXT) {
                this.saveToFile(fileName, this.getPanelManager().getTextPanel().getText());
            } else if (type == XML) {
                this.saveToFile(fileName, this.getPanelManager().getXMLPanel().getText());
            } else {
                this.saveToFile(fileName,
                    this.getPanelManager().getSchemaPanel().getText());
            }

            setFileName(fileName, type);
            // doDisplay is true even when the saved type is not the visible panel. The per-panel
            // action labels are refreshed from the current panel either way.
            this.setFileUpdated(false, type, true);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            MessageDialog.displayException(instanceManager.getFrame(),
                e.getMessage());
            return;
        }

        // Only a schema save changes the project's file. A text or XML save leaves it unchanged.
        if ((this.instanceManager.getDataManager().getProject() != null)
            && (type == SCHEMA)) {
            //modify the project to open to get the new schema when it is reopened
            this.instanceManager.getDataManager().getProject().setFile(getFileType(),
                fileName);
        }
    }

    /**
     * Sets the file name of the file shown in the current panel.
     *
     * @param fileName java.lang.String
     */
    public void setFileName(String fileName) {
        // When none of the three panels is current, this does nothing.
        SchemaPanelManager panelManager = getPanelManager();

        if (panelManager.isSchemaPanel()) {
            this.setFileName(fileName, SCHEMA);
        } else if (panelManager.isTextPanel()) {
            this.setFileName(fileName, TEXT);
        } else if (panelManager.isXMLPanel()) {
            this.setFileName(fileName, XML);
        }
    }

    /**
     * Only the schema name sets the frame title. Every non-null name goes to addRecentlyUsedFile,
     * which records only SCHEMA and TEXT names.
     */
    public void setFileName(String fileName, int type) {
        if (type == SCHEMA) {
            this.fileName = fileName;
            ComponentUtils.setTitle(this.instanceManager.getFrame(), fileName);
        } else if (type == TEXT) {
            this.textFileName = fileName;
        } else if (type == XML) {
            this.xmlFileName = fileName;
        }

        addRecentlyUsedFile(fileName, type);
    }

    /**
     * <code>setFileUpdated</code> marks the file in the current panel as updated
     */
    public void setFileUpdated() {
        this.setFileUpdated(true);
    }

    //sets the updated flag of the file in the current panel and refreshes the file actions
    public void setFileUpdated(boolean value) {
        SchemaPanelManager panelManager = getPanelManager();

        if (panelManager.isSchemaPanel()) {
            this.setFileUpdated(value, SCHEMA, true);
        } else if (panelManager.isTextPanel()) {
            this.setFileUpdated(value, TEXT, true);
        } else if (panelManager.isXMLPanel()) {
            this.setFileUpdated(value, XML, true);
        }
    }
    
    /**
     * Marking the schema refreshes the per-panel save and close actions. Marking TEXT or XML
     * updates only the flag, SAVE_ALL and CLOSE_ALL.
     */
    public void setFileUpdated(int type) {
        if (type == SCHEMA) {
            this.setFileUpdated(true, type, true);
        } else {
            this.setFileUpdated(true, type);        
        }
    }

    public void setFileUpdated(boolean value, int type) {
        this.setFileUpdated(value, type, false);
    }

    /**
     * This is the single place the three flags are written. With doDisplay, SAVE_CURRENT is
     * enabled exactly when value is true, and the current-panel actions get the short name from
     * getAppended. For example, after saving "dir/a.xsd" with the schema panel showing, where
     * File.separator is "/", SAVE_CURRENT is disabled and labelled with "a.xsd".
     */
    public void setFileUpdated(boolean value, int type, boolean doDisplay) {
        if (type == SCHEMA) {
            this.fileUpdated = value;
        } else if (type == TEXT) {
            this.textFileUpdated = value;
        } else if (type == XML) {
            this.xmlFileUpdated = value;
        }

        SchemaActionManager actionManager = this.getActionManager();
        FileActions fileActions = (FileActions)actionManager.getActions(ActionType.FILE);

        if (doDisplay) {
            Action saveCurrent = fileActions.getAction(FileType.SAVE_CURRENT);
            saveCurrent.setEnabled(value);
            String appended = this.getAppended();
            fileActions.appendActionName(FileType.SAVE_CURRENT, appended);
            fileActions.appendActionName(FileType.SAVE_CURRENT_AS, appended);

            Action closeAction = fileActions.getAction(FileType.CLOSE);

            if (type == SCHEMA) {            
                Action save = fileActions.getAction(FileType.SAVE);
                save.setEnabled(value);
                // CLOSE is enabled for a schema that has a name or whose text differs from
                // defaultSchema. For an unnamed schema still holding the default text, CLOSE is
                // disabled.
                closeAction.setEnabled((this.getFileName(type) != null) || !this.isDefaultSchema());
            } else {
                // getCurrentTextLength casts the current panel to TextPanel. This branch therefore
                // requires the visible panel to be a TextPanel, or a ClassCastException is thrown.
                closeAction.setEnabled((this.getFileName(type) != null)
                    || (this.getCurrentTextLength() > 0));
            }
            
            fileActions.appendActionName(FileType.CLOSE, this.getAppended());
        }

        // SAVE_ALL and CLOSE_ALL are refreshed on every call, whatever doDisplay is, because they
        // depend on all three files. CLOSE_ALL is on when any name is set, the sample text panel
        // has text, or the schema differs from the default. The XML panel's length is not
        // consulted.
        boolean saveAll = (this.fileUpdated || this.textFileUpdated || this.xmlFileUpdated);
        fileActions.getAction(FileType.SAVE_ALL).setEnabled(saveAll);

        //close all enabled
        boolean closeAll = (this.fileName != null) || (this.textFileName != null) || (this.xmlFileName != null);
        closeAll = (closeAll || (this.getSampleTextLength() != 0) || !this.isDefaultSchema());
        fileActions.getAction(FileType.CLOSE_ALL).setEnabled(closeAll);
    }

    ///////////////////////
    //
    //protected methods
    //
    ///////////////////////

    /**
     * Initialize a new file, with a schema holding a root element, and selects
     * the root element in the tree.
     */
    protected void createNewFile() {
        // create an initial schema
        Schema schema = TextSchemaHelper.createSchema(DEFAULT_NAMESPACE);

        XsdElement element = null;

        try {
            element = TextSchemaHelper.createRootElement(schema);
        } catch (Exception e) {
            // If adding the root element fails, it is only logged. The schema is still installed,
            // and the schema node is selected instead of the element.
            logger.error("Adding the top level element did not work: "
                + e.getMessage());
        }

        this.instanceManager.getDataManager().setContent(schema);

        if (element != null) {
            this.instanceManager.getTreeManager().getCurrentTree().selectUserObject(element);
        } else {
            this.instanceManager.getTreeManager().getCurrentTree().selectUserObject(schema);
        }
    }

    /**
     * Displays a dialog requesting that they select the options for saving
     *
     * @return byte the option chosen in the dialog
     */
    protected byte displayCloseUnsavedFile(int type) {
        String title = null;
        String message = null;

        // The title and message resource keys are chosen by type, and any other code gets the
        // schema keys. The returned button code is what checkWhetherToSaveFile switches on.
        if (type == TEXT) {
            title = "LABEL_CLOSE_UNSAVED_SAMPLE_FILE";
            message = "TEXTAREA_CLOSE_UNSAVED_SAMPLE_FILE";
        } else if (type == XML) {
            title = "LABEL_CLOSE_UNSAVED_XML_FILE";
            message = "TEXTAREA_CLOSE_UNSAVED_XML_FILE";
        } else {
            title = "LABEL_CLOSE_UNSAVED_TEXT_SCHEMA_FILE";
            message = "TEXTAREA_CLOSE_UNSAVED_TEXT_SCHEMA_FILE";
        }

        return MessageDialog.displayYesNoCancel(this.instanceManager.getFrame(),
            this.resourceBundle.getResourceString(title),
            this.resourceBundle.getResourceString(message));
    }

    /**
     * Returns the CapeStudio file type.
     *
     * @return FileType the type of file this is
     */
    protected com.jalmedex.capestudio.common.launcher.FileType getFileType() {
        return com.jalmedex.capestudio.common.launcher.FileType.SCHEMA;
    }

    /**
     * Loads the given content into the current panel, parsing it as a schema
     * when the schema panel is shown.
     *
     * @throws CSException if the content is not a valid schema
     */
    protected void setupPanel(String content) throws CSException {
        // For the schema panel, the content is parsed first. A parse failure becomes a CSException
        // carrying the localized message, so neither the data content nor the panel is changed.
        // Other panels receive the raw text without parsing.
        SchemaPanelManager panelManager = this.getPanelManager();
        JPanel panel = panelManager.getCurrentPanel();

        if (panelManager.isSchemaPanel()) {
            try {
                Schema schema = TextSchemaHelper.toSchema(content);

                this.instanceManager.getDataManager().setContent(schema);
            } catch (Exception e) {
                //may not be an xml file
                logger.error("Unable to load file : " + e.getMessage());

                String message = MessageFormat.format(this.instanceManager.getResourceBundle()
                                                          .getResourceString("MESSAGE_INVALID_SCHEMA_FILE"),
                        e.getMessage());

                throw new CSException("UNABLE_TO_OPEN_FILE_EXCEPTION",
                    new Object[] { message });
            }
        }

        // Only a panel that is a TextPanel receives the content. Any other panel type is left
        // untouched.
        if (panel instanceof TextPanel) {
            ((TextPanel)panel).setupPanel(content);
        }
    }

    ///////////////
    //
    //private methods
    //
    ///////////////
    private SchemaActionManager getActionManager() {
        return (SchemaActionManager)this.instanceManager.getActionManager();
    }

    private SchemaDialogManager getDialogManager() {
        return (SchemaDialogManager)this.instanceManager.getDialogManager();
    }

    private SchemaPanelManager getPanelManager() {
        return (SchemaPanelManager)this.instanceManager.getPanelManager();
    }

    private SchemaValidationManager getValidationManager() {
        return (SchemaValidationManager)this.instanceManager.getValidationManager();
    }

    /**
     * Returns the part of the current panel's file name after the last File.separator, or the
     * whole name when there is no separator. For an unnamed file it returns a fixed label chosen
     * by panel.
     */
    private String getAppended() {
        String name = this.getFileName();

        if (name != null) {
            int index = name.lastIndexOf(File.separator);

            if (index != -1) {
                return name.substring(index + 1);
            }

            return name;
        }

        SchemaPanelManager panelManager = this.getPanelManager();

        if (panelManager.isTextPanel()) {
            return "Sample File";
        } else if (panelManager.isXMLPanel()) {
            return "Sample XML";
        }

        return "Text Schema";
    }

    /**
     * Builds the same schema as createNewFile but does not install it. It is used only to produce
     * the defaultSchema text.
     */
    private Schema createDefaultSchema() {
        Schema schema = TextSchemaHelper.createSchema(DEFAULT_NAMESPACE);

        try {
            TextSchemaHelper.createRootElement(schema);
        } catch (Exception e) {
            logger.error("Adding the top level element did not work: "
                + e.getMessage());
        }

        return schema;
    }

    private boolean isDefaultSchema() {
        // Returns false while defaultSchema is null, because equals(null) is false.
        return this.getSchemaText().equals(defaultSchema);
    }        
   
    private int getCurrentTextLength() {
        return ((TextPanel)this.getPanelManager().getCurrentPanel()).getLength();
    }
    
    private int getSampleTextLength() {
        return this.getPanelManager().getTextPanel().getLength();
    }
    
    private String getSchemaText() {
        return this.getPanelManager().getSchemaPanel().getText();
    }
    
    private int getXMLTextLength() {
        return this.getPanelManager().getXMLPanel().getLength();
    }

    protected void loadFile(String fileName, String content)
        throws CSException {
        // If the base load throws, the exception propagates before the invalidation. The previous
        // validation state is then kept.
        super.loadFile(fileName, content);

        // dump text schema validation
        this.getValidationManager().invalidateSchema();
    }

    /**
     * Supplies the starting name for the save dialogs: the current name of the type, or
     * "Untitled".
     */
    protected String getDefaultFileName(int type) {
        String fileName = this.getFileName(type);

        if (fileName != null) {
            return fileName;
        } else {
            return "Untitled";
        }
    }

    ///////////////////
    //
    //protected methods
    //
    ///////////////////

    /*
        Methods to manage recently used files
    */
    protected String getRecentlyUsedFilesConfig() {
        // CONFIG_DIRECTORY is inherited and is joined by plain concatenation. It must therefore
        // already end with a separator.
        return CONFIG_DIRECTORY + "TSEditorRecentFiles.properties";
    }

    protected void addRecentlyUsedFile(String fileName) {
        this.addRecentlyUsedFile(fileName, SCHEMA);
    }

    /**
     * Entries are stored as fileN = "schema,sample", "schema" or ",sample". A schema name is
     * joined to an entry whose value is exactly "," plus the current sample name. For example,
     * with file1=",b.txt" and the sample named "b.txt", saving "a.xsd" makes file1="a.xsd,b.txt".
     * Otherwise a new entry is added only if no value starts with the schema name.
     */
    protected void addRecentlyUsedFile(String fileName, int type) {
        if (fileName == null) {
            return;
        }

        String recentlyUsedFiles = this.getRecentlyUsedFilesConfig();
        Properties properties = PropertyUtils.loadProperties(recentlyUsedFiles);

        if (type == SCHEMA) {
            Iterator iterator = properties.values().iterator();

            //check if the file already added
            boolean exist = false;
            String value = null;

            while (!exist && iterator.hasNext()) {
                value = (String)iterator.next();

                if (value.startsWith(fileName)) {
                    exist = true;
                }
            }

            String sampleFileName = this.getFileName(TEXT);
            String name = this.getPropertyName(properties, sampleFileName, TEXT);

            if (name != null) {
                properties.put(name,
                    fileName + properties.getProperty(name));

                PropertyUtils.saveProperties(recentlyUsedFiles, properties,
                    null);
            } else if (!exist) {
                if (sampleFileName == null) {
                    // The new key is numbered from the current count. For example, with 3 entries
                    // the key is "file4".
                    properties.put("file" + (properties.size() + 1), fileName);
                } else {
                    properties.put("file" + (properties.size() + 1),
                        fileName + "," + sampleFileName);
                }

                PropertyUtils.saveProperties(recentlyUsedFiles, properties,
                    null);
            }
        } else if (type == TEXT) {
            // This mirrors the schema case. An entry whose value is exactly the current schema
            // name gets ",sample" appended, for example "a.xsd" becomes "a.xsd,b.txt". Otherwise a
            // new entry is added only if no value ends with "," plus the sample name.
            Iterator iterator = properties.values().iterator();

            //check if the file already added
            boolean exist = false;
            String value = null;

            while (!exist && iterator.hasNext()) {
                value = (String)iterator.next();

                if (value.endsWith("," + fileName)) {
                    exist = true;
                }
            }
            
            String schemaFileName = this.getFileName(SCHEMA);
            String name = this.getPropertyName(properties, schemaFileName, SCHEMA);

            if (name != null) {                
                properties.put(name,
                    properties.getProperty(name) + "," + fileName);

                PropertyUtils.saveProperties(recentlyUsedFiles, properties,
                    null);
            } else if (!exist) {
                if (schemaFileName == null) {
                    properties.put("file" + (properties.size() + 1),
                        "," + fileName);
                } else {
                    properties.put("file" + (properties.size() + 1),
                        schemaFileName + "," + fileName);
                }

                PropertyUtils.saveProperties(recentlyUsedFiles, properties,
                    null);
            }
        }
    }

    /**
     * Finds a key by exact value. For TEXT a comma is prefixed, so only a sample-only entry such
     * as ",b.txt" matches. For SCHEMA only a schema-only entry such as "a.xsd" matches. It returns
     * null for a null name or no match, and otherwise the first match in key-set iteration order.
     */
    private String getPropertyName(Properties properties, String fileName,
        int type) {
        if (fileName == null)
        {
            return null;
        }

        if (type == TEXT) {
            fileName = "," + fileName;
        }

        // containsValue rules out a missing value before the keys are scanned, so a miss returns
        // null without the loop.
        if (!properties.containsValue(fileName)) {
            return null;
        }

        Iterator iterator = properties.keySet().iterator();
        String name = null;

        while (iterator.hasNext()) {
            name = (String)iterator.next();

            if (fileName.equals(properties.getProperty(name))) {
                return name;
            }
        }

        return null;
    }
}
