package com.jalmedex.capestudio.designcenter.gui;

import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.plaf.basic.BasicDirectoryModel;
import javax.swing.plaf.basic.BasicFileChooserUI;

/**
 * File Panel Factory.
 * filePanel is a UI factory for Design Center
 */
public class FilePanelFactory extends BasicFileChooserUI
{
    /*
     * Field
     */
    private JList _list;
    private JPanel _mainPanel;
    private JPanel _filePanel;
    private JFileChooser _fileChooser;
    private JComboBox _directoryComboBox;
    private JButton _upFolderButton;
    private JButton _prjHome;
    private String _prjHomeStr;
    private DirectoryComboBoxModel _directoryComboBoxModel;
    private InstanceManager _instanceManager;

    /*
     * Tool Tip Field
     */
    String FILE_TOOL_TIP =  DesignCenterResourceBundle.getHandle().getResourceString("FILE_TOOL_TIP");
	// Workspace Up Directory
    private String UP_DIR_TOOL_TIP = DesignCenterResourceBundle.getHandle().getResourceString("FILE_UP_DIR_TOOL_TIP");
    // Project Directory/Home
    private String PROJECT_HOME_TOOL_TIP = DesignCenterResourceBundle.getHandle().getResourceString("FILE_PROJECT_HOME_TOOL_TIP");
    // Workspace Directory Label
    private String DIRECTORY_LABEL = DesignCenterResourceBundle.getHandle().getResourceString("FILE_DIRECTORY_LABEL");

    /**
     * Design
     */
    private Dimension smallSpacer = new Dimension( 5, 1);
    private Dimension largeSpacer = new Dimension( 10, 1);
    private Insets buttonMargin = new Insets(0, 0, 0, 0);


    /*
     * Constructor
     */
    public FilePanelFactory(String pathName){
        this(pathName, null);
    }
    /*
     * Refresh file panel
     */
    public void refresh() {
        // clear the list selection and update directory combo box
        _list.clearSelection();
        // The combo model is rebuilt before the list so both show the chooser's current directory.
        _directoryComboBoxModel.refresh();
        _directoryComboBox.repaint();
        // A fresh BasicDirectoryModel rereads the current directory; reusing the old model would
        // keep stale contents.
        _list.setModel(new BasicDirectoryModel(getFileChooser()));
    }


    /*
     * Constructor
     */
    public FilePanelFactory(String pathName, InstanceManager instanceManager){

        // The superclass gets its own chooser, separate from the one installed below;
        // getFileChooser() returns whichever installUI set.
        super(new JFileChooser(pathName));              // UI factory consturction

        // The full path is kept; the home button later strips its last separator segment to get
        // the project directory.
        _prjHomeStr = pathName;

        // keep the instance manager for the mouse listener and file launching
        _instanceManager = instanceManager;

        // use a standard file chooser to model the BasicFileChooserUI
        JFileChooser fileChooser = new JFileChooser(pathName);
        Dimension dim = new Dimension(0,0);
        // A zero minimum size lets the panel shrink inside split panes without the chooser
        // resisting.
        fileChooser.setMinimumSize(dim);

        // and install the ui from the model and set up default for our UI
        this.installUI(fileChooser);
    	this.installDefaults(fileChooser);

    	_fileChooser = fileChooser;

        // createModel must precede jbInit because createListPanel builds the list on getModel().
        createModel(); // create list and directory model in BasicFileChooserUI

    	jbInit();

    }
    /*
     * Interface level panel construction
     */
    private void jbInit(){
        // Add panel to hold both file list and toolbar
        _mainPanel = new JPanel();
        _mainPanel.setLayout(new BorderLayout());
        Dimension dim = new Dimension(0,0);
        _mainPanel.setMinimumSize(dim);

        JPanel toolBar = createToolBar();
        // Every nested panel gets a zero minimum size; one non-zero child would stop the whole
        // panel from shrinking.
        toolBar.setMinimumSize(dim);

        JPanel fileListPanel = createListPanel(_fileChooser);
        fileListPanel.setMinimumSize(dim);

        _mainPanel.add(fileListPanel,BorderLayout.CENTER);
        // The toolbar sits above the list; the list takes the CENTER so it gets all spare space.
        _mainPanel.add(toolBar,BorderLayout.NORTH);

        // Add mainpanel to the file panel
        _filePanel = new JPanel();
        _filePanel.setLayout(new BorderLayout());
        _filePanel.add(_mainPanel,BorderLayout.CENTER);

        _filePanel.setMinimumSize(dim);

    }

    /* ********************************************************
     * ************* list display and mouse control *********
     * ****************************************************** */
    /**
     * List panel construction
     */
    protected JPanel createListPanel(JFileChooser fc) {
        JPanel listPanel = new JPanel(new BorderLayout());

        _list = new JList(getModel()) {

            // tool tip shows the last modification date of the file
            public String getToolTipText(MouseEvent event) {
            	// locationToIndex returns -1 over an empty list, so no tip is shown there.
            	int index = locationToIndex(event.getPoint());
                if (index < 0) return null;
                File item = (File)getModel().getElementAt(index);
                if (item == null) return null;

                // lastModified returns 0 for a missing file, which gives the epoch date in the
                // tip.
                long date = item.lastModified();
                Date fileDate = new Date(date);
                String fileDateStr = fileDate.toString();
                // The resource text is prefixed directly, so any separator must be inside the
                // FILE_TOOL_TIP string.
                String textTip = FILE_TOOL_TIP + fileDateStr;

                return textTip;
            }


        };
        _list.setCellRenderer(new FileRenderer(this));
        // Single selection matches the click handler, which tracks one file at a time.
        _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _list.addListSelectionListener(createListSelectionListener(fc));

        // The listener reaches private fields through this factory, so it must be added after
        // _list is assigned.
        _list.addMouseListener(new myMouseListener(this,_list));
        // enable tool tip text
        ToolTipManager.sharedInstance().registerComponent(_list) ;

        // scroll pane
        JScrollPane fileScrollpane = new JScrollPane(_list);

        Dimension dim = new Dimension(0,0);
        fileScrollpane.setMinimumSize(dim);
        fileScrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        fileScrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        // add the scroll pane holding the file list
        listPanel.add(fileScrollpane,BorderLayout.CENTER);

        listPanel.setMinimumSize(dim);

        return listPanel;

    }

    /*
     * The file renderer class to include icon
     */
    protected static class FileRenderer extends DefaultListCellRenderer {

        private final FilePanelFactory factory;

        protected FileRenderer(final FilePanelFactory factory) {
            this.factory = factory;
        }

        public Component getListCellRendererComponent(JList list, Object value, int index,
                                                      boolean isSelected, boolean cellHasFocus) {
            // The superclass call sets colours and borders for selection; text and icon are then
            // overwritten.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            File file = (File)value;
            String fileName = file.getName();
            setText(fileName);
            // Icons come from the chooser, not from this class's own getIcon, which this renderer
            // never calls.
            Icon icon = factory.getFileChooser().getIcon(file);
            setIcon(icon);

            return this;
        }

        /**
         * The directory or file icon is chosen only by isDirectory, from the common resource
         * bundle.
         */
        public Icon getIcon(File f) {
            if (f.isDirectory()) {
            	String icon = CommonResourceBundle.getHandle().getResourceString("FILE_DIRECTORY_ICON");
            	return ResourceUtils.getImageIcon(icon);
            } else {
            	String icon = CommonResourceBundle.getHandle().getResourceString("FILE_FILE_ICON");
                return ResourceUtils.getImageIcon(icon);
            }
        }

    }//end of FileRenderer class

    /*
     * MOUSE LISTENER CLASS
     */
     protected static class myMouseListener extends MouseAdapter {


        JList list;
        private final FilePanelFactory factory;

        /* Present it as file list */
        public myMouseListener (FilePanelFactory factory, JList list){
            this.factory = factory;
            this.list = list;
        }

        public void mouseClicked(MouseEvent e) {
            // A double click either enters a directory or launches a file; both branches also run
            // the single-click code below, since a double click also has count 2 only after a
            // count 1 event.
            if (e.getClickCount() == 2) {
                int index = list.locationToIndex(e.getPoint());
                if (index >= 0) {
                    File f = (File)list.getModel().
                        getElementAt(index);
                    try {
                        // Normalize the pathname.
                        f = f.getCanonicalFile();
                    } catch (IOException ex) {
                        // ignore if it didn't work.
                    }
                    // traverse it only if it's a directory
                    if  (factory.getFileChooser().isTraversable(f)){
                        // The selection is cleared before changing directory so no index points
                        // into the old listing.
                        factory._list.clearSelection(); // clear selection mode
                        factory.getFileChooser().setCurrentDirectory(f);
                        factory._directoryComboBoxModel.refresh();
                        factory._directoryComboBox.repaint();
                        // Setting the combo item goes through
                        // DirectoryComboBoxModel.setSelectedItem, which changes directory and
                        // rebuilds the list again.
                        factory._directoryComboBox.setSelectedItem(f);
                        factory._list.setModel(new BasicDirectoryModel(factory.getFileChooser()));
                    }
                    // approve and launch all other files
                    else {
                        // Selection is approved before launching, so chooser approval listeners
                        // run first.
                        factory.getFileChooser().approveSelection();
                        factory.launchFile(f);
                    }
                }//end if
            } //end if

            if (e.getClickCount() == 1 && factory._instanceManager != null) {
	            // Clear the other selections in the main panel
	            factory._instanceManager.getMainPanel().clearSelections("file");
                int index = list.locationToIndex(e.getPoint());
                if (index != -1){
                    File f = (File)list.getModel().getElementAt(index);
                    try {
                        // Normalize the pathname.
                        f = f.getCanonicalFile();
                    } catch (IOException ex) {
                        // ignore if it didn't work.
                    }
                    // select it only if it's not a directory
                    if  (!factory.getFileChooser().isTraversable(f)) {


                        String filename = f.getAbsolutePath();
                        // Each file type branch sets its own type and clears the others, so at
                        // most one of WSAR, WSDL, XSLT and WAR stays selected.
                        if (filename.endsWith(".wsar")){
                            factory._instanceManager.getProject().setFileSelected(FileType.WSAR,filename);
                            factory._instanceManager.getProject().setFileSelected(FileType.WSDL,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.XSLT,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.CLIENT_JSP_WAR,null);


                        }
                        else if (filename.endsWith(".war")){
                            factory._instanceManager.getProject().setFileSelected(FileType.CLIENT_JSP_WAR,filename);
                            factory._instanceManager.getProject().setFileSelected(FileType.WSDL,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.WSAR,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.XSLT,null);

                        }
                        else if (filename.endsWith(".wsdl")){
                            factory._instanceManager.getProject().setFileSelected(FileType.WSDL,filename);
                            factory._instanceManager.getProject().setFileSelected(FileType.WSAR,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.XSLT,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.CLIENT_JSP_WAR,null);

                        }
                        else if (filename.endsWith(".xslt")){
                            factory._instanceManager.getProject().setFileSelected(FileType.XSLT,filename);
                            factory._instanceManager.getProject().setFileSelected(FileType.WSDL,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.WSAR,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.CLIENT_JSP_WAR,null);
                        }
                        else if (filename.endsWith(".xml") && !filename.endsWith("ws-application.xml")){
                            factory._instanceManager.getProject().setFileSelected(FileType.XML,filename);
                            factory._instanceManager.getProject().setFileSelected(FileType.WSDL,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.WSAR,null);
                            // A plain XML selection leaves XSLT as it was, unlike the other
                            // branches.
                            factory._instanceManager.getProject().setFileSelected(FileType.CLIENT_JSP_WAR,null);
                        }
                        else if (filename.endsWith("ws-application.xml")){
                            factory._instanceManager.getProject().setFileSelected(FileType.WSAPP_XML,filename);
                            // ws-application.xml is recorded both as WSAPP_XML and as plain XML.
                            factory._instanceManager.getProject().setFileSelected(FileType.XML,filename);
                            factory._instanceManager.getProject().setFileSelected(FileType.XSLT,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.WSDL,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.WSAR,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.CLIENT_JSP_WAR,null);
                        }
                        else {
                            factory._instanceManager.getProject().setFileSelected(FileType.XSLT,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.WSDL,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.WSAR,null);
                            factory._instanceManager.getProject().setFileSelected(FileType.CLIENT_JSP_WAR,null);
                        }

                    } // end if isTraversible
                }// end if index != -1

            } // end if getClickCount() == 1

        } // end mouseClicked()
   } // end MyMouseAdapter

    /* ************************************
     * ************* launch file ********
     * *********************************** */
    private void launchFile(File f){
        // The path is passed unchanged; the instance manager decides which action matches the
        // file.
        if (_instanceManager != null)
            _instanceManager.executeFileAction(f.getPath());
    }

    /* *********************************************
     * ************* directory toolbar *************
     * ******************************************** */
	public JPanel createToolBar() {
        JPanel toolBar = new JPanel();
		toolBar.setLayout(new BoxLayout(toolBar, BoxLayout.X_AXIS));

		// add label
		JLabel label = new JLabel(DIRECTORY_LABEL);
		toolBar.add(Box.createRigidArea(smallSpacer));
		toolBar.add(label);
		toolBar.add(Box.createRigidArea(smallSpacer));

        // add combo box directory listing
		_directoryComboBoxModel = new DirectoryComboBoxModel(this);
        _directoryComboBox =new JComboBox(_directoryComboBoxModel);
		// Each control gets its own listener instance; actionPerformed tells them apart by event
		// source.
		_directoryComboBox.addActionListener(new ToolBarListener());
		_directoryComboBox.setRenderer(new DirectoryComboBoxRenderer(this));

		toolBar.add(_directoryComboBox);

		toolBar.add(Box.createRigidArea(largeSpacer));

		//add directory up button
		_upFolderButton = new JButton(upFolderIcon);
		_upFolderButton.setToolTipText(UP_DIR_TOOL_TIP);
		_upFolderButton.setMargin(buttonMargin);
		_upFolderButton.addActionListener(new ToolBarListener());
		toolBar.add(_upFolderButton);

		toolBar.add(Box.createRigidArea(smallSpacer));

		// Add home directory (this is project home directory name) button
		_prjHome = new JButton(homeFolderIcon);
        _prjHome.setToolTipText(PROJECT_HOME_TOOL_TIP);
		_prjHome.setMargin(buttonMargin);
		_prjHome.addActionListener(new ToolBarListener());
		toolBar.add(_prjHome);

        toolBar.add(Box.createRigidArea(smallSpacer));

        return toolBar;

    }

    /*
     * DirectoryComboBoxModel directory combo box model class
     */
    protected static class DirectoryComboBoxModel extends AbstractListModel implements ComboBoxModel {
        Vector directories;
        int topIndex;
        int pathCount;
        File selectedDirectory;
        private final FilePanelFactory factory;

        public DirectoryComboBoxModel(FilePanelFactory factory) {
            this.factory = factory;
            directories = new Vector();
            // topIndex of -1 means no directory of the current path is in the list yet.
            topIndex = -1;
            pathCount = 0;
            selectedDirectory = null;
            // Every file system root is listed first, so the current directory's chain is inserted
            // under its root.
            File[] roots = File.listRoots();
            for(int i=0; i <roots.length; i++)
                directories.addElement(roots[i]);



            File dir = factory.getFileChooser().getCurrentDirectory();
            if (dir != null)
                addItem(dir);
        }

        /*
         * Refresh the display
         */
        public void refresh(){

            // Refresh starts a new list and resets topIndex so the path chain goes under its own root.
            directories = new Vector();
            topIndex = -1;

            File[] roots = File.listRoots();
            for(int i=0; i <roots.length; i++)
                directories.addElement(roots[i]);

           File dir = factory.getFileChooser().getCurrentDirectory();
            if (dir != null)
                addItem(dir);

        }

        private void addItem(File directory) {
            if(directory == null)
                return;

            //Get the canonical (complete) path of the given directory
            //and build a list of files by traversing its parents.

            File canonical = null;
            try {
                // The path is canonicalised so symbolic links and ".." resolve to one entry; on
                // failure nothing is added.
                canonical = this.factory.getFileChooser().getFileSystemView().createFileObject(directory.getCanonicalPath());
            } catch(IOException e) {
                return;
            }

            File f = canonical;

            Vector path = new Vector(10);
            // add old elements
            while(f.getParent() != null) {
                path.addElement(f);
                // if a path on the way up is already in the list,
                // remember its position as the 'topIndex'
                if (directories.contains(f) )
                    topIndex = directories.indexOf(f);
                f = this.factory.getFileChooser().getFileSystemView().createFileObject(f.getParent());
            }

            pathCount = path.size();

            //if the path wasn't in the list, add the top parent.

            if (topIndex < 0) {
                //this directory isn't in the list...add its top parent
                if (directories.contains(f))
                    topIndex = directories.indexOf(f);
                else {
                    // A root not among listRoots is appended, and topIndex stays -1 so parents
                    // insert at index 0.
                    directories.addElement(f);
                }
            }

            //insert the parents of this directory in descending order.
            for (int i = 0; i < path.size(); i++) {
                // Each element inserts at the same slot, so the deepest directory, added first,
                // ends lowest. For C:\a\b under root at index 0, path is [b, a] and the list
                // becomes root, a, b.
                directories.insertElementAt(path.elementAt(i), topIndex + 1);
            }

            //Select the directory.
            try {
                this.selectedDirectory = canonical;
            } catch(Exception e) {
            }


            // Indexes -1 and -1 tell listeners the whole list may have changed.
            this.fireContentsChanged(this, -1, -1);

        }

        /*
         * This should be used only in JFileChooser directory setting option
         * when combo box item selected, not in combo box item selection (model)
         */
        public void setSelectedItem(Object anItem) {

            try {
                // A non-File item leaves the previous selection in place.
                this.selectedDirectory = (File)anItem;
            }catch(Exception e) {
                // ignore items that are not files
            }
            this.fireContentsChanged(this, -1, -1);

            // point the file chooser at the selected directory
            factory.getFileChooser().setCurrentDirectory(selectedDirectory);

            // refresh view details setting
            factory._list.clearSelection(); // clear selection mode
            factory.getFileChooser().setCurrentDirectory(selectedDirectory);
            // Refreshing rebuilds the directory list so the combo shows the new path chain.
            factory._directoryComboBoxModel.refresh();
            factory._directoryComboBox.repaint();
            factory._list.setModel(new BasicDirectoryModel(factory.getFileChooser()));
        }

        public Object getSelectedItem() {
            return selectedDirectory;
        }

        public int getSize() {
            return directories.size();
        }

        public Object getElementAt(int index) {
            return directories.elementAt(index);
        }

    } // end DirectoryComboBoxModel

    /**
     * directory combo box renderer class
     */
    static class DirectoryComboBoxRenderer extends DefaultListCellRenderer {

        IndentIcon indent;
        private final FilePanelFactory factory;

        DirectoryComboBoxRenderer(final FilePanelFactory factory) {
            this.factory = factory;
            // IndentIcon is an inner class, so it needs a factory instance to be created.
            indent = this.factory.new IndentIcon();
        }

        public Component getListCellRendererComponent(JList list, Object value,
                                                      int index, boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected,
                                               cellHasFocus);

            File directory;
            try{
                directory = (File)value;
            }catch(Exception e) {
                // ignore values that are not files
                return this;
            }

            if(directory == null) {
                setText("");
                return this;
            }

            String name = directory.getPath();

            // A path ending in the separator is a root and is shown in full; others show only
            // their last segment. For example /usr/lib shows lib.
            if (name!=null && name.lastIndexOf(File.separator)==name.length()-1){
                setText(name);
            }
            else {
                name = name.substring(name.lastIndexOf(File.separator)+1);
                setText(name);
            }


            // set the icon for directory, indented by its depth

            int depth = 0;
            // Index -1 is the closed combo's display, drawn without indent.
            if(index != -1) {
                File f = directory;
                // Depth counts parents up to the root, so a root has depth 0 and /usr/lib has
                // depth 2.
                while ( f.getParent() != null) {
                    depth++;
                    f = this.factory.getFileChooser().getFileSystemView().createFileObject(f.getParent());
                }
            }

            Icon icon = this.factory.getFileChooser().getIcon(directory);
            // One IndentIcon is shared by all rows; it is reset before each row is painted.
            indent.icon = icon;
            indent.depth = depth;

            setIcon(indent);

            return this;
        } //end ListCellRendererComponent

    } //end DirectoryComboBoxRenderer

    class IndentIcon implements Icon {

        Icon icon = null;
        int depth = 0;
        int space = 10;


        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Each depth level shifts the icon 10 pixels right; depth 2 adds 20.
            icon.paintIcon(c, g, x + depth * space, y);
        }

        public int getIconWidth() {
            // The width grows by the same shift so the text starts after the indented icon.
            return icon.getIconWidth() + depth * space;
        }

        public int getIconHeight() {
            return icon.getIconHeight();
        }

    } //end IndentIcon

    /*
     * Inner class listener for toolbar for button and combo box
     */
    protected class ToolBarListener implements ActionListener {

        public void actionPerformed( ActionEvent evt ) {

            if( evt.getSource() == _upFolderButton ) {
                File currentDir = getFileChooser().getCurrentDirectory();

                // a root has a blank name, so there is no up action from it
                String currentDirName = currentDir.getName();
                // A root has an empty name, so the up button does nothing there.
                if (currentDirName.length() == 0)
                    return;

                // change the up direcory one level and update the model
                getFileChooser().changeToParentDirectory();
                _list.setModel(new BasicDirectoryModel(getFileChooser()));

                // Select up in the combo box
                _directoryComboBox.setSelectedItem(getFileChooser().getCurrentDirectory());

            } // end if _upFolderButton
			else if( evt.getSource() == _prjHome ) {
				// The project directory is the path up to the last separator; a path without one
				// gives -1 and substring throws.
				int index = _prjHomeStr.lastIndexOf(File.separator);
				String prjHomeDirStr = _prjHomeStr.substring(0, index);
				File prjHome = new File(prjHomeDirStr);

                // clear the list selection to make the display right
                _list.clearSelection();

                // update the model to show the new directory and current file cursor
                getFileChooser().setCurrentDirectory(prjHome);
                _directoryComboBoxModel.refresh();
                _directoryComboBox.repaint();
                // The home directory is selected in the combo after the refresh has put it in the
                // list.
                _directoryComboBox.setSelectedItem(prjHome);
                _list.setModel(new BasicDirectoryModel(getFileChooser()));
            } // end if _prjHome
            else if( evt.getSource() == _directoryComboBox ) {
                // The combo's item is set through its model, so this branch repeats work the model
                // has done already.
                File selectedFile = (File)_directoryComboBox.getSelectedItem();

                getFileChooser().setCurrentDirectory(selectedFile);

                // clear the list selection to make the display right
                _list.clearSelection();

                // update mode to show the new directory and file cursor

                getFileChooser().setCurrentDirectory(selectedFile);
                _directoryComboBoxModel.refresh();
                _directoryComboBox.repaint();
                _directoryComboBox.setSelectedItem(selectedFile);
                _list.setModel(new BasicDirectoryModel(getFileChooser()));

            } // end if _directoryComboBox

        } // end actionPerformed

    } // end ToolBarListener class

    public JPanel getFilePanel() {
        return _filePanel;
    }

    public void clearSelection() {
       _list.getSelectionModel().clearSelection();
    }
}
