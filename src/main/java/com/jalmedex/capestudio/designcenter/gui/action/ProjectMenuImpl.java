package com.jalmedex.capestudio.designcenter.gui.action;

import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.designcenter.gui.manager.DataManager;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

public class ProjectMenuImpl implements Launcher {

	static Class projectImplClass;

	/**
	 * The logger is keyed to ProjectImpl rather than this class.
	 */
	private static final Logger logger = LogControl.getLogger(projectImplClass == null ? (projectImplClass = classForName("com.jalmedex.capestudio.designcenter.gui.action.ProjectImpl")) : projectImplClass);

	private InstanceManager instanceManager;
	private DataManager dataManager;

	public ProjectMenuImpl(InstanceManager instanceManager) {
		this.instanceManager = instanceManager;
		// Caches the data manager once; a later replacement inside instanceManager will not be
		// seen here.
		this.dataManager = instanceManager.getDataManager();
	}

	/**
	 * Unknown identifiers are ignored without any message.
	 */
	public void launch(String filename, String menuIdentifier, LauncherCallBack project) {
		if ("new".equals(menuIdentifier)) {
			newProject();
		} else if ("open".equals(menuIdentifier)) {
			open();
		} else if ("close".equals(menuIdentifier)) {
			close();
		} else if ("save".equals(menuIdentifier)) {
			save();
		} else if ("saveAs".equals(menuIdentifier)) {
			saveAs();
		} else if ("settings".equals(menuIdentifier)) {
			settings();
		} else if ("exit".equals(menuIdentifier)) {
			exit();
		}
	}

	public boolean isEnabled(String filename, String menuIdentifier, LauncherCallBack project) {
		if ("close".equals(menuIdentifier)) {
			// Close and Save As are enabled only while a project is shown; Save is enabled only
			// when there are unsaved updates.
			return instanceManager.getMainPanel().isProjectVisable();
		} else if ("save".equals(menuIdentifier)) {
			return dataManager.isProjectUpdated();
		} else if ("saveAs".equals(menuIdentifier)) {
			return instanceManager.getMainPanel().isProjectVisable();
		}
		return true;
	}

	private void newProject() {
		// Passing null to newProject leaves any default choice to the data manager.
		dataManager.newProject(null);
	}

	private void open() {
		dataManager.openProject();
	}

	private void close() {
		dataManager.closeProject();
	}

	private void save() {
		dataManager.saveProject();
	}

	private void saveAs() {
		dataManager.saveProjectAs();
	}

	private void settings() {
		instanceManager.getDialogManager().showSettingsDialog(); // Show the Settings dialog box
	}

	private void exit() {
		// This only requests an exit; whether the application closes is up to the instance
		// manager.
		instanceManager.attemptToExit();
	}

	/**
	 * Returns the <code>Class</code> object associated with the class or interface with the given string
	 * name.
	 * <p>
	 * This method is used to add the <i>$class</i> synthetic field to the class representing the the enclosing <code>ProjectMenuImpl</code> class
	 * 
	 * @param className
	 *            fully qualified name of the desired class.
	 * @return the <code>Class</code> object for the class with the specified name.
	 * @exception NoClassDefFoundError
	 *                if the class could not be found.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
