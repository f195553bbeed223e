/*
 * Assembles a text schema editor instance by supplying the schema-specific managers, menu bar and
 * tool bar through the factory methods it overrides from BaseInstanceManager. Each factory hands
 * the new object this instance, so it can reach the other managers through the instance manager's
 * getters. SchemaFileManager does this by casting them back to the Schema manager types, so those
 * getters must return the objects created here.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.manager;

import com.jalmedex.capestudio.common.gui.MenuBar;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.toolbar.ToolBar;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.editor.gui.manager.ActionManager;
import com.jalmedex.capestudio.editor.gui.manager.DataManager;
import com.jalmedex.capestudio.editor.gui.manager.DialogManager;
import com.jalmedex.capestudio.editor.gui.manager.FileManager;
import com.jalmedex.capestudio.editor.gui.manager.PanelManager;
import com.jalmedex.capestudio.editor.gui.manager.TreeManager;
import com.jalmedex.capestudio.editor.gui.manager.ValidationManager;
import com.jalmedex.capestudio.editor.gui.manager.ViewManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseInstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.TextSchemaEditorMenuBar;
import com.jalmedex.capestudio.textschemaeditor.gui.TextSchemaEditorToolBar;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceBundle;

import javax.swing.JFrame;

/**
 * The class <code>SchemaInstanceManager</code> creates the managers, menu bar
 * and tool bar of a text schema editor instance.
 */
public class SchemaInstanceManager extends BaseInstanceManager {

    //////////////////////
    //
    // constructors
    //
    //////////////////////

	public SchemaInstanceManager(JFrame frame)
    {
        // The shorter constructors chain to the four-argument form, passing null for the file name
        // and project when they are not given.
        this(frame, null, null);
    }
    
	public SchemaInstanceManager(JFrame frame, String filename) {
        this(frame, filename, null);
    }

    public SchemaInstanceManager(JFrame frame, String filename, LauncherCallBack project) {
        // When no resource bundle is given, the text schema editor's bundle handle is used.
        this(frame, filename, project, TextSchemaEditorResourceBundle.getHandle());
    }

    public SchemaInstanceManager(JFrame frame, String filename, LauncherCallBack project, BaseResourceBundle resourceBundle)
    {
        super(frame, filename, project, resourceBundle);
    }

    ///////////////////
    //
    // protected methods
    //
    ///////////////////

    protected ActionManager createActionManager() {
        return new SchemaActionManager(this);
    }

    protected DataManager createDataManager(LauncherCallBack project) {
        return new SchemaDataManager(this, project);
    }

    protected DialogManager createDialogManager() {
        return new SchemaDialogManager(this);
    }

    protected FileManager createFileManager(String filename) {
        // SchemaFileManager's constructor builds the shared default schema text the first time any
        // instance creates one.
        return new SchemaFileManager(this, filename);
    }

    protected MenuBar createMenuBar() {
        return new TextSchemaEditorMenuBar(this);
    }

    protected PanelManager createPanelManager() {
        return new SchemaPanelManager(this);
    }

    protected ToolBar createToolBar() {
        return new TextSchemaEditorToolBar(this);
    }

    protected TreeManager createTreeManager() {
        return new SchemaTreeManager(this);
    }

    protected ValidationManager createValidationManager() {
        return new SchemaValidationManager(this);
    }

    protected ViewManager createViewManager() {
        return new SchemaViewManager(this);
    }
}
