package com.jalmedex.capestudio.wsdltester.gui.util;

import com.jalmedex.capestudio.common.gui.resource.CommonResources;

/**
 * WSDLTesterResources contains constants for Strings that are loaded from a
 * resource bundle. This allows localization of text, images, filenames,
 * sizes, numbers used in display or layout, and any other values that are
 * required for this application.
 * <br>
 * NOTE: This class should be used so that tool developers can identify
 * what keys are available for usage. Constants should not be defined for any
 * keys that are expected to be null. A resource is assumed to be non null
 * when handling typesafe requests for booleans, Strings, image icons, etc.
 * <br>
 * Doing so could mask a mistake.
 * <br><br>
 * The key can uniquely identify any resource.
 * <br><br>
 * For Objects that can be loaded but require external library implementation
 * (such as jaxb runtime) that is provided by extended classes the following
 * conventions can be used:
 * <ul>
 *   <li> Define a key to identify a resource that points to an Object to load
 *   <li> LOAD_CLASS = ...
 *   <li> Define a key to identify a resource that describes the Object
 *          to be passed to the constructor of the class that is to be loaded
 *   <li> INIT_CLASS = ...
 *	 <li> Define a key to identify the resource that can be used to initialize
 *          an Object
 *   <li> INIT_METHOD = ...
 *   <li> Define a key to identify the resource that indicates the Object is
 *		 not supported
 *   <li> NOT_SUPPORTED = ...
 *   <li> Define a key to identify the resource to pass to the
 *          java.security.AccessControlException
 *   <li> REASON = ...
 *
 */
public class WSDLTesterResources extends CommonResources {
	
	// Send Action strings keys
	public static final String ACTION_MESSAGE_SEND_IMAGE = "ACTION_MESSAGE_SEND_IMAGE";
	/**
	 * Each constant's value equals its name, so renaming one means renaming the key in the
	 * properties bundle too.
	 */
	public static final String ACTION_MESSAGE_SEND_MNEMONIC_KEY = "ACTION_MESSAGE_SEND_MNEMONIC_KEY";
	public static final String ACTION_MESSAGE_SEND_NAME = "ACTION_MESSAGE_SEND_NAME";
	public static final String ACTION_MESSAGE_SEND_TOOLTIP = "ACTION_MESSAGE_SEND_TOOLTIP";

	// Abort Action strings keys
	public static final String ACTION_MESSAGE_ABORT_IMAGE = "ACTION_MESSAGE_ABORT_IMAGE";
	/**
	 * Same image, mnemonic, name and tooltip key set as the send action.
	 */
	public static final String ACTION_MESSAGE_ABORT_MNEMONIC_KEY = "ACTION_MESSAGE_ABORT_MNEMONIC_KEY";
	public static final String ACTION_MESSAGE_ABORT_NAME = "ACTION_MESSAGE_ABORT_NAME";
	public static final String ACTION_MESSAGE_ABORT_TOOLTIP = "ACTION_MESSAGE_ABORT_TOOLTIP";

	// Format Request strings keys
	public static final String ACTION_MESSAGE_FORMAT_REQUEST_IMAGE = "ACTION_MESSAGE_FORMAT_REQUEST_IMAGE";
	/**
	 * Keys follow ACTION_MESSAGE_<action>_<suffix>; keep the suffixes consistent across actions.
	 */
	public static final String ACTION_MESSAGE_FORMAT_REQUEST_MNEMONIC_KEY = "ACTION_MESSAGE_FORMAT_REQUEST_MNEMONIC_KEY";
	public static final String ACTION_MESSAGE_FORMAT_REQUEST_NAME = "ACTION_MESSAGE_FORMAT_REQUEST_NAME";
	public static final String ACTION_MESSAGE_FORMAT_REQUEST_TOOLTIP = "ACTION_MESSAGE_FORMAT_REQUEST_TOOLTIP";

	// Format Response strings keys
	public static final String ACTION_MESSAGE_FORMAT_RESPONSE_IMAGE = "ACTION_MESSAGE_FORMAT_RESPONSE_IMAGE";
	/**
	 * Key set for the format response action.
	 */
	public static final String ACTION_MESSAGE_FORMAT_RESPONSE_MNEMONIC_KEY = "ACTION_MESSAGE_FORMAT_RESPONSE_MNEMONIC_KEY";
	public static final String ACTION_MESSAGE_FORMAT_RESPONSE_NAME = "ACTION_MESSAGE_FORMAT_RESPONSE_NAME";
	public static final String ACTION_MESSAGE_FORMAT_RESPONSE_TOOLTIP = "ACTION_MESSAGE_FORMAT_RESPONSE_TOOLTIP";

	// Display Sample Response strings keys
	public static final String ACTION_MESSAGE_DISPLAY_SAMPLE_RESPONSE_IMAGE = "ACTION_MESSAGE_DISPLAY_SAMPLE_RESPONSE_IMAGE";
	/**
	 * Key set for the display sample response action.
	 */
	public static final String ACTION_MESSAGE_DISPLAY_SAMPLE_RESPONSE_MNEMONIC_KEY = "ACTION_MESSAGE_DISPLAY_SAMPLE_RESPONSE_MNEMONIC_KEY";
	public static final String ACTION_MESSAGE_DISPLAY_SAMPLE_RESPONSE_NAME = "ACTION_MESSAGE_DISPLAY_SAMPLE_RESPONSE_NAME";
	public static final String ACTION_MESSAGE_DISPLAY_SAMPLE_RESPONSE_TOOLTIP = "ACTION_MESSAGE_DISPLAY_SAMPLE_RESPONSE_TOOLTIP";

	// Message menu strings keys
	public static final String ACTION_MESSAGE_MENU_NAME = "ACTION_MESSAGE_MENU_NAME";
	/**
	 * Mnemonic for the message menu itself, distinct from the per-action mnemonic keys above.
	 */
	public static final String ACTION_MESSAGE_MNEMONIC_KEY = "ACTION_MESSAGE_MNEMONIC_KEY";

	/**
	 * Window title and logo keys; per the class note, the bundle is expected to hold a non-null
	 * value for every key declared here.
	 */
	public static final String WSDLTESTER_TITLE_TEXT = "WSDLTESTER_TITLE_TEXT";
	public static final String IMAGE_WSDLTESTER_LOGO = "IMAGE_WSDLTESTER_LOGO";
}
