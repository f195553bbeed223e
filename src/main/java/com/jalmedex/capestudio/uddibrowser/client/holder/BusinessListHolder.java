/*
 * Keeps an ordered list of UDDI business summaries collected from arrays or from a business list
 * response, and finds them by business key. Entries build up across add calls until reset clears
 * them. Duplicates are kept, and a lookup returns the first match in insertion order. Service keys
 * for a business are found by locating that business and passing its service summaries to
 * ServiceListHolder, so an unknown or null key gives an empty array rather than null.
 */
package com.jalmedex.capestudio.uddibrowser.client.holder;

import java.util.ArrayList;
import java.util.Iterator;

import org.uddi4j.response.BusinessInfo;
import org.uddi4j.response.BusinessInfos;
import org.uddi4j.response.BusinessList;
import org.uddi4j.response.ServiceInfos;

public class BusinessListHolder
{
	/**
	 * Holds BusinessInfo objects in insertion order; every add path and lookup uses it, and the
	 * casts in the getters rely on only BusinessInfo entries being added.
	 */
	private ArrayList businesses = null; 
	//-------------------------------------------------------------
	public BusinessListHolder()
	{
		super();
		// The other constructors chain here, so each one starts with an empty, non-null list.
		this.businesses = new ArrayList();
	}
	//-------------------------------------------------------------
	public BusinessListHolder(BusinessInfo[] infos)
	{
		this();
		addBusinessInfos(infos);
	}
	//-------------------------------------------------------------
	public BusinessListHolder(BusinessList list)
	{
		this();
		// A null response is treated as empty and does not fail.
		if (list != null)
		{
			addBusinessInfos(list.getBusinessInfos());
		}
	}
	//-------------------------------------------------------------
	public void addBusinessInfos(BusinessInfo[] infos)
	{
		// Null and empty arrays do nothing; null elements inside a non-empty array are still
		// added.
		if ((infos == null) || (infos.length == 0))
		{
			return;
		}
		for (int i = 0; i < infos.length; i++)
		{
			this.businesses.add(infos[i]);
		}
	}
	//-------------------------------------------------------------
	public void addBusinessInfos(BusinessInfos infos)
	{
		// Only the ServiceInfos-style wrapper itself is null-checked; the whole vector is then
		// appended in its own order.
		if ((infos == null) || (infos.getBusinessInfoVector().size() == 0))
		{
			return;
		}
		this.businesses.addAll(infos.getBusinessInfoVector());
	}
	//-------------------------------------------------------------
	public BusinessInfo getBusinessInfo(Object key)
	{
		if (key == null)
		{
			return null;
		}
		Iterator iterator = this.businesses.iterator();
		BusinessInfo info = null;
		while (iterator.hasNext())
		{
			info = (BusinessInfo)iterator.next();
			// Compares the key's string form with each stored key through compareTo, so a match
			// must be exact and case-sensitive: "abc" does not match "ABC". When keys repeat, the
			// first one stored wins.
			if (key.toString().compareTo(info.getBusinessKey()) == 0)
			{
				return info;
			}
		}
		return null;
	}
	//-------------------------------------------------------------
	public BusinessInfo[] getBusinessInfos()
	{
		// Builds a new array on each call, in insertion order, and returns an empty array rather
		// than null when nothing is held.
		if (hasBusinesses())
		{
			Iterator iterator = this.businesses.iterator();
			BusinessInfo[] infos = new BusinessInfo[this.businesses.size()];
			int i = 0;
			while (iterator.hasNext())
			{
				infos[i++] = (BusinessInfo)iterator.next();
			}
			return infos;
		}
		else
		{
			return new BusinessInfo[0];
		}
	}
	//-------------------------------------------------------------
	public String[] getKeys()
	{
		// Gives one key per entry in insertion order, so a key stored twice appears twice.
		Iterator iterator = this.businesses.iterator();
		String[] keys = new String[this.businesses.size()];
		int i = 0;
		while (iterator.hasNext())
		{
			keys[i++] = ((BusinessInfo)iterator.next()).getBusinessKey();
		}
		return keys;
	}
	//-------------------------------------------------------------
	public String[] getServiceInfoKeys(Object key)
	{
		// If the business is not found, getServiceInfos returns an empty ServiceInfos, which gives
		// an empty key array here.
		ServiceInfos infos = getServiceInfos(key);
		ServiceListHolder listHolder = new ServiceListHolder(infos);
		return listHolder.getKeys();
	}
	//-------------------------------------------------------------
	public ServiceInfos getServiceInfos(Object key)
	{
		BusinessInfo info = getBusinessInfo(key);
		if (info == null)
		{
			// Returns an empty ServiceInfos rather than null so callers such as getServiceInfoKeys
			// can use the result without a check.
			return new ServiceInfos();
		}
		return info.getServiceInfos();
	}
	//-------------------------------------------------------------
	public boolean hasBusinesses()
	{
		return !this.businesses.isEmpty();
	}
	//-------------------------------------------------------------
	public void reset()
	{
		// Empties the same list object rather than replacing it.
		this.businesses.clear();
	}
}
