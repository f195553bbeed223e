package com.jalmedex.capestudio.common.gui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A TableModel that also keeps one user object per row (the WSDL part, port, fault... the row
 * shows). Callers add the user objects beside the row data; removing or switching rows keeps
 * them in step.
 */
public class ObjectTableModel extends TableModel
{
	protected ArrayList userObjects = new ArrayList();

	public ObjectTableModel()
	{
	}

	public void addUserObject(Object object)
	{
		userObjects.add(object);
	}

	public Object getUserObjectAt(int row)
	{
		return row >= 0 && row < userObjects.size() ? userObjects.get(row) : null;
	}

	public void setUserObjectAt(Object object, int row)
	{
		userObjects.set(row, object);
	}

	public List getUserObjects()
	{
		// This is the live list, so changes made through it send no table events.
		return userObjects;
	}

	/** Index of this very object, or -1. */
	public int indexOfUserObject(Object object)
	{
		for (int i = 0; i < userObjects.size(); i++)
		{
			// Compares by identity, unlike indexOfEqualUserObject, which uses equals.
			if (userObjects.get(i) == object)
				return i;
		}
		return -1;
	}

	/** Index of the first object equal to this one, or -1. */
	public int indexOfEqualUserObject(Object object)
	{
		return userObjects.indexOf(object);
	}

	public void removeAllUserObjects()
	{
		userObjects.clear();
	}

	public void removeRow(int row)
	{
		// The row data is removed even when no user object exists for that row.
		if (row >= 0 && row < userObjects.size())
		{
			userObjects.remove(row);
		}
		super.removeRow(row);
	}

	public void switchRows(int first, int second)
	{
		// User objects are swapped only when both indexes are below their count; the row data is
		// swapped either way.
		if (first < userObjects.size() && second < userObjects.size())
		{
			Object object = userObjects.get(first);
			userObjects.set(first, userObjects.get(second));
			userObjects.set(second, object);
		}
		super.switchRows(first, second);
	}
}
