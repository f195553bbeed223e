package com.jalmedex.capestudio.designcenter.gui;

import com.jalmedex.capestudio.designcenter.gui.console.Console;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.task.Task;
import com.jalmedex.capestudio.designcenter.gui.task.TaskList;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceDefaults;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * This is the panel that is added to the JScrollPane contained in the mainframe.
 * 
 */
public class DesignCenterMainPanel extends JPanel
{

    /**
     * The logger for this class.
     */
    private static final Logger logger =
        LogControl.getLogger(DesignCenterMainPanel.class);
                
    /**
     * The resource bundle containing resources used by the Design Center.
     */
    protected static DesignCenterResourceBundle resourceBundle;
    
    /**
     * The DesignCenterInstanceManager for this panel
     */
    private InstanceManager _instanceManager;

    /**
     * True if the project view is displayed, false otherwise.
     */
    private boolean _isProjectVisable;
    
    /**
     * The JPanel holding the content of this panel.
     */
    private JPanel contentPanel = new JPanel();

    /**
     * The BorderLayout for this panel.
     */
    private BorderLayout thisBorderLayout = new BorderLayout();
    
    /**
     * The font for use in labels etc.
     */
    protected Font labelFont;

    /**
     * The font for use in labels in wizards etc.
     */
    protected Font largeLabelFont;
    
    /**
     * The welcomPanel for usein when no project loaded etc.
     */
    protected WelcomePanel _welcomePanel;
    
    protected BorderLayout borderLayout1 = new BorderLayout();
    protected JScrollPane jScrollPane1 = new JScrollPane();
    public  JSplitPane mainPanel;
    private TaskPanel _taskPanel;
    private WSDLPanel _wsdlPanel;
    private FilePanelFactory _myFilePanel;
    private Console _console;
    private TaskList _tasks;

    /**
     * Constructor
     * @param instanceManager The InstanceManager for this Developer Center window.
     */
    public DesignCenterMainPanel(InstanceManager instanceManager)
    {
        _instanceManager = instanceManager;

        try
        {
            // A failure here is only logged, so the panel may exist with some fields still null.
            jbInit();
        }
        catch (Exception e)
        {
            // Report the error message
            logger.error("Error occured while creating the : " + this.getClass().getName(), e);
        }
    }

    /**
     * Initialise the UI components.
     * @throws Exception Something went wrong.
     */
    private void jbInit() throws Exception
    {
        // Get the resource bundle
        resourceBundle = DesignCenterResourceBundle.getHandle();
        // Get some fonts to be used in panels
        labelFont = 
            resourceBundle.getResourceFont(
                "FONT_DIALOG_BOLD",
                DesignCenterResourceDefaults.FONT_DIALOG_BOLD);
        largeLabelFont = 
            resourceBundle.getResourceFont(
                "FONT_DIALOG_BOLD_LARGE",
                DesignCenterResourceDefaults.FONT_DIALOG_BOLD_LARGE);
        this.setLayout(thisBorderLayout);
        contentPanel.setLayout(borderLayout1);
        _welcomePanel = new WelcomePanel();
        this.add(contentPanel, BorderLayout.CENTER);
        jScrollPane1.getViewport().setBackground(Color.white);
        // The welcome panel is shown first; _isProjectVisable starts false to match this.
        jScrollPane1.getViewport().add(_welcomePanel, null);
        contentPanel.add(jScrollPane1, BorderLayout.CENTER);
        _console = new Console(this);
    }

    /**
     * Returns the InstanceManager for this Developer Center window.
     */
    public InstanceManager getInstanceManager()
    {
        return _instanceManager;
    }
    
    public boolean isProjectVisable()
    {
        return _isProjectVisable;
    }
    
    /**
     * Returns the task panel.
     */
    public TaskPanel getTaskPanel()
    {
        return _taskPanel;
    }

    /**
     * Returns the Console object for this panel
     */
    public Console getConsole()
    {
        return _console;
    }
    
    public void setCursor(Cursor cur)
    {
        super.setCursor(cur);
        // _welcomePanel is set in jbInit, so this fails if jbInit failed before that point.
        _welcomePanel.setCursor(cur);        
    }
    
    /**
     * Shows the welcome panel on the contentPane.
     */
    public void showWelcomePanel()
    {
        // The flag keeps the viewport from swapping twice. mainPanel must already have been built
        // by refreshProjectView.
        if (_isProjectVisable)
        {
            jScrollPane1.getViewport().remove(mainPanel);
            jScrollPane1.getViewport().add(_welcomePanel, null);
            _isProjectVisable = false; 
        }
    }

    /**
     * Clears the currently visable panel on the contentPane.
     */
    public void clearPanel()
    {
        if (_isProjectVisable)
        {
            jScrollPane1.getViewport().remove(mainPanel);
            _isProjectVisable = false; 
        }
    }
    
    /**
     * Shows the project view in place of the welcome panel.
     */
    public void showProjectView()
    {
        if (!_isProjectVisable)
        {
            jScrollPane1.getViewport().remove(_welcomePanel);
            jScrollPane1.getViewport().add(mainPanel, null);
            _isProjectVisable = true;
        }
    }

    /**
     * Rebuilds the project view for the given project file.
     * 
     * @param projectFilename the file name of the Design Center
     *        project file that is opened in the working directory
     */
    public void refreshProjectView(String projectFilename)
    {
        //reset the project view to the new prj file
        logger.debug("Refresh project view for " + projectFilename);
        // The value 1 is a horizontal split, placing parts side by side. The value 0 is a vertical
        // split, placing them top and bottom.
        JSplitPane workPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        JSplitPane filePanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        Dimension dim = new Dimension(0,0);
        workPanel.setMinimumSize(dim);
        filePanel.setMinimumSize(dim);
        mainPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        // A divider location of 1.0 pushes the console fully to the bottom. A resize weight of 1.0
        // gives all extra space to the top.
        mainPanel.setDividerLocation(1.0); 
        mainPanel.setResizeWeight(1.0);
        
        filePanel.setDividerLocation(.25);
        workPanel.setDividerLocation(1.0);
        workPanel.setResizeWeight(.5);
        
        mainPanel.setOneTouchExpandable(true);
        workPanel.setOneTouchExpandable(true);
        filePanel.setOneTouchExpandable(true);
        
        // This must run before the file panel is built, because it creates _tasks and _taskPanel,
        // which are used below.
        Vector wsdlFiles = getWsdlList(projectFilename);
        _wsdlPanel = new WSDLPanel(wsdlFiles, _instanceManager);
        filePanel.setTopComponent(_wsdlPanel); 
        
        _myFilePanel = new FilePanelFactory(_tasks.getProjectFile(), _instanceManager);
        filePanel.setBottomComponent(_myFilePanel.getFilePanel());
        
        workPanel.setRightComponent(filePanel);
        workPanel.setLeftComponent(_taskPanel);
        
        // Height and width are passed in swapped positions. mainPanel is new and not laid out, so
        // both are 0 anyway.
        workPanel.setPreferredSize(new Dimension(mainPanel.getHeight(), mainPanel.getWidth()));
        mainPanel.setTopComponent(workPanel);
        
        _console.getOutputPane().setPreferredSize(new Dimension(0,0));
        mainPanel.setBottomComponent(_console.getOutputPane());
        
        mainPanel.setDividerLocation(1.0);
    }
 
    /**
     * Refresh the file panels
     */
    public void refreshFilePanels()
    {
        // This requires a prior refreshProjectView; otherwise both panels are null.
        _wsdlPanel.repaint();
        _myFilePanel.refresh();
    }
    
    /**
     * Get a list of wsdl files in use by the current project
     */
    public Vector getWsdlList(String projectFilename)
    {
            // The task list is rebuilt on every call, replacing any earlier one, and is handed to
            // the data manager.
            _tasks = new TaskList(projectFilename, _instanceManager);
            _instanceManager.getDataManager().setTasks(_tasks);
        _taskPanel = new TaskPanel(projectFilename, _console, this);
        _instanceManager.getDataManager().setTasks(_tasks);
        // The code assumes getTaskCount matches the size of getTasks.
        int rows = _tasks.getTaskCount();
        Vector wsdlFiles = _tasks.getWSDLList();
        Vector tasklist = _tasks.getTasks();

        for (int i=0; i<rows; i++)
        {
            Task myTask = (Task)tasklist.get(i);
            //get the input filename
            String file = myTask.getInputFiles();
            // The suffix is checked on the whole string, so a comma list counts only if its last
            // entry ends in ".wsdl". Every entry of such a list is then added.
            if (file.endsWith(".wsdl"))
            {
            	if (file.indexOf(',') >= 0)
            	{
    				StringTokenizer  tokenizer = new StringTokenizer(file, ",");
    				while(tokenizer.hasMoreTokens()) 
    				{
    					String element = (String)tokenizer.nextElement();
						// Entries are trimmed, so "a.wsdl, b.wsdl" gives "a.wsdl" and "b.wsdl".
						wsdlFiles.addElement(element.trim()); 
    				}
            	}
            	else
            	{
                	// Duplicates are not removed, so a file used by several tasks appears more
                	// than once.
                	wsdlFiles.addElement(file);
            	}
            }
            //get the output filename
       	 	file = myTask.getOutputFiles();
            if (file.endsWith(".wsdl"))
            {
            	if (file.indexOf(',') >= 0)
            	{
    				StringTokenizer  tokenizer = new StringTokenizer(file, ",");
    				while(tokenizer.hasMoreTokens()) 
    				{
    					String element = (String)tokenizer.nextElement();
						wsdlFiles.addElement(element.trim()); 
    				}
            	}
            	else
            	{
                	wsdlFiles.addElement(file);
            	}
            }
        }
        return wsdlFiles;
    }
    
    /**
     * Get a list of wsdl files in use by the current project
     */
    public Vector getTaskWsdlList(String projectFilename)
    {
    	// Unlike getWsdlList, this reuses an existing task list and does not touch the panels or
    	// the data manager.
    	if (_tasks == null)
    	{
            _tasks = new TaskList(projectFilename, _instanceManager);
    	}
		// This starts from an empty Vector, not from the task list's own WSDL list.
		Vector wsdllist = new Vector();
        int rows = _tasks.getTaskCount();
        Vector tasklist = _tasks.getTasks();

        for (int i=0; i<rows; i++)
        {
            Task myTask = (Task)tasklist.get(i);
            //get the input filename
            String file = myTask.getInputFiles();
            if (file.endsWith(".wsdl"))
            {
            	if (file.indexOf(',') >= 0)
            	{
    				StringTokenizer  tokenizer = new StringTokenizer(file, ",");
    				while(tokenizer.hasMoreTokens()) 
    				{
    					String element = (String)tokenizer.nextElement();
						wsdllist.addElement(element.trim()); 
    				}
            	}
            	else
            	{
                	wsdllist.addElement(file);
            	}
            }
            //get the output filename
       	 	file = myTask.getOutputFiles();
            if (file.endsWith(".wsdl"))
            {
            	if (file.indexOf(',') >= 0)
            	{
    				StringTokenizer  tokenizer = new StringTokenizer(file, ",");
    				while(tokenizer.hasMoreTokens()) 
    				{
    					String element = (String)tokenizer.nextElement();
						wsdllist.addElement(element.trim()); 
    				}
            	}
            	else
            	{
                	wsdllist.addElement(file);
            	}
            }
        }
        return wsdllist;
    }
   
    /**
     * Clear the selections on all panels other than the calling one
     */
    public void clearSelections(String caller)
    {
    	// The caller tag is "wsdl", "task" or "file". Any other value clears all three panels, and
    	// a null caller throws.
    	if (!caller.equals("wsdl"))
    	{
    		_wsdlPanel.clearSelection();
    	}
	
    	if (!caller.equals("task"))
    	{
    		_taskPanel.clearSelection();
    	}
    	
    	if (!caller.equals("file"))
    	{
    		_myFilePanel.clearSelection();
    	}
    }
}
