/*
 * Shared default colors and fonts as public constants.
 */
package com.jalmedex.capestudio.common.gui.resource;

import java.awt.Color;
import java.awt.Font;

public class CommonResourceDefaults
{
	public static final Color COLOR_EDITABLE = Color.white;
	/**
	 * A custom RGB color, unlike the predefined white above.
	 */
	public static final Color COLOR_INFO = new Color(255, 255, 225);
	public static final Color COLOR_MIDDLE_BLUE = new Color(0, 0, 130);

	/**
	 * Arial is the only 10-point font here; the Dialog fonts are 12 or 14 point.
	 */
	public static final Font FONT_ARIAL = new Font ("Arial", Font.PLAIN, 10);
	public static final Font FONT_DIALOG = new Font ("Dialog", Font.PLAIN, 12);
	public static final Font FONT_DIALOG_BOLD = new Font ("Dialog", Font.BOLD, 12);
	public static final Font FONT_DIALOG_BOLD_LARGE = new Font ("Dialog", Font.BOLD, 14);
	/**
	 * It has the same name, style and size as FONT_DIALOG but is a separate Font object.
	 */
	public static final Font FONT_INSTRUCTION = new Font ("Dialog", Font.PLAIN, 12);
}
