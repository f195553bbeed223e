package com.jalmedex.capestudio.common.gui.syntax;

import org.syntax.jedit.DefaultInputHandler;
import org.syntax.jedit.SyntaxDocument;
import org.syntax.jedit.SyntaxUtilities;
import org.syntax.jedit.TextAreaDefaults;

import java.awt.Color;

/**
 * The editors' text area settings. Each call builds a fresh object with its own document and
 * input handler: jEdit's own TextAreaDefaults.getDefaults() shares one document between areas.
 */
public class BaseTextAreaDefaults
{
	public static TextAreaDefaults getDefaults()
	{
		TextAreaDefaults defaults = new TextAreaDefaults();
		// The key bindings go on this new handler, so areas do not share bindings.
		defaults.inputHandler = new DefaultInputHandler();
		defaults.inputHandler.addDefaultKeyBindings();
		defaults.document = new SyntaxDocument();
		defaults.editable = true;
		defaults.caretVisible = true;
		defaults.caretBlinks = true;
		// Scrolling keeps 3 lines of context above and below the caret.
		defaults.electricScroll = 3;
		defaults.cols = 80;
		defaults.rows = 25;
		defaults.styles = SyntaxUtilities.getDefaultSyntaxStyles();
		defaults.caretColor = Color.red;
		defaults.selectionColor = new Color(0xccccff);
		defaults.lineHighlightColor = new Color(0xe0e0e0);
		defaults.lineHighlight = true;
		defaults.bracketHighlightColor = Color.black;
		defaults.bracketHighlight = true;
		defaults.eolMarkerColor = new Color(0x009999);
		// End-of-line markers are off; their colour applies only if they are turned on.
		defaults.eolMarkers = false;
		defaults.paintInvalid = true;
		return defaults;
	}
}
