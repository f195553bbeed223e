/*
 * Configures a web client generation task on top of WSDLAssistantTask. It passes a fixed
 * stylesheet path and validation profile to the superclass, holds the generation options, and
 * hands them out as name/value pairs from _getParams. updateTaskWithModel and updateModelWithTask
 * move the options between the task and a ToolModel under matching model keys. After a build,
 * updateProjectWithTaskOutput registers the WAR whose path _getBuildTaskOutputFile derives from
 * the output directory and the web application name.
 */
package com.jalmedex.capestudio.wsdlassistant;

import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.task.TaskFileType;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.licensing.FeatureSet;
import com.jalmedex.tools.ToolModel;

import java.io.File;

public class GenJSPTask extends WSDLAssistantTask {

	/**
	 * Built with the platform separator, so on a Unix-like system it reads xslt/jsp/main.xslt.
	 */
	private static String genJSPXsltRelativePath = "xslt" + File.separator + "jsp" + File.separator + "main.xslt";

	private static String genJSPValidationConfigFile = "wsdl2webclient-profile.xml";

	private String _webAppName;

	/**
	 * Starts as an empty string, so _getParams emits an empty PACKAGE_NAME value until a package
	 * is set.
	 */
	private String _packageName = "";

	private boolean _secure = false;

	/**
	 * Default array size; updateTaskWithModel also falls back to 3 when the model's value does not
	 * parse.
	 */
	private int _arraySize = 3;

	private boolean _insertDefaults = false;

	private boolean _includeCapeConnectClientJar = false;

	private boolean _noJava = false;

	public GenJSPTask() {
		super(genJSPXsltRelativePath, genJSPValidationConfigFile);
	}

	/**
	 * Returns a flat array that alternates parameter name and value: 16 entries for 8 parameters.
	 * Booleans and the array size go through String.valueOf, so with the defaults SECURE maps to
	 * "false" and DEFAULT_ARRAY_SIZE to "3".
	 */
	public String[] _getParams() {
		String[] params = {"WSDL_URL", _getWsdlFileUrl(), "WEB_APP_NAME", getWebAppName(), "PACKAGE_NAME", getPackageName(), "SECURE",
				String.valueOf(getSecure()), "DEFAULT_ARRAY_SIZE", String.valueOf(getArraySize()), "INSERT_DEFAULTS", String.valueOf(getInsertDefaults()),
				"INCLUDE_CAPECONNECT_CLIENT_JAR", String.valueOf(getIncludeCapeConnectClientJar()), "NO_JAVA", String.valueOf(getNoJava()) };
		return params;
	}

	public String getWebAppName() {
		return _webAppName;
	}

	public void setWebAppName(String webAppName) {
		this._webAppName = webAppName;
	}

	public String getPackageName() {
		return _packageName;
	}

	public void setPackageName(String packageName) {
		this._packageName = packageName;
	}

	public boolean getSecure() {
		return _secure;
	}

	public void setSecure(boolean secure) {
		this._secure = secure;
	}

	public int getArraySize() {
		return _arraySize;
	}

	public void setArraySize(int arraySize) {
		this._arraySize = arraySize;
	}

	public boolean getInsertDefaults() {
		return _insertDefaults;
	}

	public void setInsertDefaults(boolean insertDefaults) {
		this._insertDefaults = insertDefaults;
	}

	public boolean getIncludeCapeConnectClientJar() {
		return _includeCapeConnectClientJar;
	}

	public void setIncludeCapeConnectClientJar(boolean includeCapeConnectClientJar) {
		this._includeCapeConnectClientJar = includeCapeConnectClientJar;
	}

	public boolean getNoJava() {
		return _noJava;
	}

	public void setNoJava(boolean noJava) {
		this._noJava = noJava;
	}

	/**
	 * Fixed internal name; unlike the label and description methods below, it is not looked up in
	 * the resource bundle.
	 */
	public String _getName() {
		return "GenJSP";
	}

	public String _getLabel() {
		return resourceBundle.getResourceString("WSDL_2_WEB_CLIENT_TASK_LABEL");
	}

	public String _getDescription() {
		return resourceBundle.getResourceString("WSDL_2_WEB_CLIENT_TASK_DESCRIPTION");
	}

	public String _getBuildLabel() {
		return resourceBundle.getResourceString("BUILD_WEB_CLIENT_TASK_LABEL");
	}

	public String _getBuildDescription() {
		return resourceBundle.getResourceString("BUILD_WEB_CLIENT_TASK_DESCRIPTION");
	}

	protected Long _getLicensingFeatureCode() {
		return FeatureSet.WSDL_2_JSP;
	}

	/**
	 * Each option is copied only when its model key holds a value, so an absent key leaves the
	 * current setting unchanged. No model key is read for the no-Java option.
	 */
	public void updateTaskWithModel(ToolModel model) {
		super.updateTaskWithModel(model);
		if (model.get("WEB_APP_NAME") != null) {
			setWebAppName((String) model.get("WEB_APP_NAME"));
		}
		if (model.get("JAVA_PACKAGE") != null) {
			setPackageName((String) model.get("JAVA_PACKAGE"));
		}
		if (model.get("SECURE_CLIENT") != null) {
			setSecure(((Boolean) model.get("SECURE_CLIENT")).booleanValue());
		}
		if (model.get("WEB_APP_ARRAY_SIZE") != null) {
			int arraySize;
			// For example, both the String "5" and the Integer 5 give 5, while "abc" throws
			// NumberFormatException and the catch yields 3.
			try {
				// The model may hold a String or the Integer that updateModelWithTask stores.
				arraySize = Integer.parseInt(String.valueOf(model.get("WEB_APP_ARRAY_SIZE")));
			} catch (NumberFormatException e) {
				logger.warning("array size specifid is not valid integer - will use default");
				arraySize = Integer.parseInt("3");
			}
			setArraySize(arraySize);
		}
		if (model.get("WEB_APP_INSERT_DEFAULTS") != null) {
			setInsertDefaults(((Boolean) model.get("WEB_APP_INSERT_DEFAULTS")).booleanValue());
		}
		if (model.get("WEB_APP_INCLUDE_CC_CLIENT_JAR") != null) {
			setIncludeCapeConnectClientJar(((Boolean) model.get("WEB_APP_INCLUDE_CC_CLIENT_JAR")).booleanValue());
		}
	}

	/**
	 * Writes every option except the no-Java flag back under the same keys updateTaskWithModel
	 * reads, wrapping the primitives in Boolean and Integer objects.
	 */
	public void updateModelWithTask(ToolModel model) {
		super.updateModelWithTask(model);
		model.set("WEB_APP_NAME", getWebAppName());
		model.set("JAVA_PACKAGE", getPackageName());
		model.set("SECURE_CLIENT", new Boolean(getSecure()));
		model.set("WEB_APP_ARRAY_SIZE", new Integer(getArraySize()));
		model.set("WEB_APP_INSERT_DEFAULTS", new Boolean(getInsertDefaults()));
		model.set("WEB_APP_INCLUDE_CC_CLIENT_JAR", new Boolean(getIncludeCapeConnectClientJar()));
	}

	/**
	 * Does nothing without a project callback; otherwise it records the path from
	 * _getBuildTaskOutputFile as the project's CLIENT_JSP_WAR file.
	 */
	public void updateProjectWithTaskOutput(LauncherCallBack _project) {
		if (_project != null) {
			// add the web application WAR
			String warFilepath = _getBuildTaskOutputFile();
			logger.debug("add CLIENT_JSP_WAR to project: " + warFilepath);
			_project.setFile(FileType.CLIENT_JSP_WAR, warFilepath);
		}
	}

	/**
	 * Takes the first entry of the A_W_ANT outputs from generation, or returns an empty string
	 * when that array is empty.
	 */
	public String _getGenTaskOutputFile() {
		String buildFiles[] = WSDLAssistantUtils._getOutputsOfType(_getGenerationOutputs(), TaskFileType.A_W_ANT);
		String filepath = "";
		if (buildFiles.length > 0) {
			filepath = buildFiles[0];
		}
		return filepath;
	}

	/**
	 * Returns the path of the web application WAR file in the output directory.
	 * @return String
	 */
	public String _getBuildTaskOutputFile() {
		// With web app name shop and output directory /out, the parts /out and shop.war are passed
		// together to FileUtils.cleanupFilepath.
		StringBuffer warname = new StringBuffer().append(_webAppName);
		warname.append(".war");
		return FileUtils.cleanupFilepath(new String[] { this.outputDirectory.getAbsolutePath(), warname.toString() });
	}

}
