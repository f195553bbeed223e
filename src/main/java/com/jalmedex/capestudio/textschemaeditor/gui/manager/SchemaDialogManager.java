package com.jalmedex.capestudio.textschemaeditor.gui.manager;

import com.jalmedex.capestudio.common.gui.dialog.FileDialog;
import com.jalmedex.capestudio.common.gui.dialog.RecentlyUsedFilesDialog;
import com.jalmedex.capestudio.common.gui.dialog.RenameDialog;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseDialogManager;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ActionType;
import com.jalmedex.capestudio.textschemaeditor.gui.action.File;
import com.jalmedex.capestudio.textschemaeditor.gui.action.FileActions;
import com.jalmedex.capestudio.textschemaeditor.gui.dialog.CreateFieldDialog;
import com.jalmedex.capestudio.textschemaeditor.gui.dialog.ImportDialog;
import com.jalmedex.capestudio.textschemaeditor.gui.dialog.TSRecentlyUsedFilesDialog;
import com.jalmedex.capestudio.textschemaeditor.gui.dialog.TextSchemaOptionDialog;
import com.jalmedex.capestudio.textschemaeditor.gui.dialog.UnhandledTextDialog;
import com.jalmedex.capestudio.textschemaeditor.types.Field;
import com.jalmedex.capestudio.textschemaeditor.types.RecurringGroup;

import java.util.List;

/**
 * Extends the Dialog Manager to show Text Schema Editor dialogs.
 */
public class SchemaDialogManager extends BaseDialogManager {

    private CreateFieldDialog createFieldDialog;
    private CreateFieldDialog editFieldDialog;
    private ImportDialog importDialog;
    private TextSchemaOptionDialog optionDialog;
    private UnhandledTextDialog unhandledTextDialog;
    private RenameDialog renameDialog;
    private FileDialog importFileDialog;
    private FileDialog openSampleFileDialog;
    private FileDialog saveSampleFileDialog;
    private FileDialog xmlFileDialog;

    /**
     * Constructor. Sets the InstanceManager.
     * @param instanceManager the InstanceManager
     */
    public SchemaDialogManager(InstanceManager instanceManager) {
        super(instanceManager);
    }

    /** {@inheritDoc} */
    public Field showCreateFieldDialog(String path) {
        // Each dialog is created on first use and then reused, so its state carries over between
        // calls.
        return getCreateFieldDialog().showDialog(path);
    }

    /** {@inheritDoc} */
    public Field showEditFieldDialog(Field field, String path) {
        return getEditFieldDialog().showDialog(field, path);
    }

    /**
     * Shows the Import Dialog.
     * @return the RecurringGroup created from the import instance document
     */
    public RecurringGroup showImportDialog(String path) {
        return getImportDialog().showDialog(path);
    }

    /**
     * Shows the Import Dialog.
     * @return the RecurringGroup created from the import instance document
     */
    public RecurringGroup showImportDialog(String path, boolean isExcel) {
        // The flag is forwarded unchanged; the import dialog alone decides what differs for Excel
        // input.
        return getImportDialog().showDialog(path, isExcel);
    }

    /**
     * Shows the Import File Chooser Dialog.
     * @return path to the selected import file
     */
    public String showImportSampleFileDialog() {
        return getImportFileDialog().showOpenDialog();
    }

    /** Shows Open Sample File dialog.
     * @return Filename of sample file to open 
     */
    public String showOpenSampleFileDialog() {
        return getOpenSampleFileDialog().showOpenDialog();
    }

    /**
     * Displays the rename dialog.
     * @return The new name of the field, if it has been changed.
     */
    public String showRenameDialog(String initialValue) {
        return getRenameDialog().showDialog(initialValue);
    }

    /**
     * Shows the Save As dialog.
     * @param filetype specifies type of file to save, e.g. Schema, sample file
     * @return path to the selected file
     */
    public String showSaveAsDialog(String path, int filetype) {
        // 2: sample file, 3: XML document, otherwise schema
        if (filetype == SchemaFileManager.TEXT) {
            // The same filetype codes as showSaveDialog; both methods must stay in step when a
            // code is added.
            return getSaveSampleFileDialog().showSaveAsDialog(path);
        } else if (filetype == SchemaFileManager.XML) {
            return getXMLFileDialog().showSaveAsDialog(path);
        } else {
            return getFileDialog().showSaveAsDialog(path);
        }
    }

    /**
     * Shows the Save dialog.
     * @param filetype specifies type of file to save, e.g. Schema, sample file
     * @return path to the selected file
     */
    public String showSaveDialog(String path, int filetype) {
        // 2: sample file, 3: XML document, otherwise schema
        if (filetype == SchemaFileManager.TEXT) {
            // Filetype 2 uses the sample dialog and 3 the XML dialog; any other value, including
            // unknown ones, falls to the schema dialog.
            return getSaveSampleFileDialog().showSaveDialog(path);
        } else if (filetype == SchemaFileManager.XML) {
            return getXMLFileDialog().showSaveDialog(path);
        } else{
            return getFileDialog().showSaveDialog(path);
        }
    }

    /**
     * Gets the default file type.
     * This is an integer file type for the
     * {@link com.jalmedex.capestudio.common.gui.dialog.FileDialog}.
     * @return the default file type
     */
    protected int getDefaultFileType() {
        // Kept equal to getFileType, so the schema dialog offers a single type that is also its
        // default.
        return 128;
    }

    /**
     * Gets the file type.
     * This is an integer file type for the
     * {@link com.jalmedex.capestudio.common.gui.dialog.FileDialog}.
     * @return the file type
     */
    protected int getFileType() {
        return 128;
    }

    /**
     * Returns the CreateFieldDialog.
     * @return the CreateFieldDialog
     */
    private CreateFieldDialog getCreateFieldDialog() {
        if (createFieldDialog == null) {
            createFieldDialog = new CreateFieldDialog(instanceManager);
        }
        return createFieldDialog;
    }

    /**
     * Returns the CreateFieldDialog used for editing a field.
     * @return the CreateFieldDialog
     */
    private CreateFieldDialog getEditFieldDialog() {
        if (editFieldDialog == null) {
            // Unlike getCreateFieldDialog, this is built from the frame rather than the
            // InstanceManager, and only its title marks it as the edit variant. The two dialogs
            // are separate instances so the retitle never shows on the create dialog.
            editFieldDialog = new CreateFieldDialog(instanceManager.getFrame());
            editFieldDialog.setTitle(instanceManager.getResourceBundle().getResourceString("EDIT_FIELD_TITLE_TEXT"));
        }
        return editFieldDialog;
    }

    /**
     * Returns the schema file dialog.
     * @return the schema file dialog.
     */
    protected FileDialog getFileDialog() {
        // fileDialog is an inherited field; creating it here means the base class also gets this
        // schema-typed dialog once this method has run.
        if (fileDialog == null) {
            fileDialog = new FileDialog(
                this.instanceManager.getFrame(),
                getFileType(),
                getDefaultFileType(),
                this.instanceManager.getResourceBundle());
            // Whichever of the schema and open-sample dialogs is created second starts in the
            // directory of the first, so switching between them keeps one working folder. The copy
            // happens only once, at creation; later directory changes in either dialog are not
            // shared.
            if (openSampleFileDialog != null) {
                fileDialog.setCurrentDirectory(openSampleFileDialog.getCurrentDirectory());
            }
        }
        return fileDialog;
    }

    /**
     * Returns the import dialog.
     * @return the import dialog
     */
    public ImportDialog getImportDialog() {
        if (importDialog == null) {
            importDialog = new ImportDialog(instanceManager);
        }
        return importDialog;
    }

    /**
     * Returns the import file dialog.
     * @return the import file dialog
     */
    private FileDialog getImportFileDialog() {
        if (importFileDialog == null) {
            // The import chooser takes no default file type and no directory from the other
            // dialogs.
            importFileDialog = new FileDialog(
                this.instanceManager.getFrame(),
                0,
                this.instanceManager.getResourceBundle());
        }
        return importFileDialog;
    }

    /**
     * Returns the instance file dialog for opening a document as a sample.
     * @return the instance file dialog
     */
    private FileDialog getOpenSampleFileDialog() {
        if (openSampleFileDialog == null) {
            openSampleFileDialog = new FileDialog(
                this.instanceManager.getFrame(),
                98304,
                16384,
                this.instanceManager.getResourceBundle() );
            // Mirror of the check in getFileDialog: if the schema dialog already exists, this
            // dialog starts where it left off.
            if (this.fileDialog != null) {
                openSampleFileDialog.setCurrentDirectory(this.fileDialog.getCurrentDirectory());
            }
        }
        return openSampleFileDialog;
    }

    /**
     * Returns the option dialog.
     * @return the option dialog.
     */
    public TextSchemaOptionDialog getOptionDialog() {
        if (optionDialog == null) {
            optionDialog = new TextSchemaOptionDialog(instanceManager);
        }
        return optionDialog;
    }

    /** {@inheritDoc} */
    protected RecentlyUsedFilesDialog getRecentlyUsedFilesDialog() {
        if (rufDialog == null) {
            // rufDialog is inherited; the override supplies this editor's dialog subclass with two
            // column headings, schema files and sample input files.
            rufDialog = new TSRecentlyUsedFilesDialog(instanceManager.getFrame());
            rufDialog.setHeadings(getHeadings());
        }
        return rufDialog;
    }

    /**
     * Gets the RenameDialog.
     * @return the rename dialog
     */
    private RenameDialog getRenameDialog() {
        if (renameDialog == null) {
            renameDialog = new RenameDialog(instanceManager.getFrame());
        }
        return renameDialog;
    }

    /**
     * Returns the instance file dialog for saving a document as a sample.
     * @return the instance file dialog
     */
    private FileDialog getSaveSampleFileDialog() {
        if (saveSampleFileDialog == null) {
            saveSampleFileDialog = new FileDialog(
                this.instanceManager.getFrame(),
                0,
                16384,
                this.instanceManager.getResourceBundle() );
            // Only the schema dialog's directory is copied here, not the open-sample dialog's, so
            // a save-sample dialog created after only an open-sample dialog starts in its own
            // default directory.
            if (this.fileDialog != null) {
                saveSampleFileDialog.setCurrentDirectory(this.fileDialog.getCurrentDirectory());
            }
        }
        return saveSampleFileDialog;
    }

    /**
     * Returns up the UnhandledTextDialog.
     * @return the UnhandledTextDialog
     */
    public UnhandledTextDialog getUnhandledTextDialog() {
        if (unhandledTextDialog == null) {
            unhandledTextDialog = new UnhandledTextDialog(instanceManager);
        }
        return unhandledTextDialog;
    }

    /**
     * Returns the XML file dialog.
     * @return the XML file dialog.
     */
    private FileDialog getXMLFileDialog() {
        if (xmlFileDialog == null) {
            xmlFileDialog = new FileDialog(
                this.instanceManager.getFrame(),
                2,
                this.instanceManager.getResourceBundle() );
            // The schema dialog's directory wins when both exist; the open-sample directory is
            // only a fallback.
            if (this.fileDialog != null) {
                xmlFileDialog.setCurrentDirectory(this.fileDialog.getCurrentDirectory());
            } else if (this.openSampleFileDialog != null) {
                xmlFileDialog.setCurrentDirectory(this.openSampleFileDialog.getCurrentDirectory());
            }
        }
        return xmlFileDialog;
    }

    /**
     * Gets the headings to show in the RecentlyUsedFilesDialog.
     * @return the headings 
     */
    protected String[] getHeadings() {
        // Exactly two headings, in this order, matching the columns of the recently used files
        // table.
        return new String[] {
            instanceManager.getResourceBundle().getResourceString("TABLE_COLUMN_SCHEMA_FILES"),
            instanceManager.getResourceBundle().getResourceString("TABLE_COLUMN_SAMPLE_INPUT_FILES"),
        };
    }

    /**
     * Shows the New dialog.
     * @return true, to continue the action (or false, to cancel the action)
     */
    public boolean showNewDialog() {
        // The option dialog's result selects the path below: 0 opens a sample input, 1 imports, 2
        // loads a schema. Any other value returns false.
        int option = getOptionDialog().showDialog();
        // 2: load a schema
        if (option == TextSchemaOptionDialog.OPTION_SCHEMA) {
            String path = showOpenDialog();
            // A cancelled open for option 2 falls through the remaining checks, which cannot
            // match, and returns false.
            if (path != null) {
                ((SchemaActionManager) instanceManager.getActionManager()).getView().schema();
                instanceManager.getFileManager().load(path);
                return true;
            }
        }
        // 0: open a sample input file
        if (option == TextSchemaOptionDialog.OPTION_INPUT) {
            ((SchemaActionManager) instanceManager.getActionManager()).getView().input();
            String path = showOpenSampleFileDialog();
            if (path == null) {
                return false;
            } else {
                instanceManager.getFileManager().load(path);
                return true;
            }
        }
        // 1: import
        if (option == TextSchemaOptionDialog.OPTION_WIZARD) {
            ((File) ((FileActions) instanceManager.getActionManager().getActions(ActionType.FILE)).getFile())
                    .importFile();
            // Import reports no result directly, so success is judged by whether the data manager
            // now holds content. Content left over from before the import would also count as
            // success.
            if (instanceManager.getDataManager().getContent() != null) {
                return true;
            }
        }
        return false;
    }

    /** {@inheritDoc} */
    public int showUnhandledTextDialog(String path) {
        return getUnhandledTextDialog().showDialog(path);
    }

    /** {@inheritDoc} */
    protected List getFilters() {
        // The base list is extended in place; this adds this editor's entry to the list returned
        // by super.getFilters().
        List list = super.getFilters();
        list.add("cs.textschemaeditor.");
        return list;
    } 

}
