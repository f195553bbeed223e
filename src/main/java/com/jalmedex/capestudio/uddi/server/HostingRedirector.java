/*
 * Holds one bindingKey string, named in the _attributes_ list while _fields_ stays empty; the
 * getter and setter read and write it unchanged.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class HostingRedirector implements GeneratedDelegatingType , Serializable
{
    private static final String [] _fields_ = new String [] {
    };

    private static final String [] _attributes_ = new String [] {
        "bindingKey"
    };

    private String bindingKey;

    public String getBindingKey()
    {
        return bindingKey;
    }

    /**
     * No validation is done, so a null or empty value is stored as given.
     */
    public void setBindingKey(String value)
    {
        bindingKey = value;
    }

}
