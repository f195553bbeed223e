package com.jalmedex.capestudio.common.gui.resource;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

public class ResourceUtils
{
	private static final Logger logger = LogControl.getLogger(ResourceUtils.class);
	private static final String COLOR = "color[";
	private static final String FONT = "font[";
	private static final String ICON = "icon[";

	/**
	 * Get a resource image by name.
	 *
	 * @param	resource	The image file name.
	 * @return	The resource image.
	 */
	public static Image getImage(String resource)
	{
		if(resource == null)
		{
			return null;
		}
		if(logger.isDebugEnabled())
		{
			logger.debug("Loading Image Resource Named : " + resource);
		}
		try
		{
			// Resolved through the system class loader, so the name is a classpath path; a missing
			// resource may still give an image that never loads.
			return Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource(resource));
		} catch(Exception ex)
		{
			logger.error("Exception Getting Image Resource Named : " + resource, ex);
		}
		return null;
	}

	/**
	 * Get a resource image by name.
	 *
	 * @param	resource	The image file name.
	 * @return	The resource image.
	 */
	public static ImageIcon getImageIcon(String resource)
	{
		if(resource == null)
		{
			return null;
		}
		try
		{
			URL absolutePath = ClassLoader.getSystemResource(resource);
			if(absolutePath == null)
			{
				logger.error("Cannot locate ImageIcon Resource Named : " + resource);
				return null;
			}
			return new ImageIcon(Toolkit.getDefaultToolkit().getImage(absolutePath));
		} catch (Exception ex)
		{
			logger.error("Exception Getting ImageIcon Resource Named : " + resource, ex);
		}
		return null;
	}

	/**
	 * Get a resource image by name.
	 *
	 * @param	resource	The image file name.
	 * @return	The resource image.
	 */
	public static ImageIcon getImageIcon(Class clazz, String resource)
	{
		try
		{
			// Resolved relative to clazz's package unless the name starts with "/"; a missing
			// resource makes ImageIcon fail and null is returned.
			return new ImageIcon(clazz.getResource(resource));
		} catch (Exception ex)
		{
			logger.error("Exception Getting ImageIcon Resource Named : "
				+ resource + " for Class Named : " + clazz.getName(), ex);
		}
		return null;
	}

	/**
	 * Attempts to create a color based on the value string
	 * of the format: color[r, g, b]
	 *
	 * @param value	The hue string
	 * @return	The color
	 **/
	public static Color getUIColor(String value)
	{
		try
		{
			// Strips the prefix length and the closing bracket without checking them, so
			// "color[255, 0, 0]" yields "255, 0, 0"; the prefix is not checked to be "color[".
			String color = value.substring(COLOR.length(), value.length() - 1);
			String [] hues = StringUtils.parseString(color, ",");
			if (hues.length != 3) return null;
			int [] nums = new int [hues.length];
			for (int i = 0; i < nums.length; i++)
			{
				// Each part must be a whole number from 0 to 255, otherwise Color throws and null
				// is returned.
				nums [i] = new Integer(hues [i].trim()).intValue();
			}
			return new Color(nums [0], nums [1], nums [2]);
		} catch (Exception ex)
		{
			logger.error("Unable to getUIColor : " + value, ex);
		}
		return null;
	}

	/**
	 * Attempts to create a font based on the value string
	 * of the format: font[font name, style, size]
	 *
	 * @param value	The font string
	 * @return	The font
	 **/
	public static Font getUIFont(String value)
	{
		try
		{
			String font = value.substring(FONT.length(), value.length() - 1);
			String [] hues = StringUtils.parseString(font, ",");
			// Expects name, style, size, e.g. "font[Dialog, 1, 12]" gives a bold 12 point Dialog
			// font; the style is a number.
			if (hues.length != 3) return null;
			int [] nums = new int [hues.length - 1];
			for (int i = 0; i < nums.length; i++)
			{
				nums [i] = new Integer(hues [i + 1].trim()).intValue();
			}
			return new Font(hues [0], nums [0], nums [1]);
		} catch (Exception ex)
		{
			logger.error("Unable to getUIFont : " + value, ex);
		}
		return null;
	}

	/**
	 * Attempts to create an imageicon.
	 *
	 * @param value	The icon string
	 * @return	The imageicon
	 **/
	public static ImageIcon getUIIcon(String value)
	{
		try
		{
			// "icon[a/b.gif]" looks up "a/b.gif" on the classpath.
			String icon = value.substring(ICON.length(), value.length() - 1);
			return getImageIcon(icon);
		} catch (Exception ex)
		{
			logger.error("Unable to getUIIcon : " + value, ex);
		}
		return null;
	}

	/**
	 * Attempts to parse couple of resource types.
	 * - COLOR.
	 * - FONT.
	 * - IMAGEICON.
	 *
	 * @param value	The string to parse
	 * @return	The parsed object (defaults to the value string).
	 **/
	public static Object getUIValue(String value)
	{
		try
		{
			// Prefix matching ignores case, but a recognised prefix whose parse fails returns null
			// rather than the original string.
			if (value.toLowerCase().startsWith(COLOR))
			{
				return getUIColor(value);
			} else if (value.toLowerCase().startsWith(FONT))
			{
				return getUIFont(value);
			} else if (value.toLowerCase().startsWith(ICON))
			{
				return getUIIcon(value);
			}
		} catch (Exception ex)
		{
			logger.error("Exception Getting UIValue identified by value : "
				+ value, ex);
		}
		// Unrecognised or failed values come back as the string itself; a null value ends up here
		// as null.
		return value;
	}
}
