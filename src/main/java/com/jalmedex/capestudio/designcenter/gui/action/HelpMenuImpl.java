package com.jalmedex.capestudio.designcenter.gui.action;

import com.jalmedex.capestudio.common.gui.action.HelpImpl;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

public class HelpMenuImpl extends HelpImpl implements Launcher {

	static Class projectImplClass;

	/**
	 * The logger is keyed to ProjectImpl rather than this class.
	 */
	private static final Logger logger = LogControl.getLogger(projectImplClass == null ? (projectImplClass = classForName("com.jalmedex.capestudio.designcenter.gui.action.ProjectImpl")) : projectImplClass);

	private InstanceManager instanceManager;

	public HelpMenuImpl(InstanceManager instanceManager) {
		this.instanceManager = instanceManager;
	}

	public void launch(String filename, String menuIdentifier, LauncherCallBack project) {
		// Logs unconditionally and calls project.getProjectName(), so a null project throws here
		// before any dispatch.
		logger.debug("Help launched for filename=" + filename + " menuIdentifier=" + menuIdentifier + " project=" + project.getProjectName());

		// Items other than license and about go to the inherited HelpImpl handlers; unknown
		// identifiers do nothing.
		if ("topics".equals(menuIdentifier)) {
			topics();
		} else if ("tutorials".equals(menuIdentifier)) {
			tutorial();
		} else if ("printableManuals".equals(menuIdentifier)) {
			manuals();
		} else if ("productLicense".equals(menuIdentifier)) {
			license();
		} else if ("productFeedback".equals(menuIdentifier)) {
			feedback();
		} else if ("productUpdate".equals(menuIdentifier)) {
			update();
		} else if ("productForum".equals(menuIdentifier)) {
			forum();
		} else if ("about".equals(menuIdentifier)) {
			about();
		}
	}

	public boolean isEnabled(String filename, String menuIdentifier, LauncherCallBack project) {
		return true;
	}

	/**
	 * Overridden so the license is shown through this instance's dialog manager.
	 */
	public void license() {
		instanceManager.getDialogManager().showLicenseDialog(); // Show the license dialog
	}

	public void about() {
		instanceManager.getDialogManager().showAboutDialog();
	}

	/**
	 * Returns the <code>Class</code> object associated with the class or interface with the given string
	 * name.
	 * <p>
	 * This method is used to add the <i>$class</i> synthetic field to the class representing the the enclosing <code>HelpMenuImpl</code> class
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
