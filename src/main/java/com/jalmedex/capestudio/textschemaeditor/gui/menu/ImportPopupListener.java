package com.jalmedex.capestudio.textschemaeditor.gui.menu;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows the import wizard's popup menu on the text and remembers where it was opened, so the
 * header/footer actions know which line was pointed at.
 */
public class ImportPopupListener extends MouseAdapter
{
	private final JPopupMenu popupMenu;
	/**
	 * Starts at the origin, so getPoint returns (0,0) until a popup has been shown.
	 */
	private Point point = new Point();

	public ImportPopupListener(JPopupMenu popupMenu)
	{
		this.popupMenu = popupMenu;
	}

	/** Where the popup was last opened, in the text component's coordinates. */
	public Point getPoint()
	{
		return point;
	}

	/**
	 * Both press and release are checked, since which of them is the popup trigger differs between
	 * platforms.
	 */
	public void mousePressed(MouseEvent e)
	{
		maybeShowPopup(e);
	}

	public void mouseReleased(MouseEvent e)
	{
		maybeShowPopup(e);
	}

	private void maybeShowPopup(MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			point = e.getPoint();
			popupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
