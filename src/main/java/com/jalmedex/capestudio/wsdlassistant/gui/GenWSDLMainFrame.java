/*
 * Swing frame that collects an XML Schema file, an output directory, a WSDL file name and a SOAP
 * binding style, then runs a GenWSDLTask to write the WSDL. The constructor loads or creates the
 * task through getTaskModel, builds the layout through jbInit, and shows the frame through Show,
 * which copies the task's values into the fields. Pressing Generate starts a worker thread. That
 * thread copies the fields back into the task on the event thread, runs the task off it, and, when
 * a launcher project is present, stores the task's serialized Ant node in that project as a new or
 * updated task. After each generation attempt that passes validation the frame is disposed, and
 * the process exits only when the frame was started from main.
 */
package com.jalmedex.capestudio.wsdlassistant.gui;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.panel.FileSelectionPanel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.gui.widget.MutableAttribute;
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
import com.jalmedex.capestudio.wsdlassistant.GenWSDLTask;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantResourceBundle;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantTask;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.ResourceAction;
import com.jalmedex.tools.SwingToolModel;
import com.jalmedex.utils.net.SSLUtils;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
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
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Node;

/**
 *
 * Main dialog for WSDL Generation from a Schema.
 *
 *
 */
public class GenWSDLMainFrame extends JFrame {
  
  private static final Logger logger = LogControl.getLogger(
    com.jalmedex.capestudio.wsdlassistant.gui.GenWSDLMainFrame.class
  );
  
  String filename;
  LauncherCallBack project;
  
  private static WSDLAssistantResourceBundle resourceBundle;
  private SwingToolModel model = new SwingToolModel();
  private JPanel etchedPanel = new JPanel();
  private JPanelView userEntryPanel = new JPanelView(model);
  private FileSelectionPanel directorySelectionPanel
    = new FileSelectionPanel(this, JFileChooser.DIRECTORIES_ONLY);
  private FileSelectionPanel xsdFileSelectionPanel
    = new FileSelectionPanel(this, 128);
  private JPanel positionButtonPanel = new JPanel();
  private JPanel buttonPanel = new JPanel();
  private JTextArea instructions = new JTextArea();
  private JLabel progressLabel;
  private JPanel wsdlPanel = new JPanel();
  private BorderLayout wsdlPanelBorderLayout = new BorderLayout();
  private MutableAttribute wsdlFilenameAttribute;
  private Button cancelButton = new Button();
  private Button okButton = new Button();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  private boolean exitOnClose; // running from main() method
  private GenWSDLTask genWSDLTask;
  
  /**
   * True when getTaskModel built a fresh task instead of reading the project's saved node; after
   * generation it decides between project.addTask and project.updateTask.
   */
  private boolean newTask;
  
  /**
   * Set when Generate is pressed so a second press is ignored while a run is in progress;
   * okButtonActionPerformed resets it to false when validation fails, so the user can correct the
   * fields and press again.
   */
  private boolean generating;
  
  /*
   *  Runs the frame standalone; the application exits when it is closed.
   *
   */
  public static void main(String[] args) {
    UIManagerProperties.init();
    // The constructor has already shown the frame with exitOnClose false; this second call turns
    // exitOnClose on, so closing the frame ends the process.
    new GenWSDLMainFrame(null).Show(true);
  }
  
  /**
   * Constructor for external access. Presents generation options dialog and
   * allows user to generate WSDL for a given XML Schema as a project asset.
   *
   */
  public GenWSDLMainFrame(LauncherCallBack project) {
    // Loaded before getTaskModel because that method's error dialog reads resource strings.
    resourceBundle = WSDLAssistantUtils.getResources();
    this.project = project;
    // getTaskModel runs before jbInit, so progressLabel is still null here; the listener it
    // registers only touches the label once the task runs.
    genWSDLTask = getTaskModel();
    // Makes sure window events reach processWindowEvent, which handles WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    SSLUtils.initSSL();
    try {
      jbInit();
    } catch(Throwable t) {
      t.printStackTrace(System.err);
    }
    
    Show(false); // not running from main method
  }
  
  /**
   * Needs to be public for main(String[]) to be able to show the dialog.
   */
  public void Show(boolean exitOnClose) {
    this.exitOnClose = exitOnClose;
    // Copies the task's current values into the fields. This replaces what layoutPanel put there,
    // including a directory seeded from the system property.
    xsdFileSelectionPanel.setFilename(genWSDLTask.getWsdlFile());
    xsdFileSelectionPanel.setEditable(true);
    directorySelectionPanel.setFilename(genWSDLTask.getOutputDirectory().getAbsolutePath());
    directorySelectionPanel.setEditable(true);
    ((JTextComponent)wsdlFilenameAttribute.getAttributeComponent()).
      setText(genWSDLTask.getOutputFilename());
    // The same model key backs the radio group built in layoutPanel and is read back in
    // updateTaskModel.
    model.set("SOAP_BINDING_STYLE", genWSDLTask.getSoapBindingStyle());
    
    setVisible(true);
  }
  
  /**
   * Build the GUI.
   */
  private void jbInit() throws Exception {
    setupFrame();
    setupButtons();
    layoutPanel();
    setResizable(true);
    setSize(new Dimension(620, 330));
  }
  
  private void setupFrame() {
    // With no launcher project the frame runs standalone and gets the standalone title; otherwise
    // it gets the project title.
    if(project == null) {
      ComponentUtils.setupMainWindow(
        this, filename, resourceBundle.getResourceString("SCHEMA2WSDL_STANDALONE_TITLE_TEXT"),
        "wsdlassistant.gif"
      );
    } else {
      ComponentUtils.setupMainWindow(
        this, filename, resourceBundle.getResourceString("SCHEMA2WSDL_DC_TITLE_TEXT"),
        "wsdlassistant.gif"
      );
    }
    getContentPane().setLayout(gridBagLayout1);
  }
  
  private void setupButtons() {
    cancelButton.setRequestFocusEnabled(false);
    cancelButton.setText(resourceBundle.getResourceString("CANCEL_BUTTON_LABEL"));
    cancelButton.addActionListener(new ActionListener()  {
      public void actionPerformed(ActionEvent e) {
        cancelButtonActionPerformed(e);
      }
    });
    okButton.setRequestFocusEnabled(false);
    okButton.setText(resourceBundle.getResourceString("GENERATE_BUTTON_LABEL"));
    okButton.addActionListener(
    new ActionListener() { 
          public void actionPerformed(final ActionEvent e) {
            // Generation runs off the event thread so the frame can repaint and the progress label
            // can update while the task executes; Swing calls made from okButtonActionPerformed
            // are passed to the event thread.
            if (generating) {
              return;
            }
            generating = true;
            final Thread workerThread = new Thread(new Runnable() {
              public void run() {
                okButtonActionPerformed(e);
              }
            });
            workerThread.start();
          }
        }
    );
  }
  
  private void layoutPanel() {
    getContentPane().add(
      etchedPanel,    new GridBagConstraints(
      0, 0, 1, 1, 1.0, 1.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0)
    );
    etchedPanel.setLayout(new BorderLayout());
    etchedPanel.setBorder(BorderConstants.ETCHED);
    etchedPanel.add(userEntryPanel, "North");
    userEntryPanel.setLayout(new GridBagLayout());
    userEntryPanel.setBorder(BorderConstants.SMALL_INDENT_WITH_SMALL_SPACE);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;
    gbc.gridwidth = 1;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(0, 0, 10, 0);
    ComponentUtils.setInformable(instructions);
    instructions.setText(resourceBundle.getResourceString("SCHEMA2WSDL_INSTRUCTIONS"));
    userEntryPanel.add(instructions, gbc);
    gbc.insets = new Insets(0, 10, 0, 10);
    gbc.gridy++;
    xsdFileSelectionPanel.setLabel(resourceBundle.getResourceString("SCHEMA_FILE_LABEL"));
    xsdFileSelectionPanel.setFilename("");
    userEntryPanel.add(xsdFileSelectionPanel, gbc);
    directorySelectionPanel.setLabel(resourceBundle.getResourceString("OUTPUT_DIRECTORY_LABEL"));
    // This is only a starting value, because Show later overwrites the field with the task's
    // output directory path.
    String directory = System.getProperty("capestudio.filedialog.directory");
    if (directory != null) {
      directorySelectionPanel.setFilename(directory + File.separator);
    }
    gbc.gridy++;
    userEntryPanel.add(directorySelectionPanel, gbc);
    wsdlPanel.setLayout(wsdlPanelBorderLayout);
    wsdlFilenameAttribute = new MutableAttribute(
      resourceBundle.getResourceString("LABEL_WSDL_FILE_NAME"));
    wsdlPanel.add(wsdlFilenameAttribute);
    gbc.gridy++;
    userEntryPanel.add(wsdlPanel, gbc);
    gbc.gridy++;
    gbc.insets = new Insets(5, 10, 5, 10);
    
    ResourceAction soapBindings[] = new ResourceAction[] {
      new ResourceAction("RPC_SOAP_BINDING_STYLE",
        resourceBundle.getSimpleBundle()
      ),
      new ResourceAction("DOCUMENT_SOAP_BINDING_STYLE",
        resourceBundle.getSimpleBundle()
      ),
    };
    
    JLabel soapBindingStyleLabel = JPanelView.createJLabel(
      resourceBundle.getResourceString("SOAP_BINDING_STYLE_LABEL")
    );
    soapBindingStyleLabel.setToolTipText(
      resourceBundle.getResourceString("SOAP_BINDING_STYLE_LABEL_TIP")
    );
    // The group stores the selected style in model under SOAP_BINDING_STYLE.
    Component soapBindingStylePanel = userEntryPanel.createRadioGroup(
      "SOAP_BINDING_STYLE",
      soapBindingStyleLabel, soapBindings,
      0
    );
    userEntryPanel.add(soapBindingStylePanel, gbc);
    
    // empty filler panel taking the remaining rows
    gbc.gridy++;
    // A gridheight of 0 is GridBagConstraints.REMAINDER.
    gbc.gridheight = 0;
    userEntryPanel.add(new JPanel(), gbc);
    
    positionButtonPanel.setLayout(new BorderLayout());
    getContentPane().add(
      positionButtonPanel,
      new GridBagConstraints(
      0, 1, 1, 1, 1.0, 1.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 6, 0), 0, 0
    )
    );
    progressLabel = new JLabel("");
    positionButtonPanel.add(buttonPanel, BorderLayout.EAST);
    positionButtonPanel.add(progressLabel, BorderLayout.SOUTH);
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
    
    JTextComponent[] textFields = new JTextComponent[] {
      xsdFileSelectionPanel.getTextField(),
      directorySelectionPanel.getTextField(),
      (JTextComponent)wsdlFilenameAttribute.getAttributeComponent()
    };
    // The three text fields handed to ComponentUtils with the Generate button are the ones
    // updateTaskModel reads.
    ComponentUtils.tieTextComponentToButton(
      textFields,
      okButton
    );
    ComponentUtils.setEnability(
      textFields,
      okButton
    );
  }
  
  private void cancelButtonActionPerformed(ActionEvent e) {
    closeActionPerformed();
  }
  
  /**
   * Generate Button Pressed
   * @param e ActionEvent
   */
  private void okButtonActionPerformed(ActionEvent e) {
    // Single-element arrays carry results out of the event-thread Runnable, because an anonymous
    // class can only capture final locals. outputPath holds the directory in slot 0 and the WSDL
    // file name in slot 1.
    final boolean[] updated = new boolean[1];
    final String[] outputPath = new String[2];
    runOnEventThread(new Runnable() {
      public void run() {
        String filename = ((JTextComponent)wsdlFilenameAttribute.getAttributeComponent()).
          getText();
        // A name without a dot gets the extension, so "orders" becomes "orders.wsdl". A name such
        // as "orders.v2" already contains a dot and is left unchanged.
        if (filename.indexOf(".") == -1) {
          ((JTextComponent)wsdlFilenameAttribute.getAttributeComponent()).
            setText(filename + ".wsdl");
        }
        updated[0] = updateTaskModel();
        // A failed validation clears the flag so Generate can be pressed again; a successful one
        // keeps it set until the frame closes.
        generating = updated[0];
        if (updated[0]) {
          setCursor(new Cursor(Cursor.WAIT_CURSOR));
          outputPath[0] = directorySelectionPanel.getFilename();
          outputPath[1] = ((JTextComponent)wsdlFilenameAttribute.getAttributeComponent()).
            getText();
        }
      }
    });
    
    // Everything from here runs on the worker thread, so task execution does not block the event
    // thread.
    if (updated[0]) {
      try {
        logger.debug("setup Schema2WSDL task listener...");
        AssistantGuiListener taskListener =
          new AssistantGuiListener();
        taskListener.setReferenceFrame(this);
        // This listener is attached for this run only and is removed in the finally block whether
        // or not init or execute throws. The listener from getTaskModel stays registered alongside
        // it.
        genWSDLTask.registerStudioTaskListener(taskListener);
        try {
          genWSDLTask.init();
          genWSDLTask.execute();
        } catch(BuildException be) {
          // BuildException is unchecked in Ant, so the rethrow reaches the outer catch, which
          // shows its message in a dialog.
          throw be;
        } finally {
          if (taskListener != null) {
            logger.debug("remove Schema2WSDL task listener");
            genWSDLTask.unregisterStudioTaskListener(taskListener);
          }
        }
        
        // Joins the directory and file name captured on the event thread into the main output path
        // recorded in Info.
        String mainOutputFile = FileUtils.cleanupFilepath(
          new String[] {
          outputPath[0],
          outputPath[1]
          } );
        Info info = new Info(
          genWSDLTask._getWsdlFileStandardFormat(),
          mainOutputFile,
          genWSDLTask._getLabel(), genWSDLTask._getDescription()
        );
        
        // The task is serialized under the name GenWSDL. The node is only handed to the launcher
        // when a project exists; standalone runs keep nothing.
        Node antTaskNode = TaskSerializer.toAntTaskNode(genWSDLTask, "GenWSDL");
        if(project != null) {
          if(newTask) {
            project.addTask(antTaskNode, info);
          } else {
            project.updateTask(antTaskNode, info);
          }
        }
      } catch(final Exception exp) {
        // Any failure during setup, execution or serialization is reported on the event thread,
        // because runOnEventThread waits there.
        runOnEventThread(new Runnable() {
          public void run() {
            MessageDialog.displayException(
              GenWSDLMainFrame.this,
              resourceBundle.getResourceString("INVALID_DIALOG_TITLE"),
              exp.getMessage()
            );
          }
        });
      } finally {
        // Runs on success and on failure alike: the cursor is restored and the frame is closed,
        // which in standalone mode exits the process.
        runOnEventThread(new Runnable() {
          public void run() {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            closeActionPerformed();
          }
        });
      }
    }
  }
  
  /**
   * Pushes each field into the task through its validating setters in a fixed order: overwrite
   * policy, the schema field's path via setWsdlFile, output directory, output file name, binding
   * style. Returns true when all of them succeed. On InvalidParameterException it reports by error
   * code and returns false, except that a missing output directory can be created on the user's
   * confirmation and the remaining setters retried.
   */
  private boolean updateTaskModel() {
    try {
      // Sets the overwrite policy to PROMPT.
      genWSDLTask._setOverwrite(WSDLAssistantTask.OverwritePolicy.PROMPT);
      genWSDLTask.setWsdlFile(xsdFileSelectionPanel.getFilename());
      genWSDLTask.setOutputDirectory(new File(directorySelectionPanel.
        getFilename()));
      genWSDLTask.setOutputFilename(((JTextComponent)wsdlFilenameAttribute.
        getAttributeComponent()).getText());
      genWSDLTask.setSoapBindingStyle((String)model.get("SOAP_BINDING_STYLE"));
      return true;
    } catch(InvalidParameterException ipe) {
      int errorCode = ipe.getErrorCode();
      switch(errorCode) {
        case WSDLAssistantTask.WSDL_FILE_NOT_FILE_ERRCODE :
          // The exception's message is used as a MessageFormat pattern, with the task's current
          // file as its argument.
          MessageDialog.displayWarning(
            this,
            resourceBundle.getResourceString("WSDL_FILE_NOT_FOUND_ERROR_TITLE"),
            MessageFormat.format(ipe.getMessage(), genWSDLTask.getWsdlFile())
          );
          return false;
        case WSDLAssistantTask.OUTPUT_DIRECTORY_NOT_FOUND_ERRCODE :
          byte result =
            MessageDialog.displayYesNo(
              this,
              resourceBundle.getResourceString("DIR_NOT_FOUND_ERROR_TITLE"),
              resourceBundle.getResourceString("DIR_NOT_FOUND_ERROR_DETAILS")
            );
          // Any answer other than yes ends validation with false.
          if(result == MessageDialog.BUTTON_YES) {
            boolean dirOk = createDir(directorySelectionPanel.getFilename());
            if(dirOk) {
              try {
                // The directory setter is called again after mkdirs so the task validates the path
                // that now exists; the earlier setters already ran before the exception, and the
                // filename and soap style setters after it run here.
                genWSDLTask.setOutputDirectory(new File(directorySelectionPanel.
                  getFilename()));
                genWSDLTask.setOutputFilename(((JTextComponent)wsdlFilenameAttribute.
                  getAttributeComponent()).getText());
                genWSDLTask.setSoapBindingStyle((String)model.get("SOAP_BINDING_STYLE"));
                return true;
              } catch(Exception e) {
                MessageDialog.displayWarning(
                  this,
                  resourceBundle.getResourceString("DIR_NOT_FOUND_ERROR_TITLE"),
                  e.getMessage()
                );
                return false;
              }
            } else {
              return false;
            }
          } else {
            return false;
          }
        // Any other error code is shown with the directory-not-found title and the exception's own
        // message.
        default:
          MessageDialog.displayWarning(
            this,
            resourceBundle.getResourceString("DIR_NOT_FOUND_ERROR_TITLE"),
            ipe.getMessage()
          );
          return false;
      }
    }
  }
  
  /**
   * Closing through the window decoration hides and disposes the frame. Unlike
   * closeActionPerformed, this path does not check exitOnClose.
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      setVisible(false);
      dispose();
    }
  } 
  
  /**
   * Builds the task the frame edits. A node saved in the project is deserialized and sets newTask
   * false. Without one, a fresh task is created, defaulting to the project directory and project
   * name when a project exists. In every case a listener that mirrors progress into progressLabel
   * is attached before returning.
   */
  private GenWSDLTask getTaskModel() {
    Node taskNode = null;
    if (project != null) {
      taskNode = project.getTaskAntNode();
    }
    GenWSDLTask task = null;
    if (taskNode == null) {
      newTask = true;
      task = new GenWSDLTask();
      if (project != null) {
        task.setOutputDirectory(new File(project.getProjectDirectory()));
        // For a project named Orders, the default output file name is Orders.wsdl.
        task.setOutputFilename(project.getProjectName() + ".wsdl");
      }
    } else {
      newTask = false;
      try {
        task = (GenWSDLTask)
          TaskSerializer.fromAntTaskNode(taskNode, GenWSDLTask.class);
      } catch(TaskSerializationException pce) {
        // This branch needs a non-null taskNode, which can only come from project, so the fallback
        // below can safely call project methods.
        MessageDialog.displayException(
          this,
          resourceBundle.getResourceString("INVALID_DIALOG_TITLE"),
          pce.getMessage()
        );
        task = new GenWSDLTask();
        task.setOutputDirectory(new File(project.getProjectDirectory()));
        task.setWsdlFile(project.getFile(FileType.WSDL));
      }
    }
    // Task events arrive on the worker thread, so each label update is posted to the event thread
    // with invokeLater.
    task.registerStudioTaskListener(
      new StudioTaskListener() {
        
        public void taskStarted(StudioTaskEvent event) {
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              progressLabel.setText("started generation...");
            }
          } );
        }
        
        public void taskPaused(StudioTaskEvent event) {
          
        }
        
        public void taskCompleted(StudioTaskEvent event) {
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              progressLabel.setText("completed generation." );
            }
          } );
        }
        
        public void writingFile(final StudioTaskFileEvent event) {
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              progressLabel.setText("writing " + event.getFile() + " ..." );
            }
          } );
        }
        
        public boolean overwriteFile(StudioTaskFileEvent event) {
          // The overwrite and directory-exists queries are both answered true unconditionally by
          // this listener.
          return true;
        }
        
        public boolean directoryExists(StudioTaskFileEvent event) {
          return true;
        }

        public void setReferenceFrame(JFrame referenceFrame) {
        }

        public void setReferenceDialog(JDialog referenceDialog) {
        }
      } );
    
    return task;
  }
  
  /**
   * Returns true only if mkdirs created the directory. mkdirs also returns false when the path
   * already exists, and that case shows the creation warning too.
   */
  private boolean createDir(String dir) {
    File outDir = new File(dir);
    if(outDir.mkdirs()) {
      return true;
    } else {
      MessageDialog.displayWarning(
        this,
        resourceBundle.getResourceString("DIR_CREATION_ERROR_TITLE"),
        MessageFormat.format(
          resourceBundle.getResourceString("DIR_CREATION_ERROR_DETAILS"), dir
        )
      );
      return false;
    }
  }

  private void runOnEventThread(Runnable runnable) {
    try {
      // invokeAndWait blocks until the Runnable finishes and cannot be called from the event
      // thread itself, so this helper is only used from the generation worker thread. Its checked
      // exceptions are wrapped in a RuntimeException.
      SwingUtilities.invokeAndWait(runnable);
    } catch(Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  private void closeActionPerformed() {
    // The JVM is only exited for a frame started from main; inside the launcher, disposing the
    // frame is enough.
    dispose();
    if (exitOnClose) {
      System.exit( 0 );
    }
  }
}
