/*
 * Holds one named group of tModel entries for the browser: a name, a description array and a key
 * given at construction, plus a TModelInfosHolder that receives entries through setData and serves
 * them back by index, as a name list or as an array. The DataList accessors read through to the
 * holder and fall back to empty results when it is null.
 */
package com.jalmedex.capestudio.uddibrowser.client;

import com.jalmedex.capestudio.uddibrowser.client.holder.TModelInfosHolder;
import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Vector;

import org.uddi4j.datatype.Description;
import org.uddi4j.datatype.tmodel.TModel;
import org.uddi4j.response.TModelInfo;

/**
 * A simple wrapper for the TModel class.
 */
public class TModelList implements DataList
{
    // Debugging
    static Class tModelListClass;
    /**
     * The Class object is looked up by name and cached in the static field before the logger is
     * built; a failed lookup surfaces as NoClassDefFoundError from classForName.
     */
    private static final Logger logger = LogControl.getLogger(tModelListClass == null ? (tModelListClass = classForName("com.jalmedex.capestudio.uddibrowser.client.TModelList")) : tModelListClass);
    
    
    private String name;
	private Object[] descriptions;
    private String key;
    private TModelInfosHolder infosHolder = new TModelInfosHolder();
    
    
    public TModelList()
    {
	}


    /**
     * The descriptions are kept as given; getDescription later casts element 0 to Description, so
     * the array must hold Description objects.
     */
    public TModelList(String name, Object[] descriptions, String key)
    {
        this();
        this.name = name;
        this.descriptions = descriptions;
        this.key = key;
    }
    
    
    public Object getData(int index)
    {
        if (infosHolder == null)
        {
            return null;
        }
        return infosHolder.getTModelInfo(index);
    }
        
    
    public String getName()
    {
        return name;
    }
	
	
    /**
     * Uses only the first element, so a list built with two descriptions reports the first one's
     * text; a null or empty array gives an empty string.
     */
    public String getDescription()
    {
        if (descriptions == null || descriptions.length == 0)
        {
            return new String();
        }
        else
        {
            return ((Description)descriptions[0]).getText();
        }
    }


	public String getDisplayName()
	{
		return name;
	}

    
    public String getKey()
    {
        return key;
    }
    
    
    public String[] getDataNames()
    {
        if (infosHolder == null)
        {
            return new String[0];
        }
        return infosHolder.getTModelNames();
    }
    
    
    public Vector getDataNamesVector()
    {
        if (infosHolder == null)
        {
            return new Vector();
        }
        return infosHolder.getTModelNamesVector();
    }
    
    
    public Object[] getData()
    {
        if (infosHolder == null)
        {
            return new TModel[0];
        }
        return infosHolder.getTModelInfos();
    }
    
    
    /**
     * A null array is ignored; otherwise it goes to the holder's addTModelInfos.
     */
    public void setData(TModelInfo[] tModelInfos)
    {
        if (tModelInfos == null)
        {
            return;
        }
        infosHolder.addTModelInfos(tModelInfos);
    }
    
    
    /**
     * debugging only
     */
    public void debug()
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(UDDIObjectStringifier.getTModels(getDataNames()));
        }
    }
    
        
    /** debugging only */
    public static void main(String[] args)
    {
        TModelList list = new TModelList("", new Description[0], "");
        list.debug();
    }


	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so it can be
	 * called from a static field initializer.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


}
