package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Get_registeredInfo implements GeneratedDelegatingType , Serializable
{
    private static final String [] _fields_ = new String [] {
        "get_registeredInfoSequence"
    };

    private static final String [] _attributes_ = new String [] {
        "generic"
    };

    private Get_registeredInfoSequence get_registeredInfoSequence;
    private String generic;

    public Get_registeredInfoSequence getGet_registeredInfoSequence()
    {
        if(get_registeredInfoSequence == null)
            get_registeredInfoSequence = createGet_registeredInfoSequence();
        return get_registeredInfoSequence;
    }

    public void setGet_registeredInfoSequence(Get_registeredInfoSequence value)
    {
        get_registeredInfoSequence = value;
    }

    public static Get_registeredInfoSequence createGet_registeredInfoSequence()
    {
        return new Get_registeredInfoSequence();
    }

    public String getAuthInfo()
    {
        return getGet_registeredInfoSequence().getAuthInfo();
    }

    public void setAuthInfo(String value)
    {
        getGet_registeredInfoSequence().setAuthInfo(value);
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
    public static class Get_registeredInfoSequence implements GeneratedCode
    {
        private static final String [] _fields_ = new String [] {
            "authInfo"
        };

        private String authInfo;

        public String getAuthInfo()
        {
            return authInfo;
        }

        public void setAuthInfo(String authInfo)
        {
            this.authInfo = authInfo;
        }

    }
}
