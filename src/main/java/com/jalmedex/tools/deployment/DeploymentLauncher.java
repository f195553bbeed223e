/*
 * Entry point that launcher menu actions call for deployment. The "runwebclient" identifier opens
 * a browser on a URL built from a system property and the project's app or service name. Any other
 * identifier opens a deployment dialog whose title comes from the resource bundle, through the
 * title field that launch sets before getTitle reads it. When that dialog closes without being
 * cancelled and not in update mode, it tells the project that the client or service deployment is
 * done. isEnabled allows the actions only when the project has a WSDL and a server or EJB server
 * jar.
 */
package com.jalmedex.tools.deployment;

import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.deployment.gui.DeploymentDialog;
import com.jalmedex.tools.deployment.resources.DeploymentConstants;

import java.util.ResourceBundle;

public class DeploymentLauncher implements Launcher, DeploymentConstants {
    private static final Logger logger = LogControl.getLogger(DeploymentLauncher.class);

	private String title;
	private ResourceBundle resources;
    private DeploymentLauncherDialog createwsar;
    
    public DeploymentLauncher() {
        this(ResourceBundle.getBundle("com.jalmedex.tools.deployment.resources.DeploymentResources"));
    }

    public DeploymentLauncher(ResourceBundle resources) {
        this.resources = resources;
    }

    public void launch(String filename, String menuIdentifier, LauncherCallBack project) {
        if (logger.isDebugEnabled()) {
            logger.debug("launch(" + filename + ", " + menuIdentifier + ", " + project + ")");
        }
		
		// Only "wardeploy" and "deploy" set the title; any other identifier reuses whatever title
		// an earlier call left.
		if (menuIdentifier.equals("wardeploy")) {
			title = resources.getString("war-deployment-tool-dialog-title");
		}
		else if (menuIdentifier.equals("deploy")) {
			title = resources.getString("wsar-deployment-tool-dialog-title");
		}
		
		if (menuIdentifier.equals("runwebclient")) {
            if (logger.isDebugEnabled()) {
                logger.debug("runWebClient called");
            }
			String servlet = System.getProperty("cc.servlet-uri");
			String appname = project.getAppName();
			if (appname == null || appname.length() == 0) {
				appname = project.getService();
			}
	        String url = servlet + "/" + appname + "/";
            if (logger.isDebugEnabled()) {
                logger.debug("runWebClient trying to load " + url);
            }
	        URLUtils.start(url);
		}
		else {
	        // The dialog is kept in a field and gets the project both through its constructor and
	        // through setCallBack, which hide() relies on.
	        createwsar = new DeploymentLauncherDialog(getTitle(project), resources, project, menuIdentifier);
	        createwsar.setCallBack(project);
	        createwsar.setVisible(true);
	        createwsar.invalidate();
		}
    }

	private String getTitle(LauncherCallBack project) {
		// Unless the service is "untitled", the title is prefixed with the archive name, e.g.
		// service "Stock" gives "Stock.wsar - <title>".
		if (project.getService().equals("untitled")) {
			return title;
		}
		else {
			return project.getService() + ".wsar" + " - " + title;
		}
	}

    /**
     * Both conditions must hold: a WSDL file plus at least one of the server jar or the EJB server
     * jar.
     */
    public boolean isEnabled(String filename, String menuIdentifier, LauncherCallBack project) {
        return (project.getFile(FileType.WSDL) != null) 
            && ((project.getFile(FileType.SERVER_JAR) != null) || (project.getFile(FileType.EJB_SERVER_JAR) != null));
    }
	
	
	private static class DeploymentLauncherDialog extends DeploymentDialog {
		private LauncherCallBack project;
		private String menu;
		private DeploymentLauncherDialog(String title, ResourceBundle resources, LauncherCallBack project, String menu) {
			super(title, resources, project, menu);
			this.menu = menu;
			invalidate();
		}
				
		private void setCallBack(LauncherCallBack project) {
			this.project = project;
		}
		
		/**
		 * After closing, a non-cancelled dialog reports completion for its menu; the inherited
		 * update flag suppresses the report when an existing deployment was being updated.
		 */
		public void hide() {
			super.hide();
			if (!getCancelled()) {
				if (menu.equals("wardeploy")) {
					if (!update) {
						project.deployClientDone();
					}
				}
				else if (menu.equals("deploy")) {
					if (!update) {
						project.deployServiceDone();
					}
				}
			}
		}
	}
}
