package com.jalmedex.capestudio.common.gui.event;

import java.util.EventObject;

/**
 * Asks the status bar to show a text; CLEAR_TEXT empties it.
 */
public class StatusBarEvent extends EventObject
{
	public static final String CLEAR_TEXT = "";

	private String text;

	public StatusBarEvent(Object source, String text)
	{
		super(source);
		// Kept as given; passing CLEAR_TEXT asks the status bar to empty itself.
		this.text = text;
	}

	public String getText()
	{
		return text;
	}
}
