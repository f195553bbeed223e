package com.jalmedex.capestudio.common.gui.resource;

import com.jalmedex.capestudio.common.resource.CSResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;

/**
 * Looks up resources across a list of bundles in order; the first one holding a non-null value
 * wins.
 */
public abstract class BaseResourceBundle implements CSResourceBundle
{
	private static final Logger logger = LogControl.getLogger(BaseResourceBundle.class);
	protected ArrayList resourceBundles = new ArrayList();

	public ArrayList getResourceBundles()
	{
		return resourceBundles;
	}

	/**
	 * Get a resource string by name.
	 *
	 * @param	resource	The identifier/name of the string.
	 * @return	The string.
	 */
	public String getResourceString(String resource)
	{
		// A found value that is not a String throws ClassCastException here.
		String value = (String)getResourceObject(resource);
		if(value == null)
		{
			// A missing string gives an empty string, never null, and logs a warning.
			value = new String();
			logger.warning("Unable to getResourceString : " + resource);
		}
		return value;
	}

	/**
	 * Get a resource integer by name.
	 *
	 * @param	resource	The identifier/name of the integer.
	 * @return	The integer.
	 */
	public int getResourceInt(String resource)
	{
		try
		{
			// A missing or non-Integer value is logged and gives 0, so 0 cannot be told apart from
			// a failure.
			return ((Integer)getResourceObject(resource)).intValue();
		} catch (Exception ex)
		{
			logger.error("Unable to getResourceInt : " + resource, ex);
		}
		return 0;
	}



	/**
	 * Get a resource color by name.
	 *
	 * @param	resource	The identifier/name of the color.
	 * @return	The color.
	 */
	public Color getResourceColor(String resource, Color ret)
	{
		// The resource string itself is parsed as a color[r, g, b] spec; the bundles are not
		// consulted.
		Color retColor = ResourceUtils.getUIColor(resource);
		if (retColor != null)
		{
			return retColor;
		} else {
			// return what the system gave us
			return ret;
		}
	}

	/**
	 * Get a resource font by name.
	 *
	 * @param	resource	The identifier/name of the font.
	 * @return	The font.
	 */
	public Font getResourceFont(String resource, Font ret)
	{
		Font retFont = ResourceUtils.getUIFont(resource);
		if (retFont != null)
		{
			return retFont;
		} else {
			// return what the system gave us
			return ret;
		}
	}

	/**
	 * Get a resource object by name from the first bundle that has it.
	 *
	 * @param	resource	The identifier/name of the object.
	 * @return	The object, or null if no bundle has it.
	 */
	private Object getResourceObject(String resource)
	{
		Object oRet = null;
		for (Iterator iterator = resourceBundles.iterator(); iterator.hasNext();)
		{
			try
			{
				// A bundle that lacks the key throws; that is logged at debug and the next bundle
				// is tried.
				oRet = ((ResourceBundle)iterator.next()).getObject(resource);
			} catch (Exception ex)
			{
				if(logger.isDebugEnabled())
				{
					logger.debug("Unable to getResource ["
						+ resource + "] in resource bundle.");
				}
			}
			if (oRet != null)
			{
				if(logger.isDebugEnabled())
				{
					logger.debug("gotResource ["
						+ resource + "] in resource bundle.");
				}
				return oRet;
			}
		}
		// Reached with null when the list is empty or no bundle has the key.
		logger.error("Unable to getResource ["
			+ resource + "] in resource bundle.");
		return oRet;
	}
}
