/*
 * A serializable bean for a keyed reference whose three string properties are set and read
 * independently, with no checks, so any may be null.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

/**
 * A categorisation or identifier entry: tModelKey, keyName and keyValue, all attributes and no
 * element content.
 */
public class KeyedReference implements GeneratedDelegatingType, Serializable
{
    /**
     * Empty, since no property is an element.
     */
    private static final String [] _fields_ = new String [] {
    };

    /**
     * Spelled as the properties, so tModelKey matches getTModelKey and setTModelKey.
     */
    private static final String [] _attributes_ = new String [] {
        "tModelKey",
        "keyName",
        "keyValue"
    };

    private String tModelKey;
    private String keyName;
    private String keyValue;

    public String getTModelKey()
    {
        return tModelKey;
    }

    public void setTModelKey(String value)
    {
        tModelKey = value;
    }

    public String getKeyName()
    {
        return keyName;
    }

    public void setKeyName(String value)
    {
        keyName = value;
    }

    public String getKeyValue()
    {
        return keyValue;
    }

    public void setKeyValue(String value)
    {
        keyValue = value;
    }

}
