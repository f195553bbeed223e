package com.jalmedex.capestudio.wsdleditor.gui.manager;

import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.event.ChangeListener;
import com.jalmedex.capestudio.common.gui.action.EditActions;
import com.jalmedex.capestudio.common.gui.action.EditType;
import com.jalmedex.capestudio.common.gui.action.UDDIFileActions;
import com.jalmedex.capestudio.common.gui.action.UDDIFileType;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.launcher.ProjectListener;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.editor.gui.manager.FileManager;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.gui.FileNotFoundListenerImpl;
import com.jalmedex.capestudio.wsdleditor.gui.WSDLEditor;
import com.jalmedex.capestudio.wsdleditor.gui.action.ActionType;
import com.jalmedex.capestudio.wsdleditor.gui.action.ViewActions;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.WSDLPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.tree.FileTreeView;
import com.jalmedex.capestudio.wsdleditor.io.FileNotFoundListener;
import com.jalmedex.capestudio.wsdleditor.model.tree.FileTreeModel;
import com.jalmedex.capestudio.wsdleditor.model.tree.FolderType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSService;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.SkeletonWSDLSettings;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Cursor;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.tree.TreePath;
import javax.wsdl.WSDLException;

import org.w3c.dom.Document;

/**
 * The Data Manager manages the WSDL data model of the editor: creating,
 * loading and saving WSDL files and keeping the views in step with it.
 */
public class DataManager implements com.jalmedex.capestudio.editor.gui.manager.DataManager, FileManager, com.jalmedex.capestudio.wsdleditor.io.FileManager, ChangeListener {
    
    /** Static reference to the class's logger */
    private static final Logger logger = LogControl.getLogger(DataManager.class);
    
    private static final String SIMPLIFIED_WSDL_STYLESHEET = PropertyUtils.getCSHome() + File.separator + "conf" + 
                         File.separator + "wsdleditor" + File.separator + "stylesheets" + File.separator + "simplified-wsdl-for-editor.xsl";
    protected String CONFIG_DIRECTORY = PropertyUtils.getCSHome() + File.separator + "conf" + File.separator;

    /** The name given to a new WSDL file */
    public static final String DEFAULT_DEFINITION_NAME    = "Untitled";
    /** The company URL used when creating WSDL files */
    public static final String DEFAULT_COMPANY_URL        = "http://www.your-company.com/";
    /** The default suffix added to WSDL files */
    public static final String DEFAULT_FILE_SUFFIX        = ".wsdl";

    /** Value of the exit flag when saving before exiting */
    public static final boolean EXIT    = true;
    /** Value of the exit flag when not exiting */
    public static final boolean NO_EXIT = false;

    /** The target namespace of the WSDL when first initialized */
    public static final String DEFAULT_TARGET_NAMESPACE = DEFAULT_COMPANY_URL + DEFAULT_DEFINITION_NAME + DEFAULT_FILE_SUFFIX;

    /** The WSDLManager used to manage the data model */
    private WSDLManager _wsdlManager;

    /** This is the UndoManager. */
    private WSDLUndoManager _undoManager;

    /** This is the InstanceManager for the WSDL editor */
    private InstanceManager _instanceManager;

    /** This flag will indicate of the file needs to be saved. */
    private boolean _fileUpdated;
    
    /** The name of the file currently being managed */
    private String _fileName;
    
    // Project fields
    private LauncherCallBack _project;
    private ProjectListener _projectListener;
    //END Project fields
    
    
    private static Document simplified = null;
    
    /**
     * The constructor for the class.
     *
     * @param instanceManager       the InstanceManager for the module
     */
    public DataManager(InstanceManager instanceManager) {
        _instanceManager = instanceManager;
        _undoManager = new WSDLUndoManager(_instanceManager);
        _wsdlManager = new WSDLManager();
    }

    /** 
     * Does nothing; see createFile(SkeletonWSDLSettings)
     */
    public void createFile() {
    }
    
    public void createFile(SkeletonWSDLSettings settings) {
        if (settings != null) {
            try {
                createWSDLFile(settings);
                updateTree();
                selectOperationIfExists();
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                MessageDialog.displayException(_instanceManager.getFrame(), ex.getMessage());
            }
        }
    }
    
    /**
     * This methods checks if the file needs to be saved.
     * If the file needs to be saved, then prompt the user
     * as to whether to save or not.
     *
     * @return                  <code>false</code> if the user cancelled
     */
    public boolean checkWhetherToSaveFile() {
        return checkWhetherToSaveFile(false);
    }

    /**
     * This methods checks if the file needs to be saved.
     * If the file needs to be saved, then prompt the user
     * as to whether to save or not.
     *
     * @return                  <code>false</code> if the user cancelled
     */
    public boolean checkWhetherToSaveFile(boolean exit) {
        byte value;

        if (isFileUpdated()) {
            value = MessageDialog.displayYesNoCancel(
                    _instanceManager.getFrame(),
                    WSDLEditorResourceBundle.getHandle().getResourceString("LABEL_CLOSE_UNSAVED_FILE"),
                    WSDLEditorResourceBundle.getHandle().getResourceString ("TEXTAREA_CLOSE_UNSAVED_FILE"));
            // A result of 7 from the Yes/No/Cancel dialog saves the file and lets the caller go
            // on only if the file was saved. A result of 1 goes on without saving. Any other value, such as cancel or closing
            // the dialog, returns false so the caller stops.
            if (value == MessageDialog.BUTTON_YES) {
                // When exit is true and the user declines to overwrite an existing file in the
                // save dialog, saveWSDLAs(boolean) throws a RuntimeException. That exception
                // passes up through this method to the caller.
                saveWSDL(exit);
                return !isFileUpdated();
            } else if (value != MessageDialog.BUTTON_NO) {
                return false;
            }
        }
        return true;
    }

    /**
     * This methods checks if the file needs to be saved.
     * If the file needs to be saved, then prompt the user
     * as to whether to save or not.
     *
     * @return                  <code>false</code> if the user cancelled
     */
    public boolean checkWhetherToSaveInvalidFile() {
        return checkWhetherToSaveInvalidFile(false);
    }

    /**
     * This methods checks if the file needs to be saved.
     * If the file needs to be saved, then prompt the user
     * as to whether to save or not.
     *
     * @return                  <code>false</code> if the user cancelled
     */
    public boolean checkWhetherToSaveInvalidFile(boolean exit) {
        byte value;

        if (isFileUpdated()) {
            value = MessageDialog.displayYesNoCancel(
                    _instanceManager.getFrame(),
                    WSDLEditorResourceBundle.getHandle().getResourceString("LABEL_SAVE_INVALID_FILE"),
                    WSDLEditorResourceBundle.getHandle().getResourceString("TEXTAREA_SAVE_INVALID_FILE"));
            // Same result codes as checkWhetherToSaveFile: 7 saves, 1 continues without saving,
            // anything else returns false.
            if (value == MessageDialog.BUTTON_YES) {
                saveWSDL(exit);
            } else if (value != MessageDialog.BUTTON_NO) {
                return false;
            }
        }
        return true;
    }

    /**
     * This methods prompts the user as to whether to save
     * the file under a new name or not.
     *
     * @return                  <code>true</code> if user does not want to save the file
     */
    public boolean checkWhetherToSaveAsInvalidFile() {
        byte value;

        value = MessageDialog.displayYesNoCancel(
                _instanceManager.getFrame(),
                WSDLEditorResourceBundle.getHandle().getResourceString("LABEL_SAVE_INVALID_FILE"),
                WSDLEditorResourceBundle.getHandle().getResourceString("TEXTAREA_SAVE_INVALID_FILE"));
        // On 7 the file is saved under a new name, and the method still returns false. True is
        // returned only for the result that skips saving, which matches the javadoc.
        if (value == MessageDialog.BUTTON_YES) {
            saveWSDLAs();
            return false;
        } else if (value != MessageDialog.BUTTON_NO) {
            return false;
        }
        return true;
    }
    
    /**
     * Loads a file
     */
    public void loadFile(String filename) {
        // This is recorded before loading. Without it, a failed or null load could replace a
        // definition the user is already working on with a fresh skeleton.
        boolean haveOldFile = getWSDLManager().getCSDefinition() != null;
        FileTreeView treeView;
        FileTreeModel treeModel;
        
        if (logger.isDebugEnabled()) {
            logger.debug ("Loading filename : " + filename);
        }

        if (filename != null) {
            try {
                // The listener shows a dialog against the frame when a referenced file is missing.
                // loadWSDL(String) passes null instead.
                loadWSDL(filename, new FileNotFoundListenerImpl(_instanceManager.getFrame()));
                // Undo history from the previous file must not reach the new one. It is cleared
                // only after the model has been replaced.
                discardAllEdits();
                updateTree();
                
                treeView = (FileTreeView)_instanceManager.getTreeManager().getCurrentTree();
                treeModel = (FileTreeModel)treeView.getModel();
                // Row 0 is selected first. Folders are then collapsed only when their system
                // property is not true, so by default all six folders end up collapsed.
                treeView.setSelectionRow(0);
                
                if (!PropertyUtils.getSystemPropertyAsBoolean("cs.wsdleditor.tree-expansion-imports")) {
                    treeView.collapseNode(treeModel.getNode(FolderType.IMPORTS));
                }
                if (!PropertyUtils.getSystemPropertyAsBoolean("cs.wsdleditor.tree-expansion-types")) {
                    treeView.collapseNode(treeModel.getNode(FolderType.TYPES));
                }
                if (!PropertyUtils.getSystemPropertyAsBoolean("cs.wsdleditor.tree-expansion-messages")) {
                    treeView.collapseNode(treeModel.getNode(FolderType.MESSAGES));
                }
                if (!PropertyUtils.getSystemPropertyAsBoolean("cs.wsdleditor.tree-expansion-porttypes")) {
                    treeView.collapseNode(treeModel.getNode(FolderType.PORTTYPES));
                }
                if (!PropertyUtils.getSystemPropertyAsBoolean("cs.wsdleditor.tree-expansion-bindings")) {
                    treeView.collapseNode(treeModel.getNode(FolderType.BINDINGS));
                }
                if (!PropertyUtils.getSystemPropertyAsBoolean("cs.wsdleditor.tree-expansion-services")) {
                    treeView.collapseNode(treeModel.getNode(FolderType.SERVICES));
                }

                // A loaded definition ends the method here, which skips the skeleton creation at
                // the bottom.
                if (getWSDLManager().getCSDefinition() != null) {
                    return;
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
            
                // The WSDL could not be loaded, so show the raw file in the text view
                String text = null;
                try {
                    text = FileUtils.fileToString(filename);
                } catch (FileNotFoundException e) {
                    // If the file cannot even be read, the original load error is shown when it is
                    // already an XMLIOException. Otherwise a "file not found" XMLIOException
                    // message is built from the read failure.
                    if (ex instanceof XMLIOException) {
                        MessageDialog.displayException(_instanceManager.getFrame(), ex.getMessage());
                    } else {
                        MessageDialog.displayException(_instanceManager.getFrame(), new XMLIOException("XML_IO_UNABLE_TO_FIND_FILE_EXCEPTION", new Object[] { e.getMessage() }).getMessage());
                    }
                    return;
                }
                
                // The text view has to be active before its panel is filled, so the view is
                // switched away from the tree first.
                if (_instanceManager.getViewManager().isTreeView()) {
                    ((ViewActions) _instanceManager.getActionManager().getActions(ActionType.VIEW)).viewSwitch();
                }
                System.gc();
                _instanceManager.getViewManager().getTextView().setupPanel(text);
                _instanceManager.getWSDLValidationManager().validateCurrentPanel();
                // The file is marked clean and named as the current file. A later save in text
                // view therefore writes the raw text back to the same path.
                discardAllEdits();
                setFileUpdated(false);
                setFileName(filename);
                ((WSDLEditor)_instanceManager.getFrame()).hideSplash();
                return;
            }
        }
        // A null filename, or a load that ends without a definition, creates a new skeleton, but
        // only when no definition existed before. The skeleton is then marked unmodified even
        // though createWSDLFile marks it updated.
        if (!haveOldFile) {
            createFile(new SkeletonWSDLSettings(createName(), createTargetNamespace(), false, false, false, false, false));
            setFileUpdated(false);
        }
    }
    
    public Object getContent() {
        try {
            // Any failure to serialize the model is swallowed and reported as null content.
            return _wsdlManager.getWSDLContent();
        } catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Creates a default name for the WSDL file
     */
    public String createName() {
        // An empty or null project name falls back to "Untitled".
        if (_project != null &&
                _project.getProjectName() != null
                && _project.getProjectName().length() > 0) {
            return _project.getProjectName();
        }
        return DataManager.DEFAULT_DEFINITION_NAME;
    }
    
    /**
     * Creates a default target namespace using the default company URL and default filename
     */
    public String createTargetNamespace() {
        if (_project != null &&
                _project.getProjectName() != null
                && _project.getProjectName().length() > 0) {
            return DataManager.DEFAULT_COMPANY_URL +
                            createName() + DataManager.DEFAULT_FILE_SUFFIX;
        }
        return DataManager.DEFAULT_TARGET_NAMESPACE;
    }
    
    
    
    public void updateText() {
        // The text pane is refreshed only while the frame is visible and enabled, which avoids
        // rendering during startup or modal work.
        if (_instanceManager.getFrame().isShowing() && _instanceManager.getFrame().isEnabled()) {
            Object jPanel = _instanceManager.getWSDLViewManager().getTextView();
            if (jPanel instanceof WSDLPanel) {
                ((WSDLPanel)jPanel).updateEditorPane();
            }
        }
    }

    
    /**
     * This method retrieves updates the JTree to reflect any new changes in the WSDL content.
     */
    public void updateTree() {
        //updates the text view
        updateText();
        
        // The tree model is detached from the manager while its definition is swapped and the view
        // is rebuilt. This keeps it from reacting to change events against a half-initialised
        // tree. It is always re-added at the end, which also attaches it to a newly created
        // WSDLManager.
        FileTreeModel model = (FileTreeModel)_instanceManager.getTreeManager().getCurrentTree().getModel();
        _wsdlManager.removeChangeListener(model);
        model.setDefinition(getWSDLManager().getCSDefinition());
        _instanceManager.getWSDLTreeManager().initTreeView();
        _wsdlManager.addChangeListener(model);
    }
    
    private void selectOperationIfExists() {
        CSDefinition definition = getWSDLManager().getCSDefinition();
        // Only the first port type in map iteration order, and its first operation, are
        // considered. Nothing is selected when either is empty.
        Map portTypes = definition.getPortTypes();
        
        if (portTypes != null && portTypes.size() > 0) {
            CSPortType portType = (CSPortType) portTypes.values().iterator().next();
            List operations = portType.getOperations();
            if (operations != null && operations.size() > 0) {
                CSOperation operation = (CSOperation) operations.get(0);
                _instanceManager.getTreeManager().getCurrentTree().selectUserObject(operation);
            }
        }
    }
    
    public LauncherCallBack getProject() {
        return _project;
    }

    public ProjectListener getProjectListener() {
        return _projectListener;
    }
    
    public WSDLManager getWSDLManager() {
        return _wsdlManager;
    }
    
    public WSDLUndoManager getUndoManager() {
        return _undoManager;
    }
    
    public com.jalmedex.capestudio.wsdleditor.io.FileManager getFileManager() {
        return this;
    }

    /**
     * Returns whether or not the file is updated.
     */
    public boolean isFileUpdated() {
        return _fileUpdated;
    }
    
    /**
     * Marks the file as needing to be saved.
     */
    public void setFileUpdated() {
        setFileUpdated(true);
    }
    
    public void setFileUpdated(boolean fileUpdated) {
        // The Save action's enabled state always follows this flag, so every change of dirty state
        // should go through this method.
        _fileUpdated = fileUpdated;
        ((UDDIFileActions)_instanceManager.getActionManager().getActions(ActionType.FILE)).
                getAction(UDDIFileType.SAVE).setEnabled(fileUpdated);
    }
    
    public String getFileName() {
        return _fileName;
    }
    
    
    public String getSystemIdentifier() {
        String systemIdentifier = null;
        try {
            String fileName = getFileName();
            if (fileName == null) {
                return systemIdentifier;
            }
            // The system identifier is the URL of the file's parent directory, which is used as a
            // base for relative references. With no file name the result is null. Any failure,
            // such as a path with no parent, is logged and also gives null.
            systemIdentifier = new File(fileName).getParentFile().toURL().toExternalForm();
        } catch (Exception ex) {
            logger.info ("Unable to get SystemIdentifier : " + ex.getMessage());
        }
        return systemIdentifier;
    }
    
    public void setFileName(String fileName) {
        _fileName = fileName;
        ComponentUtils.setTitle(_instanceManager.getFrame(), fileName);
        // A null name still updates the window title, but it is not added to the recent files
        // list.
        addRecentlyUsedFile(fileName);
    }
    
    public void setProject(LauncherCallBack callback) {
        // The listener is detached from the old project before the reference is replaced.
        // Otherwise the old project would keep asking this editor to save when it closes.
        removeProjectListener();
        _project = callback;
        
        if (_project != null) {
            // A single listener instance is reused across projects. It vetoes project closing when
            // the user cancels the save prompt.
            if (_projectListener == null) {
                _projectListener = new ProjectListener() {
                    public boolean projectClosing() {
                        return DataManager.this.checkWhetherToSaveFile();
                    }
                };
            }
            _project.addProjectListener(_projectListener);
        }
    }
    
    public void setContent(Object obj) {
    }

    /**
     * An invalid string throws before the tree is updated, so the views keep showing the old
     * model.
     */
    public void setWSDLContent(String content) throws WSDLException {
        _wsdlManager.setWSDLContent(content);
        updateTree();
    }
    
    public void removeProjectListener() {
        if (_project != null && _projectListener != null) {
            _project.removeProjectListener(_projectListener);
        }
    }
    
    private void resetListeners() {
        // The undo manager is added as an undoable-edit listener each time this runs. It is called
        // after every create and load.
        _instanceManager.getWSDLPanelManager().removeCurrentListener();
        _wsdlManager.addUndoableEditListener(_undoManager);
    }
    
    public void close() {
        closeWSDL();
    }

    /**
     * Resets everything to its default state with a new WSDL
     */
    public void closeWSDL() {
        try {
            // A fresh manager is created and has no listeners yet. updateTree attaches the tree
            // model, loadFile(null) builds a skeleton because no definition exists now, and
            // resetListeners hooks up undo.
            _wsdlManager = new WSDLManager();
            updateTree();
            loadFile(null);
            setFileUpdated(false);
            
            resetListeners();
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            MessageDialog.displayException(_instanceManager.getFrame(), ex.getMessage());
        }
    }
    
    /**
     * Clears the edit manager
     *
     */
    private void discardAllEdits() {
        EditActions actions = (EditActions)_instanceManager.getActionManager().getActions(ActionType.EDIT);
        actions.getAction(EditType.UNDO).setEnabled(false);
        // The menu labels lose any appended edit name, so stale text such as "Undo Add Operation"
        // does not remain.
        actions.appendActionName(EditType.UNDO, "");
        actions.getAction(EditType.REDO).setEnabled(false);
        actions.appendActionName(EditType.REDO, "");
        getUndoManager().discardAllEdits();
    }
    
    /**
     * Creates a skeleton WSDL File from the given settings
     */
    public void createWSDLFile(SkeletonWSDLSettings skeletonSettings) throws WSDLManipulationException {
        // This object is detached while the model is rebuilt, so building it does not mark the
        // file dirty. The file is then set as updated explicitly, because a new skeleton has never
        // been saved.
        getWSDLManager().removeChangeListener(this);
        _wsdlManager.createWSDLFile(skeletonSettings);
        getWSDLManager().addChangeListener (this);
        
        setFileName(null);
        setFileUpdated(true);
        discardAllEdits();
        resetListeners();
    }
    
    public void load(String filename) {
    }

    /**
     * Loads the WSDL file without a listener for missing files.
     */
    public void loadWSDL(String filename) throws WSDLManipulationException, XMLIOException {
        loadWSDL (filename, null);
    }
    
    /**
     * Loads the WSDL file into the data model and makes it the current file.
     */
    public void loadWSDL(String filename, FileNotFoundListener listener) throws WSDLManipulationException, XMLIOException {
        // This object is detached during loading so that loading does not count as a user change.
        // The file is left marked as unmodified.
        getWSDLManager().removeChangeListener (this);
        try {
            _wsdlManager.loadWSDL(filename, listener);
        } finally {
            getWSDLManager().addChangeListener(this);
        }
        
        setFileUpdated(false);
        setFileName(filename);
        resetListeners();
    }
    
    public void save() {
        saveWSDL();
    }

    /** Refer to saveWSDL(boolean) */
    public void saveWSDL() {
        saveWSDL(false);
    }

    /**
     * This method saves the current WSDL either using the current file name. If the
     * file has not been saved before then a file save dialog will be opened.
     */
    public void saveWSDL(boolean exit) {
        // A file that has never been saved goes through the dialog. A known name is overwritten
        // without asking.
        if (_fileName == null) {
            saveWSDLAs(exit);
        } else {
            saveWSDLAs(_fileName);
        }
    }


    /**
     * Do we want to over write existing File?
     */
    private boolean canOverWriteFile(String fileName){
        File f = new File(fileName);
        byte option;
        boolean decision;
        if(f.exists()){
            option = MessageDialog.displayYesNo(
                    _instanceManager.getFrame(),
                    WSDLEditorResourceBundle.getHandle().getResourceString ("LABEL_OVERWRITE_SAVED_FILE"),
                    WSDLEditorResourceBundle.getHandle().getResourceString ("TEXTAREA_OVERWRITE_SAVED_FILE"));
            // A result of 7 means the user accepted the overwrite. A file that does not exist can
            // always be written.
            if(MessageDialog.BUTTON_YES == option){
                decision = true;
            }else{
                decision = false;
            }
        }else{
            decision = true;
        }
        return decision;
    }
    
    /** This gets a suitable default filename if we know one */
    private String getDefaultFileName() {
        if (_fileName != null) {
            return _fileName;
        }
        // The fallback order is the current path, then the first service name, then the local part
        // of the definition's QName, and finally null.
        String fileName = _wsdlManager.getCSDefinition().getFirstServiceName();
        if (fileName != null) {
            return fileName;
        }
        if (_wsdlManager.getCSDefinition().getQName() != null) {
            return _wsdlManager.getCSDefinition().getQName().getLocalPart();
        }
        return null;
    }

    public void saveAs() {
        saveWSDLAs();
    }
    
    public void saveAs(String fileName) {
        saveWSDLAs(fileName);
    }

    /**
     * This method retrieves the name of the current WSDL file and passes it to the
     * WSDL file saving method.  If the user selects "cancel" in the file save
     * dialog, then the current WSDL file will not be saved.
     */
    public void saveWSDLAs() {
        saveWSDLAs(false);
    }

    /**
     * This method retrieves the name of the current WSDL file and passes it to the
     * WSDL file saving method.  If the user selects "cancel" in the file save
     * dialog, then the current WSDL file will not be saved.
     */
    public void saveWSDLAs(boolean exit) {
        String fileName = _instanceManager.getWSDLDialogManager().showWSDLSaveDialog(getDefaultFileName());
        if (fileName != null) {
            if (!canOverWriteFile(fileName)) {
                if (exit) {
                    // When exiting, an unchecked exception is raised so the exit sequence stops
                    // instead of closing with the file unsaved. Outside of exit, the method just
                    // returns and nothing is saved.
                    throw new RuntimeException();
                }
                return;
            }
            saveWSDLAs(fileName);
        }
    }

    /**
     * This method saves the current WSDL to the given path, from the data model
     * in the tree view or from the editor text in the text view.
     *
     * @param fileName          the path of the file to be used to save the current
     *                          WSDL to
     */
    public void saveWSDLAs(String fileName) {
        try {
            // Tree view saves by serializing the model. Text view writes the editor text as it is,
            // so invalid WSDL can still be saved.
            if (_instanceManager.getViewManager().isTreeView()) {
                _wsdlManager.saveWSDLAs(fileName);
            } else if (_instanceManager.getViewManager().isTextView()) {
                
                // On Windows every "\n" is widened to "\r\n" before writing. For example, "a\nb"
                // is written as "a\r\nb".
                if (System.getProperty("os.name").startsWith("Windows")) {
                    // Hack to deal with Windows/Unix line endings
                    StringBuffer buf = new StringBuffer(
                            _instanceManager.getViewManager().getTextView().
                            getEditorPane().getText());
                    StringUtils.replaceText(buf, "\n", "\r\n");
                    FileUtils.saveToFile(fileName, buf.toString());
                } else {
                    FileUtils.saveToFile(
                            fileName,
                            _instanceManager.getViewManager().getTextView().getEditorPane().getText());
                }
            }

            // The file is marked clean only when no exception was thrown.
            setFileUpdated(false);
            setFileName(fileName);
            // The project is given the path only after the file was written.
            if (_project != null) {
                _project.setFile(FileType.WSDL, fileName);
                _project.addFileToWSAR(fileName);
            }
        } catch (XMLIOException xMLIOException) {
            // An XMLIOException shows an error and reopens the Save As dialog, so failures can
            // repeat through that dialog until the user cancels.
            handleXMLIOException(xMLIOException);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            MessageDialog.displayException(_instanceManager.getFrame(), ex.getMessage());
        }
    }
    
    /**
     * Adds a new operation to the port type, showing a wait cursor meanwhile.
     */
    public void createOperation(CSPortType csPortType) {
        // The cursor is reset without a finally block. An exception in the worker would leave the
        // wait cursor showing.
        _instanceManager.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        createOperationWorker(csPortType);
        _instanceManager.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Creates the operation, expands the bindings of the port type in the tree
     * and selects the new operation.
     */
    private void createOperationWorker(CSPortType csPortType) {
        // Panel change handling is suspended while the operation is created and the bindings are
        // expanded, then resumed before the selection. The selection then shows the new operation.
        _instanceManager.getPanelManager().ignoreChanges(true);
        
        CSOperation csOperation = getWSDLManager().getCSDefinition().createOperation(csPortType);
        Iterator iterator = csPortType.getBindings().iterator();
        TreePath treePath;
        
        while (iterator.hasNext()) {
            // Bindings that have no node in the tree give a null path and are skipped.
            treePath = _instanceManager.getTreeManager().getCurrentTree().getPathFromUserObject(iterator.next());
            if (treePath != null) {
                _instanceManager.getTreeManager().getCurrentTree().expandNode(treePath.getLastPathComponent());
            }
        }
        
        _instanceManager.getPanelManager().ignoreChanges(false);
        _instanceManager.getTreeManager().getCurrentTree().selectUserObject(csOperation);
        // This makes the operation creation a significant step in the undo history.
        _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
    }
    
    public void changeHappened(ChangeEvent changeEvent) {
        // Only the first change after a save touches the Save action. Later changes are ignored
        // while the file is already dirty.
        if (!_fileUpdated) {
            setFileUpdated(true);
        }
    }
    
    /**
     * Reports a failed save and asks for another file name.
     */
    private void handleXMLIOException(XMLIOException xMLIOException) {
        String errorTitle = WSDLEditorResourceBundle.getHandle().getResourceString("MESSAGE_DIALOG_SAVE_ERROR_TITLE");
        MessageDialog.displayException(_instanceManager.getFrame(), errorTitle, xMLIOException.getMessage());
        saveWSDLAs();
    }
    
    /**
     * This method will return the selected schema node in the Tree. If a
     * schema node is not selected then the first schema node found will be
     * returned. If no schema nodes are found then a new schema is created and
     * returned.
     */
    public XMLSchemaContent getSchema() {
        XMLSchemaContent xMLSchemaContent = _instanceManager.getWSDLTreeManager().getSelectedSchema();
        List schemas = getWSDLManager().getCSDefinition().getSchemaContents();
        
        // A selected schema takes priority. If none is selected, the first schema is used. If
        // there are none, one is created in the model, which is a change to the definition.
        if (xMLSchemaContent == null) {
            if (schemas.size() == 0) {
                return getWSDLManager().getCSDefinition().createSchema();
            }
            return (XMLSchemaContent) schemas.get(0);
        }
        return xMLSchemaContent;
    }
    
    public XMLSchemaContent createSchema() {
        return getWSDLManager().getCSDefinition().createSchema();
    }
    
    /**
     * Creates a new service. If services already exist, prompts the user if he really wants another one.
     */
    public CSService createService() {
        if (getWSDLManager().getCSDefinition().getServices().size() == 0) {
            return (CSService) getWSDLManager().getCSDefinition().createService();
        }
        byte result;
        
        WSDLEditorResourceBundle resourceBundle = WSDLEditorResourceBundle.getHandle();
        result = MessageDialog.displayYesNo(_instanceManager.getFrame(),
                                        resourceBundle.getResourceString("MESSAGE_DIALOG_WARNING_TEXT"),
                                        resourceBundle.getResourceString("MESSAGE_ADDING_MULTIPLE_SERVICES_WARNING"));
        // A result of 7 adds another service. Any other answer returns the first existing service
        // instead of null.
        if (result == MessageDialog.BUTTON_YES) {
            return (CSService) getWSDLManager().getCSDefinition().createService();
        } else {
            return (CSService) getWSDLManager().getCSDefinition().getServices().values().iterator().next();
        }
    }
    
    public List getRecentlyUsedFiles() {
        Properties props = PropertyUtils.loadProperties(getRecentlyUsedFilesConfig());
        // The values come from a hash table, so the order of the list is not the order in which
        // files were added.
        Collection coll = props.values();
        String[]   values = new String[coll.size()]; 
        coll.toArray(values);
        return Arrays.asList(values);
    }
    
    protected void addRecentlyUsedFile(String fileName) {
        if (fileName == null) {
            return;
        }
        String propsFileName = getRecentlyUsedFilesConfig();
        Properties props = PropertyUtils.loadProperties(propsFileName);
        
        // contains checks values, not keys, so a path is stored only once.
        if (!props.contains(fileName)) {
            // Keys are numbered from the current count. For example, with file1 and file2 present
            // the next key is file3. If the numbering has a gap, an existing key can be
            // overwritten.
            props.put ("file" + (props.size() + 1), fileName);
            PropertyUtils.saveProperties(propsFileName, props, null);
        }
    }
    
    protected String getRecentlyUsedFilesConfig() {
        return CONFIG_DIRECTORY + "WSDLEditorRecentFiles.properties"; 
    }
    
    
    public Document getSimplifiedDOM() {
        // The stylesheet DOM is loaded once and shared by all instances. If loading fails, the
        // result is null and loading is tried again on the next call.
        if (simplified == null) {
            try {
                simplified = XMLOpener.openDOMFile(SIMPLIFIED_WSDL_STYLESHEET).getDOM();
            } catch (Exception e) {
                logger.error("Unable to open simplified file : " + e.getMessage()); 
            }
        }
        return simplified;
    }

}
