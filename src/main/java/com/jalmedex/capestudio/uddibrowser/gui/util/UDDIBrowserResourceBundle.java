/*
 * Builds one shared bundle, created on first request, that holds the UDDIBrowserBundle resources
 * followed by every bundle the common handle already carries.
 */
package com.jalmedex.capestudio.uddibrowser.gui.util;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;

import java.util.ResourceBundle;

public class UDDIBrowserResourceBundle extends BaseResourceBundle
{

	// variables
	//

	private final static String RESOURCE_BUNDLE_NAME =
		"UDDIBrowserBundle";

	private static UDDIBrowserResourceBundle bundle;


	// constructors
	//

	private UDDIBrowserResourceBundle()
	{
		// Added first, so it comes before the common bundles in the list.
		resourceBundles.add(
			ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME));

		// use the parent bundles of this bundle
		CommonResourceBundle cmnBundle =
			CommonResourceBundle.getHandle();
		resourceBundles.addAll(
			cmnBundle.getResourceBundles());

	}


	// accessors
	//

	public static UDDIBrowserResourceBundle getHandle()
	{
		// Created on the first call; later calls return that same instance.
		if (bundle == null)
		{
			bundle = new UDDIBrowserResourceBundle();
		}

		return bundle;
	}


}
