package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Get_serviceDetail implements GeneratedDelegatingType , Serializable
{
    private static final String [] _fields_ = new String [] {
        "get_serviceDetailSequence"
    };

    private static final String [] _attributes_ = new String [] {
        "generic"
    };

    private Get_serviceDetailSequence get_serviceDetailSequence;
    private String generic;

    public Get_serviceDetailSequence getGet_serviceDetailSequence()
    {
        if(get_serviceDetailSequence == null)
            get_serviceDetailSequence = createGet_serviceDetailSequence();
        return get_serviceDetailSequence;
    }

    public void setGet_serviceDetailSequence(Get_serviceDetailSequence value)
    {
        get_serviceDetailSequence = value;
    }

    public static Get_serviceDetailSequence createGet_serviceDetailSequence()
    {
        return new Get_serviceDetailSequence();
    }

    public String[] getServiceKey()
    {
        return getGet_serviceDetailSequence().getServiceKey();
    }

    public void setServiceKey(String[] value)
    {
        getGet_serviceDetailSequence().setServiceKey(value);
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
    public static class Get_serviceDetailSequence implements GeneratedCode
    {
        private static final String [] _fields_ = new String [] {
            "serviceKey"
        };

        private String[] serviceKey;

        public String[] getServiceKey()
        {
            return serviceKey;
        }

        public void setServiceKey(String[] serviceKey)
        {
            this.serviceKey = serviceKey;
        }

    }
}
