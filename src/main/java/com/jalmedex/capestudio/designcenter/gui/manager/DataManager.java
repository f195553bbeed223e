package com.jalmedex.capestudio.designcenter.gui.manager;

import com.jalmedex.capeconnect.application.config.ApplicationDescriptor;
import com.jalmedex.capeconnect.configstore.ConfigStore;
import com.jalmedex.capeconnect.configstore.ConfigStoreException;
import com.jalmedex.capeconnect.configstore.impl.FileConfigStore;
import com.jalmedex.capestudio.common.checker.FileCheck;
import com.jalmedex.capestudio.common.checker.FileCheckResult;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.common.xml.dom.XSLTContent;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.common.xml.io.XSLTFile;
import com.jalmedex.capestudio.designcenter.gui.helpers.AntHelper;
import com.jalmedex.capestudio.designcenter.gui.task.Task;
import com.jalmedex.capestudio.designcenter.gui.task.TaskList;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.capestudio.designcenter.projectfile.ProjectFile;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.xml.namespace.QName;

/**
 * This class is intended to manage the program data, ie the underlying data model.
 */
public class DataManager
{

    public static final String WS_APP_FILE_ROOT_ELEMENT = "CapeConnect";
    public static final String WS_APP_FILE_NAME = "ws-application.xml";
    private static final String JALMEDEX_VERSION = "jalmedex.version";

    /**
     * A logger object for this class.
     */
    private static final Logger logger = LogControl.getLogger(DataManager.class);

    //---------------------------------------------------------------------------
    // Member Variables
    //---------------------------------------------------------------------------

    /**
     * The instance manager that controls this instance of Design Center.
     */
    private InstanceManager _instanceManager;

    //The Current Project
    private ProjectFile _project;
    private String _projectFilename;
    private String _currentVersion;
    private HashMap _servers;
    /**
     * This field stays null until setTasks is called, and checkFiles relies on it being set.
     */
    TaskList _tasks;

    //---------------------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------------------

    public DataManager(InstanceManager instanceManager)
    {
        _instanceManager = instanceManager;

        //Create the project
        _project = new ProjectFile(instanceManager);
		
        //create the server list structure
        _servers = new HashMap(50);
		
        //read from the serverlist.dat file to retrieve the previous login values
        try
        {
            String cs_home = PropertyUtils.getCSHome();

            String serverfile = cs_home + File.separator + "conf" + File.separator + "serverlist.dat";
			
            //Read from the file
            FileReader serverFileReader = new FileReader(serverfile);
            BufferedReader serverBufferedReader = new BufferedReader(serverFileReader);
            String serverEntry = null;		
			
            while ((serverEntry = serverBufferedReader.readLine() ) != null)
            {
                // Each line is "url;username". A line with no ';' makes indexOf return -1 and
                // substring throw, which the catch below swallows, so the remaining lines are not
                // read either.
                String urlStr = serverEntry.substring(0, serverEntry.indexOf(';'));
                String username = serverEntry.substring(serverEntry.indexOf(';') + 1);
			
                // The password is never stored in the file, so every restored login starts with a
                // null password until setPassword or addLogin supplies one.
                this.addLogin(urlStr, username, null);
            }	

            //Close File Reader
            serverFileReader.close();
        } catch (Exception e)
        {
            if (logger.isDebugEnabled())
                logger.debug("Unable to create DataManager" + e);
        }
    }

    //---------------------------------------------------------------------------
    // Methods
    //---------------------------------------------------------------------------

	/*
	This method checks the watched files to see if they have been changed, and if so offers
	to re-run the tasks that use them
	*/
    public void checkFiles()
    {
        FileCheckResult result = getProject().getFileChecker().checkFiles();

        if (!result.hasUpdates()) //if no updates then ignore
            return;

        FileCheck[] checks = result.getFileChecks();
        
        Object[] params = null;

        for (int i = 0; i < checks.length; i++)
        {
            params = new Object[2];

            String changedFile = checks[i].getFile().getName();

            String changedFilePath = checks[i].getFile().getPath();
            // For Java sources the check works on the containing directory instead of the file, so
            // a task that names the directory still matches.
            if(changedFile.endsWith("java"))
            {
               changedFilePath=changedFilePath.substring(0,changedFilePath.lastIndexOf(File.separator));
            }

            params[0] = changedFile;

            //Now use the changedFilePath and run through the task list and build up the tasks that
            //change this file
            String tasklist="";
                
            Vector tasks = getTasks().getTasks();

            Task task = null;

            String fileslist = null;

            String fileslistpath = null;

            Vector tasksToReRun = new Vector();

            for(int j =0; j < tasks.size();j++)
            {
               task = (Task) tasks.get(j);

               fileslist = task.getInputFiles();
               
               
               // If a task's file list has no separator, lastIndexOf returns -1 and substring
               // throws, which ends checkFiles.
               fileslistpath = fileslist.substring(0,fileslist.lastIndexOf(File.separator));

               // Matching is by plain substring in both directions. A task whose input directory
               // contains the changed path, or is contained in it, counts as affected.
               if(fileslist.indexOf(changedFilePath) > -1
                  || changedFilePath.indexOf(fileslistpath) > -1)
               {
                  tasklist = tasklist + task.getName() + "\n";
                  tasksToReRun.add(task.getName());
               }

               fileslist = task.getOutputFiles();
               fileslistpath = fileslist.substring(0,fileslist.lastIndexOf(File.separator));
                 
               // A task that matches on both inputs and outputs is listed and re-run twice.
               if(fileslist.indexOf(changedFilePath) > -1
                  || changedFilePath.indexOf(fileslistpath) > -1)
               {
                  tasklist = tasklist + task.getName() + "\n";
                  tasksToReRun.add(task.getName());
               }
            }
            //tasklist is the affected tasks that you need to rebuild
            params[1]=tasklist;

            //Now show the dialog from the resource bundle
            int messageResult = MessageDialog.displayYesNoCancel(_instanceManager.getFrame(),
                    DesignCenterResourceBundle.getHandle().getResourceString("LABEL_FILE_CHECK_UPDATED"),
                    MessageFormat.format(
                    DesignCenterResourceBundle.getHandle().getResourceString("TEXTAREA_FILE_CHECK_UPDATED"),
                    params));
            //only action if the answer is yes
            if (messageResult == MessageDialog.BUTTON_YES)
            {

                //Remove the newly changed checks
                getProject().getFileChecker().remove(checks[i]);
                //Re-run the affected tasks
                if(tasksToReRun !=null && tasksToReRun.size() > 0)
                {
                   for(int j = 0; j < tasksToReRun.size();j++)
                   {
                      getProject().compileAntTask((String)tasksToReRun.elementAt(j));
                   } 
                }
                
                checks[i].setFile(checks[i].getFile());
               
                //Add the changed checks
                getProject().getFileChecker().add(checks[i]);
             
            }
            //stop checking the remaining files
            if (messageResult == MessageDialog.BUTTON_CANCEL)
            {
                break;
            }
        }
    }

    /**
     * This method returns the current project file.
     * @return ProjectFile provides methods to operate on project files.
     */
    public ProjectFile getProject()
    {
        return _project;
    }

    /**
     * This method returns the filename of the current project.
     * @return A string representing the filename of the currently loaded project.
     */
    public String getProjectFilename()
    {
        return _projectFilename;
    }

    /**
     * This method reloads the currently open project.
     */
    public void loadProject()
    {
        loadProject(_projectFilename);
    }

    /**
     * Load a project file into memory.
     * @param filename The filename of a CapeConnect or CapeStudio project file.
     */
    public void loadProject(String filename)
    {
        if (logger.isDebugEnabled())
            logger.debug("Trying to load the file " + filename);
		
        _instanceManager.setLoading(true);

        // The previous name is kept so that declining the version migration reopens the old
        // project.
        String oldProjectFilename = _projectFilename;
        try
        {
            // A null filename passes this guard and then fails at lastIndexOf. The catch block
            // shows the error and closes the project.
            if ((filename == null) || filename.endsWith(".csp") || filename.endsWith(".xml"))
            {
                //Get rid of the files currently in the studio tree
                if (logger.isDebugEnabled())
                    logger.debug("Clearing the old project from studio");

                _project.clearFilesInWSAR();
                _project.resetServiceName();

                _projectFilename = filename;

                //Strip the project Filename
                int lastindex = _projectFilename.lastIndexOf(File.separator);

                String projectdir = "";

                if (lastindex != -1)
                {
                    projectdir = _projectFilename.substring(0, lastindex);

                    // Afterwards lastindex points to the first character of the bare file name. It
                    // is later used to cut the project name, for example "/p/demo.csp" gives
                    // "demo".
                    lastindex += 1;
                }
                else
                {
                    lastindex = 0;
                }

                _project.setProjectDirectory(projectdir);


                if (logger.isDebugEnabled())
                    logger.debug("Now opening the project file");
				
                //Open it in the ant helper
                AntHelper helper = new AntHelper(_projectFilename, null);
				
                String version = null;
                try
                {
                    version = helper.findProperty(JALMEDEX_VERSION);
                } catch (Exception e)
                {
                    //do nothing here
                }

                if (_currentVersion == null)
                {
                    _currentVersion = ComponentUtils.getProductVersion();
					
                    //strip the version from the product version e.g. strip 4.0 from 4.0 (Build 215)
                    _currentVersion = _currentVersion.substring(_currentVersion.indexOf(' ')+1);
                    _currentVersion = _currentVersion.substring(0, _currentVersion.indexOf(' '));
                }
                // The default of 3 skips the migration but still imports the project. The answer 7
                // migrates first, and 1 aborts and falls back to the old project.
                int messageResult = 3;

                //only allow this if the version is less than the current version
                if(version == null ||
                   (Float.parseFloat(version.substring(0,3))
                    <  Float.parseFloat(_currentVersion.substring(0,3))
                   ))
                {
                    logger.error("Wrong product version: " + version + " should be " + _currentVersion);

                    messageResult = MessageDialog.displayYesNo(_instanceManager.getFrame(),DesignCenterResourceBundle.getHandle().getResourceString("LABEL_VERSION_DIFFERENT"),
                                                               DesignCenterResourceBundle.getHandle().getResourceString("ERROR_VERSION_DIFFERENT"));
                }
				
                if (messageResult == MessageDialog.BUTTON_YES)
                {
                    // A failed transform aborts the load and falls back to the old project.
                    if (!transformCSPFile(version))
                        messageResult = MessageDialog.BUTTON_NO;
                }
                if (messageResult == MessageDialog.BUTTON_YES)
                {
                    //now close and re-open the ant helper with the newly transformed file and add in the jalmedex.version property
                    helper = null;
					
                    helper = new AntHelper(_projectFilename, null);

                    helper.deleteProperty(JALMEDEX_VERSION);	

                    helper.addProperty(JALMEDEX_VERSION, _currentVersion);	
                }

                //Import the files 
                if (messageResult != MessageDialog.BUTTON_NO)
                {
                    helper = new AntHelper(_projectFilename, null);
			
                    //Add the files to the project without checking
                    if (logger.isDebugEnabled())
                        logger.debug("Now loading the new project file into Studio");
			
                    //get the list of WSDLs and add them to the tree. It will resolve it when it is shown to them
                    Vector items = helper.getWSDLList();

                    for (int i = 0; i < items.size(); i++)
                    {
                        _project.addWSDL((String)items.get(i));
                    }

                    //Extract the WSApp File and add it
                    String wsappxml = helper.getWSApp();

                    if ((wsappxml != null) && (wsappxml.length() > 0))
                    {
                        _project.setFile(FileType.WSAPP_XML, wsappxml);
                    }
			
                    //Extract the ClientJar File and add it
                    String clientjar = helper.getClientJar();

                    if ((clientjar != null) && (clientjar.length() > 0))
                    {
                        _project.setFile(FileType.CLIENT_JAR, clientjar);
                    }

                    //Extract the JUnitTestClassName and add it
                    String junittest = helper.getJUnitTestClass();

                    if ((junittest != null) && (junittest.length() > 0))
                    {
                        _project.setFile(FileType.JUNIT_TEST_CLASS, junittest);
                    }

                    //Extract the filesToPackage and add them
                    items = helper.getFilesToPackage();

                    for (int i = 0; i < items.size(); i++)
                    {
                        _project.addFileToWSAR((String)items.get(i));
                    }

                    items = helper.getRequiredJars();

                    for (int i = 0; i < items.size(); i++)
                    {
                        _project.setFile(FileType.REQUIRED_JAR, (String)items.get(i));
                    }

                    //strip out the project Name form the project Filename
                    int index = _projectFilename.indexOf(".csp");

                    if (index == -1)
                    {
                        index = _projectFilename.indexOf(".xml");
                    }
			
                    if (index != -1)
                    {
                        _project.setProjectName(_projectFilename.substring(lastindex, index));
                    }
                    else
                    {
                        //Set the Project Name to be 'untitled'
                        _project.setProjectName("untitled");
                    }
			
                    //Let the user see all that he's loaded
                    if (logger.isDebugEnabled())
                        logger.debug("Project loaded into memory, now refresh the gui");
			
                    //Clear the panel to get rid of the progress bars and the properties panels
                    _instanceManager.getMainPanel().clearPanel();
                    //Set the title of the panel
                    ComponentUtils.setTitle(_instanceManager.getFrame(), filename);
                    _instanceManager.getMainPanel().refreshProjectView(_projectFilename);
                    _instanceManager.getMainPanel().showProjectView();

                    if (logger.isDebugEnabled())
                        logger.debug("Project loaded");
                } else if (oldProjectFilename != null)
                {
                    // This recursive call restores the previous project when the user declines the
                    // migration.
                    loadProject(oldProjectFilename);
                }
            }
            else
            {
                if (logger.isDebugEnabled())
                    logger.debug("File is does not end with a .csp or a .xml, it's not valid!");

                //Display warning message
                MessageDialog.displayException(_instanceManager.getFrame(),
                        DesignCenterResourceBundle.getHandle().getResourceString("LABEL_ERROR_LOADING_FILE"),
                        DesignCenterResourceBundle.getHandle().getResourceString("NOT_CSP_ERROR_LOADING_FILE"));
            }
        } catch (Exception e)
        {
            logger.error("Unable to load the project file. It may not be a valid Studio project file.", e);
			
            if (logger.isDebugEnabled())
                e.printStackTrace();

            MessageDialog.displayException(_instanceManager.getFrame(),
                    DesignCenterResourceBundle.getHandle().getResourceString("LABEL_ERROR_LOADING_FILE"),
                    DesignCenterResourceBundle.getHandle().getResourceString("NOT_G4_CSP_ERROR_LOADING_FILE") + "\n" + e.getMessage());

            closeProject();
        }
        _instanceManager.setLoading(false);
    }

    /**
     * Transform the csp file to work with the version of CapeStudio that is running.
     */
    private boolean transformCSPFile(String version)
    {
        try
        {
            if (version == null)
                version = "old";

			
            //This is where the xslt is stored in migration folder
            File xsltFile = new File(PropertyUtils.getJalmeDexHome() + File.separator + "Studio" + File.separator + "xslt" + File.separator + 
                                     "migration" + File.separator + "4_0_to_4_5.xslt");

            //take a copy of the existing csp file before overwriting and rename to filename.<productVersion>, e.g. filename.4.0
            File cspPrjFile = new File(_projectFilename);
            // The backup is named after the old version, for example "proj.csp.4.0", or
            // "proj.csp.old" when the property was missing. An existing backup of that name is
            // overwritten.
            File backupPrjFile = new File(_projectFilename + "." + version);

            FileReader backupin = new FileReader(cspPrjFile);
            FileWriter backupout = new FileWriter(backupPrjFile);
            int c;
            while ((c = backupin.read()) != -1)
                backupout.write(c);

            backupin.close();
            backupout.close();	
			
            //Import the xsltfile for transformation
            DOMFile xsltfile = XMLOpener.openDOMFile(xsltFile);
            DOMFile cspfile  = XMLOpener.openDOMFile(_projectFilename);
			
            XSLTContent xsltContent = new XSLTContent((XSLTFile)xsltfile, xsltFile.getCanonicalPath());
            XMLContent  cspContent  = new XMLContent(cspfile);
			
            // These checks can never be true right after a constructor call. Load failures arrive
            // as exceptions instead.
            if (xsltContent == null)
            {
                System.err.println("source XSLT was not loaded");

                return false;
            }
            else if (cspContent == null)
            {
                System.err.println("project csp file was not loaded");

                return false;
            }
			
            // The project file is truncated here and rewritten in place. The backup made above is
            // the only copy of the original.
            OutputStream os = new FileOutputStream(cspPrjFile);
			
            //now transform the csp file
            xsltContent.transform(cspContent, os);
        } catch (Exception e)
        {
            MessageDialog.displayException(_instanceManager.getFrame(),
                                           DesignCenterResourceBundle.getHandle().getResourceString("LABEL_ERROR_TRANSFORMING_FILE"),
                                           DesignCenterResourceBundle.getHandle().getResourceString("ERROR_TRANSFORMING_FILE") + "\n" + e.getMessage());
			
            return false;
        }
        //invoke garbage collector here
        System.gc();
		
        return true;
    }

    /**
     * Check whether there is something in the current project that needs to be saved.
     * @return Always true; there is currently no check.
     */
    public boolean checkWhetherToSaveFile()
    {
        return true;
    }

    /**
     * Returns true if the currently loaded project has been modified.
     * @return True if the project has been modified, false otherwise.
     */
    public boolean isProjectUpdated()
    {
        return _project.getIsModified();
    }

    /**
     * Creates a new WS-CapeService project with a specified WSDL File.
     * @param wsdlFilename The WSDL file for the new project.
     * @return True if the project was successfully created, false otherwise.
     */
    public boolean newProject(String wsdlFilename)
    {
        boolean newPrj = _instanceManager.getDialogManager().showNewProjectDialog(wsdlFilename);

        if (newPrj)
        {
            _instanceManager.getMainPanel().getConsole().clearConsole();
        }
		
        return newPrj;
    }


    /**
     * Open a WS-CapeService project directory.
     */
    public void openProject()
    {
        if (checkWhetherToSaveFile())
        {
            String filename = _instanceManager.getDialogManager().showProjectOpenDialog();

            if (filename != null)
            {
                // A fresh ProjectFile is created before loading, so nothing from the previous
                // project's model carries over.
                _project = new ProjectFile(_instanceManager);

                this.loadProject(filename);
					
                AntHelper myHelper = new AntHelper(filename, null);
                myHelper.cleanHelper();
					
                //Get rid of the console
                _instanceManager.getMainPanel().getConsole().clearConsole();
            }
        }
    }

    //Save the project
    public void saveProject()
    {
        if (_projectFilename == null)
        {
            //call SaveProjectAs()
            saveProjectAs();
        }
        else
        {
            saveProjectAs(_projectFilename);
        }
    }

    /**
     * This method saves the current model with a new filename.
     */
    public void saveProjectAs()
    {
        //only show the dialog if a project is open
        if (_projectFilename != null)
        {
            String filename = _instanceManager.getDialogManager().showProjectSaveDialog();
			
            if (filename != null)
            {
                //Check if this file could be overwritten
                if (canOverWriteFile(filename))
                {
                    //call SaveProjectAs with that filename
                    saveProjectAs(filename);
                }
            }
        }
    }

    /**
     * This method save a project with a filename.
     * @param filename The file as which to save the current model.
     */
    public void saveProjectAs(String filename)
    {
        //create an instance of the helper class with the this._projectFilename
        try
        {
            AntHelper myHelper = new AntHelper(_projectFilename, null);

            //Use that instance to call the method with the filename string
            myHelper.saveAsFile(filename);

            // Only a ".csp" target becomes the open project. Saving under any other name leaves
            // the current project open.
            if (filename.endsWith(".csp"))
            {
                //Then call loadProject since the name has been changed
                loadProject(filename);
            }
        } catch (Exception e)
        {
            MessageDialog.displayException(_instanceManager.getFrame(),
                    DesignCenterResourceBundle.getHandle().getResourceString("LABEL_ERROR_SAVING_FILE"),
                    DesignCenterResourceBundle.getHandle().getResourceString("TEXTAREA_ERROR_SAVING_FILE") + "\n" + e.getMessage());
        }
    }

    /**
     * Close the currently open project.
     */
    public void closeProject()
    {
        if (checkWhetherToSaveFile())
        {
            //forget the current project file
            _projectFilename = null;
			
            //Get rid of the tree files
            _project.clearFilesInWSAR();
            _project.resetServiceName();
			
            //clear the frame title
            ComponentUtils.setTitle(_instanceManager.getFrame(), null);
			
            //Show the welcome panel
            _instanceManager.getMainPanel().showWelcomePanel();
        }
    }

    /**
     * This method creates a new project file in the given directory, creating a
     * ws-application.xml descriptor there if none exists, and loads it.
     * @param parent The parent component.
     * @param projectName The new project name.
     * @param directoryName The directory of the new project.
     * @return true if the project was created, false otherwise.
     */
    public boolean createProject(Component parent, String projectName, String directoryName) throws IOException
    {
        if (logger.isDebugEnabled())
            logger.debug("Trying to Create a project");

        //create a filename with designPath and projectName and a .csp extension
        String projectFilename = new File(directoryName, projectName + ".csp").getAbsolutePath();

        if (logger.isDebugEnabled())
            logger.debug("New project file is " + projectFilename);

        //Check whether the file exists, if it does then ask the use that it will be overwritten
        if (canOverWriteFile(projectFilename))
        {
            if (logger.isDebugEnabled())
                logger.debug("Allowed to create the project");

            // create a ws-application.xml file in the project directory
            File wsConfigFile = new File(directoryName, WS_APP_FILE_NAME);

            // An existing descriptor is left untouched. Only a missing one is created, with an
            // empty ApplicationDescriptor.
            if (! wsConfigFile.exists())
            {
                try
                {
                    ConfigStore store = new FileConfigStore(wsConfigFile.toURL(),
                        new QName("http://www.jalmedex.com/capeconnect/40/ws-application",
                        WS_APP_FILE_ROOT_ELEMENT));

                    ApplicationDescriptor descriptor = new ApplicationDescriptor();

                    store.saveObject("ws-application", descriptor);

                    store.write();
                }
                catch (ConfigStoreException storeCreateException)
                {
                    logger.error("Error creating the ws-application descriptor file for the project:" + storeCreateException.getMessage());

                    throw new IOException("error creating application descriptor file : " + wsConfigFile.getName());
                }
            }

            _project = new ProjectFile(_instanceManager);

            AntHelper myHelper = new AntHelper(projectFilename, null);

            //now invoke the helper which should create a file
            if (logger.isDebugEnabled())
                logger.debug("Calling helper class to create project file");
				
            //remove the last separator if there's any:			
            if (directoryName.endsWith(File.separator))
            {
                directoryName = directoryName.substring(0, directoryName.length() - File.separator.length() );
            }
		
            myHelper.createFile(projectFilename, projectName, directoryName);

            if (logger.isDebugEnabled())
                logger.debug("Project file created, now load");

            // The descriptor is registered after loading, because loadProject clears the project's
            // files first.
            loadProject(projectFilename);

            _project.setFile(FileType.WSAPP_XML, (directoryName + File.separator + WS_APP_FILE_NAME));
            
            _project.addFileToWSAR(directoryName + File.separator + WS_APP_FILE_NAME);

            if (logger.isDebugEnabled())
                logger.debug("Project created");
			
            return true;
        }
        else
        {
            if (logger.isDebugEnabled())
                logger.debug("Not able to overwrite the old project, new project not created!");
        }
		
        return false;
    }

 /**
     * Helper method to see whethr we can overwrite this file.
     * @return true if we can overwrite the file, or it does not exist. false otherwise
     */
    private boolean canOverWriteFile(String fileName)
    {
        // Check that a file with that name does not already exist. If it does prompt, to overwrite
        File file = new File(fileName);

        if (file.exists())
        {
            byte value = MessageDialog.displayYesNo(_instanceManager.getFrame(),
                    DesignCenterResourceBundle.getHandle().getResourceString("LABEL_OVERWRITE_SAVED_FILE"),
                    DesignCenterResourceBundle.getHandle().getResourceString("TEXTAREA_OVERWRITE_SAVED_FILE"));

            // Only the answer 7 allows the overwrite, and any other answer refuses it.
            return (value == MessageDialog.BUTTON_YES);
        }
        else
        {
            //No File exists so just carry on
            return true;
        }
    }

    /**
     * This method is returns the initial directory, this should be used when showing dialogs to the
     * developer that will need a preset name to extract from e.g. when saving projects.
     * @return String The Projects directory under the JalmeDex home, ending with a separator.
     */
    public String getInitialDirectory()
    {
        String basedir = PropertyUtils.getJalmeDexHome() + File.separator + "Projects";

        //resolve to the canonical path, falling back to the absolute path
        try
        {
            // The canonical form resolves links and relative parts. If it cannot be resolved, the
            // absolute path is used instead.
            basedir = (new File(basedir).getCanonicalPath()) + File.separator;
        } catch (IOException e)
        {
            basedir = (new File(basedir).getAbsolutePath()) + File.separator;
        }

        return basedir;
    }

    /**
     * Gets the tasks for the list.
     *
     * @return Gets the tasks for the list
     */
    public TaskList getTasks()
    {
        return _tasks;
    }

    /**
     * Sets the tasks for the list.
     *
     * @param _tasks The tasks to set
     */
    public void setTasks(TaskList _tasks)
    {
        this._tasks = _tasks;
    }

	/**
	 * Add a login to the _servers HashMap
	 * Next, write to the serverlist.dat file in the conf directory
	 */
	public void addLogin(String servername, String username, String password)
	{
		// An existing server gets its user map updated in place, and the file is only rewritten
		// when a new server is added. A new user on a known server is therefore not saved to
		// serverlist.dat.
		if(_servers.containsKey(servername))
		{
			//get users for server entry
			HashMap users = (HashMap)_servers.get(servername);

			if(users.containsKey(username))
			{
				users.remove(username);	
			}
			users.put(username, password);

			_servers.remove(servername);
			_servers.put(servername, users);
		}
		else
		{
			HashMap users = new HashMap(5);

			users.put(username, password);

			_servers.put(servername, users);

			//If it is a new server then write this to the serverlist.dat file
			try
			{
				String cs_home = PropertyUtils.getCSHome();

				String serverfile = cs_home + File.separator + "conf" + File.separator + "serverlist.dat";

				//Delete the existing file first then re write the list of servers
				File oldFile = new File(serverfile);
				if(oldFile.exists())
				{
					oldFile.delete();
				}

				//Write the new file
				FileWriter serverFileWriter = new FileWriter(serverfile);

				// This rewrites the whole file from getLoginList, which holds one user per server,
				// so the other users of a server are not persisted.
				Vector serverList = this.getLoginList();

				String[] serverDetails = null;

				for(int i = 0; i < serverList.size(); i++)
				{
					serverDetails = (String[])serverList.elementAt(i);

					String serverEntry = serverDetails[0] + ";" + serverDetails[1];

					serverFileWriter.write(serverEntry + "\n");
				}
				
				//Close file writer
				serverFileWriter.close();
			}
			catch(Exception e)
			{
				if (logger.isDebugEnabled()) 
                    logger.debug("Unable to store login for later use"+e);		
			}
		}
	}

	/**
	 * Retrieve a specfic password
	 */
	public String getPassword(String servername, String username)
	{
		if(_servers.containsKey(servername))
		{
			//get users for server entry
			HashMap users = (HashMap)_servers.get(servername);

			if(users.containsKey(username))
			{
				return (String)users.get(username);
			}
		}
		return null;
	}

	/**
	 * Replaces the password of a user that is already known for the given server.
	 */
	public void setPassword(String servername, String username, String password)
	{
		if(_servers.containsKey(servername))
		{
 			//get users for server entry
			HashMap users = (HashMap)_servers.get(servername);

			// Only a user already present is updated. An unknown user is ignored, and addLogin
			// should be used to add one.
			if(users.containsKey(username))
			{
 				users.remove(username);
				users.put(username, password);
			}
		}
	}

	/**
	 * This method returns the list of servers that have been queried by the login dialog
	 * so the user can choose one of them.
	 *
	 * @return Vector Vector containing list of servers previously used by the login dialog.
	 */
	public Vector getServerList()
	{
		Vector serversList = new Vector();

		Set keys = _servers.keySet();
		Iterator keysItr = keys.iterator();
		
		while(keysItr.hasNext())
		{
			String server = (String)keysItr.next();
			serversList.addElement(server);
		}
		
		return serversList;

	}

	/**
	 * This method will return a list of users corresponding to the server name passed
	 * in the string
	 * @return Vector Vector containing users to a specific server.
	 */
	public Vector getUsersList(String servername)
	{
		//get users for server entry
		HashMap users = (HashMap)_servers.get(servername);
			
		Vector userList = new Vector();

		Set keys = users.keySet();
		Iterator keysItr = keys.iterator();
		while(keysItr.hasNext())
		{
			String user = (String)keysItr.next();
			userList.addElement(user);
		}

		return userList;
	}

	/**
	 * This is the list of Servers, users and passwords and will return this in a string[]
	 */
	public Vector getLoginList()
	{
		Set keys = _servers.keySet();
		Iterator keysItr = keys.iterator();
		HashMap users = null;
		Set userkeys = null;
		Iterator userkeysItr = null;

		String server = null;
		String user = null;
		String password = null;

		//the vector will have a String[] list of serverURL, username and password
		String[] serverDetails = null;

		Vector serverList = new Vector();

		while(keysItr.hasNext())
		{
			//one per server
			server = (String)keysItr.next();
			users = (HashMap)_servers.get(server);
			userkeys = users.keySet();
			userkeysItr = userkeys.iterator();

			// Only the last user visited for each server survives this loop, so each server yields
			// exactly one entry of {server, user, password}. A server with two users, for example,
			// produces one row and not two.
			while(userkeysItr.hasNext())
			{
				//one per user
				user = (String)userkeysItr.next();
				password = (String)users.get(user);
			}
			// If a server's user map is empty, user and password stay null here because they are
			// reset at the end of each pass.
			serverDetails = new String[]{server, user, password};
			serverList.addElement(serverDetails);
			server = null;
			user = null;
			password = null;
		}
		
		return serverList;
	}
}
