package com.jalmedex.capestudio.textschemaeditor.gui.action;

import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.TextSchemaEditor;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaActionManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaDataManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaDialogManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaFileManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaPanelManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaValidationManager;
import com.jalmedex.capestudio.textschemaeditor.types.RecurringGroup;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.FileNotFoundException;
import java.text.MessageFormat;
import java.util.List;

/**
 * File action implementation for the text schema editor.
 * <p>
 * The file manager identifies the views by number:
 * 1 is the schema, 2 the input text and 3 the XML output.
 * 
 */
public class FileImpl extends com.jalmedex.capestudio.editor.gui.action.FileImpl implements File
{
  private static final Logger logger = LogControl.getLogger(FileImpl.class);
  
  /**
   * @param instanceManager The instance manager of the editor.
   */
  public FileImpl(InstanceManager instanceManager)
  {
    super(instanceManager);
  }

  /**
   * Implementation of the action.
   * @see com.jalmedex.capestudio.textschemaeditor.gui.action.File#closeAll()
   */
  public void closeAll()
  {
    SchemaFileManager fileManager = getFileManager();

    // Each view is closed only if the save check on that view allows it, so cancelling for the
    // schema does not stop the input text from being checked and closed; the XML output view (3)
    // is never closed here.
    if (fileManager.checkWhetherToSaveFile(SchemaFileManager.SCHEMA))
    {
      fileManager.close(SchemaFileManager.SCHEMA);
    }

    if (fileManager.checkWhetherToSaveFile(SchemaFileManager.TEXT))
    {
      fileManager.close(SchemaFileManager.TEXT);
    }
  }

  /**
   * Implementation of the action.
   * @see com.jalmedex.capestudio.textschemaeditor.gui.action.File#importFile()
   */
  public void importFile()
  {
    if (getFileManager().checkWhetherToSaveFile(SchemaFileManager.SCHEMA))
    {
      loadFile();
    }
  }

  /**
   * Implementation of the action.
   * @see com.jalmedex.capestudio.common.gui.action.File#newFile()
   */
  public void newFile()
  {
    if (getFileManager().checkWhetherToSaveFile(SchemaFileManager.SCHEMA))
    {
      getFileManager().createFile();
    }
  }

  /**
   * Implementation of the action.
   * @see com.jalmedex.capestudio.common.gui.action.File#openFile()
   */
  public void openFile()
  {
    if (getFileManager().checkWhetherToSaveFile(SchemaFileManager.SCHEMA))
    {
      String filename = getDialogManager().showOpenDialog();

      if (filename != null)
      {
        getActionManager().getView().schema();

        getFileManager().load(filename);
        getValidationManager().validateCurrentPanel();
      }
    }
  }

  /**
   * Implementation of the action.
   * @see com.jalmedex.capestudio.textschemaeditor.gui.action.File#openSample()
   */
  public void openSample()
  {
    // Updates are turned off before the sample is loaded, and nothing in this method turns them
    // back on, not even when the dialog is cancelled.
    getDataManager().canUpdate(false);

    if (getFileManager().checkWhetherToSaveFile(SchemaFileManager.TEXT))
    {
      String	filename = getDialogManager().showOpenSampleFileDialog();

      if (filename != null)
      {
        getActionManager().getView().input();


        // Spreadsheet samples are converted to text and shown unnamed and marked updated, so
        // saving them asks for a new text file instead of overwriting the spreadsheet.
        if (TextSchemaHelper.checkExcelFile(filename))
        {
          try
          {
            String text = TextSchemaHelper.convertExcelFile(filename);
            getPanelManager().getTextPanel().setupPanel(text);
            getFileManager().setFileName(null);
            getFileManager().setFileUpdated();

          }
          catch (Exception ex)
          {
            boolean isHandled = handleExcelException(ex, filename);
            if (!isHandled)
            {
              MessageDialog.displayException(instanceManager.getFrame(),
                resourceBundle.getResourceString("MESSAGE_UNABLE_TO_LOAD_INPUT_FILE_TITLE"),
                MessageFormat.format(resourceBundle.getResourceString("MESSAGE_UNABLE_TO_LOAD_INPUT_FILE"),
                                     new Object[] { filename, ex.getMessage() }));
            }          
          }
        }
        else
          getFileManager().load(filename);

        // The text is invalidated even after a failed conversion, so validation runs against
        // whatever the input panel now holds.
        getValidationManager().invalidateText();
        getValidationManager().validateCurrentPanel();
      }
    }
  }

  /**
   * Implementation of the action.
   * @see com.jalmedex.capestudio.textschemaeditor.gui.action.File#recentlyUsedFiles()
   */
  public void recentlyUsedFiles()
  {
    // This uses the save check with no view number, unlike the per-view checks elsewhere.
    if (getFileManager().checkWhetherToSaveFile())
    {
      List files = getDialogManager().showRecentlyUsedFilesDialog();

      // Entry 0 is the schema file and the optional entry 1 is the input text; a null entry skips
      // that view but validation still runs.
      if (files != null && files.size() > 0)
      {
        String	filename = (String)files.get(0);

        if (filename != null)
        {
          getActionManager().getView().schema();

          getFileManager().load(filename);
          getValidationManager().invalidateSchema();
        }

        if (files.size() > 1)
        {
          filename = (String)files.get(1);

          if (filename != null)
          {
            getActionManager().getView().input();

            getFileManager().load(filename);
            getValidationManager().invalidateText();
          }
        }

        getValidationManager().validateCurrentPanel();
      }
    }
  }

  /**
   * Implementation of the action.
   * @see com.jalmedex.capestudio.common.gui.action.File#saveAll()
   */
  public void saveAll()
  {
    SchemaFileManager	fileManager = getFileManager();

    if (fileManager.isSchemaFileUpdated())
    {
      fileManager.save(SchemaFileManager.SCHEMA);
    }

    if (fileManager.isTextFileUpdated())
    {
      fileManager.save(SchemaFileManager.TEXT);
    }

    if (fileManager.isXMLFileUpdated())
    {
      fileManager.save(SchemaFileManager.XML);
    }
  }

  /**
   * Implementation of the action.
   * @see com.jalmedex.capestudio.common.gui.action.File#saveCurrent()
   */
  public void saveCurrent()
  {
    SchemaPanelManager	panelManager = getPanelManager();
    SchemaFileManager	fileManager  = getFileManager();

    // Only the view being shown is saved, and only if it has unsaved changes; an unchanged view is
    // skipped silently.
    if (panelManager.isSchemaPanel() && fileManager.isSchemaFileUpdated())
    {
      fileManager.save(SchemaFileManager.SCHEMA);
    }

    if (panelManager.isTextPanel() && fileManager.isTextFileUpdated())
    {
      fileManager.save(SchemaFileManager.TEXT);
    }

    if (panelManager.isXMLPanel() && fileManager.isXMLFileUpdated())
    {
      fileManager.save(SchemaFileManager.XML);
    }
  }

  /**
   * Implementation of the action.
   * @see com.jalmedex.capestudio.common.gui.action.File#saveCurrentAs()
   */
  public void saveCurrentAs()
  {
    SchemaPanelManager	panelManager = getPanelManager();
    SchemaFileManager	fileManager  = getFileManager();

    if (panelManager.isSchemaPanel())
    {
      fileManager.saveAs(SchemaFileManager.SCHEMA);
    }

    if (panelManager.isTextPanel())
    {
      fileManager.saveAs(SchemaFileManager.TEXT);
    }

    if (panelManager.isXMLPanel())
    {
      fileManager.saveAs(SchemaFileManager.XML);
    }
  }

  /**
   * Retrieve the action manager specifically for this editor, rather than the generic action manager.
   *
   * @return	The SchemaActionManager instance.
   */
  private SchemaActionManager getActionManager()
  {
    return (SchemaActionManager)instanceManager.getActionManager();
  }

  /**
   * Retrieve the data manager specifically for this editor, rather than the generic data manager.
   *
   * @return	The SchemaDataManager instance.
   */
  private SchemaDataManager getDataManager()
  {
    return (SchemaDataManager)instanceManager.getDataManager();
  }

  /**
   * Retrieve the dialog manager specifically for this editor, rather than the generic dialog manager.
   *
   * @return	The SchemaDialogManager instance.
   */
  private SchemaDialogManager getDialogManager()
  {
    return (SchemaDialogManager)instanceManager.getDialogManager();
  }

  /**
   * Retrieve the file manager specifically for this editor, rather than the generic file manager.
   *
   * @return	The SchemaFileManager instance.
   */
  private SchemaFileManager getFileManager()
  {
    return (SchemaFileManager)instanceManager.getFileManager();
  }

  /**
   * Retrieve the panel manager specifically for this editor, rather than the generic panel manager.
   *
   * @return	The SchemaPanelManager instance.
   */
  private SchemaPanelManager getPanelManager()
  {
    return (SchemaPanelManager)instanceManager.getPanelManager();
  }

  /**
   * Retrieve the validation manager specifically for this editor, rather than the generic validation manager.
   *
   * @return	The SchemaValidationManager instance.
   */
  private SchemaValidationManager getValidationManager()
  {
    return (SchemaValidationManager)instanceManager.getValidationManager();
  }

  /**
   * Load a text file and interpret content.
   */
  private void loadFile()
  {
    loadFile(null, false);
  }

  /**
   * Load a text file and interpret content.
   *
   * @param	filename The file to import, or null to ask the user for one.
   * @param	showDialog Whether to show the import file dialog even when a filename is given.
   */
  private void loadFile(String filename, boolean showDialog)
  {
    try
    {
      SchemaDialogManager dialogManager = getDialogManager();

      // A dialog is shown whenever no filename is given or showDialog is true; a null result from
      // the dialog means the user cancelled and nothing changes.
      if (filename == null || (filename != null && showDialog))
        filename = dialogManager.showImportSampleFileDialog();

      if (filename == null) return;

      TextSchemaEditor.showSplash();

      // A null result from the spreadsheet conversion means the file is not a spreadsheet, and it
      // is then read as plain text.
      String  text      = TextSchemaHelper.convertExcelFile(filename);
      boolean isExcel = true;

      if (text == null)
      {
        text = FileUtils.fileToString(filename);
        isExcel = false;
      }

      // The splash must be hidden before the modal import dialog opens; the catch block also hides
      // it so that a failure does not leave it on screen.
      TextSchemaEditor.hideSplash();

      RecurringGroup	group = dialogManager.showImportDialog(text, isExcel);

      if (group == null) return;

      String  output = TextSchemaHelper.toString(group.toSchema());

      if (logger.isDebugEnabled())
      {
        logger.debug("Created the schema to represent the imported file : " + filename);
        logger.debug(output);
      }
      
      getPanelManager().getTextPanel().setupPanel(text);
      getDataManager().setContent(output);

      // All three views lose their file names, so the generated schema, the imported text and the
      // output all need a save-as; only the schema is marked as changed.
      getFileManager().setFileName(null, SchemaFileManager.TEXT);
      getFileManager().setFileName(null, SchemaFileManager.SCHEMA);
      getFileManager().setFileName(null, SchemaFileManager.XML);

      getFileManager().setFileUpdated(SchemaFileManager.SCHEMA);
      getFileManager().setFileUpdated(false, SchemaFileManager.TEXT);

      // Selecting row 1 of the current tree moves the view onto the newly built schema content.
      instanceManager.getTreeManager().getCurrentTree().setSelectionRow(1);
    }
    catch (Exception ex)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug("Exception : " + ex.getMessage());
      }
      
      TextSchemaEditor.hideSplash();

      boolean isHandled = handleExcelException(ex, filename);
      if (!isHandled)
      {
      MessageDialog.displayException(instanceManager.getFrame(), 
        resourceBundle.getResourceString("MESSAGE_UNABLE_TO_CREATE_TEXT_SCHEMA_TITLE"),
        MessageFormat.format(resourceBundle.getResourceString("MESSAGE_UNABLE_TO_CREATE_TEXT_SCHEMA"), 
                             new Object[] { filename, ex.getMessage() }));
      }
    }
  }

    
  /**
   * This method handles any exceptions that are specific to the
   * Excel file parsing.
   * 
   * @param ex
   *      the exception thrown
   * @param filename 
   *      the name of the file being loaded
   * @return whether the exception was reported to the user
   */
  private boolean handleExcelException(Exception ex, String filename)
  {
    // Only CSException and FileNotFoundException get their own messages; false tells the caller to
    // show its generic dialog.
    if (ex instanceof CSException)
    {
      MessageDialog.displayException(instanceManager.getFrame(), 
        resourceBundle.getResourceString("MESSAGE_UNABLE_TO_LOAD_INPUT_FILE_TITLE"),
        ex.getMessage());
        return true;
    }
    else if (ex instanceof FileNotFoundException)
    {
      MessageDialog.displayException(instanceManager.getFrame(),
        resourceBundle.getResourceString("MESSAGE_UNABLE_TO_LOAD_INPUT_FILE_TITLE"),
        MessageFormat.format(resourceBundle.getResourceString("MESSAGE_UNABLE_TO_LOAD_INPUT_FILE"),
                             new Object[] { filename }));
      return true;
    }
    else
    {
      return false;
    }
  }
}
