package com.jalmedex.capestudio.common.gui.panel;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * A panel for a scroll pane: it follows the viewport's width (no horizontal scrolling) and
 * scrolls vertically by lines of 16 pixels or by a visible height.
 */
public class ScrollablePanel extends JPanel implements Scrollable
{
	public Dimension getPreferredScrollableViewportSize()
	{
		return getPreferredSize();
	}

	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
	{
		return 16;
	}

	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
	{
		// A block is one visible height or width, e.g. a 300 pixel tall view pages by 300 pixels.
		return orientation == SwingConstants.VERTICAL ? visibleRect.height : visibleRect.width;
	}

	public boolean getScrollableTracksViewportWidth()
	{
		return true;
	}

	/**
	 * False lets the panel grow taller than the viewport, which is what gives vertical scrolling.
	 */
	public boolean getScrollableTracksViewportHeight()
	{
		return false;
	}
}
