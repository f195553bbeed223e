/*
 * Lazily created single instance whose only bundle is the one named "Studio", so all lookups go
 * through that bundle.
 */
package com.jalmedex.capestudio.common.gui.resource;

import java.util.ResourceBundle;

public class CommonResourceBundle extends BaseResourceBundle
{
	private static CommonResourceBundle bundle;
	private static final String RESOURCE_BUNDLE_NAME = "Studio";

	/**
	 * Default constructor.
	 */
	private CommonResourceBundle()
	{
		super();
		resourceBundles.add(ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME));
	}

	/**
	 * Get the Singleton instance.
	 *
	 * @return	The singleton instance.
	 */
	public static CommonResourceBundle getHandle()
	{
		// The first call loads the bundle; later calls return the same instance.
		if(bundle == null)
		{
			bundle = new CommonResourceBundle();
		}
		return bundle;
	}
}
