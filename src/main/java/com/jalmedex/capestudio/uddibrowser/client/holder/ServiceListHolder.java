/*
 * Keeps an ordered list of UDDI service summaries from arrays, ServiceInfos or a service list
 * response, and finds them by service key. It works the same way as BusinessListHolder: entries
 * build up until reset, duplicates are kept, and the first matching key wins. getBusinessInfos
 * goes further: it asks a UDDIClient for the details of the business that owns a service and
 * reduces the first entity returned to a BusinessInfo with key, name and descriptions. The static
 * getKeys builds a temporary holder to turn an array into keys.
 */
package com.jalmedex.capestudio.uddibrowser.client.holder;

import com.jalmedex.capestudio.uddibrowser.client.UDDIClient;
import com.jalmedex.capestudio.uddibrowser.client.UDDISearchException;

import java.util.ArrayList;
import java.util.Iterator;

import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.response.BusinessDetail;
import org.uddi4j.response.BusinessInfo;
import org.uddi4j.response.ServiceInfo;
import org.uddi4j.response.ServiceInfos;
import org.uddi4j.response.ServiceList;

public class ServiceListHolder
{
	/**
	 * Holds ServiceInfo objects only; the casts in the getters rely on that.
	 */
	private ArrayList services = null; 
	//-------------------------------------------------------------
	public ServiceListHolder()
	{
		super();
		this.services = new ArrayList();
	}
	//-------------------------------------------------------------
	public ServiceListHolder(ServiceInfo[] infos)
	{
		this();
		addServiceInfos(infos);
	}
	//-------------------------------------------------------------
	public ServiceListHolder(ServiceInfos infos)
	{
		this();
		addServiceInfos(infos);
	}
	//-------------------------------------------------------------
	public ServiceListHolder(ServiceList list)
	{
		this();
		if (list != null)
		{
			addServiceInfos(list.getServiceInfos());
		}
	}
	//-------------------------------------------------------------
	public void addServiceInfos(ServiceInfo[] infos)
	{
		if ((infos == null) || (infos.length == 0))
		{
			return;
		}
		for (int i = 0; i < infos.length; i++)
		{
			services.add(infos[i]);
		}
	}
	//-------------------------------------------------------------
	public void addServiceInfos(ServiceInfos infos)
	{
		// Null and empty ServiceInfos do nothing; BusinessListHolder.getServiceInfoKeys reaches
		// this through the constructor, so a missing business gives no keys.
		if ((infos == null) || (infos.getServiceInfoVector().size() == 0))
		{
			return;
		}
		services.addAll(infos.getServiceInfoVector());
	}
	//-------------------------------------------------------------
	public BusinessInfo[] getBusinessInfos(Object key, UDDIClient uddi)
		throws UDDISearchException
	{
		// An unknown or null service key returns an empty array without contacting the registry.
		ServiceInfo info = getServiceInfo(key);
		if (info == null)
		{
			return new BusinessInfo[0];
		}
		// One remote lookup for the service's business key; a UDDISearchException from the client
		// passes straight to the caller.
		BusinessDetail detail = uddi.getBusinessDetail(new String[]{info.getBusinessKey()});
		// Only the first entity in the detail response is read.
		BusinessEntity entities = (BusinessEntity)detail.getBusinessEntityVector().get(0);
		// The entity is reduced to a BusinessInfo holding just key, name and description vector;
		// no service infos are copied onto it.
		BusinessInfo businessInfo = new BusinessInfo();
		businessInfo.setBusinessKey(entities.getBusinessKey());
		businessInfo.setName(entities.getName());	
		businessInfo.setDescriptionVector(entities.getDescriptionVector());	
		return new BusinessInfo[]{businessInfo};
	}
	//-------------------------------------------------------------
	public String[] getKeys()
	{
		Iterator iterator = services.iterator();
		String[] keys = new String[services.size()];
		int i = 0;
		while (iterator.hasNext())
		{
			// Gives one key per stored service in insertion order, repeats included.
			keys[i++] = ((ServiceInfo)iterator.next()).getServiceKey();
		}
		return keys;
	}
	//-------------------------------------------------------------
	public static String[] getKeys(ServiceInfo[] infos)
	{
		// Wraps the array in a temporary holder, so null or empty input gives an empty array.
		return new ServiceListHolder(infos).getKeys();
	}
	//-------------------------------------------------------------
	public ServiceInfo getServiceInfo(Object key)
	{
		if (key == null)
		{
			return null;
		}
		Iterator iterator = services.iterator();
		ServiceInfo info = null;
		while (iterator.hasNext())
		{
			info = (ServiceInfo)iterator.next();
			// Compares key.toString() with each service key as an exact, case-sensitive string,
			// and returns the first match.
			if (key.toString().compareTo(info.getServiceKey()) == 0)
			{
				return info;
			}
		}
		return null;
	}
	//-------------------------------------------------------------
	public ServiceInfo[] getServiceInfos()
	{
		// Builds a new array on each call in insertion order, and returns an empty array rather
		// than null when no services are held.
		if (hasServices())
		{
			Iterator iterator = services.iterator();
			ServiceInfo[] infos = new ServiceInfo[services.size()];		
			int i = 0;
			while (iterator.hasNext())
			{
				infos[i++] = (ServiceInfo)iterator.next();
			}
			return infos;
		}
		else
		{
			return new ServiceInfo[0];
		}
	}
	//-------------------------------------------------------------
	public boolean hasServices()
	{
		return !services.isEmpty();
	}
	//-------------------------------------------------------------
	public void reset()
	{
		services.clear();
	}
}
