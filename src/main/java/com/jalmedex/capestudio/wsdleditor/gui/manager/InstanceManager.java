package com.jalmedex.capestudio.wsdleditor.gui.manager;

import com.jalmedex.capestudio.common.gui.MenuBar;
import com.jalmedex.capestudio.common.gui.StatusBar;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.toolbar.ToolBar;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.editor.gui.Editor;
import com.jalmedex.capestudio.editor.gui.manager.EditorUndoManager;
import com.jalmedex.capestudio.editor.gui.manager.FileManager;
import com.jalmedex.capestudio.wsdleditor.gui.WSDLEditorMenuBar;
import com.jalmedex.capestudio.wsdleditor.gui.WSDLEditorToolBar;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;

import javax.swing.JFrame;

/**
 * Manager for instances of the WSDL Editor
 * Contains references to all of the managers used by an instance of the WSDL Editor
 * so the various different types of manager can talk to each other.
 *
 */
public class InstanceManager implements com.jalmedex.capestudio.editor.gui.manager.InstanceManager {

  /**
   * Contains all references to the WSDL Editor actions.
   * 
   */
  private ActionManager _actionManager;

  /**
   * Manager for the data within the WSDL Editor.
   */
  private DataManager _dataManager;

  /**
   * Manager for the different dialogs used by the WSDL Editor.
   */
  private DialogManager _dialogManager;

  /**
   * Manager for find operations.
   */
  private FindManager _findManager;
  
  /**
   * Manager for the Panels used by the WSDL Editor
   */
  private PanelManager _panelManager;

  /**
   * The WSDL Editor Tree Manager.
   */
  private TreeManager _treeManager;

  /**
   * Manages the different viewing modes of the WSDL editor.
   */
  private ViewManager _viewManager;
   
  /**
   * Manager for the WSDL Validation interaction
   */
  private ValidationManager _validationManager;
   
  /**
   * Representation of the status bar
   */
  private StatusBar _statusBar;

  /**
   * Representation of the menu bar
   */
  private WSDLEditorMenuBar _menuBar;

  /**
   * Representation of the tool bar
   */
  private WSDLEditorToolBar _toolBar;

  /**
   * The WSDL Editor managed by this instance
   */
  private Editor editor;

  /**
   * Supplied through the four-argument constructor; the shorter constructors use the WSDL Editor
   * bundle.
   */
  private BaseResourceBundle resourceBundle;
   
 /**
   * Constructor making new instance managers for
   * the wsdl editor instance.
   *
   * @param editor The editor managed by this instance
   */
  public InstanceManager(Editor editor) {
     // Passes null for the file name and project, so the chained constructor calls loadFile with a
     // null name.
     this(editor, null, null);
  }

  /**
   * Constructor making new instance managers for
   * the wsdl editor instance.
   *
   * @param editor The editor managed by this instance
   * @param filename The wsdl file name
   */
  public InstanceManager(Editor editor, String filename) {
      this(editor, filename, null);
  } 
   
   
  /**
   * Constructor making new instance managers for
   * the wsdl editor instance.
   *
   * @param editor The editor managed by this instance
   * @param filename The wsdl file name
   * @param project The project callback
   */
  public InstanceManager(Editor editor, String filename, LauncherCallBack project) {
    this( editor, filename, project, WSDLEditorResourceBundle.getHandle() );
  }
  
  
  /**
   * Constructor making new instance managers for
   * the wsdl editor instance.
   *
   * @param editor The editor managed by this instance
   * @param filename The wsdl file name
   * @param project The project callback
   * @param bundle The resource bundle to use
   */
  public InstanceManager(Editor editor, String filename, LauncherCallBack project, BaseResourceBundle bundle) {
    
    // The editor and bundle are set before any managers are built, because those managers take
    // this instance and may read the frame or bundle while constructing.
    this.editor     = editor;
    resourceBundle  = bundle;
    
    // Create all the different managers here and,
    // pass this instance manager in.
    _actionManager   = new ActionManager(this);
    // Managers are created in this order; any manager whose constructor uses another manager must
    // come after it. FindManager uses the action manager, so it must follow ActionManager.
    _dataManager     = new DataManager(this);
    _dialogManager   = new DialogManager(this);
    _findManager     = new FindManager(this);
    _panelManager    = new PanelManager(this);
    _treeManager     = new TreeManager(this);
    _viewManager     = new ViewManager(this);
    _validationManager = new ValidationManager(this);
    _statusBar       = new StatusBar();
    _menuBar         = new WSDLEditorMenuBar(this);
    // The menu bar and tool bar are built after every manager and share one status bar.
    _menuBar.setStatusBar(_statusBar);
    _toolBar         = new WSDLEditorToolBar(this);
    _toolBar.setStatusBar(_statusBar);
    
    // The project is set after the data manager exists and before any file is loaded.
    _dataManager.setProject(project);

    // The load runs only when the file name is null or empty, so a non-empty file name is not
    // loaded here.
    if ((filename == null) || (filename.length() == 0)) {
      _dataManager.loadFile(filename);
    }
    
  }

  public BaseResourceBundle getResourceBundle() {
      return resourceBundle;   
  } 
   
  public JFrame getFrame() {
    return editor;
  }  
   
  public void setFrame(JFrame frame) {
    // The cast throws ClassCastException if the frame is not an Editor.
    this.editor = (Editor) frame;   
  }  
   
  
  /**
   * Get the action manager for the WSDL Editor
   */
  public com.jalmedex.capestudio.editor.gui.manager.ActionManager getActionManager() {
    return _actionManager;
  }

  public FileManager getFileManager() {
      // The data manager also serves as the file manager, so both getters return the same object.
      return _dataManager;
  }
   
  public com.jalmedex.capestudio.editor.gui.manager.FindManager getFindManager() {
      return _findManager;
  }
   
  
  /**
   * Get the data manager for the WSDL Editor
   */
  public com.jalmedex.capestudio.editor.gui.manager.DataManager getDataManager() {
      return _dataManager;
  }

  
  /**
   * Get the data manager for the WSDL Editor
   */
  public DataManager getWSDLDataManager() {
    return _dataManager;
  }
     
  
  /**
   * Get the dialog manager for the WSDL Editor
   */
  public com.jalmedex.capestudio.editor.gui.manager.DialogManager getDialogManager() {
    return _dialogManager;
  }
   
  
  /**
   * Get the Dialog manager for the WSDL Editor
   */
  public DialogManager getWSDLDialogManager() {
     return _dialogManager;
  }

  
  /**
   * Get the menu bar
   */
  public MenuBar getMenuBar() {
    return _menuBar;
  }

  /**
   * Get the panel manager for the WSDL Editor
   */
  public com.jalmedex.capestudio.editor.gui.manager.PanelManager getPanelManager() {
    return _panelManager;
   }

  /**
   * Get the panel manager for the WSDL Editor
   */
  public PanelManager getWSDLPanelManager() {
    return _panelManager;
   }
  
  /**
   * Get the status bar
   */
  public StatusBar getStatusBar() {
    return _statusBar;
  }

  /**
   * Get the tool bar
   */
  public ToolBar getToolBar() {
    return _toolBar;
  }

  /**
   * Get the tree manager for the WSDL Editor
   */
  public com.jalmedex.capestudio.editor.gui.manager.TreeManager getTreeManager() {
    return _treeManager;
   }
 
  /**
   * Get the tree manager for the WSDL Editor
   */
  public TreeManager getWSDLTreeManager() {
    return _treeManager;
  }

  /**
   * The WSDL Editor has no undo manager.
   */
  public EditorUndoManager getUndoManager() {
      // Callers must handle null, since this editor has no undo manager.
      return null;
  }

  
  /**
   * Get the view manager for the WSDL Editor
   */
  public com.jalmedex.capestudio.editor.gui.manager.ViewManager getViewManager() {
      return _viewManager;
  }

  
  /**
   * Get the view manager for the WSDL Editor
   */
  public ViewManager getWSDLViewManager() {
    return _viewManager;
  }

  /**
   * Get the validation manager for the WSDL Editor
   */
  public com.jalmedex.capestudio.editor.gui.manager.ValidationManager getValidationManager() {
    return _validationManager;
   }
   
  /**
   * Get the validation manager for the WSDL Editor
   */
  public ValidationManager getWSDLValidationManager() {
      return _validationManager;
  }

}
