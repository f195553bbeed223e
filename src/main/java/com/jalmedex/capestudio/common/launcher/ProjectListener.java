package com.jalmedex.capestudio.common.launcher;

/**
 * Use this to listen for events on a project
 */
public interface ProjectListener 
{
	/**
	 * This method is called when the project is closing.
	 * 
	 * @return true if ok to close project
	 */
	public boolean projectClosing();
}
