package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Get_businessDetailExt implements GeneratedDelegatingType , Serializable
{
    private static final String [] _fields_ = new String [] {
        "get_businessDetailExtSequence"
    };

    private static final String [] _attributes_ = new String [] {
        "generic"
    };

    private Get_businessDetailExtSequence get_businessDetailExtSequence;
    private String generic;

    public Get_businessDetailExtSequence getGet_businessDetailExtSequence()
    {
        if(get_businessDetailExtSequence == null)
            get_businessDetailExtSequence = createGet_businessDetailExtSequence();
        return get_businessDetailExtSequence;
    }

    public void setGet_businessDetailExtSequence(Get_businessDetailExtSequence value)
    {
        get_businessDetailExtSequence = value;
    }

    public static Get_businessDetailExtSequence createGet_businessDetailExtSequence()
    {
        return new Get_businessDetailExtSequence();
    }

    public String[] getBusinessKey()
    {
        return getGet_businessDetailExtSequence().getBusinessKey();
    }

    public void setBusinessKey(String[] value)
    {
        getGet_businessDetailExtSequence().setBusinessKey(value);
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
    public static class Get_businessDetailExtSequence implements GeneratedCode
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
