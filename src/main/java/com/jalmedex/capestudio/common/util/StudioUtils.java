package com.jalmedex.capestudio.common.util;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;

public class StudioUtils {

	private static final Logger logger = LogControl
			.getLogger(StudioUtils.class);
	
	/**
	 * These paths are built once when the class loads, from the home directory known at that time.
	 */
	public static final String LICENSES_LOCATION =
		PropertyUtils.getJalmeDexHome() + File.separator + "Licenses" + File.separator;
	
	public static final String PROJECTS_LOCATION = 
		PropertyUtils.getJalmeDexHome() + File.separator + "Projects" + File.separator;
	private static final String TUTORIAL_LOCATION =
		"http://science.vendor.example/tutorials/";
	private static final String DOCUMENTATION_LOCATION = 
		PropertyUtils.getJalmeDexHome() + File.separator + "Documentation" + File.separator;
	private static final String HELP_LOCATION = DOCUMENTATION_LOCATION + "help" + File.separator;
	private static final String FEEDBACK_LOCATION = "http://science.vendor.example/feedback/product";
	private static final String FORUM_LOCATION = "http://forum.vendor.example";
	private static final String PRINTABLE_MANUALS_LOCATION =
		"http://www.vendor.example/products/manuals/";
	private static final String UPDATE_LOCATION = "http://www.vendor.example/products/download";
	private static final String README_FILENAME = DOCUMENTATION_LOCATION + "copyright.txt";
	private static final String LICENSE_AGREEMENT_FILENAME = DOCUMENTATION_LOCATION + "license_agreement.txt";
	/**
	 * Loaded lazily. If loading fails the field stays null, so every later get tries to load again
	 * and may return null.
	 */
	private static String licenseAgreement;
	private static String readme;	
	private static final char INDENTATION_CHAR = ' ';
	private static final int DEFAULT_INDENTATION = 4;
	
	public static String getLicenseAgreement() {
		if (licenseAgreement == null) {
			loadLicenseAgreement();
		}
		return licenseAgreement;
	}
	
	public static String getReadme() {
		if (readme == null) {
			loadReadme();
		}
		return readme;	
	}
	
	public static boolean isJava1_3() {
		String property = System.getProperty("java.version");
		return property != null && property.startsWith("1.3");
	}
	
	public static boolean isJava1_4() {
		String property = System.getProperty("java.version");
		return property != null && property.startsWith("1.4");
	}
	
	private static void loadLicenseAgreement() {
		try {
			licenseAgreement = FileUtils.fileToString(LICENSE_AGREEMENT_FILENAME);
		} catch (Exception ex) {
			logger.error("Unable to load : " + LICENSE_AGREEMENT_FILENAME);
		}		
	}

	private static void loadReadme() {
		try {
			readme = FileUtils.fileToString(README_FILENAME);
		} catch (Exception ex) {
			logger.error("Unable to load : " + README_FILENAME);
		}
	}
	
	/**
	 * Launches the Feedback web page.
	 */
	public static void startFeedback() {
		URLUtils.start(FEEDBACK_LOCATION);
	}

	/**
	 * Launches the help topics.
	 */
	public static void startHelpTopics() {
		if (logger.isDebugEnabled()) {
			logger.debug("Starting Help Topics");
		}
		startHelpTopics(ToolType.DESIGN_CENTER);
	}
	
	/**
	 * Launches the help topics.
	 */
	public static void startHelpTopics(ToolType type) {
		// Arguments passed to the RoboHelp context-sensitive help call: no parent window, command
		// 15, and dwData chosen by tool.
		int hParent = 0;
		String a_pszHelpFile = "file://" + HELP_LOCATION + "wwhelp.htm>MyWindow";
		if (logger.isDebugEnabled()) {
			logger.debug("Help file is  " + a_pszHelpFile);
		}
		int uCommand = 15;
		// 100 is kept for a ToolType that none of the branches below matches.
		int dwData = 100;
		// A null type throws NullPointerException here.
		if (type.equals(ToolType.DESIGN_CENTER)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Launching help for Design Center");
			}
			dwData = 1;			
		} else if (type.equals(ToolType.WEB_SERVICE_TESTER)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Launching help for Tester");
			}
			dwData = 2;			
		} else if (type.equals(ToolType.WSDL_ASSISTANT)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Launching help for Assiatant");
			}
			dwData = 3;						
		} else if (type.equals(ToolType.WSDL_EDITOR)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Launching help for WSDL Editor");
			}
			dwData = 4;						
		} else if (type.equals(ToolType.XML_EDITOR)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Launching help for XML Editor");
			}
			dwData = 5;						
		} else if (type.equals(ToolType.XSLT_DEPLOYER)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Launching help for XSLT Deployer");
			}
			dwData = 6;						
		} else if (type.equals(ToolType.XSLT_MAPPER)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Launching help for Mapper");
			}
			dwData = 7;						
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("Calling Robohelp");
		}
		RoboHelp_CSH.RH_ShowHelp(hParent, a_pszHelpFile, uCommand, dwData);
		if (logger.isDebugEnabled()) {
			logger.debug("Help launched");
		}
	}
	/**
	 * Launches the tutorial topics.
	 */
	public static void startTutorial() {
		URLUtils.start(TUTORIAL_LOCATION);
	}
	
	/**
	 * Launches the update web page.
	 */
	public static void startUpdate() {
		URLUtils.start(UPDATE_LOCATION);
	}
	
	/**
	 * Launches the forum web page.
	 */
	public static void startForum() {
		URLUtils.start(FORUM_LOCATION);
	}
	
	/**
	 * Launches the Printable Manuals web page.
	 */
	public static void startPrintableManuals() {
		URLUtils.start(PRINTABLE_MANUALS_LOCATION);
	}
	
	/**
	 * Creates indentation based on the specified property. Assumes it is stored in the system
	 * properties file.
	 * @param property the property to read from the system properties file.
	 * Expects an int (defaults to 4).
	 */
	public static String createIndentation(String property) {
		return createIndentation(PropertyUtils.getSystemPropertyAsInt(property, DEFAULT_INDENTATION));
	}
	
	/**
	 * Creates indentation based on the specified property. Assumes it is stored in the system
	 * properties file.
	 * @param property the property to read from the system properties file.
	 * @param overrideDefault if true will use defaultSize. If false will use the default indentation value (currently 4).
	 * @param defaultSize the default indentation if the property is not found.
	 * Expects an int.
	 */
	public static String createIndentation(String property, boolean overrideDefault, int defaultSize) {
		// When overrideDefault is false, defaultSize is ignored and the default of 4 is used.
		if (!overrideDefault) {
			defaultSize = DEFAULT_INDENTATION;
		}
		return createIndentation(PropertyUtils.getSystemPropertyAsInt(property, defaultSize));
	}
	
	/**
	 * Creates indentation based on the specified property. Assumes it is stored in the system
	 * properties file.
	 * @param property the property to read from the system properties file.
	 * @param times the number of times to indent. Can be useful for recursive calls to the same function one level
	 * down every time.
	 * Expects an int (defaults to 4).
	 */
	public static String createIndentation(String property, int times) {
		// For example a property value of 4 with times 3 gives 12 spaces.
		return createIndentation(PropertyUtils.getSystemPropertyAsInt(property, DEFAULT_INDENTATION) * times);
	}
	
	/**
	 * Creates space indentation.
	 * @param indent the number of spaces. 
	 */
	public static String createIndentation(int indent) {
		StringBuffer buf = new StringBuffer();
		// Zero or a negative indent gives an empty string.
		for (int i=0;i<indent;i++) {
			buf.append(INDENTATION_CHAR);
		}
		return buf.toString();
	}
	
	/**
	 * Creates indentation using the indentChar.
	 * @param indentChar the indentation character. for example if you wanted tab
	 * indentation you would pass in '\t'.
	 * @param indent the number of indentation characters. 
	 */
	public static String createIndentation(char indentChar, int indent) {
		StringBuffer buf = new StringBuffer();
		for (int i=0;i<indent;i++) {
			buf.append(indentChar);
		}
		return buf.toString();
	}

}
