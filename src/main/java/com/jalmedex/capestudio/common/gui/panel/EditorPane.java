package com.jalmedex.capestudio.common.gui.panel;

import java.awt.Color;
import java.awt.event.FocusListener;

import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

/**
 * The text component contract shared by the editors' text panes (EditTextArea, the printable
 * panes and the text schema pane), so panels can drive any of them.
 */
public interface EditorPane
{
	String getText();

	/**
	 * Throws BadLocationException when offset and length reach outside the document.
	 */
	String getText(int offset, int length) throws BadLocationException;

	void setText(String text);

	/**
	 * The document length is the upper bound for offsets passed to select and setCaretPosition.
	 */
	int getDocumentLength();

	/** true for a forward selection (or none), false when the mark lies after the caret */
	boolean getSelectionDirection();

	int getSelectionStart();

	void setSelectionStart(int start);

	int getSelectionEnd();

	void setSelectionEnd(int end);

	String getSelectedText();

	/**
	 * start and end are document offsets.
	 */
	void select(int start, int end);

	int getCaretPosition();

	void setCaretPosition(int position);

	void addCaretListener(CaretListener listener);

	void removeCaretListener(CaretListener listener);

	void addFocusListener(FocusListener listener);

	void setBackground(Color color);

	void setEditable(boolean editable);

	void requestFocus();
}
