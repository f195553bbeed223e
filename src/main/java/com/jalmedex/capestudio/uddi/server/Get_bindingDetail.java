package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Get_bindingDetail implements GeneratedDelegatingType , Serializable
{
    private static final String [] _fields_ = new String [] {
        "get_bindingDetailSequence"
    };

    private static final String [] _attributes_ = new String [] {
        "generic"
    };

    private Get_bindingDetailSequence get_bindingDetailSequence;
    private String generic;

    public Get_bindingDetailSequence getGet_bindingDetailSequence()
    {
        if(get_bindingDetailSequence == null)
            get_bindingDetailSequence = createGet_bindingDetailSequence();
        return get_bindingDetailSequence;
    }

    public void setGet_bindingDetailSequence(Get_bindingDetailSequence value)
    {
        get_bindingDetailSequence = value;
    }

    public static Get_bindingDetailSequence createGet_bindingDetailSequence()
    {
        return new Get_bindingDetailSequence();
    }

    public String[] getBindingKey()
    {
        return getGet_bindingDetailSequence().getBindingKey();
    }

    public void setBindingKey(String[] value)
    {
        getGet_bindingDetailSequence().setBindingKey(value);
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
    public static class Get_bindingDetailSequence implements GeneratedCode
    {
        private static final String [] _fields_ = new String [] {
            "bindingKey"
        };

        private String[] bindingKey;

        public String[] getBindingKey()
        {
            return bindingKey;
        }

        public void setBindingKey(String[] bindingKey)
        {
            this.bindingKey = bindingKey;
        }

    }
}
