package com.jalmedex.capestudio.common.gui;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * The suite's push button.
 */
public class Button extends JButton
{
	public Button()
	{
	}

	public Button(String text)
	{
		super(text);
	}

	public Button(Action action)
	{
		super(action);
	}

	/** Clicks the button from code (e.g. Enter in a field tied to it); a disabled button ignores it. */
	public void createAndFireActionEvent()
	{
		if (isEnabled())
		{
			// The event carries the button's action command, so listeners get the same command as
			// for a mouse click.
			fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
		}
	}
}
