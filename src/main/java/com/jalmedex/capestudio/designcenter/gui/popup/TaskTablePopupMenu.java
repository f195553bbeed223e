/*
 * Builds the context menu for the task table and sends each chosen item to an action on the shared
 * TaskList, Console and TaskTable. The constructor adds seven items in three groups separated by
 * separators and wires them to one listener. That listener stores the clicked row in _row and
 * forwards the action command to executeMenuAction, which compares it against the localized
 * labels. Run actions work on the table's current selection inside a SwingWorker, delete walks the
 * selection, and edit, rename and the moves act on _row alone. Every TaskList call passes the
 * console's output stream, and the run helpers clear the console first.
 */
package com.jalmedex.capestudio.designcenter.gui.popup;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Info;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.designcenter.gui.DesignCenterMainPanel;
import com.jalmedex.capestudio.designcenter.gui.console.Console;
import com.jalmedex.capestudio.designcenter.gui.helpers.AntHelper;
import com.jalmedex.capestudio.common.gui.util.SwingWorker;
import com.jalmedex.capestudio.designcenter.gui.manager.DialogManager;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.task.Task;
import com.jalmedex.capestudio.designcenter.gui.task.TaskList;
import com.jalmedex.capestudio.designcenter.gui.task.TaskTable;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Popup menu which appears on the task table.
 */
public class TaskTablePopupMenu extends JPopupMenu {


    TaskList                      _tasks;
    private Console               _console;
    TaskTable                     _csTable;
    DesignCenterMainPanel         _parent;
    /**
     * Row the menu was opened on; it is -1 only until the constructor builds the listener, which
     * overwrites it with the row argument.
     */
    private int                   _row      =   -1;

    /**
     * Labels come from the resource bundle, and a JMenuItem's action command defaults to its text,
     * so executeMenuAction matches clicks against these same strings.
     */
    private String                MENU_ITEM_RUN     = DesignCenterResourceBundle.getHandle().getResourceString("TASK_TABLE_MENU_ITEM_RUN");
    private String                MENU_ITEM_RUN_ALL = DesignCenterResourceBundle.getHandle().getResourceString("TASK_TABLE_MENU_ITEM_RUN_ALL");
    private String                MENU_ITEM_EDIT    = DesignCenterResourceBundle.getHandle().getResourceString("TASK_TABLE_MENU_ITEM_EDIT");
    private String                MENU_ITEM_DELETE  = DesignCenterResourceBundle.getHandle().getResourceString("TASK_TABLE_MENU_ITEM_DELETE");
    private String                MENU_ITEM_RENAME  = DesignCenterResourceBundle.getHandle().getResourceString("TASK_TABLE_MENU_ITEM_RENAME");
    private String                MENU_ITEM_MOVE_UP = DesignCenterResourceBundle.getHandle().getResourceString("TASK_TABLE_MENU_ITEM_MOVE_UP");
    private String                MENU_ITEM_MOVE_DOWN = DesignCenterResourceBundle.getHandle().getResourceString("TASK_TABLE_MENU_ITEM_MOVE_DOWN");


    /**
     * row is the table row the popup belongs to; the selection held by csTable is read separately
     * by the run and delete actions.
     */
    public TaskTablePopupMenu(int row, TaskList tasks, Console console, TaskTable csTable, DesignCenterMainPanel parent) {
        _tasks = tasks;
        _console = console;
        _csTable = csTable;
        _parent = parent;

        JMenuItem menuFileRun           = new JMenuItem(MENU_ITEM_RUN);
        JMenuItem menuFileRunAll        = new JMenuItem(MENU_ITEM_RUN_ALL);
        JMenuItem menuFileEdit          = new JMenuItem(MENU_ITEM_EDIT);
        JMenuItem menuFileDelete        = new JMenuItem(MENU_ITEM_DELETE);
        JMenuItem menuFileRename        = new JMenuItem(MENU_ITEM_RENAME);
        JMenuItem menuFileMoveUp        = new JMenuItem(MENU_ITEM_MOVE_UP);
        JMenuItem menuFileMoveDown      = new JMenuItem(MENU_ITEM_MOVE_DOWN);

        add(menuFileRun);
        add(menuFileRunAll);
        addSeparator();
        add(menuFileEdit);
        add(menuFileDelete);
        add(menuFileRename);
        addSeparator();
        add(menuFileMoveUp);
        add(menuFileMoveDown);

        // One listener serves all seven items, so it can tell them apart only by action command.
        MenuListener myListener = new MenuListener(row);
        menuFileRun.addActionListener(myListener);
        menuFileRunAll.addActionListener(myListener);
        menuFileEdit.addActionListener(myListener);
        menuFileDelete.addActionListener(myListener);
        menuFileRename.addActionListener(myListener);
        menuFileMoveUp.addActionListener(myListener);
        menuFileMoveDown.addActionListener(myListener);
    }

    
    private class MenuListener implements ActionListener {

        /**
         * Writes the outer instance's _row, so building the listener is what sets the row later
         * used by edit, rename and move.
         */
        MenuListener(int row) {
            _row = row;
        }

        public void actionPerformed(ActionEvent e) {
            String menuItem = e.getActionCommand();
            executeMenuAction(menuItem);
        }

    }


    /**
     * Public, so a caller can trigger an item by its label without a click; the branches are
     * separate ifs, so each label is tested in turn.
     */
    public void executeMenuAction(String menuItem) {
        if (menuItem.equalsIgnoreCase(MENU_ITEM_RUN)) {
            // The whole run, including the read of the selection, sits in construct, so the
            // selection is taken when the worker runs rather than when the menu opened.
            SwingWorker worker = new SwingWorker() {

                public Object construct() {

                    int[] rows          = _csTable.getSelectedRows();
                    int rowscount       = rows.length;

                    // With an empty selection nothing runs and the cursor is left unchanged.
                    if (rowscount > 0) {
                        // Row indices are used directly as TaskList positions, so target names are
                        // collected in the order getSelectedRows returns them.
                        Vector targets = new Vector();
                        for (int i=0;i<rowscount;i++){
                            targets.addElement(_tasks.getTask(rows[i]).getTarget());
                        }

                        // A console pane with 13 pixels or less below the divider counts as
                        // collapsed and is reopened to 80 percent; e.g. height 600 and divider 590
                        // leaves 10, so the divider moves.
                        if (_parent != null) {
                            int dl=_parent.mainPanel.getDividerLocation();
                            int h=_parent.mainPanel.getSize().height;

                            if (h-dl<=13) {
                                _parent.mainPanel.setDividerLocation(0.8);
                                _parent.mainPanel.repaint();
                            }
                        }

                        // The wait cursor covers the run and is set back to default once
                        // runSelectedAntTargets returns.
                        _parent.getTaskPanel().getTablePanel().getTablePanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                        runSelectedAntTargets(targets);

                        _parent.getTaskPanel().getTablePanel().getTablePanel().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                    return null;
                }
            };
            worker.start();
        } 
        // Run all asks for confirmation first; any answer other than yes leaves everything
        // untouched.
        if (menuItem.equalsIgnoreCase(MENU_ITEM_RUN_ALL)) {
            byte value = MessageDialog.displayYesNo( _parent.getInstanceManager().getFrame(),
                                                     DesignCenterResourceBundle.getHandle().getResourceString("LABEL_CONFIRM_TASK_RUNALL"),
                                                     DesignCenterResourceBundle.getHandle().getResourceString("CONFIRM_TASK_RUNALL"));
            if(value == MessageDialog.BUTTON_YES) {
                SwingWorker worker = new SwingWorker() {

                    public Object construct() {

                        // Same collapsed-console check as the single run before every target is
                        // run.
                        if (_parent != null) {
                            int dl=_parent.mainPanel.getDividerLocation();
                            int h=_parent.mainPanel.getSize().height;

                            if (h-dl<=13) {
                                _parent.mainPanel.setDividerLocation(0.8);
                                _parent.mainPanel.repaint();
                            }
                        }
                        _parent.getTaskPanel().getTablePanel().getTablePanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        runAllAntTarget();
                        _parent.getTaskPanel().getTablePanel().getTablePanel().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                        return null;
                    }
                };
                worker.start();
            }
        } 
        if (menuItem.equalsIgnoreCase(MENU_ITEM_EDIT)) {
            // Edit uses the row the menu opened on, not the selection; the task's current input,
            // output, target and description are packed into an Info so launched tools receive the
            // old values.
            Task task =_tasks.getTask(_row);
            String target=task.getTarget();
            String input      = task.getInputFiles();
            String output     = task.getOutputFiles();
            String desc       = task.getDescription();
            Info oldDcInfo = new Info(input, output, target, desc);

            editAntTarget(_tasks.getTask(_row).getTarget(), oldDcInfo);
        } 
        if (menuItem.equalsIgnoreCase(MENU_ITEM_DELETE)) {
            // Delete collects every selected target and lists them in the confirmation text with
            // underscores shown as spaces.
            int[] rows          = _csTable.getSelectedRows();        
            int rowscount       = rows.length;

            if (rowscount > 0) {
                String targets = "";
                _parent.getTaskPanel().getTablePanel().getTablePanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                for (int i=0;i<rowscount;i++){
                    String task =_tasks.getTask(rows[i]).getTarget();
                    task = task.replace('_', ' ');

                    targets = targets + task + "\n";
                }

                byte value = MessageDialog.displayYesNo( _parent.getInstanceManager().getFrame(),
                                                         DesignCenterResourceBundle.getHandle().getResourceString("LABEL_CONFIRM_TASK_DELETE"),
                                                         DesignCenterResourceBundle.getHandle().getResourceString("CONFIRM_TASK_DELETE") + "\n" + targets);
                if(value == MessageDialog.BUTTON_YES) {
                    for (int i=0;i<rowscount;i++){		
                        // Each removal shifts later rows up by one, so the i-th deletion subtracts
                        // i; with rows 2 and 5 selected in ascending order, row 2 goes first and
                        // the old row 5 is then found at 4.
                        int row = rows[i] - i;

                        // The target is removed through TaskList and the project reloaded, then
                        // the same index is selected and removed from the table so table and list
                        // stay aligned.
                        deleteAntTarget(_tasks.getTask(row).getTarget());
                        _csTable.setSelectedRow(row);
                        _csTable.removeRow();
                    }
                }
                _parent.getTaskPanel().getTablePanel().getTablePanel().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        } 
        if (menuItem.equalsIgnoreCase(MENU_ITEM_RENAME)) {

            // renameAntTarget returns null when the dialog gives nothing, which skips both the
            // display conversion and the table update.
            String newName = renameAntTarget(_tasks.getTask(_row).getTarget());

            if (newName != null && newName.length() > 0) { // make the spaces look normal in the table
                newName = newName.replace('_',' ');
            }

            if (newName != null && newName.length() != 0 ) {
                // Column 1 of the model holds the displayed task name; only that cell is
                // rewritten, at the same _row used to find the task.
                TableModel cstableModel = (TableModel)_csTable.getModel();
                cstableModel.setValueAt(newName, _row, 1);
            }
        } 
        if (menuItem.equalsIgnoreCase(MENU_ITEM_MOVE_UP)) {
            // The TaskList move is asked for on any row, but the table swaps only when a row above
            // exists, so row 0 leaves the table as it was.
            moveUpAntTarget(_tasks.getTask(_row).getTarget());
            if (_row>0)
                _csTable.switchRows(_row, _row-1);
        }
        if (menuItem.equalsIgnoreCase(MENU_ITEM_MOVE_DOWN)) {

            moveDownAntTarget(_tasks.getTask(_row).getTarget());
            // The table swaps only when a row below exists; e.g. with 5 rows, row 4 is not
            // swapped.
            if (_row<_csTable.getRowCount()-1)
                _csTable.switchRows(_row, _row+1);
        }
    }


    /**
     * Clears the console, then has TaskList run one target with its output written to the console
     * stream; the result is always true.
     */
    private boolean runAntTarget(String target) {

        _console.clearConsole();
        _tasks.runAntTarget(target, _csTable, _console.getOutputStream());

        return true;
    }

    /**
     * Clears the console so only this run's output shows, then has TaskList run the given targets
     * in order; the result is always true.
     */
    final boolean runSelectedAntTargets(Vector targets){
        _console.clearConsole();
        _tasks.runSelectedAntTargets(targets, _csTable, _console.getOutputStream());
        return true;
    }

    /**
     * Clears the console, then has TaskList run every target; the result is always true.
     */
    final boolean runAllAntTarget(){
        _console.clearConsole();
        _tasks.runAllAntTarget(_csTable, _console.getOutputStream());
        return true;
    }

    /** edit Ant Target for all the Nodes independently of what type of task it is */
    private boolean editAntTarget(String target, Info oldDcInfo){
        // An empty table does nothing. AntHelper parses the project's Ant file to find the named
        // target and its task nodes, and each task node gets its own tool launch with the same old
        // Info.
        if (_csTable.getRowCount() > 0) {
            String projectFile = _tasks.getProjectFile();
            AntHelper myHelper = new AntHelper(projectFile, null);

            Node targetNode = myHelper.findTarget(target);
            Vector taskNodes = myHelper.findTaskNodes(targetNode);
            
            if (taskNodes!=null && taskNodes.size()>0) {
                for (int i=0;i<taskNodes.size();i++) {
                    launchTool((Node)taskNodes.elementAt(i),projectFile, oldDcInfo);
                }
            }
        }
        return true;
    }


    /**
     * Picks a tool for one task node: an ant node opens its build file in the xmleditor tool,
     * while any other node name is looked up directly as a tool with its own menu identifier.
     */
    private void launchTool(Node taskNode, String projectFile, Info oldDcInfo) {
        InstanceManager instance = _parent.getInstanceManager();
        Object launcher = null;
        String nodeName = taskNode.getNodeName();
        String menuIdentifier = null;

        LauncherCallBack project = instance.getProject();

        if (nodeName.equals("ant")){
            String buildFile = null;
            Node child = null;
            NamedNodeMap attributes = taskNode.getAttributes();
            
            // With exactly two attributes, one of them dir, the dir value is taken as a directory
            // and build.xml is appended to it; otherwise the significant inputs of the old task
            // info are used.
            if (attributes.getLength() == 2 && attributes.getNamedItem("dir") != null) {
                child = attributes.getNamedItem("dir");
                buildFile = child.getNodeValue();
                buildFile = buildFile + File.separator + "build.xml";
            } else {
                buildFile=oldDcInfo.getSignificantInputs();
            }
            menuIdentifier = "editFile";
            launcher = instance.getTool("xmleditor");

            // The build file is registered on the project callback as an XML file before the
            // launch below.
            project.setFile(FileType.XML, buildFile);
        } else {
            launcher = instance.getTool(taskNode.getNodeName());
            menuIdentifier = instance.getMenuIdentifier(taskNode.getNodeName());
        }

        if (launcher != null) {
            // The project directory is everything before the last separator of the project file,
            // or empty when there is none; e.g. a/b/build.xml gives a/b where the separator is a
            // slash.
            int lastindex = projectFile.lastIndexOf(java.io.File.separator);
            String projectdir = "";

            if (lastindex != -1) {
                projectdir = projectFile.substring(0,lastindex);
            }

            // Directory, task node and old Info are all set on the project callback before launch,
            // which passes that callback to the tool.
            project.setProjectDirectory(projectdir);
            project.setTask(taskNode, oldDcInfo);

            try {
                // Only Launcher instances are launched; a tool object of any other type is skipped
                // without a message.
                if (launcher instanceof com.jalmedex.capestudio.common.launcher.Launcher) {
                    ((Launcher) launcher ).launch(null, menuIdentifier, project);
                }
            }
            catch( Exception e ) {

                // A launch failure becomes a warning dialog plus stderr output rather than
                // propagating to the menu action.
                MessageDialog.displayWarning(instance.getFrame(), DesignCenterResourceBundle.getHandle().getResourceString("TOOL_ERROR_CANT_OPEN") + "\n" + e);
                
                System.err.println("Unable to launch tool");
                System.err.println(e);
                e.printStackTrace();
            }
        }else{
            // No tool is registered under this node name.
            MessageDialog.displayWarning(instance.getFrame(), DesignCenterResourceBundle.getHandle().getResourceString("TOOL_ERROR_NO_TOOL"));
        }
    }


    /**
     * Removes the target through TaskList, then reloads the project from the data manager.
     */
    private boolean deleteAntTarget(String target) {
        _tasks.deleteAntTarget(target, _console.getOutputStream());
        _parent.getInstanceManager().getDataManager().loadProject();
        return true;
    }

    /**
     * Shows the rename dialog; a null or empty reply returns null, otherwise the target is renamed
     * in TaskList and the new name returned as typed, underscores included.
     */
    private String renameAntTarget(String target) {

        DialogManager dm = _parent.getInstanceManager().getDialogManager();
        String newName = dm.showRenameTaskDialog(target);

        if (newName != null && newName.length() != 0) {
            _tasks.renameAntTarget(target, newName, _console.getOutputStream());
            return newName;
        }
        return null;
    }

    /**
     * The move helpers reorder only the target in TaskList; the table swap is left to
     * executeMenuAction.
     */
    private boolean moveUpAntTarget(String target) {
        _tasks.moveAntTargetUp(target, _console.getOutputStream());
        return true;
    }
    private boolean moveDownAntTarget(String target) {
        _tasks.moveAntTargetDown(target, _console.getOutputStream());
        return true;
    }

}
