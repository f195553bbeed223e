/*
 * Panel that shows the output WSAR path in a text field and the input files in a one-column table,
 * and lets callers add, remove and read those files. The panel is assembled in the static getView.
 * The table, text field, settings model and panel are static fields, so the newest view replaces
 * what every instance reads. The default path comes from the model's dir and webservice-name keys.
 * When an existing task node is given, its output name replaces that path, and its input files are
 * listed first, followed by any given files not already among them.
 */
package com.jalmedex.tools.packager;

import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.tools.InfoView;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.ToolModel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.w3c.dom.Node;

public class CreateWsarView extends InfoView {

    private static final int space = 6;

    /**
     * insets for gbc.
     */
    private static final Insets insets = new Insets(space, space, space, space);
    
    /**
     * Static, so getFileList, addFile and removeFile on any instance act on the table from the
     * most recent getView call.
     */
    private static Table filetable = null;
    /**
     * The model that addFile writes its userfiles entry into; each constructor sets it.
     */
    private static ToolModel settingsModel = null;    
    private static JTextField wsarfield = null;
    private static JPanelView view = null;
    
    public static final String WSAR_EXT = ".wsar";
    
    public CreateWsarView(final ResourceBundle resources, final ToolModel settings, final List files) {
        super(resources.getString("create-wsar-title"), resources.getString("create-wsar-info"), getView(resources, settings, files, null));
        settingsModel = settings;
    }

    public CreateWsarView(final ResourceBundle resources, final ToolModel settings, final List files, final Node prjNode) {
        super(resources.getString("create-wsar-title"), resources.getString("create-wsar-info"), getView(resources, settings, files, prjNode));
        settingsModel = settings;       
    }
        
    /**
     * Static because it runs inside the super(...) call, before the instance exists.
     */
    private static JPanelView getView(final ResourceBundle resources, final ToolModel settings, final List fileslist, final Node prjNode) {       
        
        view = new JPanelView();
        view.setLayout(new GridBagLayout());

        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.insets = insets;

        // Default output path; the task node's output name replaces it below when a node is given.
        File wsar = getWsarFile(settings);

        // wsar file
        gbc.gridx = 0;
        gbc.gridy = 0;
        view.add(createJLabel(resources.getString("wsar-file-name")), gbc);

        wsarfield = view.createJTextField("wsar-file-name", wsar.getAbsolutePath());
        gbc.gridx = 0;
        gbc.gridy++;
        view.add(wsarfield, gbc);

        final Vector rows = new Vector(10);
        
        // getting input files from prjNode, if exists
        Vector files = new Vector();
        if (prjNode != null) {
        	WsarAntHelper helper = new WsarAntHelper();
        
        	wsarfield.setText(helper.getOutputFilename(prjNode));
        	
        	files = helper.getInputFiles(prjNode);
        	String[] file = null;
        	for (int i = 0; i < files.size(); i++) {
        		file = new String[1];        		
        		file[0] = (String)files.elementAt(i);
        		rows.addElement(file);
        	}
        }
        
        String filename = null;
        if (fileslist != null) {
        	for (int i = 0; i < fileslist.size(); i++) {
        		// Only entries not already read from the task node are added, so a path found in
        		// both appears once, in the node's position.
        		if (!files.contains(fileslist.get(i))) {
	            	filename = (String)fileslist.get(i);
	                String[] file = new String[1];
	                file[0] = filename;
	                rows.addElement(file);
        		}
            }        	
        }
        
        final String[] columns = new String[] { "" };
        // Each row is a one-element String array, copied into the Object[][] that the Table
        // constructor takes.
        final Object[][] rowdata = new Object[rows.size()][];
        for (int i = 0; i < rowdata.length; i++) rowdata[i] = (Object[]) rows.get(i);
    
        // File table
        filetable = new Table(columns, rowdata);
        // Auto-resize is off and the column's preferred width is 3000 pixels, so long paths stay
        // on one line and scroll sideways with the always-shown horizontal bar.
        filetable.setAutoResizeMode(Table.AUTO_RESIZE_OFF);
        filetable.getColumnModel().getColumn(0).setPreferredWidth(3000);
        final JScrollPane scrolledtable = new JScrollPane(filetable);
        scrolledtable.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrolledtable.setMinimumSize(scrolledtable.getPreferredSize());
        scrolledtable.setBackground(Color.white);
		scrolledtable.getViewport().setBackground(Color.white);

        // file table
        gbc.gridx = 0;
        gbc.gridy++;
        view.add(createJLabel(resources.getString("file-name")), gbc);
        gbc.gridx = 0;
        gbc.gridy++;
        // Only the table row gets vertical weight, so extra height goes to the file list.
        gbc.weighty = 1;
        view.add(scrolledtable, gbc);        
        
        return view;
    }

    /**
     * Does nothing until a table exists. Besides adding a table row, it adds the path to the
     * model's userfiles Vector, creating that Vector on the first add.
     */
    public void addFile(final String filename) {
        if (filetable != null) {
            final String[] filedetails = new String[] { filename };
            final Object[][] rowdata = new Object[1][];
            rowdata[0] = filedetails;
            filetable.addRows(rowdata);

            Vector userfiles = (Vector) settingsModel.get("userfiles");
            if (userfiles != null) {
                userfiles.addElement(filename);
            } else {
                // first time entry
                userfiles = new Vector();
                userfiles.addElement(filename);
            }
            settingsModel.set("userfiles", userfiles);
        }
    }

    /**
     * Calls the table's removeRow() once for each selected index other than -1. The index itself
     * is not passed.
     */
    public void removeFile() {

        if (filetable != null) {

            int row = filetable.getSelectedRow();

            int[] totalrows = filetable.getSelectedRows();
            if (totalrows != null) {
                for (int i = 0; i < totalrows.length; i++) {

                    row = totalrows[i];
                    if (row != -1)  {
						// delete the row 
						filetable.removeRow();
                    }

                }
            }            
        }
    }

    /**
     * Reads column 0 of every row in table order. The entries are the String paths added by
     * getView and addFile.
     */
    public Vector getFileList() {

        final int entries = filetable.getModel().getRowCount();
        final Vector files = new Vector();        
        for (int i = 0; i < entries; i++) {
            files.addElement(filetable.getModel().getValueAt(i, 0));
        }
        return files;
    }

    public String getWsarName() {
    	return wsarfield.getText();
    }
    
    private static String getOutputDir(final ToolModel settings) {
        String outputdir = "";
        final Object outputdirObj = settings.get("dir");
        // A non-null dir is turned into text and given a trailing separator, so /work/calc becomes
        // /work/calc/. A missing dir leaves an empty prefix, so the path is relative.
        if (outputdirObj != null) outputdir = settings.get("dir").toString();
        if (outputdir.length() > 0 && outputdir.charAt(outputdir.length()-1) != File.separatorChar) {
            outputdir += File.separator;
        }
        
        return outputdir;
    }

    private static String getWsarName(final ToolModel settings) {
        return (String) settings.get("webservice-name");
    }
    
    /**
     * With webservice-name Calc and dir /work/calc this yields /work/calc/Calc.wsar. A missing
     * name gives untitled.wsar in that directory.
     */
    public static File getWsarFile(final ToolModel settings) {
        String wsarName = getWsarName(settings);
        if (wsarName == null) wsarName = "untitled";
        final String outputDir = getOutputDir(settings);
        final String wsarname = outputDir + wsarName + WSAR_EXT;
        return getWsarFile(wsarname);
    }
    
    private static File getWsarFile(final String wsarname) {
        return new File(wsarname);
    }
    
}
