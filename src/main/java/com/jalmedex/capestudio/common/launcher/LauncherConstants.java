package com.jalmedex.capestudio.common.launcher;

/**
 * Shared property names used by launchers.
 */
public class LauncherConstants
{	
	// property to indicate the file to be edited
	public static final String EDIT_FILE = "editFile";
}
