package com.jalmedex.capestudio.textschemaeditor.gui.syntax;

import com.jalmedex.capestudio.common.gui.print.PrintableTextPane;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;

/**
 * The sample text pane of the text schema editor. Its TSDocument shows each line break with the
 * marker character; getText gives the text without the markers.
 */
public class TSTextPane extends PrintableTextPane
{
	public TSTextPane()
	{
		setDocument(new TSDocument());
	}

	public String getText()
	{
		// unreplace runs on every call, so callers get marker-free text even after direct edits to
		// the document.
		return TextSchemaHelper.unreplace(super.getText());
	}
}
