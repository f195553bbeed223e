/*
 * Swing file chooser filter that shows directories and any files whose names end with one
 * extension, compared without regard to case, labelled with the description followed by the
 * pattern.
 */
package com.jalmedex.capestudio.common.gui.util;

import java.io.File;

public class FileFilter extends javax.swing.filechooser.FileFilter {
    private String extension;
    private String description;

    public FileFilter(String extension, String description){
        // The extension is lowercased once so accept can compare it against lowercased names; for
        // example, ("XML", "XML files") stores "xml" and the label "XML files (*.xml)".
        this.extension = extension.toLowerCase();
        this.description = description + " (*." + this.extension + ")";
    }

	/**
	 * Checks if the file has the correct extension.
	 * @param f File
	 * @return boolean
	 */
	public boolean accept(File f){
	    // Directories always pass, so the user can still navigate into folders.
	    if(f.isDirectory() || extension == null){
	        return true;
	    }
	    String filename = f.getName();
	    return filename.toLowerCase().endsWith(extension);
	}

    public String getExtension(){
        return extension;
    }

    public String getDescription(){
        return description;
    }
}
