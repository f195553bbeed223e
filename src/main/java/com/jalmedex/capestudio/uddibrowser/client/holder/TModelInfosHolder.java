/*
 * Stores tModel summaries in DataHolder's vector, filled from arrays, TModelInfos or a tModel list
 * response. They are read back as typed arrays, keys, display names, or a TModelBag of keys. Every
 * add path ends in DataHolder.addData, so null summaries are skipped and the order is insertion
 * order. getTModels wraps each stored key string in a new TModelKey inside a new bag. Display
 * names come from the text of each summary's name.
 */
package com.jalmedex.capestudio.uddibrowser.client.holder;

import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;

import java.util.Vector;

import org.uddi4j.response.TModelInfo;
import org.uddi4j.response.TModelInfos;
import org.uddi4j.response.TModelList;
import org.uddi4j.util.TModelBag;
import org.uddi4j.util.TModelKey;

public class TModelInfosHolder extends DataHolder
{
	//-------------------------------------------------------------
	public TModelInfosHolder()
	{
		super();
	}
	//-------------------------------------------------------------
	public TModelInfosHolder(TModelInfosHolder infos)
	{
		// Copies the other holder's summaries into a new vector through DataHolder's copy
		// constructor; the summary objects are shared.
		super(infos);
	}
	//-------------------------------------------------------------
	public TModelInfosHolder(TModelInfo[] infos)
	{
		this();
		addTModelInfos(infos);
	}
	//-------------------------------------------------------------
	public TModelInfosHolder(TModelList list)
	{
		this();
		// A null response leaves the holder empty.
		if (list != null)
		{
			addTModelInfos(list.getTModelInfos());
		}
	}
	//-------------------------------------------------------------
	public void addTModelInfo(TModelInfo info)
	{
		addData(info);
	}
	//-------------------------------------------------------------
	public void addTModelInfos(TModelInfos infos)
	{
		// Expects a non-null TModelInfos; its vector is turned into an Object array and filtered
		// through addData.
		addData(infos.getTModelInfoVector().toArray());
	}
	//-------------------------------------------------------------
	public void addTModelInfos(TModelInfo[] infos)
	{
		addData(infos);
	}
	//-------------------------------------------------------------
	public String[] getKeys()
	{
		// Gives keys in storage order, one per summary; two stored summaries give a two-element
		// array.
		Object[] infos = getData();
		String[] keys = new String[infos.length];
		for (int i = 0; i < infos.length; i++)
		{
			keys[i] = ((TModelInfo)infos[i]).getTModelKey();
		}
		return keys;
	}
	//-------------------------------------------------------------
	public TModelInfo getTModelInfo(int index)
	{
		// getData returns null for an out-of-range index, and that null passes through the cast.
		return (TModelInfo)getData(index);
	}
	//-------------------------------------------------------------
	public String[] getTModelNames()
	{
		return getDataNames();
	}
	//-------------------------------------------------------------
	public Vector getTModelNamesVector()
	{
		return getDataNamesVector();
	}
	//-------------------------------------------------------------
	public TModelInfo[] getTModelInfos()
	{
		Object[] objs = getData();
		// Copies into a typed array so callers get TModelInfo[] rather than getData's Object[];
		// the cast relies on only TModelInfo entries being stored.
		TModelInfo[] infos = new TModelInfo[objs.length];
		for (int i = 0; i < objs.length; i++)
		{
			infos[i] = (TModelInfo)objs[i];
		}
		return infos;
	}
	//-------------------------------------------------------------
	public TModelBag getTModels()
	{
		Object[] objs = getData();
		TModelBag bag = new TModelBag();
		TModelKey key = null;
		for (int i = 0; i < objs.length; i++)
		{
			// Each key string is wrapped in a new TModelKey, and the bag is built fresh on each
			// call.
			key = new TModelKey(((TModelInfo)objs[i]).getTModelKey());
			bag.getTModelKeyVector().add(key);
		}
		return bag;
	}
	//-------------------------------------------------------------
	public boolean hasTModels()
	{
		return hasData();
	}
	//-------------------------------------------------------------
	public Object clone()
	{
		// As in CategoriesHolder, neither class implements Cloneable, so super.clone returns null
		// and the branch below copies the entry references into a new holder.
		TModelInfosHolder temp = (TModelInfosHolder)super.clone();
		if (temp == null)
		{
			temp = new TModelInfosHolder();
			temp.addData(getData());
		}
		return temp;
	}
	//-------------------------------------------------------------
	public String toString()
	{
		return UDDIObjectStringifier.getTModelInfos(getTModelInfos());
	}
	//-------------------------------------------------------------
	protected String getDataName(Object info)
	{
		// The label is the text of the summary's name, replacing DataHolder's toString-based
		// default.
		return ((TModelInfo)info).getName().getText();
	}
}
