package com.jalmedex.capestudio.common.gui.syntax;

import com.jalmedex.capestudio.common.gui.panel.EditorPane;

import org.syntax.jedit.JEditTextArea;
import org.syntax.jedit.TextAreaDefaults;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.TransferHandler;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The editors' syntax-highlighting text area: jEdit's JEditTextArea seen through EditorPane.
 * Tab moves the focus on unless setUseTabAlways (Tab types a tab) or setCanTabIndent (Tab types a
 * tab, and over a selection of several lines indents them; Shift+Tab unindents) is set.
 */
public class EditTextArea extends JEditTextArea implements EditorPane
{
	/** when set, subclasses hand copy/paste to it instead of the system clipboard */
	protected TransferHandler transferHandler;

	/**
	 * Either flag turns off the focus traversal keys so Tab reaches processKeyEvent; those keys
	 * are on only when both flags are false.
	 */
	private boolean canTabIndent;
	private boolean useTabAlways;

	public EditTextArea()
	{
		this(BaseTextAreaDefaults.getDefaults());
	}

	public EditTextArea(TextAreaDefaults defaults)
	{
		super(defaults);
	}

	/**
	 * True for a forward selection or none; false only when a non-empty selection has the caret at
	 * its start.
	 */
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

	public void setCanTabIndent(boolean canTabIndent)
	{
		this.canTabIndent = canTabIndent;
		setFocusTraversalKeysEnabled(!canTabIndent && !useTabAlways);
	}

	public void setUseTabAlways(boolean useTabAlways)
	{
		this.useTabAlways = useTabAlways;
		setFocusTraversalKeysEnabled(!canTabIndent && !useTabAlways);
	}

	public void processKeyEvent(KeyEvent e)
	{
		// A plain Tab without a multi-line selection goes to the text area and types a tab;
		// Shift+Tab unindents even a single line.
		if (canTabIndent && e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_TAB
			&& !e.isControlDown() && !e.isAltDown()
			&& (e.isShiftDown() || getSelectionStartLine() != getSelectionEndLine()))
		{
			indentSelectedLines(e.isShiftDown());
			e.consume();
			return;
		}
		super.processKeyEvent(e);
	}

	/**
	 * Puts a tab before each selected line, or takes one tab (or a tab's width of spaces) off each;
	 * a selection ending at the start of a line leaves that line alone.
	 */
	private void indentSelectedLines(boolean unindent)
	{
		// A read-only area still consumes the Tab but changes nothing.
		if (!isEditable())
			return;
		int first = getSelectionStartLine();
		int last = getSelectionEndLine();
		if (last > first && getSelectionEnd() == getLineStartOffset(last))
			last--;
		Object size = getDocument().getProperty(PlainDocument.tabSizeAttribute);
		int tabSize = size instanceof Integer ? ((Integer)size).intValue() : 8;
		// One compound edit, so a single undo reverts all the lines.
		getDocument().beginCompoundEdit();
		try
		{
			for (int line = first; line <= last; line++)
			{
				int start = getLineStartOffset(line);
				String text = getLineText(line);
				if (!unindent)
					getDocument().insertString(start, "\t", null);
				else if (text.startsWith("\t"))
					getDocument().remove(start, 1);
				else
				{
					int spaces = 0;
					// Removes up to tabSize spaces, fewer if the line has fewer.
					while (spaces < text.length() && spaces < tabSize && text.charAt(spaces) == ' ')
						spaces++;
					getDocument().remove(start, spaces);
				}
			}
		}
		catch (BadLocationException ex)
		{
			// the lines come from the document itself
		}
		finally
		{
			getDocument().endCompoundEdit();
		}
		// Reselects the whole lines, stopping before the last line's line break.
		select(getLineStartOffset(first), getLineEndOffset(last) - 1);
	}
}
