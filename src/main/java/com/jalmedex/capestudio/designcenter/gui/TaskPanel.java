/*
 * Shows the project's tasks as a table under a bold heading, or a wrapped message when the task
 * list is empty. Each row's icon is chosen by reading the row's Ant target from the project file
 * and checking which tool is registered for the first task element in it. The icon renderer also
 * raises package, WSDL-generation and deployment flags on the shared task list. Mouse handling
 * does three things. A double click launches one tool per task element of the row's target. A
 * single click copies the app name from any wardeploy element into the project callback and clears
 * other selections through the parent. A popup trigger opens the task context menu.
 */
package com.jalmedex.capestudio.designcenter.gui;

import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.common.gui.panel.TablePanel;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Info;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.task.TaskSerializationException;
import com.jalmedex.capestudio.common.task.TaskSerializer;
import com.jalmedex.capestudio.designcenter.gui.console.Console;
import com.jalmedex.capestudio.designcenter.gui.helpers.AntHelper;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.popup.TaskTablePopupMenu;
import com.jalmedex.capestudio.designcenter.gui.task.Task;
import com.jalmedex.capestudio.designcenter.gui.task.TaskList;
import com.jalmedex.capestudio.designcenter.gui.task.TaskTable;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceDefaults;
import com.jalmedex.capestudio.wsdlassistant.gui.DCLauncher;
import com.jalmedex.tools.deployment.DeploymentLauncher;
import com.jalmedex.tools.deployment.ant.DeployWARAntTask;
import com.jalmedex.tools.packager.CreateWsarLauncher;
import com.jalmedex.tools.wsdlgen.WsdlGenLauncher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TaskPanel extends JPanel
{
    /**
     * Table rows map one-to-one onto this list: every handler passes the table's row index
     * straight to getTask.
     */
    private TaskList          _tasks;
    private Console           _console;
    private TablePanel        _taskTablePanel;
    private TaskTable         _taskTable;
    private TableModel        _taskTableModel;
    private DesignCenterMainPanel _parent;
    /**
     * Path of the project's Ant file. AntHelper reads targets from it, and launchTool derives the
     * project directory from it. It is null when the panel is built without a project, and the
     * task list then starts empty.
     */
    private String _projectFilename;

    /**
     * The two leading spaces indent the heading text inside its label.
     */
    private String                    TASK_PANEL_LABEL           = "  " +DesignCenterResourceBundle.getHandle().getResourceString(
                                                                    "TASK_PANEL_LABEL");
    private String                    TEXT_PANEL_MESSAGE         =  DesignCenterResourceBundle.getHandle().getResourceString(
                                                                    "TEXT_PANEL_MESSAGE");
    private String column_name = DesignCenterResourceBundle.getHandle().getResourceString(
      "TASK_PANEL_COLUMN_NAMES_NAME");
    private String column_input = DesignCenterResourceBundle.getHandle().getResourceString(
      "TASK_PANEL_COLUMN_NAMES_INPUT");
    private String column_output = DesignCenterResourceBundle.getHandle().getResourceString(
      "TASK_PANEL_COLUMN_NAMES_OUTPUT");    
    /**
     * Field initializers run in textual order, so the three column strings above are already
     * loaded when this array is built; declaring it earlier would leave null headers. The empty
     * first header belongs to the icon column.
     */
    private final String[] TASK_PANEL_COLUMN_NAMES = new String[] { "", column_name,
                                                                          column_input ,column_output};
    /**
     * Icons are loaded on first use and kept for later cells. The field icon holds whatever was
     * chosen for the previously rendered cell, so a row whose target has no task elements shows
     * that icon.
     */
    private ImageIcon DefaultIcon =null;
    private ImageIcon CreateWSARIcon=null;
    private ImageIcon AssistantIcon=null;
    private ImageIcon WSDLGenIcon=null;
    private ImageIcon DeploymentIcon=null;
    private ImageIcon BuildIcon = null;
    private ImageIcon icon = null;
    

    
    /**
     * Fields are assigned before jbInit because it reads _tasks, and the renderer and listener
     * later read _parent and _projectFilename. The parent is only asked for its data manager when
     * a project file is given.
     */
    public TaskPanel(String projectFile, Console console,DesignCenterMainPanel parent)
    {
        if (projectFile != null)
        {
            _tasks = parent.getInstanceManager().getDataManager().getTasks();
        } else
        {
            _tasks = new TaskList();
        }

        _projectFilename = projectFile;
        _parent = parent;
        _console = console;
        jbInit();
    }




    /**
     * Builds the table from a snapshot of the task list's data array, then adds the heading and
     * either the table panel or the empty-list message.
     */
    private void jbInit()
    {


        // Kept final so the anonymous table subclass can reach it. The tooltip for row i is
        // description i, so this vector must line up with the data rows.
        final Vector taskDescriptions = _tasks.getDescriptions();
        Object[][] data = _tasks.getDataArray();

        _taskTableModel = new TableModel(TASK_PANEL_COLUMN_NAMES, data);

        _taskTable = new TaskTable(_taskTableModel)
        {
            // Gives every cell of a row the same tooltip: that row's task description. The row
            // index is used directly as an index into the descriptions.
            public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) 
            {

                Component comp = super.prepareRenderer(renderer, rowIndex, vColIndex);
                
                if(comp instanceof JComponent) 
                {
                
                    JComponent jcomp = (JComponent) comp;
                    String tip = (String) taskDescriptions.elementAt(rowIndex);
                    jcomp.setToolTipText(tip);
                
                }
                return comp;
            }
        };


        // A zero minimum size lets an enclosing layout shrink these components completely.
        Dimension dim = new Dimension(0, 0);
        _taskTable.setMinimumSize(dim);

        // One listener serves both the table and the empty-list message. With no rows, a click on
        // the message only triggers the parent's clearSelections call.
        taskTableMouseListener ml = new taskTableMouseListener();
        _taskTable.addMouseListener(ml);
        _taskTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        _taskTablePanel = new TablePanel(_taskTable);
        _taskTablePanel.setColorToEditable();
        _taskTablePanel.setMinimumSize(dim);


        // next two code block are for turning off resizing of first column.

        TableColumnModel taskColumnModel = _taskTable.getColumnModel();

        // Column 0 shows no text of its own; TaskIconRenderer fills it with the task's tool icon.
        taskColumnModel.getColumn(0).setCellRenderer(new TaskIconRenderer());

        // Setting preferred, max and min all to 20 pixels fixes the icon column's width.
        taskColumnModel.getColumn(0).setPreferredWidth(20);
        taskColumnModel.getColumn(0).setMaxWidth(20);
        taskColumnModel.getColumn(0).setMinWidth(20);

        JLabel taskLabel = new JLabel();
        DesignCenterResourceBundle resourceBundle = DesignCenterResourceBundle.getHandle();
        Font labelFont = resourceBundle.getResourceFont("FONT_DIALOG_BOLD", DesignCenterResourceDefaults.FONT_DIALOG_BOLD);
        taskLabel.setFont(labelFont);
        taskLabel.setForeground(Color.black);
        taskLabel.setText(TASK_PANEL_LABEL);
        taskLabel.setMinimumSize(dim);

        setLayout(new BorderLayout());
        add(taskLabel, BorderLayout.NORTH);
        add(_taskTablePanel, BorderLayout.CENTER);
        // When there is no data, the message is added to the same CENTER region afterwards, and
        // BorderLayout then lays it out in place of the table panel.
        if (data.length > 0)
        {
            _taskTablePanel.setVisible(true);
        }
        else
        {

            JTextArea message = new JTextArea(TEXT_PANEL_MESSAGE);
            // Disabling makes the message read-only. Setting the disabled text colour to black
            // keeps it from looking greyed out.
            message.disable();
            message.setDisabledTextColor(Color.black);
            message.setWrapStyleWord(true);
            message.setLineWrap(true);
            message.addMouseListener(ml);
            message.setMinimumSize(dim);
            add(message, BorderLayout.CENTER);
        }


    }

    public TablePanel getTablePanel()
    {
        return _taskTablePanel;
    }

    public TableModel getTableModel()
    {
        return _taskTableModel;
    }
    
    public TaskList getTasks()
    {
        return _tasks;
    }


    public void clearSelection()
    {
        _taskTable.getSelectionModel().clearSelection();
    }

    public TaskTable getTaskTable()
    {
        return _taskTable;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so the lookup can sit inside an expression such as the conditional in the
     * single-click handler.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(java.lang.ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

     /**
      * Filled on the first single click over a wardeploy task and reused after that.
      */
     static Class deployWARAntTaskClass;


    /**
     * Draws column 0. It re-reads the project file for every cell, so an edited target changes its
     * icon on the next repaint.
     */
    private  class TaskIconRenderer extends DefaultTableCellRenderer
    {
        /**
         * For a painted row it finds the row's target, takes the first task element of that
         * target, asks the instance manager for the tool registered under that element's name, and
         * picks the icon by the tool's type. The currently running row is then overridden with the
         * play icon.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            InstanceManager instance = _parent.getInstanceManager();

            // Row lookup only happens when the table has rows.
            if (_taskTable.getRowCount() > 0) {
                String target = _tasks.getTask(row).getTarget();
                AntHelper myHelper = new AntHelper(_projectFilename, null);
                Node targetNode = myHelper.findTarget(target);
                Vector taskNodes = myHelper.findTaskNodes(targetNode);
                // Starts from the generic file icon when nothing has been chosen yet.
                if(icon == null)
                {
                 icon = getIcon("file.gif");
                }
                // Registering the table as image observer lets an animated image repaint the table
                // as its frames arrive.
                icon.setImageObserver(table);

                if (taskNodes != null && taskNodes.size() > 0)
                {

                    // Only the first task element decides the icon, even when the target holds
                    // several tasks.
                    Object launcher = instance.getTool(((Node) taskNodes.elementAt(0)).getNodeName());
                    if (launcher instanceof CreateWsarLauncher)
                    {
                        // This flag is raised as a side effect of painting a packaging row; the
                        // WSDL-generation and deployment branches do the same for their own flags.
                        _tasks.setPackageExists(true);
                        if(CreateWSARIcon==null)
                        {
                         String imageName = "icon_package.gif";
                         CreateWSARIcon =getIcon(imageName);
                        }
                        // getIcon already falls back to file.gif, so this is null only if that
                        // image is missing too; the previous icon is then kept.
                        if(CreateWSARIcon !=null)                               
                        {
                           icon = CreateWSARIcon;
                        }
                        
                    }
                    else if (launcher instanceof DCLauncher)
                    {
                        // The assistant branch sets no task-list flag, unlike the other three tool
                        // branches.
                        if(AssistantIcon==null)
                        {
                         String imageName = "icon_assistant.gif";
                         AssistantIcon =getIcon(imageName);
                        }
                        if(AssistantIcon !=null)                               
                        {
                           icon = AssistantIcon;
                        }
                        
                    }
                    else if (launcher instanceof WsdlGenLauncher)
                    {
                        _tasks.setWsdlGenExists(true);
                        if(WSDLGenIcon==null)
                        {
                         String imageName = "icon_generate.gif";
                         WSDLGenIcon =getIcon(imageName);
                        }
                        if(WSDLGenIcon !=null)                               
                        {
                           icon = WSDLGenIcon;
                        }
                        
                    }
                    else if (launcher instanceof DeploymentLauncher)
                    {
                        _tasks.setDeployServerExists(true);
                        if(DeploymentIcon==null)
                        {
                         String imageName = "icon_deployservice.gif";
                         DeploymentIcon =getIcon(imageName);
                        }
                        if(DeploymentIcon !=null)                               
                        {
                           icon = DeploymentIcon;
                        }
                        
                    }
                    else
                    {
                        // No known launcher type matched. A nested "ant" call gets the build icon,
                        // and any other element gets the generic file icon.
                        String nodeName = ((Node)taskNodes.elementAt(0)).getNodeName();
                        if(nodeName.equals("ant"))
                        {
                           if(BuildIcon==null)
                           {
                             String imageName = "icons_jar.gif";
                             BuildIcon =getIcon(imageName);
                           }
                           if(BuildIcon !=null)                               
                           {
                             icon = BuildIcon;
                           }   
                         }   
                           else
                           {  
                            
                             if(DefaultIcon==null)
                             {
                              String imageName = "file.gif";
                              DefaultIcon =getIcon(imageName);
                             }
                             if(DefaultIcon !=null)                               
                             {
                               icon = DefaultIcon;
                             }   
                           }
                        }
                     }


            }    

            // The superclass sets colours and the text from the value; the icon set afterwards
            // replaces any icon it chose.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The running row reported by the table is compared to the painted row, so exactly one
            // row at a time shows the play icon.
            int rowRunning = _taskTable.getRun();
            if (row == rowRunning)
            {

                // Unlike the other icons, the play icon is loaded again on every paint of the
                // running row.
                ImageIcon runicon = getIcon("icon_play1.gif");
                if(runicon != null)
                {
                 setIcon(runicon);
                }
                runicon.setImageObserver(table);
            }

            else
            {  
                setIcon(icon);
                icon.setImageObserver(table);
            }
            return this;
        }
        
        /**
         * Looks up the named image and falls back to file.gif. It returns null only if neither
         * resource is found.
         */
        private ImageIcon getIcon(String filename)
        {
         
        ImageIcon image =  ResourceUtils.getImageIcon(filename);
        if(image == null)
        {
         image = ResourceUtils.getImageIcon("file.gif"); 
        }

         return image;  
          
        }
    }

    private class taskTableMouseListener implements MouseListener
    {
        public void mouseClicked(MouseEvent e)
        {
            // A double click takes the row under the pointer, captures the task's current inputs,
            // outputs, target and description as the previous settings, and opens a tool for each
            // task element of its target.
            if( e.getClickCount() == 2 && _taskTable.getRowCount() > 0 )
            {

                int row = _taskTable.rowAtPoint(e.getPoint());
                Task task = _tasks.getTask(row);
                String target = task.getTarget();
                String input = task.getInputFiles();
                String output = task.getOutputFiles();
                String desc = task.getDescription();
                // Handed to every launched tool as the task's existing settings.
                Info oldDcInfo = new Info(input, output, target, desc);
                AntHelper myHelper = new AntHelper(_projectFilename, null);
                Node targetNode = myHelper.findTarget(target);
                Vector taskNodes = myHelper.findTaskNodes(targetNode);

                if (taskNodes != null && taskNodes.size() > 0)
                {
                    // Tools open in document order. A target holding three tasks opens three
                    // tools, one after another.
                    for (int i = 0; i < taskNodes.size(); i++)
                    {
                        launchTool((Node) taskNodes.elementAt(i), oldDcInfo);
                    }
                }
            }
            
            // A double click first delivers an event with click count 1, so this single-click work
            // has already run for that row before the double-click branch runs.
            if( e.getClickCount() == 1 )
            {
                if( _taskTable.getRowCount() > 0 )
                {
                    int row = _taskTable.rowAtPoint(e.getPoint());
                    Task task = _tasks.getTask(row);
                    // same stuff as what's happening with the doubleclick
                    // but let's just do this to the wardeploy

                    String target = task.getTarget();
                    AntHelper myHelper = new AntHelper(_projectFilename, null);
                    Node targetNode = myHelper.findTarget(target);
                    Vector taskNodes = myHelper.findTaskNodes(targetNode);
                    if ( taskNodes != null && taskNodes.size() > 0 )
                    {
                        Node taskNode = null;
                        String nodeName = null;
                        for( int i = 0; i < taskNodes.size(); i++ )
                        {
                            taskNode = (Node) taskNodes.elementAt(i);
                            nodeName = taskNode.getNodeName();

                            // Only wardeploy elements are read; other task types are passed over.
                            if (nodeName.equals("wardeploy"))
                            {
                                DeployWARAntTask taskWarClass = null;
                                try
                                {
                                    // Rebuilds a DeployWARAntTask from the element's attributes.
                                    // The class is resolved and cached inside the conditional on
                                    // first use.
                                    taskWarClass = (DeployWARAntTask) TaskSerializer.fromAntTaskNode(taskNode,
                                                                 deployWARAntTaskClass != null ?
                                                   deployWARAntTaskClass :
                                                   (deployWARAntTaskClass=classForName("com.jalmedex.tools.deployment.ant.DeployWARAntTask")));
                                }
                                catch ( TaskSerializationException ex )
                                {
                                    // do nothing
                                }

                                // Stays null when deserialization fails, in which case the
                                // project's app name is left unchanged.
                                if (taskWarClass != null)
                                {
                                    String appname = taskWarClass.getAppName();
                                    InstanceManager instance = _parent.getInstanceManager();
                                    LauncherCallBack project = instance.getProject();
                                    project.setAppName(appname);
                                }
                            }
                        }
                    }
                }
                // clear all the other selections
                // in the main panel
                _parent.clearSelections("task");
            }
            

        }


        /**
         * Platforms differ on whether the popup trigger arrives on press or on release, so both
         * handlers check for it and open the same menu.
         */
        public void mouseReleased(MouseEvent e)
        {

            if(e.isPopupTrigger() && _taskTable.getRowCount() > 0)
            {
                int row = _taskTable.rowAtPoint(e.getPoint());
                // With Shift, Ctrl or Alt held, an existing multi-row selection survives opening
                // the menu. Otherwise the clicked row becomes the only selection.
                if(e.isShiftDown()|| e.isControlDown() || e.isAltDown())
                {
                    // keep the current selection when a modifier is held
                }
                else
                {
                    _taskTable.setSelectedRow(row);
                }  

                // A fresh menu is built for each trigger, bound to the clicked row and the shared
                // task list, console, table and parent.
                TaskTablePopupMenu popMenu = new TaskTablePopupMenu(row, _tasks, _console, _taskTable,_parent);
                popMenu.show(_taskTable,e.getX(),e.getY());
            }
        }

        public void mousePressed(MouseEvent e)
        {
            if(e.isPopupTrigger() && _taskTable.getRowCount() > 0 )
            {
                int row = _taskTable.rowAtPoint(e.getPoint());
                if(e.isShiftDown()|| e.isControlDown() || e.isAltDown())
                {
                    // keep the current selection when a modifier is held
                }
                else
                {
                    _taskTable.setSelectedRow(row);
                }

                TaskTablePopupMenu popMenu = new TaskTablePopupMenu(row,  _tasks, _console, _taskTable,_parent);
                popMenu.show(_taskTable,e.getX(),e.getY());
            }
        }

        public void mouseEntered(MouseEvent e)
        {

        }
        public void mouseExited(MouseEvent e)
        {}

        /**
         * Resolves the tool for one task element, points the project callback at the project
         * directory and at this task, and launches the tool. Failures and unknown tools are
         * reported in a warning dialog.
         */
        private void launchTool(Node taskNode, Info oldDcInfo)
        {
            InstanceManager instance = _parent.getInstanceManager();
            LauncherCallBack project = instance.getProject();
            Object launcher = null;

            String nodeName = taskNode.getNodeName();
            String menuIdentifier = null;
            // we are looking for a build.xml
            // default is that the build.xml is buried in the ant tag.
            if (nodeName.equals("ant"))
            {
                // A nested ant call is opened in the XML editor on its build file. With exactly
                // two attributes, the first attribute's value is taken as a directory and
                // build.xml is appended: a value of "sub" gives "sub" + separator + "build.xml".
                // Otherwise the task's significant inputs are used as the file.
                String buildFile = null;
                Node child = null;
                NamedNodeMap attributes = taskNode.getAttributes();
                if (attributes.getLength() == 2)
                {
                    child = attributes.item(0);
                    buildFile = child.getNodeValue();
                    buildFile = buildFile + File.separator + "build.xml";
                }
                else
                {
                    buildFile = oldDcInfo.getSignificantInputs();
                }
                // The editor is opened through its "editFile" menu entry after the project
                // callback is told which XML file to edit.
                menuIdentifier = "editFile";
                launcher = instance.getTool("xmleditor");
                project.setFile(FileType.XML, buildFile);
            }
            else
            {
                // Any other element is looked up by name for both the tool and its menu entry.
                launcher = instance.getTool(taskNode.getNodeName());
                menuIdentifier = instance.getMenuIdentifier(taskNode.getNodeName());
            }

            if (launcher != null)
            {
                // The project directory is everything before the last separator:
                // "/work/proj/build.xml" gives "/work/proj". A bare file name with no separator
                // gives an empty string.
                int lastindex = _projectFilename.lastIndexOf(File.separator);
                String projectdir = "";
                if( lastindex != -1 )
                {
                    projectdir = _projectFilename.substring(0, lastindex);
                }
                project.setProjectDirectory(projectdir);
                // The callback must hold the directory and task before launch, because the
                // launcher receives the callback itself as its context.
                project.setTask(taskNode, oldDcInfo);
                // now launch it
                try
                {
                    // A non-null tool that is not a Launcher is not started and shows no message.
                    if (launcher instanceof Launcher)
                        ((Launcher) launcher).launch(null, menuIdentifier,  project);
                }
                catch (CSException e)
                {
                    // The warning adds the nested cause when there is one, and the exception
                    // itself otherwise, to the localized can't-open text.
                    String error = DesignCenterResourceBundle.getHandle().getResourceString("TOOL_ERROR_CANT_OPEN");

                    if( e.getNestedThrowable() != null )
                    {
                        error += "\n" + e.getNestedThrowable();
                    }
                    else
                    {
                        error += "\n" + e;
                    }

                    MessageDialog.displayWarning(instance.getFrame(), error);
                    System.err.println("Unable to launch tool");
                    System.err.println(e);
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    // Any other failure is shown the same way, always with the exception itself.
                    String error = DesignCenterResourceBundle.getHandle().getResourceString("TOOL_ERROR_CANT_OPEN");
                    error += "\n" + e;
                    MessageDialog.displayWarning(instance.getFrame(), error);
                    System.err.println("Unable to launch tool");
                    System.err.println(e);
                    e.printStackTrace();
                }
            }
            else
            {
            
                // No tool is registered for this element, so the warning names the element.
                MessageDialog.displayWarning(instance.getFrame(), 
                                             DesignCenterResourceBundle.getHandle().getResourceString("TOOL_ERROR_NO_TOOL")+
                      " " + nodeName);
                      }            
        }
    }
}
