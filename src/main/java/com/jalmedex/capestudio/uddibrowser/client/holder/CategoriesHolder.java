/*
 * Stores category references (KeyedReference entries) in DataHolder's vector and converts between
 * that storage and a CategoryBag. Categories arrive one at a time, as an array, or copied out of a
 * bag, and each path ends in DataHolder.addData, which drops nulls. Reading back builds a new
 * CategoryBag from the stored entries, and getCategoryArray goes through that bag to produce an
 * array. Display names pair the key name with the key value, replacing DataHolder's default
 * naming.
 */
package com.jalmedex.capestudio.uddibrowser.client.holder;

import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;

import java.util.Vector;

import org.uddi4j.util.CategoryBag;
import org.uddi4j.util.KeyedReference;

public class CategoriesHolder extends DataHolder
{
	//-------------------------------------------------------------
	public CategoriesHolder()
	{
		super();
	}
	//-------------------------------------------------------------
	public CategoriesHolder(CategoriesHolder categories)
	{
		super(categories);
	}
	//-------------------------------------------------------------
	public void addCategories(CategoryBag categories)
	{
		if (categories == null)
		{
			return;
		}
		// Copies the bag's vector into a typed array so that every entry passes through addData's
		// null filter one element at a time.
		KeyedReference[] refs = new KeyedReference[categories.getKeyedReferenceVector().size()];
		categories.getKeyedReferenceVector().toArray(refs);
		addCategories(refs);
	}
	//-------------------------------------------------------------
	public void addCategories(KeyedReference[] categories)
	{
		addData(categories);
	}
	//-------------------------------------------------------------
	public void addCategory(KeyedReference category)
	{
		addData(category);
	}
	//-------------------------------------------------------------
	public void removeCategory(int index)
	{
		removeData(index);
	}
	//-------------------------------------------------------------
	public KeyedReference getCategory(int index)
	{
		// getData returns null for an out-of-range index, and that null passes through the cast.
		return (KeyedReference)getData(index);
	}
	//-------------------------------------------------------------
	public String[] getCategoryNames()
	{
		return getDataNames();
	}
	//-------------------------------------------------------------
	public Vector getCategoryNamesVector()
	{
		return getDataNamesVector();
	}
	//-------------------------------------------------------------
	public CategoryBag getCategories()
	{
		// Builds a new bag on each call, so adding to or removing from the returned bag does not
		// change this holder's list; the reference objects themselves are shared.
		Object[] objs = getData();
		CategoryBag bag = new CategoryBag();
		for (int i = 0; i < objs.length; i++)
		{
			bag.getKeyedReferenceVector().add(objs[i]);
		}
		return bag;
	}
	//-------------------------------------------------------------
	public KeyedReference[] getCategoryArray()
	{
		CategoryBag bag = getCategories();
		KeyedReference[] ref = new KeyedReference[bag.getKeyedReferenceVector().size()];
		bag.getKeyedReferenceVector().toArray(ref);
		return ref;
	}
	//-------------------------------------------------------------
	public boolean hasCategories()
	{
		return hasData();
	}
	//-------------------------------------------------------------
	public Object clone()
	{
		// Neither this class nor DataHolder implements Cloneable, so Object.clone throws,
		// DataHolder.clone returns null, and the branch below builds a new holder with the same
		// entries in a new vector.
		CategoriesHolder temp = (CategoriesHolder)super.clone();
		if (temp == null)
		{
			temp = new CategoriesHolder();
			temp.addData(getData());
		}
		return temp;
	}
	//-------------------------------------------------------------
	public String toString()
	{
		// Formatting is left to UDDIObjectStringifier, using the array built through
		// getCategories.
		return UDDIObjectStringifier.getCategories(getCategoryArray());
	}
	//-------------------------------------------------------------
	protected String getDataName(Object category)
	{
		// The label is the key name followed by the value in parentheses; for example, name
		// "Retail" with value "44" gives "Retail (44)".
		return (((KeyedReference)category).getKeyName() + " (" + ((KeyedReference)category).getKeyValue() + ")");
	}
}
