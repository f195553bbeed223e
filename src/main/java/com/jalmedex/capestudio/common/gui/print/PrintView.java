package com.jalmedex.capestudio.common.gui.print;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.text.BoxView;
import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * Lays a text pane's paragraphs out to the page width and paints them page by page: each page
 * holds the whole paragraphs that fit below the last one printed. Pages must be asked for in
 * order (a printer job asks for a page again before the next one).
 */
class PrintView extends BoxView
{
	/**
	 * Child indexes of the current page; lastOnPage starts at -1 so page 0 begins at child 0.
	 */
	private int firstOnPage = 0;
	private int lastOnPage = -1;
	private int pageIndex = 0;

	PrintView(Element element, View root, int wPage, int hPage)
	{
		super(element, Y_AXIS);
		// Setting the parent loads the paragraph child views, which layout then sizes to the page
		// width.
		setParent(root);
		setSize(wPage, hPage);
		layout(wPage, hPage);
	}

	/** Paints page pageIndex; false when there is no such page. */
	boolean paintPage(Graphics g, int hPage, int pageIndex)
	{
		// A repeated index keeps the same first paragraph; a lower index never rewinds.
		if (pageIndex > this.pageIndex)
		{
			firstOnPage = lastOnPage + 1;
			this.pageIndex = pageIndex;
		}
		if (firstOnPage >= getViewCount())
		{
			return false;
		}
		int yMin = getOffset(Y_AXIS, firstOnPage);
		int yMax = yMin + hPage;
		Rectangle r = new Rectangle();
		for (int k = firstOnPage; k < getViewCount(); k++)
		{
			r.x = getOffset(X_AXIS, k);
			r.y = getOffset(Y_AXIS, k);
			r.width = getSpan(X_AXIS, k);
			r.height = getSpan(Y_AXIS, k);
			// A paragraph taller than a page still goes on a page of its own.
			if (r.y + r.height > yMax && k > firstOnPage)
			{
				break;
			}
			lastOnPage = k;
			// Shifted up so the page's first paragraph paints at the top of the page.
			r.y -= yMin;
			paintChild(g, r, k);
		}
		return true;
	}
}
