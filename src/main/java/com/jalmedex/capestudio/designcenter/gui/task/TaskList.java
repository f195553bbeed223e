package com.jalmedex.capestudio.designcenter.gui.task;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.launcher.Info;
import com.jalmedex.capestudio.common.task.TaskSerializer;
import com.jalmedex.capestudio.designcenter.gui.console.Console;
import com.jalmedex.capestudio.designcenter.gui.helpers.AntHelper;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.capestudio.wsdlassistant.GenJSPTask;
import com.jalmedex.capestudio.wsdlassistant.GenJavaTask;
import com.jalmedex.capestudio.wsdlassistant.GenWSDLTask;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantTask;
import com.jalmedex.capestudio.wsdlassistant.WSDLDocTask;
import com.jalmedex.capestudio.wsdlassistant.gui.AssistantGuiListener;
import com.jalmedex.capestudio.wsdlassistant.gui.DCLauncher;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.deployment.DeploymentLauncher;
import com.jalmedex.tools.deployment.ant.DeployWARAntTask;
import com.jalmedex.tools.deployment.ant.DeploymentAntTask;

import java.awt.Color;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Node;

/**
 *
 * Gives us an array of Tasks retrieved from project xml
 * file this  class gives us all the functions needed to
 * manipulate the array of Tasks from project xml file
 *
 */

public class TaskList{
    private static final Logger logger = LogControl.getLogger(Console.class);
	//Vector of Tasks
	private Vector _tasks = null;
	
	// default color for the run task row
	private Color RUN_COLOR = new Color(253,203,85);

	//path to the Target File
	private String _projectFile = null;

	private InstanceManager _instanceManager = null;

	private boolean packageExists = false;

	private boolean deployServerExists = false;
	
	private boolean deployClientExists = false;

        private boolean wsdlGenExists = false;

        private boolean wsdlAssistantExists = false;

	/**
	 * Default Constructor
	 *
	 */
	public TaskList(){
		_tasks = new Vector();
	}

	/**
	 * Main Constructor
	 *
	 * @param projectFile
	 * @param instanceManager
	 */
	public TaskList(String projectFile, InstanceManager instanceManager){
		_projectFile = projectFile;
		_instanceManager = instanceManager;
		// The list is read once here; it is reread only after delete, rename and move.
		_tasks = retrieveTargets(projectFile);
	}

	/**
	 * Gets the Vector task list
	 *
	 * @return the tasks
	 */
	public Vector getTasks(){
		return _tasks;
	}

	/**
	 * Gets the Target File
	 *
	 * @return the project file
	 */
	public String getProjectFile(){
		return _projectFile;
	}

	/**
	 * Adds a Task to the list
	 *
	 * @param antTargetNode
	 * @param dcInfo
	 */
	public void addTaskFromNode(Node antTargetNode, Info dcInfo){
		// Passes -1 as the position.
		addTaskFromNode(antTargetNode, dcInfo, -1);
	}

	/**
	 * Adds a Task to the list, adds it at the designated Position
	 *
	 * @param antTargetNode
	 * @param dcInfo
	 * @param position
	 */
	public void addTaskFromNode(Node antTargetNode, Info dcInfo, int position){
		AntHelper helper = new AntHelper(_projectFile, null);

		// replace task name with underscores so that Build Tool parser
		// interprets the name as a single string
		String taskName = dcInfo.getTaskName();
		// Only the local copy is underscored; dcInfo keeps the spaced name unless a suffix is
		// added below.
		taskName = taskName.replace(' ', '_');

		// if this task name exists then try adding a number to the end of it
		if(checkTaskExists(taskName)){
			// get the original name
			String name = dcInfo.getTaskName();
			// append the number that persists for the next for loop
			for(int i=2; i > 0; i++){
				// A space separated suffix, e.g. "Build WSDL" taken becomes "Build WSDL 2", then
				// "Build WSDL 3"; checkTaskExists treats spaces and underscores alike.
				String temp = name + " " + Integer.toString(i);
				// put this name on the dcInfo
				dcInfo.setTaskName(temp);
				// if it does not exist then break out
				if(!checkTaskExists(temp))
					break;
			}
		}

		// A negative position is the no-position form used by the two-argument overload.
		helper.addNode(antTargetNode, dcInfo, position);
	}

	/**
	 * adds the list of files to the package target
	 *
	 * @param files
	 */
	public void addFilesToPackage(List files){
		AntHelper helper = new AntHelper(_projectFile, null);
		helper.addFilesToPackage(files);
	}

	/**
	 * adds the list of jar files to the project file
	 *
	 * @param files
	 */
	public void addRequiredJars(List files){
		AntHelper helper = new AntHelper(_projectFile, null);
		helper.addRequiredJars(files);
	}
	
	/**
	 * Adds a WSDL file to the project file
	 *
	 * @param filename
	 */
	public void addWSDL(String filename){
		AntHelper helper = new AntHelper(_projectFile, null);
		helper.addWSDL(filename);
	}
	
	/**
	 * sets the WS application in the project file
	 *
	 * @param filename
	 */
	public void setWSApp(String filename){
		AntHelper helper = new AntHelper(_projectFile, null);
		helper.setWSApp(filename);
	}
	
	/**
	 * sets the client jar name.  
	 *
	 */
	public void setClientJar(String filename) {
		AntHelper helper = new AntHelper(_projectFile, null);
		helper.setClientJar(filename);
	}

	/**
	 * sets the JUnit test class name. 
	 *
	 */
	public void setJUnitTestClass(String filename) {
		AntHelper helper = new AntHelper(_projectFile, null);
		helper.setJUnitTestClass(filename);
	}
	
	/**
	 * Retrieves the list of WSDLs in the project file
	 *
	 */
	public Vector getWSDLList(){
		AntHelper helper = new AntHelper(_projectFile, null);
		return helper.getWSDLList();
	}

	/**
	 * checks if the Task to be added already exists, compares the
	 * new tasks name against the old target names after transforming
	 * underscores to spaces.
	 * returns true if true
	 * returns false if false
	 *
	 * @param newTask
	 */
	private boolean checkTaskExists(String newTask){
		for(int i=0; i<_tasks.size(); i++){
			Task aTask = (Task)_tasks.get(i);
			// A task with a null name throws here.
			String taskName = aTask.getName();
			// convert underscores to spaces
			taskName = taskName.replace('_', ' ');
			// Comparison ignores case and treats '_' and ' ' alike, so "my_task" matches "My
			// Task".
			newTask = newTask.replace('_',' ');
			if(newTask.equalsIgnoreCase(taskName))
				return true;
		}
		return false;
	}

	/**
	 * Retrieve the task info for display
	 *
	 */
	private Vector retrieveTargets(String projectFilePath){
		// Rebuilds the task list from the project file, one Task per target in target-list order.
		AntHelper helper = new AntHelper(projectFilePath, null);
		Vector retVec = helper.getTargetList();
		Vector taskList = new Vector();

		for(int i=0; i<retVec.size(); i++){
			Task task = helper.getTaskFromTarget((String)retVec.elementAt(i));
			taskList.addElement(task);
		}

		return taskList;
	}

	public int getTaskCount(){
		return _tasks.size();
	}

	public Task getTask(int taskIndex){
		return (Task)_tasks.elementAt(taskIndex);
	}

	/**
	 * Runs the desired Ant Task by calling its target name
	 *
	 *
	 */
	public boolean runAntTarget(String target, TaskTable taskTable, OutputStream _console){
		boolean success = true;
		// save the values to set them back later
		Color selection = taskTable.getSelectionBackground();
		taskTable.setSelectionBackground(RUN_COLOR);
		setRunningIndicatorOn(target, taskTable);
		
		AntHelper helper = new AntHelper(_projectFile, _console);
		Node targetNode = helper.findTarget(target);
		Vector taskNodes = helper.findTaskNodes(targetNode);
		boolean done = false;

		// if there are no nodes then use normal ant
		if(taskNodes != null && taskNodes.size() > 0){
			Node taskNode = null;
			for(int i=0;i<taskNodes.size(); i++){
				taskNode = (Node) taskNodes.elementAt(i);
	
				// The tool is looked up by the element name of each task inside the target.
				Object launcher = _instanceManager.getTool(taskNode.getNodeName());
				String menuIdentifier = _instanceManager.getMenuIdentifier(taskNode.getNodeName());
	
				if(launcher instanceof DeploymentLauncher){
					DeploymentAntTask taskWSARClass = null;
					DeployWARAntTask taskWARClass = null;
					// set true for all future tasks
					done = true;
	
					try{
						try{
							// Tries the deployment-task form first; if that throws, the node is
							// read again as a WAR deployment.
							taskWSARClass = (DeploymentAntTask)TaskSerializer.fromAntTaskNode((Node)taskNodes.elementAt(i), DeploymentAntTask.class);
						}
						catch(Exception e){
							// then check if deployment is WAR deployment
							taskWARClass = (DeployWARAntTask)TaskSerializer.fromAntTaskNode((Node)taskNodes.elementAt(i), DeployWARAntTask.class);
						}
						if(taskWSARClass != null){
							String server = taskWSARClass.getServerURL();
							String username = taskWSARClass.getUsername();
							String password = taskWSARClass.getPassword();
							// if password is null then check for it
							if(password == null || password.length() == 0){
								// check for the password under this username and server
								password = _instanceManager.getDataManager().getPassword(server, username);
								taskWSARClass.setPassword(password);
							}
							if(password == null){
								// No stored password, so the user is asked; a null reply skips
								// execution and leaves success true.
								password = getPassword();
								// here we should set the password into the deployment class
								if(password != null){
									taskWSARClass.setPassword(password);
									// store this password
									_instanceManager.getDataManager().setPassword(server, username, password);
								}
							}
							// save the login information
							if(password != null){
								// The login is saved before execute, so it is kept even when
								// deployment then fails.
								_instanceManager.getDataManager().addLogin(server, username, password);
								taskWSARClass.execute();
							}
						}
						else if(taskWARClass != null){
							String server = taskWARClass.getServerURL();
							String username = taskWARClass.getUsername();
							String password = taskWARClass.getPassword();
							// if password is null then check for it
							if(password == null || password.length() == 0){
								// check for the password under this username and server
								password = _instanceManager.getDataManager().getPassword(server, username);
								taskWARClass.setPassword(password);
							}
							if(password == null){
								password = getPassword();
								// here we should set the password into the deployment class
								if(password != null){
									taskWARClass.setPassword(password);
									// store this password
									_instanceManager.getDataManager().setPassword(server, username, password);
								}
							}
							// save the login information
							if(password != null){
								_instanceManager.getDataManager().addLogin(server, username, password);
								taskWARClass.execute();
							}
						}
						success = true;
						// put the values back the way they had been
						taskTable.setSelectionBackground(selection);
						// The selection colour and run marker are reset here and again after the
						// loop; doing it twice does no harm.
						setRunningIndicatorOff(taskTable);
					} catch(Exception e){
						//send warning message to user something went wrong
						if(taskWARClass != null)
							deployError(e, taskWARClass);
						else
							deployError(e, taskWSARClass);
						// A failure is reported through deployError and only affects the returned
						// value; the loop goes on to the remaining task nodes.
						success = false;
						// put the values back the way they had been
						taskTable.setSelectionBackground(selection);
						setRunningIndicatorOff(taskTable);
					}
				}
				// WSDL assistant tools are run with a task listener
				else if(launcher instanceof DCLauncher){
						try{
							logger.debug("Try to setup WSDLAssistant task listener...");
							AssistantGuiListener taskListener = new AssistantGuiListener();
							taskListener.setReferenceFrame(_instanceManager.getFrame());
							WSDLAssistantTask task = null;
							// need to know which task is being run here
							if(menuIdentifier.indexOf("JAVA") > -1){
								task = (WSDLAssistantTask)TaskSerializer.fromAntTaskNode((Node)taskNodes.elementAt(i), GenJavaTask.class);
							}
							else if("WSDL_2_HTML".equals(menuIdentifier)){
								task = (WSDLAssistantTask)TaskSerializer.fromAntTaskNode((Node)taskNodes.elementAt(i), WSDLDocTask.class);
							}
							else if("WSDL_2_WEB_CLIENT".equals(menuIdentifier)){
								task = (WSDLAssistantTask)TaskSerializer.fromAntTaskNode((Node)taskNodes.elementAt(i), GenJSPTask.class);
							}
							else{
								task = (WSDLAssistantTask)TaskSerializer.fromAntTaskNode((Node)taskNodes.elementAt(i), GenWSDLTask.class);
							}
							// The listener is removed in finally so it is not left on the task
							// after a BuildException.
							task.registerStudioTaskListener(taskListener);
							try
							{
							   task.init();
							   task._setProjectBaseDir(_instanceManager.getProject().getProjectDirectory());
							   task.execute();
							}
							catch (BuildException x)
							{
							   throw x;
							}
							finally
							{
							   if(null != taskListener){
								logger.debug("remove WSDLAssistant task listener");
							      task.unregisterStudioTaskListener(taskListener);
							   }
							}
							// set true for all future tasks
							done = true;
						}
						catch(Exception e){
							logger.info(String.valueOf(e));
							success = false;
							// do not fall back to normal ant
							done = true;
						}
				}
			}
		}// end if
		// Only used when no task node had a deployment or WSDL assistant launcher.
		if(!done){
			// standard ant task
			success = helper.runTarget(target);
		}
		// The file panels are refreshed after every run, whatever the outcome.
		_instanceManager.getMainPanel().refreshFilePanels();
		// put the values back the way they had been
		taskTable.setSelectionBackground(selection);
		setRunningIndicatorOff(taskTable);
		return success;
	}

	private String getPassword(){
		return _instanceManager.getDialogManager().showServerLoginDialog();
	}

	private void deployError(Exception exp, Object taskClass){
		Object[] tmp = {exp.getMessage()};
		// The message text comes from the deployment resource bundle, keyed by failure kind.
		ResourceBundle resources  = ResourceBundle.getBundle("com.jalmedex.tools.deployment.resources.DeploymentResources");
		String FAILED_TO_DEPLOY = resources.getString("failed-to-deploy");
		String error = exp.getMessage();
		// A null message falls back to the exception's toString so the substring checks below
		// still work.
		if(error == null){
				error = exp.toString();
		}
		if(error.indexOf("TransportException") != -1){
				error =  resources.getString("error-cc-down");
		}
		else if(error.indexOf("UnknownHostException") != -1){
				error =  resources.getString("error-unknown-host");
		}
		else if(error.indexOf("Authentication failed") != -1){
				error =  resources.getString("error-login-failed");
				// if login has failed then remove the stored password
				// here we need to get username and server from the class
				String server = null;
				String username = null;
				// Anything that is not a DeploymentAntTask is cast to DeployWARAntTask.
				if(taskClass instanceof DeploymentAntTask){
					DeploymentAntTask taskWSARClass = (DeploymentAntTask)taskClass;
					server = taskWSARClass.getServerURL();
					username = taskWSARClass.getUsername();
				}
				else{
					DeployWARAntTask taskWARClass = (DeployWARAntTask)taskClass;
					server = taskWARClass.getServerURL();
					username = taskWARClass.getUsername();
				}
				// here we should remove the password that was stored for this server and username combination
				_instanceManager.getDataManager().setPassword(server, username, null);
		}
		// Only the bundle text is used as a MessageFormat pattern; the error text is appended as is.
		MessageDialog.displayException(_instanceManager.getFrame(), MessageFormat.format(FAILED_TO_DEPLOY, tmp) + ": " + error);
	}

	/**
	 * Runs ALL the ant targets in the table
	 *
	 *
	 */
	public void runAllAntTarget(TaskTable taskTable, OutputStream _console){
		TableModel tmodel = taskTable.getModel();
		// names are used in this table so we get the names
		// then convert them to targets by replacing the
		// spaces with underscores
		for(int x = 0; x < tmodel.getRowCount(); x++){
			// get the name
			String target =	(String) tmodel.getValueAt(x, 1);
			// convert by replacing spaces with underscores
			target = target.replace(' ', '_');
			// Stops at the first target that reports failure; later rows are not run.
			if(!runAntTarget(target, taskTable, _console)){
				// if going through the list stop on failure
				String failed = DesignCenterResourceBundle.getHandle().getResourceString("TASK_FAILED");
				logger.info(failed + new StringBuffer().append("\r\n").toString());
				break;
			}
		}
		// put a finished prompt into the console
		try{
			String finished = DesignCenterResourceBundle.getHandle().getResourceString("CONSOLE_FINISHED");
			logger.info( new StringBuffer().append("\r\n").toString()+ finished);

			// Closing the PrintStream also closes the console stream, so it should not be written
			// to after this call.
			PrintStream ps = new PrintStream(_console);
			ps.print(" ");
			ps.close();
		}catch(Exception e){}
	}

	/**
	 * Runs an array of ant targets in the table that
	 * are Selected in a multiple seletion table
	 *
	 *
	 */
	public void runSelectedAntTargets(Vector targets, TaskTable taskTable, OutputStream _console){
		// names are used in this table so we get the names
		// then convert them to targets by replacing the
		// spaces with underscores
		String targetName = "";
		for(int x = 0; x < targets.size(); x++){
			// get the name
			targetName = (String) targets.elementAt(x);
			// Null or empty entries are skipped rather than ending the run.
			if(targetName != null && targetName.length() > 0){
				// convert by replacing spaces with underscores
				targetName = targetName.replace(' ', '_');
				// break if we can't go through this list
				if(!runAntTarget(targetName, taskTable, _console))
					break;
			}
		}
		// put a finished prompt into the console
		try{
			String finished = DesignCenterResourceBundle.getHandle().getResourceString("CONSOLE_FINISHED");
			logger.info(new StringBuffer().append("\r\n").toString() + finished);

			PrintStream ps = new PrintStream(_console);
			ps.print(" ");
			ps.close();
		}catch(Exception e){}
	}

	/**
	 * finds the position of the given target based on the
	 * vector of Tasks in the Tasklist
	 *
	 */
	public int getTargetPosition(String target){
		//find target;
		if(target != null){
			Task task = null;
			String taskName = null;
			for(int i = 0; i < _tasks.size(); i++){
				task = (Task) _tasks.elementAt(i);
				taskName = task.getTarget();
				// need to make both strings use underscores
				taskName = taskName.replace(' ','_');
				target = target.replace(' ', '_');
				if(target.equals(taskName))
					return i;
			}
		}
		// if you get here you can't find this so return -1 as a fail
		return -1;
	}


	/**
	 * Deletes the desired Ant Task by calling its target name
	 *
	 *
	 */
	public void deleteAntTarget(String target, OutputStream _console){
		AntHelper helper = new AntHelper(_projectFile, _console);
		// convert by replacing spaces with underscores
		target = target.replace(' ', '_');
		helper.deleteTarget(target);
		// update the internal vector of Tasks
		_tasks = retrieveTargets(_projectFile);
	}

	/**
	 * Calls the renameTarget method replacing old name for new name
	 *
	 */
	public void renameAntTarget(String target, String newName, OutputStream _console)
	{
	   // Renaming to the same name does nothing, and no duplicate check is made.
	   if (!target.equals(newName))
	   {
   		if (checkTaskExists(newName))
   		{   // sorry but can't rename it
   			MessageDialog.displayWarning(_instanceManager.getFrame(), DesignCenterResourceBundle.getHandle().getResourceString("TASK_RENAME_EXISTS"));
   			return;
   		}
   		AntHelper helper = new AntHelper(_projectFile, _console);
   		// convert by replacing spaces with underscores
   		if(newName != null && newName.length() > 0)
   			newName = newName.replace(' ', '_');
   		// The old name is passed unchanged; only the new name is underscored.
   		helper.renameTarget(target, newName);
   		// update the internal vector of targets
   		_tasks = retrieveTargets(_projectFile);
	   }
	}

	/**
	 * Calls the moveTargetUp method moving the target to a higher position
	 *
	 */
	public void moveAntTargetUp(String target, OutputStream _console)
	{
		AntHelper helper = new AntHelper(_projectFile, _console);
		helper.moveTargetUp(target);
		// update the internal vector of targets
		_tasks = retrieveTargets(_projectFile);
	}

	/**
	 * Calls the moveTargetDown method moving the target to a lower position
	 *
	 */
	public void moveAntTargetDown(String target, OutputStream _console)
	{
		AntHelper helper = new AntHelper(_projectFile, _console);
		helper.moveTargetDown(target);
		// update the internal vector of targets
		_tasks = retrieveTargets(_projectFile);
	}

	/**
	 * Gets a vector of task descriptions
	 *
	 * @return Vector taskDescriptions
	 */
	public Vector getDescriptions(){
		Vector ret = new Vector();
		for(int i = 0 ; i < _tasks.size(); i++){
			Task myTask = (Task)_tasks.get(i);
			ret.addElement(myTask.getDescription());
		}
		return ret;
	}
	
	public Object[][] getDataArray(){
		int rows = _tasks.size();
		Object[][] dataArray;

		// Four columns per row: an empty first column, the spaced name, and the input and output
		// file names without their paths.
		dataArray = new String[rows][];

		for(int i = 0; i < rows; i++){
			Task myTask = (Task)_tasks.get(i);
			String name = myTask.getName();
			// need underscores replaced by spaces
			if(name != null && name.length() > 0)
				name = name.replace('_', ' ');
			String inputFile = myTask.getInputFiles();
			// trim back the file names
			inputFile = trimFile(inputFile);
			String outputFile = myTask.getOutputFiles();
			// trim back the file names
			outputFile = trimFile(outputFile);
			String row[] = {"", name, inputFile, outputFile};
			dataArray[i] = row;
		}

		return dataArray;
	}

	/**
	 * remove the content before and including the final slash
	 * to get back only essential content
	 */
	private String trimFile(String temp){
		// Cuts after the last '/', else after the last '\\'; "a/b/c.wsdl" gives "c.wsdl". A
		// trailing separator leaves the text unchanged, and null input throws.
		if(temp.lastIndexOf('/') != -1){
				if(temp.length() > (temp.lastIndexOf('/') + 1)){
						return temp.substring((temp.lastIndexOf('/') + 1));
				}
		}
		if(temp.lastIndexOf('\\') != -1){
				if(temp.length() > (temp.lastIndexOf('\\') + 1)){
						temp = temp.substring((temp.lastIndexOf('\\') + 1));
				}
		}
		return temp;
	}

	/**
	 * Turns on the running indicator for the table row
	 */
	private void setRunningIndicatorOn(String target, TaskTable taskTable){
		TableModel tmodel = taskTable.getModel();
		// names are used in this table so we get the names
		// then convert them to targets by replacing the
		// spaces with underscores
		for(int x = 0; x < tmodel.getRowCount(); x++){
			// get the name
			String name =	(String) tmodel.getValueAt(x, 1);
			// convert by replacing spaces with underscores
			if(name != null)
				name = name.replace(' ', '_');
			// Every row whose name matches, ignoring case, is marked and selected; the last match
			// wins.
			if(name != null && name.equalsIgnoreCase(target)){
				taskTable.setRun(x);
				taskTable.setSelectedRow(x);
			}
		}
	}

	/**
	 * Turns off the running indicator for the table row
	 */
	private void setRunningIndicatorOff(TaskTable taskTable){
		// -1 means no row is running.
		taskTable.setRun(-1);
	}

        public boolean isPackageExists() {
            return packageExists;
        }

        public void setPackageExists(boolean packageExists) {
            this.packageExists = packageExists;
        }

        public boolean isDeployServerExists() {
            return deployServerExists;
        }

        public void setDeployServerExists(boolean deployServerExists) {
            this.deployServerExists = deployServerExists;
        }

        public boolean isDeployClientExists() {
            return deployClientExists;
        }

        public void setDeployClientExists(boolean deployClientExists) {
            this.deployClientExists = deployClientExists;
        }

        public boolean isWsdlGenExists() {
            return wsdlGenExists;
        }

        public void setWsdlGenExists(boolean wsdlGenExists) {
            this.wsdlGenExists = wsdlGenExists;
        }

        public boolean isWsdlAssistantExists() {
            return wsdlAssistantExists;
        }

        public void setWsdlAssistantExists(boolean wsdlAssistantExists) {
            this.wsdlAssistantExists = wsdlAssistantExists;
        }
}
