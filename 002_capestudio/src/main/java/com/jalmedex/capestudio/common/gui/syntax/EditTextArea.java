package com.jalmedex.capestudio.common.gui.syntax;

import com.jalmedex.capestudio.common.gui.panel.EditorPane;

import org.syntax.jedit.JEditTextArea;
import org.syntax.jedit.TextAreaDefaults;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.TransferHandler;

/**
 * The editors' syntax-highlighting text area: jEdit's JEditTextArea seen through EditorPane.
 */
public class EditTextArea extends JEditTextArea implements EditorPane
{
	/** when set, subclasses hand copy/paste to it instead of the system clipboard */
	protected TransferHandler transferHandler;

	public EditTextArea()
	{
		this(BaseTextAreaDefaults.getDefaults());
	}

	public EditTextArea(TextAreaDefaults defaults)
	{
		super(defaults);
	}

	public boolean getSelectionDirection()
	{
		// Backward when the caret sits at the start of a non-empty selection.
		return !(getSelectionStart() != getSelectionEnd() && getCaretPosition() == getSelectionStart());
	}

	/** Runs a transfer action (TransferHandler.getCopyAction() ...) on this area. */
	protected void invokeAction(String name, Action action)
	{
		action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name));
	}
}
