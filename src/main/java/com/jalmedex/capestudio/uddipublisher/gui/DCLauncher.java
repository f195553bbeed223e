package com.jalmedex.capestudio.uddipublisher.gui;

import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;

public class DCLauncher implements Launcher {
	UDDIMainFrame mainFrame = null;

	/** Launch UDDIPublisher GUI */
	public void launch (String sProjectPath, String sCommand, LauncherCallBack project) {
		// Each launch replaces the stored frame with a new one built on the given project; the
		// earlier frame is no longer referenced here.
		mainFrame = new UDDIMainFrame (project);
	}

	/** Return whether UDDIPublisher GUI can be launched */
	public boolean isEnabled (String sProjectPath, String sCommand, LauncherCallBack project) {
		// We need a wsdl file
		return (project.getFile (FileType.WSDL) != null);
	}
}
