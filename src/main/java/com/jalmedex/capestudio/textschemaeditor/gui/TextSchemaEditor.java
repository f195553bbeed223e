/*
 * Opens a license-checked text schema editor window. Each shorter constructor fills in a default
 * and passes on to the next, ending in the base Editor constructor. The defaults are a null file,
 * a null project, openFile false, this editor's resource bundle and a null instance manager.
 * showEditor takes one of three start-up paths: load a named file, load whatever the open dialog
 * returns, or create a new file and offer the new-file dialog. createInstanceManager supplies the
 * schema-specific managers that showEditor reaches through instanceManager.
 */
package com.jalmedex.capestudio.textschemaeditor.gui;

import com.jalmedex.capestudio.common.gui.licensing.LicenseManager;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.editor.gui.Editor;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaActionManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaInstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceBundle;
import com.jalmedex.licensing.FeatureSet;

/**
 * Main application starting class for Schema Editor.
 *
 */
public class TextSchemaEditor extends Editor {

    public TextSchemaEditor() {
        this(null, null);
    }

    public TextSchemaEditor(LauncherCallBack project) {
        this(null, project);
    }

    public TextSchemaEditor(String filename) {
        this(filename, null);
    }

    public TextSchemaEditor(String filename, LauncherCallBack project) {
        this(filename, project, false);
    }

    public TextSchemaEditor(String filename, LauncherCallBack project, boolean openFile) {
        this(filename, project, openFile, TextSchemaEditorResourceBundle.getHandle());
    }

    public TextSchemaEditor(String filename, LauncherCallBack project, boolean openFile, BaseResourceBundle bundle) {
        this(filename, project, openFile, bundle, null);
    }

    public TextSchemaEditor(String filename, LauncherCallBack project, boolean openFile, BaseResourceBundle bundle, InstanceManager instanceManager) {
        super(filename, project, openFile, bundle, instanceManager);
    }

    public void showEditor(String filename, LauncherCallBack project, boolean openFile) {
        // If the license check fails, no manager is touched and the window is not shown.
        if (!validateLicense()) { return; }
        // Stores the project, which may be null, on the data manager before any file is loaded or
        // created.
        instanceManager.getDataManager().setProject(project);

        // A given file name wins over openFile, so openFile only matters when filename is null.
        if (filename != null) {
            ((SchemaActionManager)instanceManager.getActionManager()).getView().schema();
            setVisible(true);
            instanceManager.getFileManager().load(filename);
        } else if (openFile) {
            ((SchemaActionManager)instanceManager.getActionManager()).getView().schema();
            setVisible(true);
            // The file chosen in the open dialog goes straight to the file manager's load.
            instanceManager.getFileManager().load(instanceManager.getDialogManager().showOpenDialog());
        } else {
            instanceManager.getFileManager().createFile();
            setVisible(true);
            // When the new-file dialog reports false, createFile runs a second time, so the editor
            // still ends up holding a newly created file.
            if (!instanceManager.getDialogManager().showNewDialog()) {
                instanceManager.getFileManager().createFile();
            }
        }

        // Every branch has already shown the window; this shows it again if it is no longer
        // visible after loading.
        if (!isVisible()) {
            setVisible(true);
        }
    }

    /**
     * Passes this editor, via getEditor, so the schema instance manager is bound to this window.
     */
    protected InstanceManager createInstanceManager(String filename, LauncherCallBack project, BaseResourceBundle bundle){
        return new SchemaInstanceManager(getEditor(), filename, project, bundle);
    } //protected InstanceManager createInstanceManager(String filename, LauncherCallBack project, BaseResourceBundle bundle)

    protected Editor getEditor() {
        return this;
    } //protected Editor getEditor

    protected Long getLicenseType(){
        // make sure the license manager is set up
        LicenseManager.getInstance();
        return FeatureSet.TEXT_SCHEMA_EDITOR;
    }
}
