package com.jalmedex.capestudio.wsdltester.gui;

import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;

public class DCLauncher implements Launcher {

	public void launch(String filename, String menuIdentifier, LauncherCallBack project) 		
	{

		// if you can't find it in the schemas then get the first wsdl from the project.
		if (filename != null) 
		{
			// A filename is kept only when the project has no schema list or the list contains it;
			// otherwise the first WSDL of the project is used.
			if (project.getFiles(FileType.SCHEMA) != null) 
			{
				if (!project.getFiles(FileType.SCHEMA).contains(filename))
				{
					filename = null;
				}
			}
		}
		
		// if its not in the schemas directory then get the first wsdl from the project.
		if (filename == null) {
			filename = project.getFile(FileType.WSDL);
		}	    
		
		new WSDLTesterMainFrame(filename, project);
	}

	public boolean isEnabled(String filename, String menuIdentifier, LauncherCallBack project) 
	{
		return true;
	}
}
