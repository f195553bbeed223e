/*
 * Handles the WSDL menu items for a project. launch maps a menu identifier to a private handler.
 * The handlers get a file name or URL from InstanceManager's dialog manager, or take the selected
 * file. They then change the project through LauncherCallBack, and report failures in
 * MessageDialog windows that use DesignCenterResourceBundle texts. isEnabled applies the same
 * identifiers to decide which items can be used.
 */
package com.jalmedex.capestudio.designcenter.gui.action;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.DOMContentFactory;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class DesignMenuImpl implements Launcher {

	static Class projectImplClass;

	/**
	 * The logger is looked up for ProjectImpl's class, cached in projectImplClass, so this class
	 * logs under that class's name.
	 */
	private static final Logger logger = LogControl.getLogger(projectImplClass == null ? (projectImplClass = classForName("com.jalmedex.capestudio.designcenter.gui.action.ProjectImpl")) : projectImplClass);

	private InstanceManager instanceManager;

	public DesignMenuImpl(InstanceManager instanceManager) {
		this.instanceManager = instanceManager;
	}

	/**
	 * Identifiers other than the four handled ones are ignored, including null, because the
	 * literal is the receiver of equals.
	 */
	public void launch(String filename, String menuIdentifier, LauncherCallBack project) {
		if (logger.isDebugEnabled()) {
			logger.debug("Launching menu " + menuIdentifier + ". Currently selected file is " + filename);
		}

		if ("add".equals(menuIdentifier)) {
			add(project);
		} else if ("remove".equals(menuIdentifier)) {
			remove(filename, project);
		} else if ("loadUDDI".equals(menuIdentifier)) {
			loadUDDI(project);
		} else if ("loadURL".equals(menuIdentifier)) {
			loadURL(project);
		}
	}

	public boolean isEnabled(String filename, String menuIdentifier, LauncherCallBack project) {
		if ("remove".equals(menuIdentifier)) {
			// Only "remove" can be disabled. It needs a selected file that the instance manager
			// does not report as its add-file text. Every other identifier is always enabled.
			return filename != null && !instanceManager.isAddFileText(filename);
		}
		return true;
	}

	private void add(LauncherCallBack project) {
		if (logger.isDebugEnabled()) {
			logger.debug("Add a WSDL file");
		}

		String newFile = instanceManager.getDialogManager().showWSDLOpenDialog();
		// A null choice leaves the project untouched. Otherwise the file becomes the current WSDL,
		// is added to the project, and is added to the WSAR, in the same order loadUDDI and
		// loadURL use.
		if (newFile != null) {
			project.setFile(FileType.WSDL, newFile);
			project.addWSDL(newFile);
			project.addFileToWSAR(newFile);
		}
	}

	private void remove(String filename, LauncherCallBack project) {
		if (logger.isDebugEnabled()) {
			logger.debug("Remove WSDL file " + filename);
		}
		// With no selection, the project's current WSDL file is used instead. If that is also
		// null, nothing happens.
		if (filename == null) {
			filename = project.getFile(FileType.WSDL);
		}

		if (filename != null) {
			try {
				// A false result and a thrown exception show the same error dialog.
				boolean success = project.removeFile(filename);
				if (!success) {
					MessageDialog.displayException(instanceManager.getFrame(), DesignCenterResourceBundle.getHandle().getResourceString("LABEL_ERROR_DELETING_FILE"),
							DesignCenterResourceBundle.getHandle().getResourceString("TEXTAREA_ERROR_DELETING_FILE"));
				}
			} catch (Exception e) {
				// The exception's details reach the log only when debug logging is on.
				if (logger.isDebugEnabled()) {
					logger.error("Unable to remove WSDL file " + filename, e);
				}

				MessageDialog.displayException(instanceManager.getFrame(), DesignCenterResourceBundle.getHandle().getResourceString("LABEL_ERROR_DELETING_FILE"),
						DesignCenterResourceBundle.getHandle().getResourceString("TEXTAREA_ERROR_DELETING_FILE"));
			}
		}
	}

	private void loadUDDI(LauncherCallBack project) {
		if (logger.isDebugEnabled()) {
			logger.debug("Load a WSDL file from UDDI");
		}

		String url = instanceManager.getDialogManager().showUDDIBrowserDialog(); // Show the
																				// WSDL UDDI
																				// Browser

		if (url != null) {
			project.setFile(FileType.WSDL, url);
			project.addWSDL(url);
			project.addFileToWSAR(url);
		}
	}

	private void loadURL(LauncherCallBack project) {
		if (logger.isDebugEnabled()) {
			logger.debug("Load a WSDL file from URL");
		}

		String url = instanceManager.getDialogManager().showLoadWSDLFromURLDialog(); // Show the load WSDL from URL dialog

		if (url != null) {
			// The URL is added only if verifyURL can actually open a stream to it.
			boolean isValid = verifyURL(url);
			if (isValid) {
				project.setFile(FileType.WSDL, url);
				project.addWSDL(url);
				project.addFileToWSAR(url);
			}
		}
	}

	/**
	 * Returns true once the URL parses and its connection yields an input stream. For a malformed
	 * URL or an I/O failure, it shows a dialog with the exception message and returns false.
	 */
	private boolean verifyURL(String theUrl) {
		if (logger.isDebugEnabled()) {
			logger.debug("Verify the URL is valid");
		}

		try {
			URL test = new URL(theUrl);
			test.openConnection().getInputStream();
			return true;
		} catch (MalformedURLException e) {
			MessageDialog.displayException(instanceManager.getFrame(), DesignCenterResourceBundle.getHandle().getResourceString("LABEL_LOAD_WSDL_FILE"),
					DesignCenterResourceBundle.getHandle().getResourceString("TEXTAREA_FAILED_TO_RETRIEVE_FILE_FROM_URL") + "\n" + e.getMessage());
		} catch (IOException ioe) {
			MessageDialog.displayException(instanceManager.getFrame(), DesignCenterResourceBundle.getHandle().getResourceString("LABEL_LOAD_WSDL_FILE"),
					DesignCenterResourceBundle.getHandle().getResourceString("TEXTAREA_FAILED_TO_RETRIEVE_FILE_FROM_URL") + "\n" + ioe.getLocalizedMessage());
		}
		return false;
	}

	/**
	 * Reads the XML at the URL and writes it as projectName plus ".wsdl" inside directory,
	 * returning the absolute path. For example, directory "/tmp" and name "demo" give
	 * "/tmp/demo.wsdl". An XMLIOException shows a dialog and yields null.
	 */
	private String saveURLToFile(String url, String directory, String projectName) {
		if (logger.isDebugEnabled()) {
			logger.debug("Save the WSDL file from URL to disk");
		}

		try {
			DOMFile domFile = XMLOpener.openDOMFile(url);
			File file = new File(directory, projectName + ".wsdl");

			DOMContent domContent = DOMContentFactory.newDOMContent(domFile);
			domContent.saveAs(file);
			return file.getAbsolutePath();
		} catch (XMLIOException e) {
			MessageDialog.displayException(instanceManager.getFrame(), DesignCenterResourceBundle.getHandle().getResourceString("LABEL_ERROR_LOADING_FILE"),
					DesignCenterResourceBundle.getHandle().getResourceString("NOT_CSP_ERROR_LOADING_FILE"));
		}
		return null;
	}

	/**
	 * Returns the <code>Class</code> object associated with the class or interface with the given string
	 * name.
	 * <p>
	 * This method is used to add the <i>$class</i> synthetic field to the class representing the the enclosing <code>DesignMenuImpl</code> class
	 * 
	 * @param className
	 *            fully qualified name of the desired class.
	 * @return the <code>Class</code> object for the class with the specified name.
	 * @exception NoClassDefFoundError
	 *                if the class could not be found.
	 */
	static Class classForName(String className) {
		// The checked ClassNotFoundException becomes an unchecked error, so the method can be
		// called from a static field initializer.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
