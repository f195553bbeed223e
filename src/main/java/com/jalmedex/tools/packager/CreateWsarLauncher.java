/*
 * Launcher that opens the WSAR creation window for a project. launch builds a small model holding
 * the service name and project directory, which the view uses for the default output path, and
 * then shows a LauncherFrame. The menu entry is enabled only when the project has a WSDL file and
 * either a server jar or an EJB server jar. When the window is hidden without being cancelled,
 * LauncherFrame reports the chosen archive back to the project.
 */
package com.jalmedex.tools.packager;

import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.SwingToolModel;

import java.io.File;
import java.util.ResourceBundle;

public class CreateWsarLauncher implements Launcher {

	private static final Logger logger = LogControl.getLogger(CreateWsarLauncher.class);

    private String title;
    private ResourceBundle resources;
	private LauncherFrame createwsar;
    
	public CreateWsarLauncher() {
		// Loads the packager's resource bundle for the default locale.
		this(ResourceBundle.getBundle("com.jalmedex.tools.packager.PackagerResources"));
	}
	
	public CreateWsarLauncher(ResourceBundle resources) {
        this.title = resources.getString("wsar-creator-tool-dialog-title");
        this.resources = resources;
    }		

	public void launch(final String filename, final String menuIdentifier, final LauncherCallBack project) {
        if (logger.isDebugEnabled())logger.debug("launch(" + filename + ", " + menuIdentifier + ", " + project + ")");

        final SwingToolModel model = createModel(project);
        // The callback goes both to the constructor, which builds the view from it, and to
        // setCallBack, whose field LauncherFrame's hide() reads.
        createwsar = new LauncherFrame(getTitle(project), model, resources, project);
        createwsar.setCallBack(project);
        createwsar.setVisible(true);
    }

	private String getTitle(final LauncherCallBack project) {
        // For a service named Calc this gives "Calc.wsar - " followed by the dialog title from the
        // resources.
        return project.getService() + ".wsar" + " - " + title;
    }
    
	public boolean isEnabled(final String filename, final String menuIdentifier, final LauncherCallBack project) {
        return project.getFile(FileType.WSDL) != null &&
        		(project.getFile(FileType.SERVER_JAR) != null ||
        		project.getFile(FileType.EJB_SERVER_JAR) != null);
    }

    private SwingToolModel createModel(final LauncherCallBack project) {
        // CreateWsarView reads the keys set here: webservice-name and dir give the default
        // <dir>/<service>.wsar path.
        SwingToolModel model = new SwingToolModel(10);
        model.set("webservice-name", project.getService());
        model.set("dir", project.getProjectDirectory());
        return model;
    }
	
    private static class LauncherFrame extends CreateWsarFrame {

        /**
         * Separate from CreateWsarFrame's private project field, so it stays null until
         * setCallBack runs.
         */
        private LauncherCallBack project;
        
        private LauncherFrame(final String title, final SwingToolModel model, final ResourceBundle resources, final LauncherCallBack project) {
            super(title, model, resources, project);
        }
        
        private void setCallBack(final LauncherCallBack project) {
            this.project = project;
        }

        /**
         * Overrides the hide() that Component.setVisible(false) calls, so the Create and Close
         * buttons and window closing all pass through here.
         */
        public void hide() {
        	
            if (!cancelled) {
                final File wsar = getWsarFile();
                if (wsar != null) project.setFile(FileType.WSAR, wsar.getAbsolutePath());
                super.hide();
                // packageDone is reported only when a new task was added, not when an existing
                // task node was being updated.
                if (!getCancelled() && !update) project.packageDone();
	        } else {
	            super.hide();
	        }
        }    	               
    }        
    
}
