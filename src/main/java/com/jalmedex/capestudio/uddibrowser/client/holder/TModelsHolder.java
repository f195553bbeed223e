/*
 * Wraps the inherited DataHolder storage in TModel-typed methods for full tModel records. Each
 * add, remove, get and name method delegates to DataHolder and casts results back to TModel.
 * getTModels is the base for getTModelKeys and toString. getDataName is overridden to give a
 * tModel's name text.
 */
package com.jalmedex.capestudio.uddibrowser.client.holder;

import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;

import java.util.Vector;

import org.uddi4j.datatype.tmodel.TModel;

public class TModelsHolder extends DataHolder
{

    public TModelsHolder()
    {
        super();
    }

    public TModelsHolder(TModelsHolder tmodels)
    {
        super(tmodels);
    }

    public void addTModel(TModel tmodel)
    {
        addData(tmodel);
    }

    public void addTModels(TModel[] tmodels)
    {
        addData(tmodels);
    }

    public void removeTModel(int index)
    {
        removeData(index);
    }

    public TModel getTModel(int index)
    {
        return (TModel) getData(index);
    }

    public String[] getTModelNames()
    {
        return getDataNames();
    }

    public Vector getTModelNamesVector()
    {
        return getDataNamesVector();
    }

    public TModel[] getTModels()
    {
        Object[] objs = getData();
        // Copies into a typed array, casting each stored object; anything other than a TModel
        // would raise ClassCastException here.
        TModel[] elements = new TModel[objs.length];
        for (int i = 0; i < objs.length; i++)
        {
            elements[i] = (TModel) objs[i];
        }
        return elements;
    }

     public String[] getTModelKeys()
    {
        TModel[] tmodels = getTModels();
        String[] keys= new String[tmodels.length];
        
        // Keys come out in the same order as getTModels, so keys[i] belongs to the i-th tModel.
        for(int i=0;i< tmodels.length; i++)
        {
            keys[i] = tmodels[i].getTModelKey();   
        }
       
        return keys;      
    }
    
    public boolean hasTModels()
    {
        return hasData();
    }

    public Object clone()
    {
        TModelsHolder temp = (TModelsHolder) super.clone();
        // Fall back to a fresh holder with the same data if the superclass could not clone
        if (temp == null)
        {
            temp = new TModelsHolder();
            temp.addData(this.getData());
        }
        return temp;
    }

    public String toString()
    {
        // The whole typed array goes to UDDIObjectStringifier, so formatting lives there.
        return UDDIObjectStringifier.getTModels(getTModels());
    }

    protected String getDataName(Object tmodel)
    {
        // Expects every stored TModel to have a name; a null from getName() would throw
        // NullPointerException.
        return ((TModel) tmodel).getName().getText();
    }
}
