/*
 * Builds an Ant deployment task for a WSAR or WAR archive from server details and dialog options,
 * runs it, and then records the deployment in the calling project. Each deploy method resolves the
 * archive path, copies the server URL, credentials and options into the task, executes it, and
 * blanks the task's password before the task is serialized into an Ant task node. That node either
 * becomes a new project task or replaces the info of the existing one. The WSAR path also
 * registers WSDL URLs for its HTTP endpoints and a login, then refreshes the project.
 */
package com.jalmedex.tools.deployment;

import com.jalmedex.capestudio.common.launcher.Info;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.task.TaskSerializer;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.tools.deployment.ant.DeployWARAntTask;
import com.jalmedex.tools.deployment.ant.DeploymentAntTask;
import com.jalmedex.tools.deployment.resources.DeploymentConstants;
import com.jalmedex.utils.net.SSLUtils;

import java.io.File;
import java.util.ResourceBundle;

import org.w3c.dom.Node;

public class DeployAction implements DeploymentConstants {
	private ResourceBundle resources;
	
	public DeployAction(ResourceBundle resources) {
		this.resources = resources;
	}
	
	public void deployWSAR(ServerDetails server, String wsarfile, String appname, LauncherCallBack project, boolean overwrite, boolean http, boolean https, boolean jms, String jmsQueueTopic, String jmsName) throws Exception {
        DeploymentAntTask task = new DeploymentAntTask();
        SSLUtils.initSSL();
        
        String fileName = FileUtils.getFileName(wsarfile);
        // The check looks for ".wsar" anywhere in the file name, so "svc.wsar.bak" also passes.
        int index = fileName.indexOf(".wsar");
        if (index == -1) {
            throw new Exception("Not a WSAR file"); 
        }
		// A path starting with "." is taken relative to the project directory, e.g.
		// "./out/svc.wsar" becomes "<projectDir>/./out/svc.wsar" before it is made absolute and
		// cleaned up.
		if (wsarfile.startsWith(".")){
			wsarfile = FileUtils.getAbsolutePath(project.getProjectDirectory() + File.separator + wsarfile);
		}
		else {
			wsarfile = FileUtils.getAbsolutePath(wsarfile);
		}
		wsarfile = FileUtils.cleanupFilepath(wsarfile);

		task.setAppName(appname);
		task.setServerURL(server.getServerURL().toString());
		task.setUsername(server.getUserID());
		task.setPassword(server.getPassword());
		task.setWsarFile(wsarfile);
		task.setOverwrite(overwrite);
		task.setCcHome(PropertyUtils.getCCHome());
        task.setHttp(http);
        task.setHttps(https);
        task.setJms(jms);
        task.setJmsQueueTopic(jmsQueueTopic);
        task.setJmsName(jmsName);
		
		// A failed deployment throws here, so the password reset and all project updates below are
		// skipped.
		task.execute();
		
		// set password to blank, so that the password isn't saved
		task.setPassword("");
		// The standalone dialog has no project to record the deployment in.
		if (project == null) return;
		
		Node deployNode = TaskSerializer.toAntTaskNode(task, "wsardeploy");
		Info dcInfo = new Info(wsarfile,
    		"",
    		"Deploy Web Service to " + server.getServerURL().toString(),
    		"Deploy a WSAR file to " + server.getServerURL().toString());

		// With no task node yet, the deployment is added as a new task; otherwise the current task
		// is updated, replacing its old info with the new one.
		if (project.getTaskAntNode() == null) {
			project.addTask(deployNode, dcInfo);
		}
		else {
			Info oldDCInfo = project.getTaskInfo();
			project.updateTask(deployNode, oldDCInfo, dcInfo);
		}

		String[] endpoints = task._getEndpoints();
		String endpoint = null;
		if (endpoints != null) {
			for (int i = 0; i < endpoints.length; i++) {
				endpoint = endpoints[i];
				if (endpoint.startsWith("http")) {
					project.addWSDL(endpoint + "?wsdl");
				}
			}
		}
		
		// The login is recorded from the server details, not from the task, whose password was
		// blanked above.
		project.addLogin(server.getServerURL().toString(),
				server.getUserID(), 
				server.getPassword());
				
		project.refresh();
	}
    
	/**
	 * Same flow as deployWSAR for a WAR file, using the "wardeploy" task name; it sets no HTTP,
	 * HTTPS or JMS options and does not register endpoints or a login.
	 */
	public void deployWAR(ServerDetails server, String warfile, String appname, LauncherCallBack project, boolean overwrite) throws Exception {
        DeployWARAntTask task = new DeployWARAntTask();
        
        String fileName = FileUtils.getFileName(warfile);
        int index = fileName.indexOf(".war");
        if (index == -1) {
            throw new Exception("Not a WAR file"); 
        }
		if (warfile.startsWith(".")){
			warfile = FileUtils.getAbsolutePath(project.getProjectDirectory() + File.separator + warfile);
		}
		else {
			warfile = FileUtils.getAbsolutePath(warfile);
		}
		warfile = FileUtils.cleanupFilepath(warfile);

		task.setAppName(appname);
		task.setServerURL(server.getServerURL().toString());
		task.setUsername(server.getUserID());
		task.setPassword(server.getPassword());
		task.setWarFile(warfile);
		task.setOverwrite(overwrite);
		task.setCcHome(PropertyUtils.getCCHome());
		
		task.execute();
		// set password to blank, so that the password isn't saved
		task.setPassword("");
		// The standalone dialog has no project to record the deployment in.
		if (project == null) return;
		
		Node deployNode = TaskSerializer.toAntTaskNode(task, "wardeploy");
		Info dcInfo = new Info(warfile,
	      		"",
				"Deploy Web Client to " + server.getServerURL().toString(),
				"Deploy the generated Web client to " + server.getServerURL().toString());

		if (project.getTaskAntNode() == null) {
			project.addTask(deployNode, dcInfo);
			// The application name is stored only when the task is first added; the "runwebclient"
			// launcher action reads it back to build the client URL.
			project.setAppName(appname);
		}
		else {
			Info oldDCInfo = project.getTaskInfo();
			project.updateTask(deployNode, oldDCInfo, dcInfo);
		}
	}

}
