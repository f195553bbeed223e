package com.jalmedex.capestudio.common.gui.model;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * The suite's combo box model: a DefaultComboBoxModel with lookups by value and by typed prefix.
 */
public class CSComboBoxModel extends DefaultComboBoxModel
{
	public CSComboBoxModel()
	{
	}

	public CSComboBoxModel(Object[] items)
	{
		super(items);
	}

	public CSComboBoxModel(Vector items)
	{
		super(items);
	}

	public void add(int index, Object item)
	{
		// The arguments are in the reverse order of insertElementAt.
		insertElementAt(item, index);
	}

	public boolean contains(Object item)
	{
		return getIndexOf(item) >= 0;
	}

	/** Index of the first item whose text starts with the given text, or -1. */
	public int getIndex(String text)
	{
		for (int i = 0; i < getSize(); i++)
		{
			Object item = getElementAt(i);
			// Case-sensitive prefix match on toString(). Null items are skipped, and a null text
			// throws NullPointerException at the first non-null item.
			if (item != null && item.toString().startsWith(text))
				return i;
		}
		return -1;
	}

	/** Replaces the items; the selection goes to the first one. */
	public void setElements(Object[] items)
	{
		removeAllElements();
		// A null array leaves the model empty.
		for (int i = 0; items != null && i < items.length; i++)
		{
			addElement(items[i]);
		}
	}

	public Object[] toArray()
	{
		Object[] items = new Object[getSize()];
		for (int i = 0; i < items.length; i++)
		{
			items[i] = getElementAt(i);
		}
		return items;
	}
}
