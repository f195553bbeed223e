/*
 * Wraps one IdentifierBag and keeps identifier references (KeyedReference entries) in its vector
 * in insertion order. Identifiers are added one at a time, as an array, or copied from another
 * bag. The copy constructor copies another holder's references into a new bag. Display names come
 * from IdentifierList.getIdentifierName, one per entry, and toString is passed to
 * UDDIObjectStringifier. Unlike CategoriesHolder, which builds a new bag on read, getIdentifiers
 * returns the held bag itself.
 */
package com.jalmedex.capestudio.uddibrowser.client.holder;

import com.jalmedex.capestudio.uddibrowser.client.IdentifierList;
import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;

import java.util.Vector;

import org.uddi4j.util.IdentifierBag;
import org.uddi4j.util.KeyedReference;

public class IdentifiersHolder
{
	/**
	 * The single bag behind this holder; getIdentifiers returns it directly, so changes made
	 * through that bag show up here.
	 */
	private IdentifierBag identifiers = null;
	//-------------------------------------------------------------
	public IdentifiersHolder()
	{
		super();
		this.identifiers = new IdentifierBag();
	}
	//-------------------------------------------------------------
	public IdentifiersHolder(IdentifiersHolder tempIdentifiers)
	{
		this();
		// Copying through getIdentifierArray gives the new holder its own bag, holding the same
		// reference objects.
		addIdentifiers(tempIdentifiers.getIdentifierArray());
	}
	//-------------------------------------------------------------
	public void addIdentifiers(IdentifierBag identifiers)
	{
		if (identifiers == null)
		{
			return;
		}
		// Converted to an array so the bag's entries take the array path; the source bag is not
		// changed.
		KeyedReference[] refs = new KeyedReference[identifiers.getKeyedReferenceVector().size()];
		identifiers.getKeyedReferenceVector().toArray(refs);
		addIdentifiers(refs);
	}
	//-------------------------------------------------------------
	public void addIdentifiers(KeyedReference[] identifiers)
	{
		// A null array is ignored, but each element is added without a check, so null elements are
		// stored.
		if (identifiers == null)
		{
			return;
		}
		for (int i = 0; i < identifiers.length; i++)
		{
			addIdentifier(identifiers[i]);	
		}	
	}
	//-------------------------------------------------------------
	public void addIdentifier(KeyedReference identifier)
	{
		// There is no null filter here, unlike DataHolder.addData.
		this.identifiers.getKeyedReferenceVector().add(identifier);	
	}
	//-------------------------------------------------------------
	public void removeIdentifier(int index)
	{
		// There is no range check: an out-of-range index throws from the Vector, whereas
		// getIdentifier returns null for the same index.
		this.identifiers.getKeyedReferenceVector().removeElementAt(index);
	}
	//-------------------------------------------------------------
	public KeyedReference getIdentifier(int index)
	{
		// Out-of-range indexes, negatives included, return null.
		if ((index < 0) || (index >= this.identifiers.getKeyedReferenceVector().size()))
		{
			return null;
		}
		return (KeyedReference)this.identifiers.getKeyedReferenceVector().elementAt(index);
	}
	//-------------------------------------------------------------
	public String[] getIdentifierNames()
	{
		String[] elements = new String[this.identifiers.getKeyedReferenceVector().size()];
		for (int i = 0; i < this.identifiers.getKeyedReferenceVector().size(); i++)
		{
			// The cast on each element relies on only KeyedReference objects having been added.
			elements[i] = IdentifierList.getIdentifierName((KeyedReference)this.identifiers.getKeyedReferenceVector().get(i));
		}
		return elements;
	}
	//-------------------------------------------------------------
	public Vector getIdentifierNamesVector()
	{
		Vector elements = new Vector();
		for (int i = 0; i < this.identifiers.getKeyedReferenceVector().size(); i++)
		{
			elements.addElement(IdentifierList.getIdentifierName((KeyedReference)this.identifiers.getKeyedReferenceVector().get(i)));
		}
		return elements;
	}
	//-------------------------------------------------------------
	public IdentifierBag getIdentifiers()
	{
		return this.identifiers;
	}
	//-------------------------------------------------------------
	public KeyedReference[] getIdentifierArray()
	{
		IdentifierBag bag = getIdentifiers();
		// Builds a new array on each call, sized to the vector and filled in order; an empty bag
		// gives an empty array.
		KeyedReference[] ref = new KeyedReference[bag.getKeyedReferenceVector().size()];
		bag.getKeyedReferenceVector().toArray(ref);
		return ref;
	}
	//-------------------------------------------------------------
	public boolean hasIdentifiers()
	{
		if (this.identifiers.getKeyedReferenceVector().size() > 0)
		{
			return true;
		}
		return false;
	}
	//-------------------------------------------------------------
	public String toString()
	{
		return UDDIObjectStringifier.getIdentifiers(getIdentifierArray());
	}
}
