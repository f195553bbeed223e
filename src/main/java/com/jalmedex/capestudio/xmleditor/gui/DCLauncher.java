package com.jalmedex.capestudio.xmleditor.gui;

import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;

/**
 * The DCLauncher class registers the XML Editor with the Launcher system.
 * This allows the tool to be launched through the Project Manager.
 * 
 */
public class DCLauncher implements Launcher {

	/** 
	 * @see com.jalmedex.capestudio.common.launcher.Launcher#launch(String, String, LauncherCallBack)
	 */
	public void launch(String projectName, String menuId,
			LauncherCallBack project) {
		
		// Only "editFile" opens a file; every other menu id opens an empty editor.
		if ("editFile".equals(menuId)) {
			String filename = projectName;
			// projectName doubles as the file name; the project's XML file is used only when it is
			// null.
			if (null == filename && null != project) {
				filename = project.getFile(FileType.XML);
			}
			// The third argument true asks the editor to load the file.
			new XMLEditor(filename, project, true);
		} else {
			new XMLEditor(null, project);
		}
	}

	/**
	 * @see com.jalmedex.capestudio.common.launcher.Launcher#isEnabled(String, String, LauncherCallBack)
	 */
	public boolean isEnabled(String projectName, String actionId,
			LauncherCallBack project) {
		
		if ("editFile".equals(actionId)) {
			// Dereferences project without a null check, unlike launch.
			return null != project.getFile(FileType.XML);
		}
		
		// Every action other than "editFile" is always enabled.
		return true;
    }
}
