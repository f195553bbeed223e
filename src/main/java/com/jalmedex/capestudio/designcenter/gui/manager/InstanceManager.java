/*
 * Builds and holds one design-centre window's managers, menu bar, tool bar, main panel and status
 * bar, and routes menu and file actions to the tools configured for them. The constructor reads
 * menus and tool entries from the configuration file, instantiates each tool class, and fills
 * lookup tables from tool identifier to instance, file extension to menu item, and tool identifier
 * to action identifier. Menu selections and file opens resolve a tool through these tables, then
 * either call it as a Launcher or invoke its static main. The loading flag is shared between
 * refreshProject and addWSDL so a refresh does not trigger a second reload. The "...Done" methods
 * run after generation tasks and use flags kept in the task list so each auto-creation happens
 * once.
 */
package com.jalmedex.capestudio.designcenter.gui.manager;

import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.gui.StatusBar;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.launcher.Info;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.deployment.configure.gui.ConfigureDeploymentDialog;
import com.jalmedex.capestudio.designcenter.config.ConfigFile;
import com.jalmedex.capestudio.designcenter.config.Menu;
import com.jalmedex.capestudio.designcenter.config.MenuItem;
import com.jalmedex.capestudio.designcenter.config.Tool;
import com.jalmedex.capestudio.designcenter.gui.DesignCenterMainPanel;
import com.jalmedex.capestudio.designcenter.gui.DesignCenterMenuBar;
import com.jalmedex.capestudio.designcenter.gui.DesignCenterToolBar;
import com.jalmedex.capestudio.designcenter.gui.action.DesignMenuImpl;
import com.jalmedex.capestudio.designcenter.gui.action.HelpMenuImpl;
import com.jalmedex.capestudio.designcenter.gui.action.ProjectActions;
import com.jalmedex.capestudio.designcenter.gui.action.ProjectMenuImpl;
import com.jalmedex.capestudio.designcenter.gui.action.TaskMenuImpl;
import com.jalmedex.capestudio.designcenter.gui.helpers.AutoCreateService;
import com.jalmedex.capestudio.designcenter.gui.task.TaskList;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.Action;
import javax.swing.JFrame;

import org.w3c.dom.Node;

public class InstanceManager {

	/**
	 * Static, so it is reassigned by every constructor call and shared by all instances.
	 */
	protected static DesignCenterResourceBundle resourceBundle;

	private static final Logger logger =
		LogControl.getLogger(InstanceManager.class);

	/**
	 * These collaborators are created in the constructor with this instance passed in and are
	 * exposed through the getters below.
	 */
	private ActionManager	 	_actionManager;
	private DataManager			_dataManager;
	private DialogManager		_dialogManager;
	private StatusBar			_statusBar;
	private DesignCenterMenuBar _menuBar;
	private DesignCenterToolBar _toolBar;
	private DesignCenterMainPanel _mainPanel;
	private JFrame				_frame;

	private Menu[] menus = null;

	/**
	 * Tool configuration entries copied from the config file; initialiseToolsTable turns them into
	 * instances stored in _toolTable.
	 */
	private ArrayList			_tools;
	private Hashtable 			_toolTable;
	/**
	 * Keyed by the configured extension text, compared case-sensitively, except that
	 * executeFileAction maps any name ending in "wsdl" or "WSDL" to the "wsdl" key.
	 */
	private Hashtable 			_fileExtensionTable;
	private Hashtable 			_menuIdentifierTable;
	private Hashtable			hashTable_accelKeys;
	
	
	/**
	 * True while refreshProject runs, so addWSDL skips its own project reload.
	 */
	private boolean loading = false;

	public InstanceManager(JFrame frame) {

		resourceBundle = DesignCenterResourceBundle.getHandle();

		ConfigFile configFile = new ConfigFile();
		// The menus field comes from this call, while the extension and identifier tables are
		// filled from separate getMenus calls further down.
		menus = configFile.getMenus();

		initAcceleratorKeys();

		_frame = frame;
		// The managers, bars and panel receive this before _tools and the lookup tables exist, so
		// those tables are still null at this point in construction.
		_actionManager = new ActionManager(this);
		_dataManager = new DataManager(this);
		_dialogManager = new DialogManager(frame, this);
		_menuBar = new DesignCenterMenuBar(this);
		_toolBar = new DesignCenterToolBar(this);
		_mainPanel = new DesignCenterMainPanel(this);

		_statusBar = new StatusBar();
		_toolBar.setStatusBar(_statusBar);
		_tools = new ArrayList();
		Object[] tools = configFile.getTools();
		
		if (tools != null) {
			for (int i=0; i < tools.length; i++) {
				_tools.add(tools[i]);
			}
		}
		
		// Must follow the copy into _tools above, because the tools table is built from that list.
		initialiseToolsTable();
		initialiseFileExtensionTable(configFile.getMenus());
		initialiseMenuIdentifierTable(configFile.getMenus());

		_toolBar.setStatusBar(_statusBar);
		_menuBar.setStatusBar(_statusBar);
	}
	
	public boolean isAddFileText(String text) {
		// Returns false for null; otherwise matches only the exact localized "add new file" label,
		// which executeFileAction treats as a request for the "[newFile]" menu item.
		return (text != null && text.equals(resourceBundle.getResourceString("LABEL_ADD_NEW_FILENAME")));
	}
	
	// Maps letter and digit names to their key codes for accelerator keys.
	private void initAcceleratorKeys (){
		// Only the 26 letters and 10 digits are mapped, each keyed by its upper-case
		// single-character name.
		hashTable_accelKeys = new Hashtable();
		
		hashTable_accelKeys.put("Q", new Integer(KeyEvent.VK_Q));
		hashTable_accelKeys.put("W", new Integer(KeyEvent.VK_W));
		hashTable_accelKeys.put("E", new Integer(KeyEvent.VK_E));
		hashTable_accelKeys.put("R", new Integer(KeyEvent.VK_R));
		hashTable_accelKeys.put("T", new Integer(KeyEvent.VK_T));
		hashTable_accelKeys.put("Y", new Integer(KeyEvent.VK_Y));
		hashTable_accelKeys.put("U", new Integer(KeyEvent.VK_U));
		hashTable_accelKeys.put("I", new Integer(KeyEvent.VK_I));
		hashTable_accelKeys.put("O", new Integer(KeyEvent.VK_O));
		hashTable_accelKeys.put("P", new Integer(KeyEvent.VK_P));
		
		hashTable_accelKeys.put("A", new Integer(KeyEvent.VK_A));
		hashTable_accelKeys.put("S", new Integer(KeyEvent.VK_S));
		hashTable_accelKeys.put("D", new Integer(KeyEvent.VK_D));
		hashTable_accelKeys.put("F", new Integer(KeyEvent.VK_F));
		hashTable_accelKeys.put("G", new Integer(KeyEvent.VK_G));
		hashTable_accelKeys.put("H", new Integer(KeyEvent.VK_H));
		hashTable_accelKeys.put("J", new Integer(KeyEvent.VK_J));
		hashTable_accelKeys.put("K", new Integer(KeyEvent.VK_K));
		hashTable_accelKeys.put("L", new Integer(KeyEvent.VK_L));
		
		hashTable_accelKeys.put("Z", new Integer(KeyEvent.VK_Z));
		hashTable_accelKeys.put("X", new Integer(KeyEvent.VK_X));
		hashTable_accelKeys.put("C", new Integer(KeyEvent.VK_C));
		hashTable_accelKeys.put("V", new Integer(KeyEvent.VK_V));
		hashTable_accelKeys.put("B", new Integer(KeyEvent.VK_B));
		hashTable_accelKeys.put("N", new Integer(KeyEvent.VK_N));
		hashTable_accelKeys.put("M", new Integer(KeyEvent.VK_M));
		
		hashTable_accelKeys.put("1", new Integer(KeyEvent.VK_1));
		hashTable_accelKeys.put("2", new Integer(KeyEvent.VK_2));
		hashTable_accelKeys.put("3", new Integer(KeyEvent.VK_3));
		hashTable_accelKeys.put("4", new Integer(KeyEvent.VK_4));
		hashTable_accelKeys.put("5", new Integer(KeyEvent.VK_5));
		hashTable_accelKeys.put("6", new Integer(KeyEvent.VK_6));
		hashTable_accelKeys.put("7", new Integer(KeyEvent.VK_7));
		hashTable_accelKeys.put("8", new Integer(KeyEvent.VK_8));
		hashTable_accelKeys.put("9", new Integer(KeyEvent.VK_9));
		hashTable_accelKeys.put("0", new Integer(KeyEvent.VK_0));
	}
	
	public int getAccelKey(String key){
		// Upper-casing lets "q" and "Q" both resolve to VK_Q. Any key outside the letters and
		// digits has no entry, so the null lookup result makes the unboxing throw
		// NullPointerException; a null key does the same at toUpperCase.
		key = key.toUpperCase();
		return ((Integer)hashTable_accelKeys.get(key)).intValue();
	}
	
		
/**
 * Constructor for InstanceManager.
 */
	public InstanceManager(JFrame parent, String filename) {
		// The project is loaded only after full construction, so the data manager and every lookup
		// table exist when loadProject runs.
		this(parent);

		if (filename != null) {
			_dataManager.loadProject(filename);
		}
	}
	
	public JFrame getFrame() {
	    return _frame;
	}
	
	public Menu[] getMenus() {
		return menus;
	}
	public int getMenusCount() {
		// Throws NullPointerException if the config file yielded no menus, since menus is then
		// null.
		return menus.length;
	}
	
	public Menu getMenu(int n) {
		// n must be between 0 and getMenusCount() - 1.
		return menus[n];
	}

	/**
	 * Method getActionManager.
	 * @return ActionManager
	 */
	public ActionManager getActionManager() {
		return _actionManager;
	}

	/**
	 * Method getDataManager.
	 * @return DataManager
	 */
	public DataManager getDataManager() {
		return _dataManager;
	}
	
	/**
	 * Method getDialogManager.
	 * @return DialogManager
	 */
	public DialogManager getDialogManager() {
		return _dialogManager;
	}
	
	/**
	 * Method getMenuBar.
	 * @return DesignCenterMenuBar
	 */
	public DesignCenterMenuBar getMenuBar() {
		return _menuBar;
	}

	public StatusBar getStatusBar(){
		return _statusBar;
	}

	/**
	 * Method getToolBar.
	 * @return DesignCenterToolBar
	 */
	public DesignCenterToolBar getToolBar() {
		return _toolBar;
	}
	
	public DesignCenterMainPanel getMainPanel() {
		return _mainPanel;
	}
	
	public Object getTool(MenuItem menuItem) {
		// Looks up by the item's tool identifier; returns null when no tool was loaded under that
		// identifier.
		return getTool(menuItem.getToolIdentifier());
	}
	
	public Object getTool(String toolIdentifier) {
		return _toolTable.get(toolIdentifier);
	}
	
	public boolean isEnabled(String filename, MenuItem menuItem) {
		Object launcher = getTool(menuItem);
		// Three outcomes: a Launcher decides for itself from the file, action and project; any
		// other tool is enabled only when a project file name is set; an unknown tool is disabled.
		if (launcher != null) {
			if (launcher instanceof Launcher) {
				return ((Launcher)launcher).isEnabled(filename, menuItem.getActionIdentifier(), getDataManager().getProject());
			}
			else {
				return (getDataManager().getProjectFilename() != null);
			}
		}
		
		return false;
	}

	public void executeFileAction(String filename) {
		MenuItem menuItem = null;
		
		// A name ending in "wsdl" or "WSDL" goes straight to the "wsdl" entry, even without a dot,
		// and mixed case such as "Wsdl" falls through to the extension path.
		if (filename.endsWith("wsdl") || filename.endsWith("WSDL"))	{
			menuItem = (MenuItem)_fileExtensionTable.get("wsdl");
		}
		else {
			// For "build.xml" the text after the last dot, "xml", is the key; a name with no dot
			// resolves only when it equals the add-file label.
			int index = filename.lastIndexOf(".");
			if (index != -1) {
				String extension = filename.substring(index + 1);
				menuItem = (MenuItem)_fileExtensionTable.get(extension);
			}
			else if (isAddFileText(filename)) {
				menuItem = (MenuItem)_fileExtensionTable.get("[newFile]");
			}
		}
		
		if (menuItem != null) {
			executeMenuItem(filename, menuItem);
		}
		else {
			// With no matching menu item, the file is opened by the desktop's default handler on
			// Windows and in vi inside an xterm elsewhere; any failure is only printed as a stack
			// trace.
			try {
				String os = System.getProperty("os.name").toLowerCase();
				if (os.indexOf("windows") > -1) {
					Desktop.getDesktop().open(new File(filename));
				}
				else {
					Runtime.getRuntime().exec(new String[] {"xterm", "-e", "vi", filename});
				}
			} 
			catch (Exception err) {
				err.printStackTrace();
			}
		}
	}

	public void executeMenuItem(MenuItem menuItem) {
		executeMenuItem(null, menuItem);
	}
	
	private static Class stringArrayClass;

	public void executeMenuItem(String filename, MenuItem menuItem) {
	    // Runs on the current project before every menu action, even when no tool is found for the
	    // item.
	    getDataManager().getProject().addTask(null, null);
	    
		Object launcher = getTool(menuItem);

		if (launcher != null) {
			// The wait cursor is restored after the try block, and every Throwable is caught, so
			// the default cursor always comes back once the launch returns or throws.
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
			try {
				if (launcher instanceof Launcher) {
					((Launcher)launcher).launch(filename, menuItem.getActionIdentifier(),	getProject());

					// Requests a garbage collection after each Launcher run.
					System.gc();
				}
				else {
					// Tools that do not implement Launcher are started through a static
					// main method with an empty array as args.

					launcher.getClass().getMethod("main", 
							new Class[] {
									(stringArrayClass == null) ?
										(stringArrayClass = loadClass("[Ljava.lang.String;")) :
										stringArrayClass })
						.invoke(null, new Object[] {new String[]{} } );
				}
		
			}
			catch (CSException e) {
				// Catch order matters: CSException supplies its own title and message, a
				// NullPointerException gets a fixed message pointing at the log, other exceptions
				// show their own message, and errors are logged by toString without a stack trace.
				logger.error("Error executing menu item " + menuItem.getName(), e);
				
				MessageDialog.displayException(getFrame(), e.getTitle(), e.getMessage());
			}
			catch (NullPointerException e) {
				logger.error("Error executing menu item " + menuItem.getName(), e);
				
				MessageDialog.displayException(getFrame(), "A NullPointerException has occurred. Please see the log file for further details.");
			}
			catch (Exception e) {
				logger.error("Error executing menu item " + menuItem.getName(), e);
				
				MessageDialog.displayException(getFrame(), e.getMessage());
			}
			catch (Throwable e) {
				logger.error("Error executing menu item " + menuItem.getName() + ": " + e.toString());
				
				MessageDialog.displayException(getFrame(), e.getMessage());
			}
			
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		
		// Runs whether or not a tool was found, so menu states are always refreshed after a
		// selection.
		enableDisableMenus();
	}

	public LauncherCallBack getProject() {
		return getDataManager().getProject();
	}

	public void addWSDL(String wsdlFileName) {
		if (getDataManager().getTasks() != null) {
			// Does nothing without a task list. The reload happens only when the data manager
			// reports the project as updated and no refresh is in progress.
			getDataManager().getTasks().addWSDL(wsdlFileName);
		
			if (getDataManager().isProjectUpdated() && !loading){
				getDataManager().loadProject(getDataManager().getProjectFilename());
			}
		}
	}
	
	public void setWSApp (String filename) {
		if (getDataManager().getTasks() != null) {
			getDataManager().getTasks().setWSApp(filename);
		}
	}
	public void setJUnitTestClass (String className) {
		if (getDataManager().getTasks() != null) {
			getDataManager().getTasks().setJUnitTestClass(className);
		}
	}
	public void setClientJar (String filename){
		if (getDataManager().getTasks() != null) {
			getDataManager().getTasks().setClientJar(filename);
		}
	}
	/**
	 * Method refreshProject
	 * Reloads the ant file to refresh the view of the project tasks.
	 **/
	 
	public void refreshProject () { 
		
		// Set first so addWSDL calls made while tasks are added below do not reload the project
		// themselves.
		loading = true;
		
	// If ant file nodes exist in the project then add to end of the current ant file.
		if (getDataManager().getProject() != null){

			Node antNode = getDataManager().getProject().getTaskAntNode();
			Info dcInfo = getDataManager().getProject().getTaskInfo();
			List newWSARFiles = getDataManager().getProject().getFilesInWSAR();
			
			// The task is appended only when both the ant node and its info are present; WSAR
			// files are added only when the list is non-empty.
			if (antNode != null && dcInfo != null){
				getDataManager().getTasks().addTaskFromNode(antNode, dcInfo);
			}
			if (newWSARFiles != null && newWSARFiles.size() > 0){
				getDataManager().getTasks().addFilesToPackage(newWSARFiles);
			}
			
			// Reloads the project file so the view shows the task and package changes just
			// written.
			getDataManager().loadProject(getDataManager().getProjectFilename());
		}
		
		
		 // Runs only when a project is loaded.
		 if (getDataManager().getProject() != null) {
			 getDataManager().getProject().addTask(null, null);
		 }
		// Cleared at the end, re-enabling the reload in addWSDL.
		loading = false;
	}
	
	/**
	 * Method updateProject
	 * Reloads the ant file to allow the changes to the active project to be viewed 
	 * within the Design Center.
	 **/
	 
	public void updateProject () { 
		
		// If ant file nodes exist in the project then change the old task for a new one.
		if (getDataManager().getProject() != null){

			Node antNode = getDataManager().getProject().getTaskAntNode();
			Info dcInfo = getDataManager().getProject().getTaskInfo();
			Info oldDCInfo = getDataManager().getProject().getOldTaskInfo();
			String oldTaskname;
			
			// Prefers the previous task name so a renamed task is found under its old name;
			// without old info the current name is used.
			if (oldDCInfo != null){
				oldTaskname = oldDCInfo.getTaskName();
			}
			else {
				oldTaskname = dcInfo.getTaskName();
			}
			
			// The position must be read before deleteAntTarget removes the target; a task at
			// position 2 is deleted and its replacement inserted back at 2, keeping the target
			// order.
			int position = getDataManager().getTasks().getTargetPosition(oldTaskname);
			getDataManager().getTasks().deleteAntTarget(oldTaskname, null);
			
			if (antNode != null && dcInfo != null){
				getDataManager().getTasks().addTaskFromNode(antNode, dcInfo, position);
			}

			getDataManager().loadProject(getDataManager().getProjectFilename());
		}
		getDataManager().getProject().addTask(null, null);
	}	



	public void enableDisableMenus(){
		// When the project is not visible, every menu except the first and last is disabled; with
		// five menus, menus 1 to 3 are disabled and 0 and 4 stay enabled.
		boolean isProjectVisable = getMainPanel().isProjectVisable();

		for (int i = 0; i < menus.length; i++) {
			MenuItem[] menuItems = menus[i].getMenuItems();
			
			boolean boolEnable = true;
			for (int j = 0; j < menuItems.length; j++) {
				// Actions are looked up by "menu,item", for example "2,0" for the first item of
				// the third menu, inside the action set registered under the menu index followed
				// by a space.
				String menuItemID = i + "," + j;
				if (! isProjectVisable && (i > 0 && i < menus.length-1) ){
					boolEnable = false;
				}
				ProjectActions projectActions = (ProjectActions) getActionManager().getActions(i + " ");
				Action action = projectActions.getAction(menuItemID);
				action.setEnabled(boolEnable);
			}
		}
	}

	public void attemptToExit (){

		// Exit needs both the project listeners' consent and the save check; if listeners refuse,
		// the window is brought to the front, and if the save check returns false nothing happens.
		if (getDataManager().getProject().notifyProjectListeners()){
			if (getDataManager().checkWhetherToSaveFile()){
				JFrame frame = getFrame();
				if (frame != null){
					try {
						// Any exception from dispose is discarded so exiting is not interrupted.
						frame.dispose();
					}
					catch (Exception f) {
						//ignore
					}
				}
			}
		}
		else{
			getFrame().toFront();
		}
	}

	private void initialiseToolsTable() {
		_toolTable = new Hashtable();

// Add in the Internal Tool listeners
		_toolTable.put("internalprojectMenu", new ProjectMenuImpl(this));
		_toolTable.put("internalTaskMenu", new TaskMenuImpl(this));		
		_toolTable.put("internalDesignMenu", new DesignMenuImpl(this));
		_toolTable.put("internalHelpMenu", new HelpMenuImpl(this));

		int toolsLength = _tools.size();
		Tool toolObj = null;
		
		for (int i=0; i < toolsLength; i++) {
			try {
				toolObj = (Tool) _tools.get(i);
				
				// Each tool class is loaded by name and created through its no-argument
				// constructor.
				Class c = Class.forName(toolObj.getClassname());
				Object tool = c.newInstance();
						
				// A tool that is not a Launcher is kept only when its useLauncher value is exactly
				// "false", case-sensitive; such tools are later started through their static main
				// method.
				if (tool instanceof Launcher || "false".compareTo(toolObj.getUseLauncher()) == 0) {
					_toolTable.put(toolObj.getIdentifier(), tool);
				}
				else {
					logger.error("Tool: " + toolObj.getIdentifier() + 
											" can not be loaded, class " + 
											toolObj.getClassname() + 
											" does not implement the Launcher API..");
				}
			}
			catch (ClassNotFoundException e) {
				logger.error("Tool: " + toolObj.getIdentifier() + 
										" can not be loaded, class " + 
										toolObj.getClassname() + 
										" was not found.", e);
			}
			catch (IllegalAccessException e) {
				logger.error("Tool: " + toolObj.getIdentifier() + 
										" can not be loaded, illegal access error with class " + 
										toolObj.getClassname() + 
										".", e);
			}
			catch (InstantiationException e) {
				logger.error("Tool: " + toolObj.getIdentifier() + 
										" can not be loaded, instantiation error for class " + 
										toolObj.getClassname() + 
										".", e);
			}
		}
	}
	
	private void initialiseFileExtensionTable(Menu[] menus) {
		_fileExtensionTable = new Hashtable();

		for (int i = 0; i < menus.length; i++) {
			MenuItem[] menuItems = menus[i].getMenuItems();
			
			for (int n = 0; n < menuItems.length; n++) {
				MenuItem item = menuItems[n];
				
				if (item.getFileExtension() != null) {
					// When several items declare the same extension, the last one read replaces
					// the earlier ones.
					_fileExtensionTable.put(item.getFileExtension(), item);
				}
			}
		}
	}

	private void initialiseMenuIdentifierTable(Menu[] menus) {
		_menuIdentifierTable = new Hashtable();

		for (int i = 0; i < menus.length; i++) {
			MenuItem[] menuItems = menus[i].getMenuItems();
			
			for (int n = 0; n < menuItems.length; n++) {
				MenuItem item = menuItems[n];

				// Only items with both identifiers are stored; a tool used by several items keeps
				// the action identifier of the last one read.
				if (item.getActionIdentifier() != null && item.getToolIdentifier() != null) {
					_menuIdentifierTable.put(item.getToolIdentifier(), item.getActionIdentifier());
				}
			}
		}
	}

	public String getMenuIdentifier(String toolId){
		// Returns null for a tool identifier that no menu item names with an action.
		return (String)_menuIdentifierTable.get(toolId);
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean b) {
		loading = b;
	}
	
	/* generates a client if that option is selected in preferences
	 * then adds to the tasks a AutoTask */
	public void wsdlGenDone() {
	    
	    //generate the client automatically if requested in the preferences
		TaskList tasks = getDataManager().getTasks();
		//only auto create the wsdl create when we first run the wsdlgen task
		if (!tasks.isWsdlGenExists()) {
		    //only prompt to auto create if it's the users preference
		    if (getDialogManager().showAutoTaskDialog()) {
		        AutoCreateService auto = new AutoCreateService(
		                getDataManager().getProject());
		        auto.wsdlGenDone();
		    }
		}
		    
		// set wsdl gen as true. ie, has wsdl gen been run once?
		tasks.setWsdlGenExists(true);

	}

	/* generates a client if that option is selected in preferences
	 * then adds to the tasks a AutoTask */
	public void wsdlGenCorbaDone() {
	    TaskList tasks = getDataManager().getTasks();
	    
	    //only auto create the wsdl create when we first run the wsdlgen task
		if (!tasks.isWsdlGenExists()) {

			// On the first run the deployment configuration dialog is launched with an empty file
			// name and the "deployconfig" action before the auto-create prompt.
			final ConfigureDeploymentDialog config = new ConfigureDeploymentDialog();
			config.launch("", "deployconfig", getDataManager().getProject());
			
		    //only prompt to auto create if it's the users preference
			if (getDialogManager().showAutoTaskDialog()) {
			    AutoCreateService auto = new AutoCreateService(
					    getDataManager().getProject());
			    auto.wsdlGenCorbaDone();
			}
		}
		
		// set wsdl gen as true. ie, has wsdl gen been run once?
		tasks.setWsdlGenExists(true);
	}
	
	public void packageDone(){
		TaskList tasks = getDataManager().getTasks();
		// Unlike the WSDL cases there is no prompt: the package follow-up is created on the first
		// run and the flag stops later runs. The two deploy methods below follow the same pattern.
		if (!tasks.isPackageExists()) {
			AutoCreateService auto = new AutoCreateService( 
													 getDataManager().getProject());
			auto.packageDone();
		}
		tasks.setPackageExists(true);
	}
	

	public void deployServiceDone (){
		TaskList tasks = getDataManager().getTasks();
		if (!tasks.isDeployServerExists()) {
			AutoCreateService auto = new AutoCreateService( 
													 getDataManager().getProject());
			auto.deployServiceDone();
		}
		tasks.setDeployServerExists(true);
	}

	public void deployClientDone (){
		TaskList tasks = getDataManager().getTasks();
		if (!tasks.isDeployClientExists()) {
			AutoCreateService auto = new AutoCreateService( 
													 getDataManager().getProject());
			auto.deployClientDone();
		}
		tasks.setDeployClientExists(true);
	}

	public void javaserverGenDone() {
		TaskList tasks = getDataManager().getTasks();
		
		//only auto create the wsdl assistant task when we first run the javaserverGen task
		if (!tasks.isWsdlAssistantExists()) {
		    //only prompt to auto create if it's the users preference
		    if (getDialogManager().showAutoTaskDialog()) {
		        AutoCreateService auto = new AutoCreateService(
		            getDataManager().getProject());
		        auto.javaserverGenDone();
		    }
		}
		// set wsdl assistant as true. ie, has javaserverGen task been run once?
		tasks.setWsdlAssistantExists(true); 
	}
	
	/*
	 * Always auto-creates for the web client, without prompting
	 */
	public void webclientGenDone(){
		TaskList tasks = getDataManager().getTasks();
		// Runs on every call with no first-run check, then sets the WSDL assistant flag that
		// javaserverGenDone reads.
		AutoCreateService auto = new AutoCreateService(getDataManager().getProject());
    	auto.webclientGenDone();
		
		// set wsdl assistant as true
		tasks.setWsdlAssistantExists(true); 	    
	}

    static Class loadClass(String className) {
        try {
            // Used with the JVM name for String[] to build the parameter type for the reflective
            // main lookup.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so
            // callers need no try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
