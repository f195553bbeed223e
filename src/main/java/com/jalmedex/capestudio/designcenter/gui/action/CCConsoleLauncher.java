package com.jalmedex.capestudio.designcenter.gui.action;

import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

public class CCConsoleLauncher implements Launcher {
	static Class consoleLauncherClass;

	/**
	 * The class object is cached in a static field and resolved by name on first use, then handed
	 * to the logger.
	 */
	private static final Logger logger = LogControl.getLogger(consoleLauncherClass == null ? (consoleLauncherClass = classForName("com.jalmedex.capestudio.designcenter.gui.action.CCConsoleLauncher")) : consoleLauncherClass);

	public void launch(String filename, String menuIdentifier, LauncherCallBack project) throws CSException {
		try {

			// If the property is unset the string becomes "null/console/login.jsp?message=OK"; any
			// failure from start is wrapped below.
			String url = System.getProperty("cc.servlet-uri.https");

			URLUtils.start(url + "/console/login.jsp?message=OK");
		} catch (Exception e) {
			logger.error("Error launching CapeConnect", e);
			// Every failure, checked or not, is logged and rethrown as a CSException carrying the
			// cause's text.
			throw new CSException("An error occurred while trying to run the script which launches the Console:\r\n" + e.toString());
		}

	}

	public boolean isEnabled(String filename, String menuIdentifier, LauncherCallBack project) {
		return true;
	}

	/**
	 * Passes nulls for every argument, which launch never reads.
	 */
	public static void main(String[] args) {
		Launcher l = new CCConsoleLauncher();

		try {
			l.launch(null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the <code>Class</code> object associated with the class or interface with the given string
	 * name.
	 * <p>
	 * This method is used to add the <i>$class</i> synthetic field to the class representing the the enclosing <code>CCConsoleLauncher</code> class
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
