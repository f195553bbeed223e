package com.jalmedex.capestudio.designcenter.projectfile;

import com.jalmedex.capestudio.common.checker.FileChecker;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Info;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.launcher.LauncherCallBackImpl;
import com.jalmedex.capestudio.common.launcher.ProjectListener;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.designcenter.gui.helpers.AntHelper;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.task.TaskTable;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

import org.w3c.dom.Node;

/**
 * ProjectFile wraps a launcher project and keeps the
 * instance manager in step with changes made to it.
 */

public class ProjectFile implements LauncherCallBack
{
    /**
     * Shared logger for all project files.
     */
    private final static Logger logger = LogControl.getLogger ( ProjectFile.class );
    private InstanceManager instanceManager;
    /**
     * Every project call is delegated here; it starts as a fresh LauncherCallBackImpl and may be
     * replaced by loadProject.
     */
    private LauncherCallBack project;
    private boolean isModified;
    /**
     * ProjectListeners asked in notifyProjectListeners whether the project may close.
     */
    private ArrayList listeners;

    /**
     * Constructor.
     */
    public ProjectFile ( InstanceManager instanceManager )
    {
        this.instanceManager = instanceManager;
        project = new LauncherCallBackImpl ( );
        // Needs a non-null instance manager, since its frame is read here even though later
        // methods check for null.
        project.setParentFrame ( instanceManager.getFrame ( ));
        listeners = new ArrayList ( );
    }

    /**
     * Constructor.
     */
    public ProjectFile ( InstanceManager instanceManager, String filename ) throws IOException
    {
        this ( instanceManager );
        if ( filename != null )
        {
            // loadProject as shown returns null, so the next line would throw a
            // NullPointerException for any non-null filename.
            project = loadProject ( filename );
            // Publishes the project directory as the "project.home" system property, shared by the
            // whole JVM.
            System.setProperty ( "project.home", project.getProjectDirectory ( ));
        }
    }

    /**
     * Return the file of a specifc type.
     */
    public String getFile ( FileType type )
    {
        return project.getFile ( type );
    }

    /**
     * Return the list of files of a specific type.
     */
    public List getFiles ( FileType type )
    {
        return project.getFiles ( type );
    }

    /**
     * Return the task node.
     */
    public Node getTaskAntNode ( )
    {
        return project.getTaskAntNode ( );
    }

    /**
     * Return the task information bean.
     */
    public Info getTaskInfo ( )
    {
        return project.getTaskInfo ( );
    }

    /**
     * Return the old task information bean.
     */
    public Info getOldTaskInfo ( )
    {
        return project.getOldTaskInfo ( );
    }

    /**
     * Add the ant node and task information bean to the project
     * and build the task.
     */
    public void addTask ( Node newNode, Info info )
    {
        addTask ( newNode, info, true );
    }

    /**
     * Add the ant node and task information bean to the project,
     * building the task if requested.
     */
    public void addTask ( Node newNode, Info info, boolean build )
    {
        // The task is stored before the display refresh and build, so both see the new task.
        project.addTask ( newNode, info );

        // Show all task in GUI
        if ( instanceManager != null
            && newNode != null
            && info != null )
        {
            instanceManager.refreshProject ( );
        }

        if ( build )
        {
            compileAntTask ( newNode, info );
        }

        // Set even when the build is skipped, since the task list itself changed.
        isModified = true;
    }

    public void setTask ( Node newNode, Info info )
    {
        project.setTask ( newNode, info );
    }

    public void compileAntTask ( Node newNode, Info info )
    {
        // Only nodes named exactly "ant" are built; any other node, or a null one, is ignored.
        if ( newNode != null
            && newNode.getNodeName ( ).compareTo ( "ant" ) == 0 )
        {
            // Assumes info is not null whenever the node is an "ant" node.
            compileAntTask ( info.getTaskName ( ));
        }
    }


       
    public void compileAntTask ( String name )
    {
        // Spaces become underscores to form the target name, e.g. "My Task" runs target "My_Task".
        StringBuffer buf = new StringBuffer ( name );
        StringUtils.replaceText ( buf, " ", "_" );
        // The console is cleared before the run so it shows only this target's output.
        instanceManager.getMainPanel ( ).getConsole ( ).clearConsole ( );
        instanceManager.getDataManager().getTasks ( ).runAntTarget ( 
            buf.toString ( ), (TaskTable)instanceManager.getMainPanel ( ).getTaskPanel ( ).getTablePanel ( ).getTable ( ),
            instanceManager.getMainPanel ( ).getConsole ( ).getOutputStream ( ));
    }

    /**
     * This is called when an existing task is updated.
     * Pass the updated ant node and old task information bean
     * to the project.
     */
    public void updateTask ( Node updatedNode, Info oldInfo )
    {
        // The display is updated after the project so it reflects the new task state.
        project.updateTask ( updatedNode, oldInfo );

        // Update the Tasks display
        if ( instanceManager != null )
        {
            instanceManager.updateProject ( );
        }
        isModified = true;
    }
    /**
     * This is called when an existing task is updated.
     * Pass the old and updated task information beans
     * to the project.
     */
    public void updateTask ( Info oldInfo, Info updatedInfo )
    {
        project.updateTask ( oldInfo, updatedInfo );

        // Update the Tasks display
        if ( instanceManager != null )
        {
            instanceManager.updateProject ( );
        }
        isModified = true;
    }
    /**
     * This is called when an existing task is updated.
     * Pass the updated ant node and the old and updated
     * task information beans to the project.
     */
    public void updateTask ( Node updatedNode, Info oldInfo, Info updatedInfo )
    {
        project.updateTask ( updatedNode, oldInfo, updatedInfo );

        // Update the Tasks display
        if ( instanceManager != null )
        {
            instanceManager.updateProject ( );
        }
        isModified = true;
    }

    /**
     * Set the file associated for the given type.
     */
    public void setFile ( FileType type, String filename )
    {
        // The project is updated and marked modified before the instance manager is told, for
        // every type.
        project.setFile ( type, filename );
        isModified = true;

        // Pass a wsdl on to the instance manager
        if ( FileType.WSDL.equals ( type )
            && instanceManager != null
            && filename != null )
        {
            instanceManager.addWSDL ( filename );
        }
        else
        {
            // The WSDL, WSAPP_XML and REQUIRED_JAR checks are exclusive; a null filename or null
            // instance manager skips them all.
            if ( FileType.WSAPP_XML.equals ( type )
                && instanceManager != null
                && filename != null )
            {
                instanceManager.setWSApp ( filename );
            }
            else
            {
                // Add a jar file, need to update the ant file with the fact.
                if ( FileType.REQUIRED_JAR.equals ( type )
                    && instanceManager != null
                    && filename != null
                    && instanceManager.isLoading ( ) == false )
                {
                   instanceManager.getDataManager().getTasks ( ).addRequiredJars (
                    instanceManager.getDataManager().getProject ( ).getFiles (
                        FileType.REQUIRED_JAR ));
                }
             }
        } 
        // Add the Client jar to the instance manager
        if (( FileType.CLIENT_JAR.equals ( type ))
            && ( instanceManager != null ))
        {
            if (( filename != null )
                && ( instanceManager.isLoading ( ) == false ))
            {
                instanceManager.setClientJar ( filename );
            }
        }
	// Add the test class to the instance manager
	if (( FileType.JUNIT_TEST_CLASS.equals ( type ))
	    && ( instanceManager != null ))
	{
	    if (( filename != null )
		&& ( instanceManager.isLoading ( ) == false ))
	    {
		instanceManager.setJUnitTestClass ( filename );
	    }
	}
    }

    /**
     * Set the file selected for the given type without
     * marking the file has modified.
     */
    public void setFileSelected ( FileType type, String filename )
    {
        // Same store as setFile but clears the modified flag, and only WSDL entries are forwarded.
        project.setFile ( type, filename );
        isModified = false;

        // Pass a wsdl on to the instance manager
        if ( FileType.WSDL.equals ( type )
            && instanceManager != null
            && filename != null )
        {
            instanceManager.addWSDL ( filename );
        }
    }

    /**
     * Add the given filename of type WSDL to the list of wsdls.
     */
    public void addWSDL ( String filename )
    {
        project.addWSDL ( filename );
        isModified = true;

        // While loading, the WSDL is recorded in the project but not added to the ant tasks.
        if ( instanceManager != null && !instanceManager.isLoading())
        {
            instanceManager.getDataManager().getTasks ( ).addWSDL ( filename );
        }
    }

    /**
     * Remove the given file from the list of files.
     */
    public boolean removeFile ( String filename )
    {
        // A file referenced by a task is kept; the return value is true only when it was removed.
        boolean foundInTask = false;
        if ( instanceManager != null )
        {
            // The helper is built before the check but used only when the WSDL is not found in any
            // task.
            AntHelper helper = new AntHelper(instanceManager.getDataManager().getProjectFilename(), null);            
            // Check if wsdl is referenced in a task.
            Vector taskwsdllist = instanceManager.getMainPanel().getTaskWsdlList(instanceManager.getDataManager().getProjectFilename());
            String wsdl = null;
            for(int i=0;i < taskwsdllist.size();i++)
            {
                wsdl = (String)taskwsdllist.elementAt(i);
                // An exact string match is needed; a null entry in the task list would throw here.
                if( wsdl.equals(filename) )
                {
                   foundInTask = true;
                   break;
                } 
            }
            if ( !foundInTask )
            {
                helper.deleteWSDL(filename);
            }
        }
        // Dont delete the file if in a task.
        if ( !foundInTask )
        {
            // Without an instance manager nothing is found in a task, so the file is always
            // removed.
            project.removeFile ( filename );
            isModified = true;

            // Update the files
            if ( instanceManager != null )
            {
                instanceManager.refreshProject ( );
            }
        }
	// Return true if the file was removed.
        return !foundInTask;
    }

    /**
     * Get the project name.
     */
    public String getProjectName ( )
    {
        return project.getProjectName ( );
    }

    /**
     * Set the project name.
     */
    public void setProjectName ( String name )
    {
        project.setProjectName ( name );
    }

    /**
     * Get the project directory.
     */
    public String getProjectDirectory ( )
    {
        return project.getProjectDirectory ( );
    }

    /**
     * Set the project directory.
     */
    public void setProjectDirectory ( String directory )
    {
        project.setProjectDirectory ( directory );
        // Keeps the "project.home" system property in step with the directory.
        System.setProperty ( "project.home", directory );
    }

    /**
     * Return the string representation of the project file.
     */
    public String toString ( )
    {
        return project.toString ( );
    }

    /**
     * Return the service name.
     */
    public String getService ( )
    {
        return project.getService ( );
    }

    /**
     * Add the ProjectListener to the list
     */
    public void addProjectListener ( ProjectListener listener )
    {
        listeners.add ( listener );
    }

    /**
     * Remove the ProjectListener from the list
     */
    public void removeProjectListener ( ProjectListener listener )
    {
        listeners.remove ( listener );
    }

    /**
     * Notify each listener in the list
     */
    public boolean notifyProjectListeners ( )
    {
        // Listeners are asked in order; the first refusal stops the loop, and later listeners are
        // not asked.
        int size = listeners.size ( );
        for ( int i = 0; i < size; i++ )
        {
            ProjectListener listener = (ProjectListener)listeners.get ( i );
            if ( !listener.projectClosing ( ))
            {
                return false;
            }
        }
        // With no listeners the project may always close.
        return true;
    }

    /**
     * Return whether the project has been modified.
     */
    public boolean getIsModified ( )
    {
        return isModified;
    }

    /**
     * Load the given project filename. Always returns null.
     */
    public LauncherCallBack loadProject ( String filename )
        throws IOException
    {
        // Always null; callers that dereference the result throw.
        return null;
    }

    /**
     * Save the ant file.
     */
    public void saveProject ( )
        throws IOException
    {
        project.saveProject ( );
        isModified = false;
    }

    /**
     * Clear the modified flag and set the project directory
     * from the given filename.
     */
    public void saveProject ( String filename )
        throws IOException
    {
            // Writes nothing; it only clears the modified flag and moves the project directory to
            // the file's parent.
            File file = new File ( filename );
            isModified = false;

            // A bare filename has no parent, so the directory and "project.home" become null.
            setProjectDirectory ( file.getParent ( ));
    }

    /**
     * Clear the task information.
     */
    public void clearTask ( )
    {
        project.clearTask ( );
    }

    
    /**
     * Add a file to the list of files to be added to 
     * a WSAR file.
     */
    public void addFileToWSAR ( String newFile )
    {
        project.addFileToWSAR ( newFile );
		// The whole WSAR file list is resent to the package task, not just the new file; this is
		// skipped while loading.
		if (!instanceManager.isLoading())
		{
            instanceManager.getDataManager().getTasks ( ).addFilesToPackage(
                instanceManager.getDataManager().getProject ( ).getFilesInWSAR());
		}
        isModified = true;
	}
	
    public void addFilesToWSAR( String[] newFiles)
    {
        // Same as addFileToWSAR for several files, resending the list once.
        project.addFilesToWSAR ( newFiles );
		if (!instanceManager.isLoading())
		{
            instanceManager.getDataManager().getTasks ( ).addFilesToPackage(
                instanceManager.getDataManager().getProject ( ).getFilesInWSAR());
		}
        isModified = true;
	}

    /**
     * Return the list of files to be added to a wsar file.
     */
	public List getFilesInWSAR()
    {
        return project.getFilesInWSAR();
	}

    /**
     * Clear the list of files to be added to a wsar file.
     */
    public void clearFilesInWSAR()
	{
        project.clearFilesInWSAR();
	}
	
    public void resetServiceName()
    {
        project.resetServiceName();
    }

    /**
     * Return the parent frame.
     */
    public JFrame getParentFrame ( )
    {
        return project.getParentFrame ( );
    }

    /**
     * Set the parent frame.
     */
    public void setParentFrame ( JFrame parent )
    {
        project.setParentFrame ( parent );
    }

    /**
     * Add the given file to the list of files to be checked
     */
    public void addFileToCheck ( File file, Object task )
    {
        project.addFileToCheck ( file, task );
    }

    /**
     * Return the handle on the file checker.
     */
    public FileChecker getFileChecker ( )
    {
        return project.getFileChecker ( );
    }

    /**
     * Refresh the project display.
     */
    public void refresh ( )
    {

        // Refresh the project
        instanceManager.refreshProject ( );
    }

    /**
     * Login details go straight to the data manager, not to the project.
     */
    public void addLogin ( String server, String username, String password )
    {
        instanceManager.getDataManager().addLogin(server,username,password);
    }

    public Vector getLoginList()
    {
        return instanceManager.getDataManager().getLoginList();
    }

    /**
     * Return the applicatin name.
    */
    public String getAppName ( )
    {
        return project.getAppName();
    }

    /**
     * Set the application name.
    */
    public void setAppName ( String name )
    {
        project.setAppName( name );
    }

    public void wsdlGenDone( )
    {
        //tells the instanceManager WsdlGen was done
        instanceManager.wsdlGenDone();
    }

    public void wsdlGenCorbaDone( )
    {
        //tells the instanceManager WsdlGen for Corba was done
        instanceManager.wsdlGenCorbaDone();
    }

    public void packageDone ( )
    {
        //tells the instanceManager Package was done
        instanceManager.packageDone();
    }

    public void deployServiceDone ( )
    {
        //tells the instanceManager Deploy Service was done
        instanceManager.deployServiceDone();
    }

    public void deployClientDone ( )
    {
        //tells the instanceManager Deploy Client was done
        instanceManager.deployClientDone();
    }

    public void javaserverGenDone ( )
    {
        //tells the instanceManager JavaServerGen was done
        instanceManager.javaserverGenDone();
    }

    public void webclientGenDone ( )
    {
        //tells the instanceManager WebClientGen was done
        instanceManager.webclientGenDone();
    }
    
    public String getProperty ( String propname )
    {
        String propvalue = null;
        // A null name gives null without reading the project's ant file.
        if ( propname != null )
        {
            // A new helper reads the project file on every call, so nothing is cached between
            // lookups.
            AntHelper helper = new AntHelper(instanceManager.getDataManager().getProjectFilename(), null);            
            propvalue = helper.findProperty( propname );
        }
        return propvalue;
    }

    
}
