package com.jalmedex.capestudio.wsdlassistant;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;

import java.util.ResourceBundle;

/**
 * The ResourceBundle for the project.
 */
public class WSDLAssistantResourceBundle extends BaseResourceBundle {
	/**
	 * Name of the ResourceBundle.
	 */
	private static final String RESOURCE_BUNDLE_NAME = "WSDLAssistantResourceBundle";
	
	/**
	 * The main bundle for the project. This bundle is for non-configurable elements.
	 */
	private ResourceBundle simpleBundle;
	
	/**
	 * The handle for the ResourceBundle.
	 */
	private static WSDLAssistantResourceBundle bundle;
	
	/**
	 * Private constructor for the ResourceBundle.
	 */
	private WSDLAssistantResourceBundle() {
		// getBundle throws MissingResourceException if no bundle of this name is found. The
		// constructor then fails, and so does getHandle.
		simpleBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
		
		// This project's bundle is added before the common bundles, so it comes first in the list.
		resourceBundles.add(simpleBundle);
		resourceBundles.addAll(CommonResourceBundle.getHandle()
				.getResourceBundles());
	}
	
	/**
	 * Get a handle to the ResourceBundle.
	 * 
	 * @return A handle to a WSDLAssistantResourceBundle object.
	 */
	public static WSDLAssistantResourceBundle getHandle() {
		// The instance is created on the first call, and later calls return that same instance.
		// The check and the assignment are not synchronized.
		if (bundle == null) {
			bundle = new WSDLAssistantResourceBundle();
		}
		return bundle;
	}
	
	/**
	 * Returns only this project's bundle, without the common bundles in the combined list.
	 */
	public ResourceBundle getSimpleBundle () {
		return simpleBundle;
	}

}
