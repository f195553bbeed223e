/*
 * Holds a flat list of UDDI tModel summaries (TModelInfo) taken from a TModelList response or an
 * array, and answers lookups by tModel key. Every constructor funnels into addTModelInfos, which
 * appends entries in order with no duplicate check. The readers walk that list in insertion order
 * and cast each element to TModelInfo, so only TModelInfo objects may be added.
 */
package com.jalmedex.capestudio.uddibrowser.client.holder;

import java.util.ArrayList;
import java.util.Iterator;

import org.uddi4j.response.TModelInfo;
import org.uddi4j.response.TModelList;

public class TModelListHolder
{
    private ArrayList tModels = new ArrayList();

    public TModelListHolder()
    {
        super();
    }

    public TModelListHolder(TModelList model)
    {
        this();
        // A null response leaves the holder empty instead of failing.
        if (model != null)
            addTModelInfos(model.getTModelInfos().getTModelInfoVector().toArray());
    }

    public TModelListHolder(org.uddi4j.response.TModelInfo[] tmodelInfos)
    {
        this();
        addTModelInfos(tmodelInfos);
    }

    public void addTModelInfos(final Object[] infos)
    {
        // A null or empty array adds nothing.
        if (infos == null || infos.length == 0)
        {
            return;
        }

        for (int i = 0; i < infos.length; i++)
        {
            // Entries are appended as given, so duplicates are kept and order matches the source
            // array.
            tModels.add(infos[i]);
        }
    }

    public String[] getKeys()
    {

        Iterator infos = tModels.iterator();

        // Sized to the list so each key sits at the same index as its TModelInfo.
        String[] keys = new String[tModels.size()];

        int k = 0;
        while (infos.hasNext())
        {
            TModelInfo info = (TModelInfo) infos.next();
            keys[k++] = info.getTModelKey();
        }
        return keys;
    }

    public TModelInfo getTModelInfo(final Object key)
    {
        if (key == null)
            return null;

        Iterator i = tModels.iterator();
        while (i.hasNext())
        {
            TModelInfo info = (TModelInfo) i.next();

            // Case-sensitive exact match on key.toString(); with duplicate keys the first entry
            // added wins, and no match falls through to null.
            if (key.toString().compareTo(info.getTModelKey()) == 0)
            {
                return info;
            }
        }

        return null;
    }
    
    public TModelInfo[] getTModelInfos()
    {
    	if(hasTModels()) {
        Iterator i = tModels.iterator();
        TModelInfo[] infos = new TModelInfo[tModels.size()];
        
        int t=0;
        while(i.hasNext())
        {
            TModelInfo info = (TModelInfo)i.next();
            infos[t++] = info;   
        }
        return infos;
    	}
    	// Callers get an empty array, never null, when nothing was added.
    	return new TModelInfo[0];
    }
    
    public boolean hasTModels()
    {
        if (!tModels.isEmpty())
            return true;
        return false;
    }
}
