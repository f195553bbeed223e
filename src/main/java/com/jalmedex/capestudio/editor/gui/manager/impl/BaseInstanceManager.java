package com.jalmedex.capestudio.editor.gui.manager.impl;

import com.jalmedex.capestudio.common.gui.MenuBar;
import com.jalmedex.capestudio.common.gui.StatusBar;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.toolbar.ToolBar;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.editor.gui.impl.EditorMenuBarImpl;
import com.jalmedex.capestudio.editor.gui.impl.EditorToolBarImpl;
import com.jalmedex.capestudio.editor.gui.manager.ActionManager;
import com.jalmedex.capestudio.editor.gui.manager.DataManager;
import com.jalmedex.capestudio.editor.gui.manager.DialogManager;
import com.jalmedex.capestudio.editor.gui.manager.EditorUndoManager;
import com.jalmedex.capestudio.editor.gui.manager.FileManager;
import com.jalmedex.capestudio.editor.gui.manager.FindManager;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.PanelManager;
import com.jalmedex.capestudio.editor.gui.manager.TreeManager;
import com.jalmedex.capestudio.editor.gui.manager.ValidationManager;
import com.jalmedex.capestudio.editor.gui.manager.ViewManager;
import com.jalmedex.capestudio.editor.gui.resource.EditorResourceBundle;

import javax.swing.JFrame;

/**
 * This class provides access to the manager classes used by the application.
 *
 */
public class BaseInstanceManager implements InstanceManager {
	
	// Manager classes.
	// Action Manager.
	private ActionManager actionManager;

	// Data Manager.
	private DataManager dataManager;

	// Dialog Manager.
	private DialogManager dialogManager;
	
	// File Manager.
	private FileManager fileManager;

	// Find Manager.
	private FindManager findManager;

	// Panel Manager.
	private PanelManager panelManager;

	// Tree Manager.
	private TreeManager treeManager;

	// Undo Manager.
	private EditorUndoManager undoManager;

	// Validation Manager.
	private ValidationManager validationManager;

	// View Manager.
	private ViewManager viewManager;

	// Status bar.
	private StatusBar statusBar;

	// Menu bar.
	private MenuBar menuBar;

	// Tool bar.
	private ToolBar toolBar;

	// Parent frame.
	private JFrame frame;

	// Resource bundle used to display messages.
	private BaseResourceBundle resourceBundle;

    // Constructors.
	// Constructs BaseInstanceManager.
	public BaseInstanceManager(JFrame parent) {
		// Passes no file name, so the file manager starts without one.
		this(parent, null, null);
	}
	
	// Constructs BaseInstanceManager.
	public BaseInstanceManager(JFrame parent, String filename) {
		this(parent, filename, null);
	}
	
	// Constructs BaseInstanceManager.
	public BaseInstanceManager(JFrame parent, String filename, LauncherCallBack project) {
		// A null resource bundle selects the editor's default bundle.
		this(parent, filename, project, null);
	}
	
	// Constructs BaseInstanceManager.
	public BaseInstanceManager(JFrame parent, String filename, 
			                   LauncherCallBack project,
	                           BaseResourceBundle resourceBundle) {
		frame = parent;
		// Uses the editor resource bundle unless one is given.
		if (resourceBundle == null) {
			// Set before any manager is created, because BaseFileManager reads the bundle in its
			// constructor.
			this.resourceBundle = EditorResourceBundle.getHandle();
		}
		else {
			this.resourceBundle = resourceBundle;
		}		
		// Creates the various managers.
		actionManager = createActionManager();
		dataManager = createDataManager(project);
		dialogManager = createDialogManager();
		// BaseFileManager only stores the name here; it reads nothing from the other managers yet.
		fileManager = createFileManager(filename);
		// BaseFindManager's constructor uses the action manager, so the action manager must
		// already exist.
		findManager = createFindManager();
		panelManager = createPanelManager();
		treeManager = createTreeManager();
		undoManager = createUndoManager();
		validationManager = createValidationManager();
		viewManager = createViewManager();

		// Creates the status bar, menu bar and tool bar.
		statusBar = new StatusBar();
		menuBar = createMenuBar();
		menuBar.setStatusBar(statusBar);
		toolBar = createToolBar();
		toolBar.setStatusBar(statusBar);
	}

    // Methods.
	// Gets parent frame.
	public JFrame getFrame() {
		return frame;
	}

	// Gets Action Manager.
	public ActionManager getActionManager() {
		return actionManager;
	}

	// Gets Data Manager.
	public DataManager getDataManager() {
		return dataManager;
	}

	// Gets Dialog Manager.
	public DialogManager getDialogManager() {
		return dialogManager;
	}

	// Gets File Manager.
	public FileManager getFileManager() {
		return fileManager;
	}

	// Gets Find Manager.
	public FindManager getFindManager() {
		return findManager;
	}

	// Gets menu bar.
	public MenuBar getMenuBar() {
		return menuBar;
	}

	// Gets Panel Manager.
	public PanelManager getPanelManager() {
		return panelManager;
	}

	// Gets resource bundle.
	public BaseResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	// Gets status bar.
	public StatusBar getStatusBar() {
		return statusBar;
	}

	// Gets tool bar.
	public ToolBar getToolBar() {
		return toolBar;
	}

	// Gets Tree Manager.
	public TreeManager getTreeManager() {
		return treeManager;
	}

	// Gets Undo Manager.
	public EditorUndoManager getUndoManager() {
		return undoManager;
	}

	// Gets Validation Manager.
	public ValidationManager getValidationManager() {
		return validationManager;
	}

	// Gets View Manager.
	public ViewManager getViewManager() {
		return viewManager;
	}

	// Sets parent frame.
	public void setFrame(JFrame frame) {
		// Only the reference is replaced; managers that stored the frame elsewhere keep the old
		// one.
		this.frame = frame;
	}

	// Creates Action Manager.
	protected ActionManager createActionManager() {
		return new BaseActionManager(this);
	}
	
	// Creates Data Manager.
	protected DataManager createDataManager(LauncherCallBack project) {
		return new BaseDataManager(this, project);
	}
	
	// Creates Dialog Manager.
	protected DialogManager createDialogManager() {
		return new BaseDialogManager(this);
	}
	
	// Creates File Manager.
	protected FileManager createFileManager(String filename) {
		return new BaseFileManager(this, filename);
	}
	
	// Creates Find Manager.
	protected FindManager createFindManager() {
		return new BaseFindManager(this);
	}
	
	// Creates EditorMenuBar.
	protected MenuBar createMenuBar() {
		return new EditorMenuBarImpl(this);
	}
	
	// Creates Panel Manager.
	protected PanelManager createPanelManager() {
		return new BasePanelManager(this);
	}

	// Creates EditorToolBar.
	protected ToolBar createToolBar() {
		return new EditorToolBarImpl(this);
	}

	// Creates Tree Manager.
	protected TreeManager createTreeManager() {
		return new BaseTreeManager(this);
	}
	
	// Creates Undo Manager.
	protected EditorUndoManager createUndoManager() {
		return new BaseUndoManager(this);
	}
	
	// Creates Validation Manager.
	protected ValidationManager createValidationManager() {
		return new BaseValidationManager(this);
	}

	// Creates View Manager.
	protected ViewManager createViewManager() {
		return new BaseViewManager(this);
	}
}
