/*
 * Backs a Swing list with a Vector that setElements replaces all at once, telling listeners that
 * every old row was removed and then every new row was added.
 */
package com.jalmedex.capestudio.common.gui.model;

import java.util.Vector;

import javax.swing.AbstractListModel;

/**
 * A list model over a Vector whose elements can be replaced at once.
 */
public class CSListModel extends AbstractListModel
{
	private Vector elements = new Vector();

	public CSListModel()
	{
	}

	public int getSize()
	{
		return elements.size();
	}

	public Object getElementAt(int index)
	{
		return elements.get(index);
	}

	public void setElements(Vector elements)
	{
		// The old size is read before the swap because the removal event must name the old range;
		// a null Vector becomes an empty one.
		int oldSize = this.elements.size();
		this.elements = elements == null ? new Vector() : elements;
		if (oldSize > 0)
			fireIntervalRemoved(this, 0, oldSize - 1);
		if (this.elements.size() > 0)
			fireIntervalAdded(this, 0, this.elements.size() - 1);
	}
}
