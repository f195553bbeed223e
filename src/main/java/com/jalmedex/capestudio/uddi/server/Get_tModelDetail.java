package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Get_tModelDetail implements GeneratedDelegatingType , Serializable
{
    private static final String [] _fields_ = new String [] {
        "get_tModelDetailSequence"
    };

    private static final String [] _attributes_ = new String [] {
        "generic"
    };

    private Get_tModelDetailSequence get_tModelDetailSequence;
    private String generic;

    public Get_tModelDetailSequence getGet_tModelDetailSequence()
    {
        if(get_tModelDetailSequence == null)
            get_tModelDetailSequence = createGet_tModelDetailSequence();
        return get_tModelDetailSequence;
    }

    public void setGet_tModelDetailSequence(Get_tModelDetailSequence value)
    {
        get_tModelDetailSequence = value;
    }

    public static Get_tModelDetailSequence createGet_tModelDetailSequence()
    {
        return new Get_tModelDetailSequence();
    }

    public String[] getTModelKey()
    {
        return getGet_tModelDetailSequence().getTModelKey();
    }

    public void setTModelKey(String[] value)
    {
        getGet_tModelDetailSequence().setTModelKey(value);
    }

    /**
     * @generated
     */
    public String getGeneric() {
        return this.generic;
    }

    /**
     * @generated
     */
    public void setGeneric(String generic) {
        this.generic = generic;
    }

    /**
     * @generated
     */
    public static class Get_tModelDetailSequence implements GeneratedCode
    {
        private static final String [] _fields_ = new String [] {
            "TModelKey"
        };

        private String[] TModelKey;

        public String[] getTModelKey()
        {
            return TModelKey;
        }

        public void setTModelKey(String[] TModelKey)
        {
            this.TModelKey = TModelKey;
        }

    }
}
