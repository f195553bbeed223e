/*
 * Swing window where a user edits the list of files for a WSAR archive, then builds it and
 * registers the result with the project callback as an Ant task. createView lays out a
 * CreateWsarView table plus Add, Remove, Create and Close buttons. Each button is backed by a
 * nested ResourceAction that reads and changes the frame's fields directly. The Create button and
 * createDefault both build through CreateWsarAction, store the path under "wsar-file" in the
 * model, and either add a new task or update the existing one. The cancelled and update flags are
 * read by subclasses such as the launcher's frame when the window is hidden.
 */
package com.jalmedex.tools.packager;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.panel.FileSelectionPanel;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Info;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.ButtonBar;
import com.jalmedex.tools.ResourceAction;
import com.jalmedex.tools.SwingToolModel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CreateWsarFrame extends JFrame {
    private static final Logger logger = LogControl.getLogger(CreateWsarFrame.class);

    /**
     * Created by AddAction the first time a file is added, and reused afterwards.
     */
    private FileSelectionPanel filesp = null;
    /**
     * Pixel gap used between buttons in the bar and as the margins around the bar.
     */
    private int space = 6;
    private SwingToolModel model;

    /**
     * Starts true, so closing the window without pressing Create counts as cancelled. The Create
     * action is the only place that sets it to false.
     */
    protected boolean cancelled = true;
    /**
     * Set in createView to true when the project already had a task node, meaning a build updates
     * that task rather than adding a new one.
     */
    protected boolean update = false;
    
    /**
     * Holds the file table and output name that the nested actions read. It is null until
     * createView runs.
     */
    private CreateWsarView wsarview = null;
    private LauncherCallBack project = null;
    /**
     * Kept as fields so the Add and Remove actions can enable or disable them as the file list
     * changes.
     */
    private JButton create = null;
    private JButton remove = null;

    /**
     * project must not be null here, since createView calls it directly. A null model is replaced
     * by an empty SwingToolModel.
     */
    public CreateWsarFrame(final String title, final SwingToolModel model, final ResourceBundle resources, final LauncherCallBack project) {
        super(title);
        this.project = project;
        setIconImage(ResourceUtils.getImage(resources.getString("image-capestudio-logo")));
        
        this.model = model == null ? new SwingToolModel() : model;
        
        final JPanel view = createView(this.model, resources);
        if (view != null) {
            setContentPane(view);
            setSize(525, 470);
            ComponentUtils.centerWindow(this);
        } else System.out.println("TODO: show why the dialog couldn't be shown.");
    }

    /**
     * Reads "wsar-file" from the model, where the build steps store a String, and wraps it in a
     * File. A File value is used as is, and a missing entry gives null.
     */
    public File getWsarFile() {
        File wsar = null;
        
        final Object file = getModel().get("wsar-file");
        if (file != null) {
            if (file.getClass() == File.class) wsar = (File)file;
            else wsar = new File(file.toString());
        }
        
        return wsar;
    }
    
    public SwingToolModel getModel() {
        return model;
    }

    /**
     * The Create button gets the same model as the view. The bar lists the four buttons in the
     * order Add, Remove, Create, Close.
     */
    private JPanel createView(final SwingToolModel model, final ResourceBundle res) {
        final JButton cancel = new JButton(new CloseAction(this, res));
        final JButton add = new JButton(new AddAction(this, res));
        remove = new JButton(new RemoveAction(this, res));
        create = new JButton(new CreateWsarSwingAction(this, "create-wsar", res, model));
        
        final ButtonBar bar = new ButtonBar(new Dimension(space, 0));
        bar.add(new JButton[] { add, remove, create, cancel }, new int[] { 1, 1, 1, 1 }, new int[] { 3, 3, 3, 3 });

        final JPanel panel = new JPanel(new GridBagLayout());
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1;
        
        // A non-null task node means the project already has a packaging task. The same node also
        // fills the view's table and output name.
        Node prjNode = project.getTaskAntNode();
        List files = null;
        
        if (prjNode != null) {
        	update = true;
        	files = new ArrayList();
        
            NodeList nodes = prjNode.getChildNodes();
        	String filename = null;
        	String name = null;
        	Node child = null, child2 = null;
        	NamedNodeMap attributes = null;
        	for (int i = 0; i < nodes.getLength(); i++) {
        		child = nodes.item(i);
        		name = child.getNodeName();
        		if ("zipfileset".equals(name)) {
        			attributes = child.getAttributes();
        			if (attributes.getLength() == 2) {
        				child2 = attributes.item(0);
        				if (filename != null) {
        				
        					filename = child.getNodeValue();
        					child2 = attributes.item(1);
        					// check to see if its includes attribute
        					if ("includes".equals(child2.getNodeName())) {
        						filename = filename + child.getNodeValue();
        					}        			
        				
        					files.add(filename);
        					
        				}
        				
        			}
        		        			
        		}
        		
        	}
        	
        } else {
        	// With no task node, the table starts from the files the project has already recorded
        	// for the archive.
        	update = false;
        	// get all files user had added
        	files = project.getFilesInWSAR();
        }
        
        // decide whether to enable create and remove buttons
        if (files.size() == 0) {
            create.setEnabled(false);
            remove.setEnabled(false);            
        } else {
            create.setEnabled(true);
            remove.setEnabled(true);
        }            
        
        // With an existing task node, both buttons are enabled whatever the list size, because the
        // view fills its table from the node.
        if (prjNode != null) {
        	// load table from the existing task node
        	wsarview = new CreateWsarView(res, model, files, prjNode);
        	create.setEnabled(true);
            remove.setEnabled(true);            
        } else {
        	wsarview = new CreateWsarView(res, model, files);
        }
        
        // The view row has weighty 1 so it takes any extra height. The button bar row below sets
        // weighty 0 and gets margins on all sides.
        panel.add(wsarview, gbc);
        
        gbc.gridy++;
        gbc.insets = new Insets(space, space, space, space);
        gbc.weighty = 0;

        panel.add(bar, gbc);
        return panel;
    }

    /**
     * Builds the archive without showing the window, from the project's recorded files, into
     * <project directory>/<project name>.wsar. For example, a project named Calc in /work/calc
     * gives /work/calc/Calc.wsar. On failure it shows the error and returns false; on success it
     * registers the file, refreshes the project, reports packaging done and returns true.
     */
    public boolean createDefault() {
        final List files = project.getFilesInWSAR();
        final String name = project.getProjectName() + ".wsar";
        final String filename = project.getProjectDirectory() + File.separator + name;

        try {
			// The list is copied into a Vector because CreateWsarAction.perform takes one.
			createPackageAuto(new Vector(files), filename);
		} catch (Exception e) {
			MessageDialog.displayException(this, e.getMessage());
			return false;
		}

        project.setFile(FileType.WSAR, filename);
        project.refresh();
        project.packageDone();
        
        return true;
    }    
    
    /**
     * Runs the same build-and-register steps as the Create button, but without the missing-file
     * check or any dialogs. A thrown error is logged and rethrown with its message. A null zip
     * node throws with a null message.
     */
    private void createPackageAuto(Vector files, String wsarname) throws Exception {
        boolean created = false;
        String message = null;
        CreateWsarAction action = new CreateWsarAction(null);
        
        try {

            Node zipNode = action.perform(files, wsarname);
            Info oldDcInfo = project.getOldTaskInfo();
            Info dcInfo = null;
            // Keeps the previous task's name when one exists; otherwise the task is named Package
            // Web Service.
            if (oldDcInfo == null) {
            	dcInfo = new Info("", wsarname, "Package Web Service", "Create a WSAR file");
            } else {
            	String taskName = oldDcInfo.getTaskName();
            	dcInfo = new Info("", wsarname, taskName, "Create a WSAR file");
            }
            // Stored as a String; getWsarFile turns it back into a File.
            getModel().set("wsar-file", wsarname);
            // With no task node yet, a new task is added. Otherwise the current task is replaced,
            // passing its present info as the old value.
            if (project.getTaskAntNode() == null) {
            	project.addTask(zipNode, dcInfo);
            } else {
            	Info oldDCInfo = project.getTaskInfo();
            	project.updateTask(zipNode, oldDCInfo, dcInfo);
            }

            if (zipNode != null) created = true;
            
        } catch (Exception exc) {
            logger.error("while creating WSAR file", exc);
            message = exc.getMessage();
        }
        
        if (!created) throw new Exception(message);
    }
    
    public boolean getCancelled() {
        return cancelled;
    }

    /**
     * Closing the window exits the JVM when there is no project; otherwise it calls hide(), so a
     * subclass override of hide() runs. Events are not passed on to super, so registered window
     * listeners get none from this frame.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) { 
            if (project == null) System.exit(0);
            else hide();
        }
    }
        
    private static class RemoveAction extends ResourceAction {
        private final CreateWsarFrame frame;
        private RemoveAction(final CreateWsarFrame frame, final ResourceBundle resources) {
            super("remove", resources);
            this.frame = frame;
        }

        /**
         * Removes the selected rows, then disables Create and Remove once the table is empty.
         */
        public void actionPerformed(ActionEvent e) {
            if (frame.wsarview != null) {
                frame.wsarview.removeFile();
                // check to see if still have files, if not disable create and remove buttons
                if (frame.wsarview.getFileList().size() == 0) {
                    frame.create.setEnabled(false);
                    frame.remove.setEnabled(false);
                }
            }
        }
    }

    
    private static class AddAction extends ResourceAction {
        private final CreateWsarFrame frame;
        
        private AddAction(final CreateWsarFrame frame, final ResourceBundle resources) {
            super("add", resources);
            this.frame = frame;
        }

        /**
         * The file selection panel is made on first use. A path containing a space is refused with
         * an error instead of being added. Create and Remove are enabled afterwards even when the
         * dialog was dismissed.
         */
        public void actionPerformed(ActionEvent e) {
            if (frame.wsarview != null) {
                if (frame.filesp == null) frame.filesp = new FileSelectionPanel(frame.wsarview, 0);
                final int value = frame.filesp.getFileDialog().showAddDialog(frame.wsarview, resources.getString("add-button"));
                if (value == JFileChooser.APPROVE_OPTION) {
                    String addedFile = frame.filesp.getFileDialog().getSelectedFile().getAbsolutePath();
                    if (addedFile.indexOf(" ") == -1) frame.wsarview.addFile(addedFile);
                    else MessageDialog.displayException(frame, resources.getString("error-spaces"));
                }
            }
            frame.create.setEnabled(true);
            frame.remove.setEnabled(true);
        }
    }

    private static class CloseAction extends ResourceAction {
        private final CreateWsarFrame frame;
        private CloseAction(final CreateWsarFrame frame, final ResourceBundle resources) {
            super("cancel", resources);
            this.frame = frame;
        }
        
        /**
         * Marks the frame cancelled before hiding, so the hide() override neither registers nor
         * reports a package.
         */
        public void actionPerformed(final ActionEvent e) {
            frame.cancelled = true;
            frame.setVisible(false);
        }
    }

    private static class CreateWsarSwingAction extends ResourceAction {
    	/**
    	 * Built once with the frame's resource bundle, so its exception texts are looked up there.
    	 */
    	private CreateWsarAction action;
        private final CreateWsarFrame frame;
        private CreateWsarSwingAction(final CreateWsarFrame frame, final String property, final ResourceBundle resources, final SwingToolModel model) {
            super(property, resources);
            this.frame = frame;
            action = new CreateWsarAction(resources);
            
        }
        
        /**
         * Pushes the table's files back to the project, warns about paths that don't exist on
         * disk, then builds the archive and registers the task. Any exception is shown in an error
         * dialog. Afterwards the frame is always marked not cancelled and hidden.
         */
        public void actionPerformed(final ActionEvent ignored) {
            boolean created = false;
            String message = null;
            try {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                Vector files = frame.wsarview.getFileList();
                
                // pass the files back
                frame.project.clearFilesInWSAR();
                String filename = null;
                File testfile = null;
                String missingfiles = "";
                // Each path is also checked on disk. Missing paths are collected one per line for
                // the warning; for example, two missing paths give "a.xml\nb.xml\n".
                for (int i = 0; i < files.size(); i++) {
                	
                	filename = (String)files.elementAt(i);
                    frame.project.addFileToWSAR(filename);
                    // check to see if file exists
                    testfile = new File(filename);
                    if (!testfile.exists()) {
                    	missingfiles = missingfiles + filename + "\n";
                    }
                }
                // Starts at 7 so the build runs when nothing is missing. When files are missing,
                // the dialog's answer replaces it, and the build runs only if that answer is 7.
                byte value = 7;
                if (missingfiles.length() > 0) {
                	String missingtitle = resources.getString("missing-file-title");
                	String missingmessage = resources.getString("missing-file-message");
                	missingmessage = missingmessage + "\n" + missingfiles;
                	value = MessageDialog.displayYesNo(frame, missingtitle, missingmessage);
                }
                if (value == 7) {                    
	                String wsarname = frame.wsarview.getWsarName();
	
	                Node zipNode = action.perform(files, wsarname);
	
	                Info oldDcInfo = frame.project.getOldTaskInfo();
	                Info dcInfo = null;
	                if (oldDcInfo == null) {
	                	dcInfo = new Info("", wsarname, "Package Web Service", "Create a WSAR file");
	                } else {
	                	String taskName = oldDcInfo.getTaskName();
	                	dcInfo = new Info("", wsarname, taskName, "Create a WSAR file");
	                }
	                frame.getModel().set("wsar-file", wsarname);
	                if (frame.project.getTaskAntNode() == null) {
	                	frame.project.addTask(zipNode, dcInfo);
	                } else {
	                	Info oldDCInfo = frame.project.getTaskInfo();
	                	frame.project.updateTask(zipNode, oldDCInfo, dcInfo);
	                }
	                
	                if (zipNode != null) created = true;
                } else {
                	// Any other answer skips the build but still counts as created, so no error
                	// dialog appears.
                	created = true;
                }
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            } catch (Exception exc) {
                logger.error("while creating WSAR file", exc);
                // The message joins the resource text with the exception's toString, which
                // includes its class name.
                message = resources.getString("create-wsar-exception") + "\n" + exc;
            }
            
            if (!created) MessageDialog.displayException(frame, message);
            // Set even after a failed build, so the hide() override treats the window as not
            // cancelled.
            frame.cancelled = false;
            frame.setVisible(false);
        }
    }
    
    
}
