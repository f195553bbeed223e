package com.jalmedex.capestudio.xmleditor.gui.manager;

import com.jalmedex.capestudio.common.gui.MenuBar;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.toolbar.ToolBar;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.editor.gui.manager.ActionManager;
import com.jalmedex.capestudio.editor.gui.manager.DataManager;
import com.jalmedex.capestudio.editor.gui.manager.DialogManager;
import com.jalmedex.capestudio.editor.gui.manager.EditorUndoManager;
import com.jalmedex.capestudio.editor.gui.manager.FileManager;
import com.jalmedex.capestudio.editor.gui.manager.PanelManager;
import com.jalmedex.capestudio.editor.gui.manager.ValidationManager;
import com.jalmedex.capestudio.editor.gui.manager.ViewManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseInstanceManager;
import com.jalmedex.capestudio.editor.gui.panel.TextPanel;
import com.jalmedex.capestudio.common.gui.syntax.EditTextArea;
import com.jalmedex.capestudio.xmleditor.gui.XMLEditorMenuBar;
import com.jalmedex.capestudio.xmleditor.gui.XMLEditorToolBar;
import com.jalmedex.capestudio.xmleditor.gui.resource.XMLEditorResourceBundle;

import javax.swing.JFrame;

/**
 * XMLInstanceManager is a default implementation of the InstanceManager
 * interface.
 */
public class XMLInstanceManager extends BaseInstanceManager {


    /**
     * Constructs a new XMLInstanceManager object.
     *
     * @param parent        The parent frame to assign to the document.
     */
    public XMLInstanceManager(JFrame parent) {
        // Null filename and project select a new untitled document.
        this(parent, null, null);
    }


    /**
     * Constructs a new XMLInstanceManager object.
     *
     * @param parent        The parent frame to assign to the document.
     * @param filename      The filename to open.
     */
    public XMLInstanceManager(JFrame parent, String filename) {
        this(parent, filename, null);
    }

    /**
     * Constructs a new XMLInstanceManager object.
     *
     * @param parent        The parent frame to assign to the document.
     * @param filename      The filename to open.
     * @param project       The project instance.
     */
    public XMLInstanceManager(JFrame parent, String filename, LauncherCallBack project) {
        // Uses the XMLEditor resource bundle unless a caller supplies another one.
        this(parent, filename, project, XMLEditorResourceBundle.getHandle());
    }

    /**
     * Constructs a new XMLInstanceManager object.
     *
     * @param parent        The parent frame to assign to the document.
     * @param filename      The filename to open.
     * @param project       The project instance.
     * @param resourceBundle A resourcebundle containing a different set
     * of resource variables.
     */
    public XMLInstanceManager(JFrame parent, String filename, LauncherCallBack project,
        BaseResourceBundle resourceBundle) {

        // The base class builds the managers through the create methods below, so they run before
        // any field of this class is set.
        super(parent, filename, project, resourceBundle);
    }

    /**
     * Creates and returns a new ActionManager instance.
     *
     * @return An ActionManager instance.
     */
    protected ActionManager createActionManager() {
        // Each factory passes this instance so every manager shares one instance manager.
        return new XMLActionManager(this);
    }

    /**
     * Creates and returns a new DataManager instance.
     *
     * @return A DataManager instance.
     */
    protected DataManager createDataManager(LauncherCallBack project) {
        return new XMLDataManager(this, project);
    }

    /**
     * Creates and returns a new DialogManager instance.
     *
     * @return An DialogManager instance.
     */
    protected DialogManager createDialogManager() {
        return new XMLDialogManager(this);
    }

    /**
     * Creates and returns a new FileManager instance.
     *
     * @param filename The filename of the current document.
     *
     * @return A FileManager instance.
     */
    protected FileManager createFileManager(String filename) {
        return new XMLFileManager(this, filename);
    }

    /**
     * Creates and returns a new MenuBar instance.
     *
     * @return A new MenuBar instance.
     */
    protected MenuBar createMenuBar() {
        return new XMLEditorMenuBar(this);
    }

    /**
     * Creates and returns a new PanelManager instance.
     *
     * @return A PanelManager instance.
     */
    protected PanelManager createPanelManager() {
        return new XMLPanelManager(this);
    }

    /**
     * Creates and returns a new ToolBar instance.
     *
     * @return A new ToolBar instance.
     */
    protected ToolBar createToolBar() {
        return new XMLEditorToolBar(this);
    }

    /**
     * The text's undo manager, listening to the edits of the text panel's document.
     */
    protected EditorUndoManager createUndoManager() {
        XMLUndoManager undoManager = new XMLUndoManager(this);
        ((EditTextArea) ((TextPanel) getPanelManager().getCurrentPanel()).getEditorPane())
            .getDocument().addUndoableEditListener(undoManager);
        return undoManager;
    }

    /**
     * Creates and returns a new ValidationManager instance.
     *
     * @return A ValidationManager instance.
     */
    protected ValidationManager createValidationManager() {
        return new XMLValidationManager(this);
    }

    /**
     * Creates and returns a new ViewManager instance.
     *
     * @return A ViewManager instance.
     */
    protected ViewManager createViewManager() {
        return new XMLViewManager(this);
    }
}
