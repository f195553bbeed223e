/*
 * Hosts a Swing window that gathers settings for generating code from a WSDL file and then runs
 * that generation, either on its own or attached to a project supplied through a LauncherCallBack.
 * The constructor decides the mode from whether a project was given, tries to rebuild an existing
 * task from the project's Ant node, builds the view and button bar, and pre-fills the shared
 * SwingToolModel. GenerateAction hands that model to a WSDLAssistantAction through an
 * AssistantWorker, posts results back with SwingUtilities.invokeLater, and in project mode writes
 * the generate and build tasks back into the project. close() later notifies the project once the
 * recorded build output exists.
 */
package com.jalmedex.capestudio.wsdlassistant.gui;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Info;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.task.TaskSerializationException;
import com.jalmedex.capestudio.common.task.TaskSerializer;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.capestudio.common.xml.dom.XMLFragmentContent;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.wsdlassistant.GenJSPTask;
import com.jalmedex.capestudio.wsdlassistant.GenJavaTask;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantResourceBundle;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantTask;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.ButtonBar;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.ResourceAction;
import com.jalmedex.tools.SwingToolModel;
import com.jalmedex.tools.ValidateEvent;
import com.jalmedex.tools.ValidateListener;
import com.jalmedex.xml.utils.XmlUtils;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.w3c.dom.Node;

public class WSDLAssistantFrame extends JFrame {
  /** logger */
  private static final Logger logger = LogControl.getLogger(WSDLAssistantFrame.class);
  private WSDLAssistantResourceBundle _resources;
  private LauncherCallBack _project;
  private SwingToolModel _model;
  private boolean _isStandalone;
  private boolean _isNewTask;
  private WSDLAssistantTask _inAssistantTask = null;
  private boolean _genDefault = false;
  private String _outputfile = null;
  private String projectDirectory = null;

  /**
   * Maps generation-type keys to the subdirectory names used under the project directory for new
   * tasks; the map cannot be modified, and a type with no entry here yields a null directory name.
   */
  private static final Map defaultOutputDirectories;

  static {
    Map _temp = new HashMap(7);
    _temp.put("WSDL_2_EJB_SERVER", "ejbserver");
    _temp.put("WSDL_2_JAVA_SERVER", "javaserver");
    _temp.put("WSDL_2_JAVA_CLIENT", "javaclient");
    _temp.put("WSDL_2_WEB_CLIENT", "webclient");

    defaultOutputDirectories = Collections.unmodifiableMap(_temp);
  }

  /**
   * WSDLAssistantFrame constructor - assumes that we are running "standalone" (not in DC)
   *
   */
  public WSDLAssistantFrame() {
    // An empty generation type and a null project select standalone mode.
    this("",null);
  }

  /**
   * WSDLAssistantFrame constructor - handles running "in process" (inside of DC's VM)
   *
   * @param   generationType   the type of Web Service being generated from the
   *                           WSDL (e.g. Java, JSP, EJB, etc...)
   * @param   project   The DC project to "hook into" (is null if running standalone)
   */
  public WSDLAssistantFrame(String generationType, LauncherCallBack project) {
    logger.debug("in WSDLAssistantFrame constructor: GENERATION TYPE is [" + generationType + "]");
    _resources = WSDLAssistantUtils.getResources();
    _project = project;
    // Standalone mode depends only on the project being null, and every later branch on project
    // data relies on this flag.
    _isStandalone = (_project == null);

    if (!_isStandalone) {
      // projectDirectory is set only in project mode and stays null when standalone, so the
      // helpers that read it must only run with a project.
      projectDirectory = FileUtils.cleanupFilepath(_project.getProjectDirectory());
    }

    // try to retrieve ant task node for Assistant task if we have an associated project
    Node taskNode = null;
    if (!_isStandalone) {
      logger.debug("project not null - try to get ant task node from project");
      taskNode = project.getTaskAntNode();
    }

    // if task node is null then we will need to create a new task
    if (taskNode == null) {
      logger.debug("task node is null - will need to create new task");
      _isNewTask = true;
      _inAssistantTask = null;
    }

    // otherwise, try to deserialize node as a task - handle problems by setting _isNewTask to true
    else {
      logger.debug("task node not null - try to deserialize node as task");
      _isNewTask = false;
      try {

        // if this is being run as a webclient gen, generate a GenJSPTask
        if ("WSDL_2_WEB_CLIENT".equals(generationType)) {
          _inAssistantTask = (GenJSPTask)TaskSerializer.fromAntTaskNode(taskNode, GenJSPTask.class);
        }

        // if this is being run as a java client or java jaxrpc server gen, generate a GenJavaTask
        else {
          _inAssistantTask = (GenJavaTask)TaskSerializer.fromAntTaskNode(taskNode, GenJavaTask.class);

          // if this is actually a java server then switch generationType to SERVER
          if (((GenJavaTask)_inAssistantTask).getServer()) {
            generationType = "WSDL_2_JAVA_SERVER";
          }
        }
      }
      catch (TaskSerializationException pce) {
        logger.error("TaskSerializationException attempting to create task using node", pce);
        MessageDialog.displayException(this, _resources.getResourceString("INVALID_DIALOG_TITLE"), pce.getMessage());
        // The failed assignment leaves _inAssistantTask null, and switching to new-task mode keeps
        // the model fill below from calling into a null task.
        _isNewTask = true;
      }
    }

    String filename = (_isStandalone) ? "" : project.getFile(FileType.WSDL);
    String title = WSDLAssistantUtils.getTitle(generationType);
    String icon = "wsdlassistant.gif";
    ComponentUtils.setupMainWindow(this, filename, title, icon);

    _model = new SwingToolModel();

    // Runs after _model is created and _isNewTask is settled, because the view receives both; the
    // model values are filled in only after the view exists.
    jbInit(generationType);

    // since there's an associated DC project, pre-initialize the data model with info from the project
    if (!_isStandalone) {

      // pre-load the fields in the model for a new task, otherwise take them from the existing task
      if (_isNewTask) {
        _model.set("WSDL_FILE", _project.getFile(FileType.WSDL));
        // getDefaultOutputDirectory reads GENERATION_TYPE from _model, which this constructor
        // never sets itself, so the key must already be present after jbInit for a mapped
        // directory to be found.
        _model.set("OUTPUT_DIRECTORY", getDefaultOutputDirectory());

        String name = _project.getService();
        // The service name feeds both the package and the application name, converted and
        // lowercased by validPackageName, while the web app name uses it unchanged.
        _model.set("JAVA_PACKAGE", validPackageName(name));
        _model.set("WEB_APP_NAME", name);
        _model.set("JAR_PREFIX", _project.getProjectName());
        _model.set("APPLICATION_NAME", validPackageName(name));
        _model.set("OVERWRITE", WSDLAssistantTask.OverwritePolicy.PROMPT.toString());
      } else {
        // PROJECT_DIRECTORY is set right after this in both branches, so any value the stored task
        // put into the model is replaced by the current project directory.
        _inAssistantTask.updateModelWithTask(_model);
      }

      // now handle PROJECT_DIRECTORY field
      _model.set("PROJECT_DIRECTORY", projectDirectory);
    }

    // pack() settles the preferred height, then only the width is forced: 670 pixels standalone,
    // 570 inside a project.
    pack();

    Dimension size = getSize();

    if (_isStandalone)
      size.width = 670;
    else
      size.width = 570;

    setSize(size);
  }

  /**
   * Returns the mode flag fixed in the constructor; true only when no project was given.
   */
  public boolean _isStandalone() {
    return _isStandalone;
  }

  /**
   * Puts the view in row 0, taking all extra space, and the button bar in row 1, filled
   * horizontally only and with no top inset so it sits directly under the view.
   */
  private void jbInit(String generationType) {
    Container _contentPane = getContentPane();
    _contentPane.setLayout(new GridBagLayout());

    int space = 6;

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(space, space, space, space);

    // The start directory given to the view is the project directory in project mode, or
    // JPanelView's default start directory when standalone.
    File startdir = ((_project == null) ? JPanelView.getStartDir() : new File(projectDirectory));

    logger.debug("create WSDLAssistantView...");

    WSDLAssistantView view = new WSDLAssistantView(this, _resources, _model, generationType, startdir, _isStandalone, _isNewTask);

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1;
    gbc.weighty = 1;
    _contentPane.add(view, gbc);

    JButton _generate = new JButton(new GenerateAction(this));
    JButton _cancel = new JButton(new CancelAction(this));

    ButtonBar bar = new ButtonBar();
    bar.add(_generate, 1, 3);
    bar.add(_cancel, 1, 3);

    // From here on, the Generate button's enabled state follows the view's validation events.
    view.addValidateListener(new EnableGenerateAction(_generate, view));

    gbc.gridy++;
    // This changes the shared Insets object, which is safe only because the view was already added
    // with the full insets.
    gbc.insets.top = 0;
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    _contentPane.add(bar, gbc);
  }

  private String getDefaultOutputDirectory() {
    // For example, with project directory /work/proj and type WSDL_2_JAVA_CLIENT, the parts passed
    // on are /work/proj and javaclient; an unmapped type passes a null second part.
    String outputDir = (String)defaultOutputDirectories.get((String)_model.get("GENERATION_TYPE"));
    return FileUtils.cleanupFilepath(new String[]{projectDirectory, outputDir});
  }

  private static String validPackageName(String candidate) {
    // The converted name is lowercased as a whole, so the package name contains no capitals.
    return XmlUtils.xmlToJavaName(candidate, Boolean.TRUE).toLowerCase();
  }

  /**
   * event handler for enabling/disabling Generate button
   */
  private class EnableGenerateAction implements ValidateListener {
    private JButton button;
    private JPanelView view;

    private EnableGenerateAction(JButton button, JPanelView view) {
      this.button = button;
      this.view = view;
      // Sets the starting state from the current model so the button is correct before any
      // validation event arrives.
      button.setEnabled(view.isModelValid());
    }

    public void invalidModel(ValidateEvent e) {
      button.setEnabled(false);
    }

    public void validModel(ValidateEvent e) {
      // A valid-model event alone is not enough; the whole model must also pass the view's
      // validator before Generate is enabled.
      button.setEnabled(view.isModelValid());
    }
  }

  /**
   * Hides the frame and exits the VM only in standalone mode, so a project-hosted run leaves its
   * host process running.
   */
  private static class CancelAction extends ResourceAction {
    private final WSDLAssistantFrame frame;

    private CancelAction(WSDLAssistantFrame frame) {
      super("CANCEL_BUTTON", frame._resources.getSimpleBundle());
      this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
      frame.setVisible(false);
      if (frame._isStandalone)
        System.exit(0);
    }
  }

  /**
   * Created once per Generate button, or once per createWebClientAuto call; its action, output
   * dialog, worker and runnables are all built once in the constructor and reused on every click.
   */
  static class GenerateAction extends ResourceAction {
    private WSDLAssistantAction action;
    WSDLAssistantGenerateDialog dialog;
    private AssistantWorker worker;
    private Runnable showGenerated;
    private Runnable showError;
    private final WSDLAssistantFrame frame;

    private GenerateAction(WSDLAssistantFrame frame) {
      super("GENERATE_BUTTON", frame._resources.getSimpleBundle());
      this.frame = frame;
      this.action = new WSDLAssistantAction();
      this.action.setParentFrame(frame);

      // Only a task read from the project is handed to the action; for a new task nothing is set
      // here.
      if (frame._inAssistantTask != null) {
        this.action.setTask(frame._inAssistantTask);
      }
      this.dialog = new WSDLAssistantGenerateDialog(frame, frame._resources);
      this.action.setOutputDialog(dialog);

      this.worker = new AssistantWorker() {
        public void execute() {
          generate();
        }
      };

      this.showGenerated = new Runnable() {
        public void run() {
          dialog.setDialogCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          dialog.setGenerated();
        }
      };

      this.showError = new Runnable() {
        public void run() {
          showError();
        }
      };
    }

    /**
     * The worker is started before the progress dialog is shown, and a failure while starting goes
     * to showError(exc), which picks dialog or message box by whether the dialog is visible.
     */
    public void actionPerformed(ActionEvent e) {
      try {
        worker.start();
        dialog.setProgress();
        dialog.setVisible(true);
      } catch(Exception exc) {
        logger.error("while generating", exc);
        showError(exc);
      }
    }

    /**
     * Runs the generation via the worker: wait cursor, perform the action on the frame's model,
     * then register the task when a project exists. UI updates are posted to the event thread with
     * invokeLater. Any Exception is reported through showError(exc), an OutOfMemoryError is logged
     * and rethrown, and the finally block resets the cursor on every path.
     */
    final void generate() {
      try {
        dialog.setDialogCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        action.perform(frame._model);

        if (!frame._isStandalone) {
          addTaskToProject(action.getTask());
        }
        else if (logger.isDebugEnabled()) {
          logger.debug("in standalone mode");
        }
        SwingUtilities.invokeLater(showGenerated);
        logger.info("WSDLAssistant processing complete");
      } catch (final Exception exc) {
        logger.error("exception on generate: " + exc);
        Runnable showExc = new Runnable() {
          public void run() {
            showError(exc);
          }
        };
        try {
          SwingUtilities.invokeLater(showExc);
        } catch(Exception swingexc) {
          logger.error("trying to show generate exception", swingexc);
        }
      } catch (OutOfMemoryError e) {
          logger.error("ERROR. OutOfMemoryError occurred. Please stop and restart CapeStudio.");
          throw e;
      } finally {
        dialog.setDialogCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }

    /**
     * Does nothing without a task or without a project, so standalone runs never reach the project
     * calls below.
     */
    private void addTaskToProject(WSDLAssistantTask task) {
      if ((task == null) || (frame._project == null)) {
        return;
      }

      // build an info object for the new generate task
      Info generateInfo = new Info(task._getWsdlFileStandardFormat(),
                                   task._getGenTaskOutputFile(),
                                   task._getLabel(),
                                   task._getDescription());
      // build an info object for the new ant build task
      Info buildInfo = new Info(task._getBuildTaskSourceFile(),
                                   task._getBuildTaskOutputFile(),
                                   task._getBuildLabel(),
                                   task._getBuildDescription());

      logger.debug("gen task source file is [" + task._getWsdlFileStandardFormat() + "]");
      logger.debug("gen task output file is [" + task._getGenTaskOutputFile() + "]");
      logger.debug("build task source file is [" + task._getBuildTaskSourceFile() + "]");
      logger.debug("build task output file is [" + task._getBuildTaskOutputFile() + "]");

      try {
        // serialize generate task to an ant XML node so we can add it to the DC project
        Node generateTaskNode = TaskSerializer.toAntTaskNode(task, task._getName());

        // manufacture an ant XML node for running ant to build the generated code
        Node buildTaskNode = createBuildTaskNode(task);

        // update the dev center project with info about the generated tasks and their outputs
        logger.info("Updating DeveloperCenter project with Assistant Generation and Build information...");
        // A new task adds the generate node plus, for Java and JSP tasks, the build node, and
        // records the build output for close(); an existing task only updates its generate node,
        // so _outputfile stays null and close() sends no notification.
        if (frame._isNewTask) {
          logger.debug("add new Generate and Build tasks to DeveloperCenter project...");
          frame._project.addTask(generateTaskNode, generateInfo);
          if ((task instanceof GenJavaTask) || (task instanceof GenJSPTask)) { // XXX HACK - what about EJBs ???
            frame._project.addTask(buildTaskNode, buildInfo);
          }
          frame._outputfile = action.getTask()._getBuildTaskOutputFile();
        } else {
          logger.debug("updating generate task in DeveloperCenter project...");
          frame._project.updateTask(generateTaskNode, generateInfo);
        }

        // update the dev center project with information about the generated files and special project paths
        logger.debug("update project with generation and build outputs...");
        // Runs for both new and existing tasks.
        task.updateProjectWithTaskOutput(frame._project);
      }
      catch (TaskSerializationException e) {
        // Serialization failure is only logged: the project is left unchanged, yet generate()
        // still goes on to report success.
        logger.error("TaskSerializationException trying to serialize WSDLAssistant task", e);
      }
    }

    /**
     * Builds an Ant node pointing at the output directory, relative to the project when possible.
     * For example, project /work/proj and output /work/proj/javaclient give dir './javaclient'; an
     * output outside the project keeps its absolute path. Returns null if the fragment cannot be
     * parsed, and it needs a non-null projectDirectory, which addTaskToProject ensures by
     * returning early without a project.
     */
    private Node createBuildTaskNode(WSDLAssistantTask task) {
      Node antNode = null;
      String projectDirectory = frame.projectDirectory;
      String outputDirectory = FileUtils.cleanupFilepath(task.getOutputDirectory().getAbsolutePath());

      // we need to mangle the outputDirectory to be an ant-style path relative to the project directory
      if (outputDirectory.startsWith(projectDirectory)) {
        outputDirectory = "." + outputDirectory.substring(projectDirectory.length());
      }

      // escape characters that would break the single-quoted XML attribute
      String escapedDirectory = outputDirectory.replace("&", "&amp;").replace("'", "&apos;").replace("<", "&lt;");

      // The ampersand is escaped first in the line above, so the entities added for quotes and
      // angle brackets are not escaped a second time.
      String buildTaskString = new String("<ant dir='" + escapedDirectory + "' />");

      logger.debug("build task string is: " + buildTaskString);
      try {
        XMLFragmentContent frag = new XMLFragmentContent(buildTaskString);
        antNode = frag.getRootElement();
        logger.debug("build task node created OK");
      }
      catch (XMLIOException e) {
        logger.error("XMLIOException trying to create ant build task node", e);
      }

      return antNode;
    }

    /**
     * With the dialog visible it switches to its error state; otherwise a message box shows the
     * INVALID_DIALOG_TITLE text as both title and message.
     */
    final void showError() {
      if(dialog.isVisible()) {
        dialog.setError();
      } else {
        String msg = resources.getString("INVALID_DIALOG_TITLE");
        MessageDialog.displayException(frame, msg, msg);
      }
    }

    final void showError(Exception exc) {
      // The message is the ASSISTANT_EXCEPTION text, a newline, then the exception's toString().
      String message = resources.getString("ASSISTANT_EXCEPTION") + "\n" + exc;
      if(dialog.isVisible()) {
        dialog.setError(message);
      } else {
        MessageDialog.displayException(frame, resources.getString("INVALID_DIALOG_TITLE"), message);
      }
    }

    public void finalize() throws Throwable {
      worker = null;
    }
  }
  
  /**
   * Hides the window, then tells the project about finished generation only when a build output
   * was recorded and the file exists on disk, picking the callback from the model's
   * GENERATION_TYPE; other types get no notification. _outputfile is only set in project mode, so
   * _project is non-null whenever a callback runs.
   */
  public void close() {
    setVisible(false);

      if (_outputfile != null && new File(_outputfile).exists())  {
        if ("WSDL_2_WEB_CLIENT".equals((String)_model.get("GENERATION_TYPE"))) {
          _project.webclientGenDone();
        } else if ("WSDL_2_JAVA_SERVER".equals((String)_model.get("GENERATION_TYPE"))) {
          _project.javaserverGenDone();
        }
      }
    }
  
  /**
   * Builds a fresh GenerateAction, with its own action and dialog apart from the button's, and
   * triggers it directly with a null event while _genDefault is true; it always returns true,
   * whatever the outcome of the generation.
   */
  public boolean createWebClientAuto() {
    _genDefault = true;
    GenerateAction generate = new GenerateAction(this);
    generate.actionPerformed(null);
    _genDefault = false;
    return true;          
  }

}
