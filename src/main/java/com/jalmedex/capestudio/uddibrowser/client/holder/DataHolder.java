/*
 * A base container that keeps objects in a Vector in insertion order, skips nulls on add, and
 * provides index access, array copies and display names. Subclasses store typed entries in the
 * shared protected vector and override getDataName to change how each entry is labelled.
 * getDataNames and getDataNamesVector call that hook once per entry. The copy constructor copies
 * another holder's entry references into a new vector.
 */
package com.jalmedex.capestudio.uddibrowser.client.holder;

import com.jalmedex.capestudio.uddibrowser.client.helper.CategoryBagHelper;

import java.util.Vector;

import org.uddi4j.util.KeyedReference;

public class DataHolder
{
	/**
	 * Protected so subclasses can reach it; entries added through addData are never null.
	 */
	protected Vector data = null; 
	//-------------------------------------------------------------
	public DataHolder()
	{
		super();
		this.data = new Vector();
	}
	//-------------------------------------------------------------
	public DataHolder(DataHolder data)
	{
		this();
		// Copies through getData's array, so the two holders share entries but not the vector.
		addData(data.getData());
	}
	//-------------------------------------------------------------
	public void addData(Object[] data)
	{
		if (data == null)
		{
			return;
		}
		for (int i = 0; i < data.length; i++)
		{
			// Each element goes through the single-object addData, so nulls are skipped; for
			// example, {a, null, b} stores a and b.
			addData(data[i]);	
		}	
	}
	//-------------------------------------------------------------
	public void addData(Object data)
	{
		if (data == null)
		{
			return;
		}
		this.data.addElement(data);	
	}
	//-------------------------------------------------------------
	public Object clone()
	{
		try 
		{
			// This class does not implement Cloneable, so Object.clone throws and this method
			// returns null; subclasses check for null and build a copy themselves.
			return super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			return null;
		}
	}
	//-------------------------------------------------------------
	public void removeData(int index)
	{
		// There is no range check here, unlike getData(int): an out-of-range index throws from the
		// Vector.
		this.data.removeElementAt(index);
	}
	//-------------------------------------------------------------
	public Object getData(int index)
	{
		// Out-of-range indexes, negatives included, return null instead of throwing.
		if ((index < 0) || (index >= this.data.size()))
		{
			return null;
		}
		return this.data.elementAt(index);
	}
	//-------------------------------------------------------------
	public String[] getDataNames()
	{
		String[] elements = new String[this.data.size()];
		for (int i = 0; i < this.data.size(); i++)
		{
			// getDataName is the overridable hook, so each subclass decides the label for its
			// entries.
			elements[i] = getDataName(this.data.get(i));
		}
		return elements;
	}
	//-------------------------------------------------------------
	public Vector getDataNamesVector()
	{
		Vector elements = new Vector();
		for (int i = 0; i < this.data.size(); i++)
		{
			elements.addElement(getDataName(this.data.get(i)));
		}
		return elements;
	}
	//-------------------------------------------------------------
	public Object[] getData()
	{
		// Vector.toArray returns a new Object array, so callers can change the array without
		// changing the stored list.
		return this.data.toArray();
	}
	//-------------------------------------------------------------
	public boolean hasData()
	{
		if (this.data.size() > 0)
		{
			return true;
		}
		return false;
	}
	//-------------------------------------------------------------
	public String toString()
	{
		return this.data.toString();
	}
	//-------------------------------------------------------------
	protected String getDataName(Object data)
	{
		// KeyedReference entries are labelled through CategoryBagHelper; any other entry uses its
		// toString.
		if (data instanceof KeyedReference)
		{
			return CategoryBagHelper.getDisplayName((KeyedReference)data);
		}
		return data.toString();
	}
}
