package com.jalmedex.capestudio.uddipublisher.gui;

import com.jalmedex.capestudio.common.config.CSProperties;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.uddipublisher.gui.util.UDDIPublisherResourceBundle;
import com.jalmedex.tools.ToolModel;
import com.jalmedex.tools.ToolModelValidator;

import java.awt.Cursor;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class LoginViewValidator implements ToolModelValidator {

	/** The properties singleton. */
	private CSProperties props;
	/** The resource bundle. */
	private UDDIPublisherResourceBundle resource = UDDIPublisherResourceBundle.getHandle();
	/** The name of the property which is invalid **/
	private String property;
	/** The reason why the property is invalid **/
	private String reason;
	/** The project **/
	private LauncherCallBack project;
	/** The parent (dialog or frame)**/
	private Object parent;
	/** Model key under which the UDDIHelper instance is stored **/
	public static final String UDDI_HELPER = "uddihelper";

	/**
	 * Constructor
	 */
	public LoginViewValidator(LauncherCallBack project) {
		this.project = project;
		props = CSProperties.getHandle();
	}

	/**
	 * Constructor, passing in the parent dialog.
	 * @param	d	The parent dialog.
	 * @param	project	The current project.
	 */
	public LoginViewValidator(JDialog d, LauncherCallBack project) {
		this(project);
		parent = d;
	}

	/**
	 * Constructor, passing in the parent frame.
	 * @param	f	The parent frame.
	 * @param	project	The current project.
	 */
	public LoginViewValidator(JFrame f, LauncherCallBack project) {
		this(project);
		parent = f;
	}

	public String getInvalidProperty() {
		return property;
	}

	public String getInvalidReason() {
		return reason;
	}
	
	/**
	 * Given a ToolModel and the property that has changed (ie. was edited by the user),
	 * check whether the new value is valid.
	 *
	 * @param model     The model for the overall tool.
	 * @param property  The property that needs to be validated.
	 * @return  Whether the property was validated or not.
	 */
	public boolean validate(ToolModel model, String property) {
		// A null property name fails validation without setting a reason or showing a message.
		if (property == null)
			return false;
		if ("LABEL_PUBLISH_URL".compareTo(property) == 0)
			return validateURL(model);
		if ("LABEL_USERNAME".compareTo(property) == 0)
			return validateUsername(model);
		// Properties other than the URL and username are always accepted.
		return true;
	}


	/**
	 * Given a ToolModel, check that the URL and username are present, then
	 * attempt to log in to the server and store the changed settings.
	 *
	 * @param model     The model for the overall tool.
	 * @return  Whether the whole tool was validated or not.
	 */
	public boolean validate(ToolModel model) {
		// Checks run in order and stop at the first failure, so login is tried only when URL and
		// username are both present.
		if (!validateURL(model))
			return false;
		if (!validateUsername(model))
			return false;
		if (!login (model))
			return false;
		// Settings are stored only after a login succeeds, so rejected credentials never reach the
		// properties.
		updateChanges (model);
	    return true;
	}

	/**
	 * Store the publish URI and username in the properties when they
	 * differ from the current system properties.
	 */
	private void updateChanges(ToolModel model) {
		Hashtable h = new Hashtable ();

		String s = PropertyUtils.getSystemProperty ("cs.common.uddi-publish-uri");
		String t = (String)model.get ("LABEL_PUBLISH_URL");
		// A value is stored only when it is present and differs from the system property, or no
		// system property exists yet.
		if (t != null && (s == null || s.compareTo (t) != 0)) 
			h.put ("cs.common.uddi-publish-uri", t);

		s = PropertyUtils.getSystemProperty ("cs.common.uddi-publish-username");
		t = (String)model.get ("LABEL_USERNAME");
		if (t != null && (s == null || s.compareTo (t) != 0)) 
			h.put ("cs.common.uddi-publish-username", t);

		// Properties are updated only when at least one value changed, so an unchanged login
		// writes nothing.
		if (h.size () > 0)			
			props.updateProperties (h);
	}

	/**
	 * Check the URL has been provided
	 */
	private boolean validateURL(ToolModel model) {
		String currentURL = (String)model.get("LABEL_PUBLISH_URL");
		// Both null and empty count as missing; whitespace-only text passes.
		if (currentURL == null || currentURL.length() == 0) {
			setInvalidProperty("LABEL_PUBLISH_URL");
			setInvalidReason(resource.getResourceString("ERROR_EMPTY_URI"));
			// The message is shown only when the parent is a dialog or frame; with the
			// project-only constructor nothing is displayed.
			displayReason();
			return false;
		}
		return true;
	}

	/**
	 * Check the username has been provided
	 */
	private boolean validateUsername(ToolModel model) {
		String currentUsername = (String)model.get("LABEL_USERNAME");
		if (currentUsername == null || currentUsername.length() == 0) {
			setInvalidProperty("LABEL_USERNAME");
			setInvalidReason(resource.getResourceString("ERROR_EMPTY_USERNAME"));
			displayReason();
			return false;
		}
		return true;
	}


	/**
	 * Attempt to login
	 */
	private boolean login(ToolModel model) {
		try {
			doLogin(model);
			return true;
		} catch (Exception e) {
			// Any login failure is reported against the username field, whatever caused it.
			setInvalidProperty("LABEL_USERNAME");
			// The exception's own text sits between the two resource messages, one per line.
			setInvalidReason(resource.getResourceString("ERROR_LOGGING_ON") + "\n"
				+  e + "\n" +	resource.getResourceString("ERROR_CHECK_CC_RUNNING"));
			displayReason();
		}	
		return false;
	}


//----------------------------------------------------------------------------
// Private Methods
//----------------------------------------------------------------------------

	private void setInvalidProperty(String property) {
		this.property = property;
	}

	private void setInvalidReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Inquire business list & internal TModel list
	 */
	private void doLogin(ToolModel model) throws Exception {
		String publishURL = "";
		String userName = "";
		String passWord = "";
		// A null model leaves all three values empty, though the later model.set calls would then
		// fail.
		if (model != null) {
			publishURL  = (String)model.get("LABEL_PUBLISH_URL");
			userName    = (String)model.get("LABEL_USERNAME");
			passWord    = (String)model.get("LABEL_PASSWORD");
		}

		login(model, publishURL, userName, passWord);
	}

	/**
	* Inquire business list & internal TModel list
	* @param   model        the tool model to store the results in
	* @param   publishURL   the publish URL
	* @param   userName     the user name
	* @param   passWord     the password
	* @return               boolean true when connected
	*/
	private boolean login(ToolModel model, String publishURL, String userName, String passWord)
		throws Exception {
		try {
			// Show progress cursor
			if (parent instanceof JDialog) {
				((JDialog)parent).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			} else if (parent instanceof JFrame) {
				((JFrame)parent).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}

			// A new helper is built on each login, replacing any one stored in the model earlier.
			UDDIHelper uddiHelper = new UDDIHelper (publishURL, userName, passWord);
			uddiHelper.init ();

			String[] businessArray = uddiHelper.getBusinessNames ();
			String[] tmodelArray   = uddiHelper.getTModelNames ();

			// Store the helper and the name arrays
			model.set(UDDI_HELPER,uddiHelper);
			// These arrays feed the existing-name lists that PublishView reads under the same
			// keys.
			model.set("LABEL_PUBLISH_SERVICE_TYPE_EXISTING_NAME", tmodelArray);
			model.set("LABEL_PUBLISH_ORGANISATION_EXISTING_NAME", businessArray);

			// The finally block below restores the default cursor whether init or the name lookups
			// succeed or throw.
			return true;

		} finally {
			// Finished - reset cursor to default
			if (parent instanceof JDialog) {
				((JDialog)parent).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			} else if (parent instanceof JFrame) {
				((JFrame)parent).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}

	private void displayReason() {
		if (parent instanceof JDialog) {
			MessageDialog.displayException((JDialog)parent, reason);
		} else if (parent instanceof JFrame) {
			MessageDialog.displayException((JFrame)parent, reason);
		}
	}
}
