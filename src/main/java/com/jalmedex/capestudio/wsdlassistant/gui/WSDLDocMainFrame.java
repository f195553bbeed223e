package com.jalmedex.capestudio.wsdlassistant.gui;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.panel.FileSelectionPanel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Info;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.task.InvalidParameterException;
import com.jalmedex.capestudio.common.task.TaskSerializationException;
import com.jalmedex.capestudio.common.task.TaskSerializer;
import com.jalmedex.capestudio.common.task.event.StudioTaskEvent;
import com.jalmedex.capestudio.common.task.event.StudioTaskFileEvent;
import com.jalmedex.capestudio.common.task.event.StudioTaskListener;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantResourceBundle;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantUtils;
import com.jalmedex.capestudio.wsdlassistant.WSDLDocTask;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.utils.net.SSLUtils;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Node;

/**
 * This class provides a dialog that uses the WSDLDoc task to generate HTML
 * documentation from WSDL.
 */
public class WSDLDocMainFrame extends JFrame {
  private static final Logger logger = LogControl.getLogger(WSDLDocMainFrame.class);
  String filename; // this is a placeholder
  LauncherCallBack project;
  /**
   * The bundle is static but is assigned again by every constructor call, so all frames share the
   * last one loaded.
   */
  private static WSDLAssistantResourceBundle resourceBundle;
  private JPanel etchedPanel = new JPanel(); // this provides an etched
                                             // surround for the screen
  private JPanel userEntryPanel = new JPanel();// two panels, with indents
  private JPanel dataEntryPanel = new JPanel();
  private JPanel typePanel = new JPanel();
  private FileSelectionPanel directorySelectionPanel = new FileSelectionPanel(this, 1);
  private FileSelectionPanel wsdlFileSelectionPanel = new FileSelectionPanel(this, 4);
  private JPanel positionButtonPanel = new JPanel();// to allow buttons to be
                                                    // positioned on the right
                                                    // of the screen
  private JPanel buttonPanel = new JPanel();
  private JTextArea instructions = new JTextArea();
  private JLabel progressLabel;
  // layouts, panels, etc
  private BorderLayout etchedPanelLayout = new BorderLayout();
  private BorderLayout userTextEntryPanelLayout = new BorderLayout();
  private BorderLayout namePanelLayout = new BorderLayout();
  private BorderLayout typePanelLayout = new BorderLayout();
  private BorderLayout positionButtonPanelLayout = new BorderLayout();
  // basic buttons
  private Button cancelButton = new Button();
  private Button okButton = new Button();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  private boolean exitOnClose;
  private WSDLDocTask docTask;
  private boolean newTask;
  private volatile boolean generating;

  /**
   * A static method for testing.
   */
  static public void main(String args[]) {
    // A null project selects the standalone title and no task persistence. Passing true makes
    // closing the frame exit the process.
    new WSDLDocMainFrame(null).Show(true);
  }

  public WSDLDocMainFrame(LauncherCallBack project) {
    // Get the resource bundle for this application
    this.resourceBundle = WSDLAssistantUtils.getResources();
    this.project = project;
    docTask = getTaskModel();
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    SSLUtils.initSSL();
    try {
      jbInit();
    } catch (Throwable t) {
      t.printStackTrace(System.err);
    }
    // The frame is shown as part of construction, so callers get a visible window.
    Show(false);
  }

  public WSDLDocTask getDocTask() {
    return docTask;
  }

  public void Show(boolean exitOnClose) {
    this.exitOnClose = exitOnClose;
    progressLabel.setText("");
    
    // Both fields are filled from the task model. This replaces any directory preset from the
    // capestudio.filedialog.directory property during layout.
    wsdlFileSelectionPanel.setFilename(docTask.getWsdlFile());
    wsdlFileSelectionPanel.setEditable(true);
    
    directorySelectionPanel.setFilename(docTask.getOutputDirectory().getAbsolutePath());
    directorySelectionPanel.setEditable(true);    
    setVisible(true);
  }

  /**
   * Called on class creation, does UI inits.
   */
  private void jbInit() throws Exception {
    // Order matters here. Panels must have their layouts and borders before layoutPanel nests
    // them, and the buttons must be configured before they are added.
    setupFrame();
    setupPanel();
    setupButtons();
    layoutPanel();
    setResizable(true);
    setSize(new Dimension(450, 250));
  }

  /**
   * Setup the main frame settings
   */
  private void setupFrame() {
    if(project == null) {
        ComponentUtils.setupMainWindow(this, filename, resourceBundle.getResourceString("WSDLDOC_STANDALONE_TITLE_TEXT"), "wsdlassistant.gif");
    } else {
      ComponentUtils.setupMainWindow(this, filename, resourceBundle.getResourceString("WSDLDOC_DC_TITLE_TEXT"), "wsdlassistant.gif");
    }
    getContentPane().setLayout(gridBagLayout1);
  }

  /**
   * Setup the sub-panels
   */
  private void setupPanel() {
    userEntryPanel.setLayout(userTextEntryPanelLayout);
    userEntryPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);
    positionButtonPanel.setLayout(positionButtonPanelLayout);
    dataEntryPanel.setLayout(namePanelLayout);
    dataEntryPanel.setBorder(BorderConstants.SMALL_SPACE); // small space this
                                                            // time
    typePanel.setLayout(typePanelLayout);
    typePanel.setBorder(BorderConstants.SMALL_SPACE); // small space this time
  }

  /**
   * Setup the buttons to be placed within the ok and cancel button panel
   */
  private void setupButtons() {
    cancelButton.setRequestFocusEnabled(false);
    cancelButton.setText(resourceBundle.getResourceString("CANCEL_BUTTON_LABEL"));
    cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancelButtonActionPerformed(e);
      }
    });
    okButton.setRequestFocusEnabled(false);
    okButton.setText(resourceBundle.getResourceString("GENERATE_BUTTON_LABEL"));
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Generation runs on its own thread so the event thread stays free to repaint the progress
        // label through invokeLater. okButtonActionPerformed therefore runs off the event thread.
        if(generating) {
          return;
        }
        generating = true;
        Thread workerThread = new Thread(new Runnable() {
          public void run() {
            try {
              okButtonActionPerformed(e);
            } finally {
              generating = false;
            }
          }
        });
        workerThread.start();
      }
    });
  }

  /**
   * This 'assembles' the frame by filling in the basic panels and buttons
   */
  private void layoutPanel() {
    getContentPane().add(etchedPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
      GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0));
    etchedPanel.setLayout(etchedPanelLayout);
    etchedPanel.setBorder(BorderConstants.ETCHED);
    ComponentUtils.setInformable(instructions);
    instructions.setText(resourceBundle.getResourceString("WSDLDOC_INSTRUCTIONS"));
    etchedPanel.add(instructions, BorderLayout.NORTH);
    etchedPanel.add(userEntryPanel, BorderLayout.CENTER);
    userEntryPanel.add(dataEntryPanel, BorderLayout.NORTH);
    dataEntryPanel.add(typePanel, BorderLayout.SOUTH);

    wsdlFileSelectionPanel.setLabel(resourceBundle.getResourceString("WSDL_FILE_LABEL"));
    wsdlFileSelectionPanel.getFileDialog().setDialogTitle(resourceBundle.getResourceString("BROWSE_WSDL_FILE_DIALOG_TITLE"));
    wsdlFileSelectionPanel.setFilename("");
    typePanel.add(wsdlFileSelectionPanel, BorderLayout.CENTER);
    
    directorySelectionPanel.setLabel(resourceBundle.getResourceString("OUTPUT_DIRECTORY_BORDER"));
    directorySelectionPanel.getFileDialog().setDialogTitle(resourceBundle.getResourceString("OUTPUT_DIRECTORY_TITLE"));

    // A directory preset from the system property gets a trailing separator, e.g. "/tmp" becomes
    // "/tmp/".
    String directory = System.getProperty("capestudio.filedialog.directory");
    if (directory != null) {
      directorySelectionPanel.setFilename(directory + File.separator);
    }

    typePanel.add(directorySelectionPanel, BorderLayout.SOUTH);

    getContentPane().add(positionButtonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
      GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 6, 0), 0, 0));
    progressLabel = new JLabel("");
    positionButtonPanel.add(buttonPanel, BorderLayout.EAST);
    positionButtonPanel.add(progressLabel, BorderLayout.SOUTH);
    // and lastly, the buttons to close down the frame:
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
    
    // now link the text fields with button activation - this way the ok button
    // can only be pressed when info is entered - slightly more informative than
    // displaying a blank error dialog.
    JTextComponent[] textFields = new JTextComponent[2];
    
    textFields[0] = wsdlFileSelectionPanel.getTextField();
    textFields[1] = directorySelectionPanel.getTextField();

    // The generate button is enabled only while both the WSDL and directory fields hold text.
    ComponentUtils.tieTextComponentToButton(textFields, okButton);
    ComponentUtils.setEnability(textFields, okButton);
  }

  /**
   * Capture a cancel button event, kill the dialog
   */
  private void cancelButtonActionPerformed(ActionEvent e) {
    closeActionPerformed();
  }

  /**
   * Capture an ok button event, invoke the transformation, then kill the
   * dialog.
   */
  private void okButtonActionPerformed(final ActionEvent e) {
    // If validation fails, the frame stays open so the user can correct the fields. Once it
    // passes, the finally block below always closes the frame, even after an error dialog.
    if(updateTaskModel()) {
      // this operation may take some time, so set the cursor to a wait cursor
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      try {
        logger.debug("setup WSDLDoc task listener...");
        AssistantGuiListener taskListener = new AssistantGuiListener();
        taskListener.setReferenceFrame(this);
        docTask.registerStudioTaskListener(taskListener);
        // The listener is removed whether execute succeeds or throws. A build failure is rethrown
        // so the outer catch can report it.
        try {
          docTask.init();
          docTask.execute();
        } catch(BuildException be) {
          throw be;
        } finally {
          if(taskListener != null) {
            logger.debug("remove WSDLDoc task listener");
            docTask.unregisterStudioTaskListener(taskListener);
          }
        }        
        // The main page path is the chosen directory joined with overview.html. For example,
        // "/out" gives "/out/overview.html", which is handed to the launcher as the task's output.
        String mainOutputFile = FileUtils.cleanupFilepath(new String[] {
          directorySelectionPanel.getFilename(), "overview.html"});
        Info info = new Info(docTask._getWsdlFileStandardFormat(),
          mainOutputFile, docTask._getLabel(), docTask._getDescription());
        
        Node antTaskNode = TaskSerializer.toAntTaskNode(docTask, "GenHTML");
        
        // Standalone, with no project, the task is run but not recorded anywhere.
        if(project != null) {
          // newTask is set by getTaskModel. It decides whether this adds a new task node or
          // replaces the one being edited.
          if(newTask) {
            project.addTask(antTaskNode, info);
          } else {
            project.updateTask(antTaskNode, info);  
          }
        }
        
      } catch(Exception exp) {
        MessageDialog.displayException(this, resourceBundle.getResourceString("INVALID_DIALOG_TITLE"), exp.getMessage());
      } finally {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        closeActionPerformed();        
      }
    }
  }

  /**
   * Private function to update the docTask task model with all the panel
   * settings. This handles any exceptions that may be created as a result of
   * the bad task model data. True is returned if all update/validation
   * operations are successful, false otherwise.
   */
  private boolean updateTaskModel() {
    try {
      // The WSDL file is set first. If it is rejected, the output directory is not set on this
      // attempt.
      docTask.setWsdlFile(wsdlFileSelectionPanel.getFilename());
      docTask.setOutputDirectory(new File(directorySelectionPanel.getFilename()));
      return true;
    } catch(InvalidParameterException ipe) {
      // handle the validation error if these tests have not already passed
      int errorCode = ipe.getErrorCode();
      switch(errorCode) {
        case WSDLDocTask.WSDL_FILE_NOT_FILE_ERRCODE: // WSDL file not found
          MessageDialog.displayWarning(this, resourceBundle.getResourceString("WSDL_FILE_NOT_FOUND_ERROR_TITLE"), MessageFormat
            .format(ipe.getMessage(), new Object[]{docTask.getWsdlFile()}));
          return false;
        // The user is asked before anything is created. Only when the dialog returns 7 is the
        // directory made and the output directory set again, once. Any other answer leaves the
        // frame open.
        case WSDLDocTask.OUTPUT_DIRECTORY_NOT_FOUND_ERRCODE: // output directory doesn't exist
        byte result = MessageDialog.displayYesNo(this,
          resourceBundle.getResourceString("DIR_NOT_FOUND_ERROR_TITLE"),
          resourceBundle.getResourceString("DIR_NOT_FOUND_ERROR_DETAILS"));
          if (result == MessageDialog.BUTTON_YES) {
            boolean dirOk = createDir(directorySelectionPanel.getFilename());
            if (dirOk) {
              try {
                docTask.setOutputDirectory(new File(directorySelectionPanel.getFilename()));
                return true;
              } catch (Exception e) {
                MessageDialog.displayWarning(this, resourceBundle.getResourceString("DIR_NOT_FOUND_ERROR_TITLE"), e.getMessage());
                return false;
              }
            }
          }
          return false;
        // Any other validation code is shown as a plain warning and blocks generation.
        default:
          MessageDialog.displayWarning(this, resourceBundle.getResourceString("DIR_NOT_FOUND_ERROR_TITLE"), ipe.getMessage());
          return false;
      }
    }
  }

  /**
   * Overriding a frame in order to listen for windows-close events. On a
   * window closing event the frame is hidden and disposed.
   */
  protected void processWindowEvent(WindowEvent e) {
    // The superclass runs first so other window listeners still see the event. Closing from the
    // title bar hides and disposes the frame but never calls System.exit, unlike
    // closeActionPerformed.
    super.processWindowEvent(e);
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      // kill this frame
      setVisible(false);
      dispose();
    }
  }

  /**
   * Decides whether this frame edits an existing project task or creates a new one, and sets
   * newTask to match. It runs from the constructor before jbInit, so the listener below only
   * touches progressLabel when events fire, not when it is registered.
   */
  private WSDLDocTask getTaskModel() {
    Node taskNode = null;
    WSDLDocTask task;
    if(project != null) {
      taskNode = project.getTaskAntNode();
    }
    if(taskNode == null) {
      newTask = true;
      // create a task which will hold the customisation settings
      task = new WSDLDocTask();
      if(project != null) {// in a project, set the output directory and the
                            // wsdl file from the project
        task.setOutputDirectory(new File(project.getProjectDirectory() + File.separator + "documentation"));
        if(project.getFile(FileType.WSDL) != null) {
          task.setWsdlFile(project.getFile(FileType.WSDL));
        }
      }
    } else {// an existing task node is being edited
      newTask = false;
      try {
        // This branch is only reached with a non-null project, because taskNode only comes from
        // the project.
        task = (WSDLDocTask)TaskSerializer.fromAntTaskNode(taskNode, WSDLDocTask.class);
      } catch(com.jalmedex.capestudio.common.task.TaskSerializationException pce) {
        // this exception has been thrown from the model, so handle it here
        MessageDialog.displayException(this, resourceBundle.getResourceString("INVALID_DIALOG_TITLE"), pce.getMessage());
        // If the stored node cannot be read, the error is shown and a fresh task is built instead.
        // Its output directory is the project directory itself, not the documentation subfolder
        // used for new tasks.
        task = new WSDLDocTask();
        task.setOutputDirectory(new File(project.getProjectDirectory()));
        if(project.getFile(FileType.WSDL) != null) {
          task.setWsdlFile(project.getFile(FileType.WSDL));
        }
      }
    }
    // add a listener for updating the progress label.
    task.registerStudioTaskListener(new StudioTaskListener() {
      public void taskStarted(StudioTaskEvent event) {
        // Task events arrive on the worker thread, so label updates are passed to the event
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            progressLabel.setText("started generation...");
          }
        });
      }

      public void taskPaused(StudioTaskEvent event) {
      }

      public void taskCompleted(StudioTaskEvent event) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            progressLabel.setText("completed generation.");
          }
        });
      }

      public void writingFile(final StudioTaskFileEvent event) {
        // when we get the writingFile event, we need to update the progress
        // label.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            progressLabel.setText("writing " + event.getFile() + " ...");
          }
        });
      }

      // This listener only reports progress. It never blocks an overwrite.
      public boolean overwriteFile(StudioTaskFileEvent event) {
        return true;
      }

      // Likewise, an existing output directory never stops generation here.
      public boolean directoryExists(StudioTaskFileEvent event) {
        return true;
      }
      
      public void setReferenceFrame(JFrame referenceFrame) {
        //nothing to do
      }
      
      public void setReferenceDialog(JDialog referenceDialog) {
        //nothing to do
      } 
    });
    return task;
  }

  /**
   * Create the directory, warning the user if it cannot be created
   */
  private boolean createDir(String dir) {
    // create a directory called dir
    File outDir = new File(dir);
    // mkdirs also creates any missing parent directories. A false result, including when the
    // directory already exists, is reported to the user as a creation failure.
    if(outDir.mkdirs()) {
      return true;
    } else {
      MessageDialog.displayWarning(this, resourceBundle.getResourceString("DIR_CREATION_ERROR_TITLE"), MessageFormat.format(
        resourceBundle.getResourceString("DIR_CREATION_ERROR_DETAILS"), new Object[]{dir}));
      return false;
    }
  }

  /**
   * This method controls the 'close' button and is also called once the
   * generation has been run. It disposes the frame and exits if the frame was
   * started standalone.
   */
  private void closeActionPerformed() {
    dispose();
    // if the exit flag is set then exit
    if(exitOnClose) {
      // Only the standalone path through main sets exitOnClose, so an embedded frame never shuts
      // down the JVM.
      System.exit(0);
    }
  }
}
