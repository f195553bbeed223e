package com.jalmedex.tools;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * This class implements an simple file filter.
 */
public class ToolsFileFilter extends FileFilter
{
	String[] extensions;
	String   description;

	/**
	 * A single extension gets a description built from that extension.
	 */
	public ToolsFileFilter(String ext)
	{
		this(new String[] {ext}, null);
	}

	public ToolsFileFilter(String[] exts, String descr)
	{
		String fileTypes = new String();
		extensions = new String[exts.length];

		// Extensions are lower-cased here so that accept can compare without regard to case.
		for (int i=exts.length-1;i>=0;i--) {
			extensions[i] = exts[i].toLowerCase();
			fileTypes = fileTypes + extensions[i] + ",";
		}

		// drop the trailing comma
		StringBuffer temp = new StringBuffer(fileTypes);
		// Drops the trailing comma; an empty array fails here because the length would become -1.
		temp.setLength(temp.length()-1);
		fileTypes = temp.toString();

		// set the description if not set
		description = descr==null ? fileTypes + " files" : descr;
	}

	public boolean accept(File f)
	{
		// if we have a directory, we accept it
		if (f.isDirectory())
			// accept it
			return true;
		else 
			for (int i=extensions.length-1;i>=0;i--) {
				// if we end with this extension then we accept it
				if (f.getName().toLowerCase().endsWith(extensions[i]))
					// accept this file
					return true;
			}
		
		return false; // no extension matched
	}

	public String getDescription()
	{
		return description;
	}
}
