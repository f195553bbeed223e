package com.jalmedex.capestudio.textschemaeditor.gui.syntax;

import java.awt.Color;

import javax.swing.text.DefaultHighlighter;

/**
 * Paints the background of a recognised token of the sample text in the colour of its type.
 */
public class TokenHighlightPainter extends DefaultHighlighter.DefaultHighlightPainter
{
	/**
	 * The colour is set once here. Each painter paints a single colour.
	 */
	public TokenHighlightPainter(Color color)
	{
		super(color);
	}
}
