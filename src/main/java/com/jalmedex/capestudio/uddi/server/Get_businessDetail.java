package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Get_businessDetail implements GeneratedDelegatingType , Serializable
{
    private static final String [] _fields_ = new String [] {
        "get_businessDetailSequence"
    };

    private static final String [] _attributes_ = new String [] {
        "generic"
    };

    private Get_businessDetailSequence get_businessDetailSequence;
    private String generic;

    public Get_businessDetailSequence getGet_businessDetailSequence()
    {
        if(get_businessDetailSequence == null)
            get_businessDetailSequence = createGet_businessDetailSequence();
        return get_businessDetailSequence;
    }

    public void setGet_businessDetailSequence(Get_businessDetailSequence value)
    {
        get_businessDetailSequence = value;
    }

    public static Get_businessDetailSequence createGet_businessDetailSequence()
    {
        return new Get_businessDetailSequence();
    }

    public String[] getBusinessKey()
    {
        return getGet_businessDetailSequence().getBusinessKey();
    }

    public void setBusinessKey(String[] value)
    {
        getGet_businessDetailSequence().setBusinessKey(value);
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
    public static class Get_businessDetailSequence implements GeneratedCode
    {
        private static final String [] _fields_ = new String [] {
            "businessKey"
        };

        private String[] businessKey;

        public String[] getBusinessKey()
        {
            return businessKey;
        }

        public void setBusinessKey(String[] businessKey)
        {
            this.businessKey = businessKey;
        }

    }
}
