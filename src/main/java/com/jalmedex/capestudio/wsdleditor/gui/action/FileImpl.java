/*
 * Implements the WSDL editor's File menu commands by delegating to managers reached through one
 * InstanceManager. Commands that replace or discard the current document first call
 * checkWhetherToSaveFile and go on only when it returns true. They then pass the dialog result to
 * the data manager to load or create a file. Printing and page setup are handed to a SwingWorker
 * whose construct calls the matching package-private method, which uses the text view's editor
 * pane and reports any exception in a message dialog. Saving validates the current panel first,
 * and what happens on failure depends on whether the text view is active.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.gui.action.UDDIFile;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.print.PrintablePane;
import com.jalmedex.capestudio.common.gui.util.SwingWorker;
import com.jalmedex.capestudio.wsdleditor.gui.manager.DataManager;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.WSDLPanel;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.List;

public class FileImpl implements UDDIFile
{
  private static final Logger logger = LogControl.getLogger(FileImpl.class);

  private InstanceManager instanceManager;
  private WSDLEditorResourceBundle resourceBundle;
    
  public FileImpl(InstanceManager instanceManager) {
    this.instanceManager = instanceManager;
    resourceBundle = WSDLEditorResourceBundle.getHandle();
  }
  
  public void closeFile() {
    if (instanceManager.getWSDLDataManager().checkWhetherToSaveFile())
      instanceManager.getWSDLDataManager().closeWSDL();
  }
  
  public void exit() {
    try {
      DataManager wsdlDataManager = instanceManager.getWSDLDataManager();
      // The true argument is a flag that the other save checks in this class do not pass; the
      // frame is disposed only when the check returns true.
      if (wsdlDataManager.checkWhetherToSaveFile(true)) {
        instanceManager.getFrame().dispose();
        // The process exits only when the editor has neither a project nor a project listener;
        // otherwise only the frame is disposed.
        if ((instanceManager.getWSDLDataManager().getProject() == null) &&
            (instanceManager.getWSDLDataManager().getProjectListener() == null))
          System.exit(1);
      }
    }
    catch (Exception e) {
    }
  }
  
  public void loadFromUDDI() { 
    if (instanceManager.getWSDLDataManager().checkWhetherToSaveFile())
      instanceManager.getWSDLDataManager().loadFile(instanceManager.getWSDLDialogManager().showUDDIBrowserDialog());
  }
  
  public void loadFromURL() {
    if (instanceManager.getWSDLDataManager().checkWhetherToSaveFile()) {
      String filename = "";
      // The first dialog gets an empty default. After each load whose name does not match
      // getFileName, the dialog reopens prefilled with the last entry. This repeats until the user
      // cancels, which returns null, or until a load makes the names match.
      while (filename != null) {
        filename = instanceManager.getWSDLDialogManager().showLoadWSDLFromURLDialog(filename);
        if (filename != null) {
          instanceManager.getWSDLDataManager().loadFile(filename);
          if (filename.equals(instanceManager.getWSDLDataManager().getFileName()))
            filename = null;
        }
      }
    }
  }
  
  public void newFile() {
    if (instanceManager.getWSDLDataManager().checkWhetherToSaveFile())
      instanceManager.getWSDLDataManager().createFile(instanceManager.getWSDLDialogManager().showNewWSDLDialog());
  }
  
  public void openFile() {
    if (instanceManager.getWSDLDataManager().checkWhetherToSaveFile())
      instanceManager.getWSDLDataManager().loadFile(instanceManager.getWSDLDialogManager().showWSDLOpenDialog());
  }
  
  public void pageSetup() {
    SwingWorker worker = 
      new SwingWorker() {
      public Object construct()
      {
        pageSetupForFile();
        return null;
      }
    };
    
    worker.start();
  }
  
  final void pageSetupForFile() {
    try {
      getPrintablePane().pageDialog();
    }
    catch (Exception e) {
      logger.error(e.getMessage(), e);
      MessageDialog.displayException(instanceManager.getFrame(), 
                                     resourceBundle.getResourceString("MESSAGE_PRINT_SETUP_PAGE_ERROR"));
    }
  }

  public void print() {
    SwingWorker worker = 
      new SwingWorker() {
      public Object construct()
      {
        printFile();
        return null;
      }
    };
    
    worker.start();
  }
  
  final void printFile() {
    try {
      // In tree view the text view's WSDLPanel is asked to updateEditorPane before printing,
      // because the pane printed is always the text view's editor pane.
      if (instanceManager.getViewManager().isTreeView()) {
        Object view = instanceManager.getWSDLViewManager().getTextView();
    
        if (view instanceof WSDLPanel)
          ((WSDLPanel)view).updateEditorPane();
      }
      
      getPrintablePane().print(true);
    }
    catch (Exception e) {
      logger.error(e.getMessage(), e);
      MessageDialog.displayException(instanceManager.getFrame(), 
                                     resourceBundle.getResourceString("MESSAGE_PRINT_FILE_ERROR"));
    }
  }

  public void recentlyUsedFiles() {
    if (instanceManager.getFileManager().checkWhetherToSaveFile()) {
      List files = instanceManager.getDialogManager().showRecentlyUsedFilesDialog();
      // Only the first file of the selection is loaded; a null or empty selection loads nothing.
      if ((files != null) && (files.size() > 0))
        instanceManager.getWSDLDataManager().loadFile((String)files.get(0));        
    }
  }
  
  public void save() {
    // In text view an invalid panel still goes on to checkWhetherToSaveInvalidFile; in tree view
    // an invalid panel stops the save with no further call.
    if (instanceManager.getViewManager().isTextView()) {
      if (!instanceManager.getWSDLValidationManager().validateCurrentPanel())
        instanceManager.getWSDLDataManager().checkWhetherToSaveInvalidFile();
      else
        instanceManager.getWSDLDataManager().saveWSDL();
    }
    else {
      if (instanceManager.getWSDLValidationManager().validateCurrentPanel())
        instanceManager.getWSDLDataManager().saveWSDL();
    }
  }
  
  public void saveAs() {
    if (instanceManager.getViewManager().isTextView()) {
      if (!instanceManager.getWSDLValidationManager().validateCurrentPanel())
        instanceManager.getWSDLDataManager().checkWhetherToSaveAsInvalidFile();
      else
        instanceManager.getWSDLDataManager().saveWSDLAs();
    }
    else {
      if (instanceManager.getWSDLValidationManager().validateCurrentPanel())
        instanceManager.getWSDLDataManager().saveWSDLAs();
    }
  }
  
  /**
   * If the text view's editor pane is not a PrintablePane, the cast throws ClassCastException,
   * which printFile and pageSetupForFile catch and report.
   */
  private PrintablePane getPrintablePane() {
    return (PrintablePane)getTextEditorPane();
  }
    
  private Object getTextEditorPane() {
    return instanceManager.getViewManager().getTextView().getEditorPane();
  }
}
