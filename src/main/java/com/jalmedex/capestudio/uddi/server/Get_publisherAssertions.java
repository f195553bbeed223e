package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Get_publisherAssertions implements GeneratedDelegatingType , Serializable
{
    private static final String [] _fields_ = new String [] {
        "get_publisherAssertionsSequence"
    };

    private static final String [] _attributes_ = new String [] {
        "generic"
    };

    private Get_publisherAssertionsSequence get_publisherAssertionsSequence;
    private String generic;

    public Get_publisherAssertionsSequence getGet_publisherAssertionsSequence()
    {
        if(get_publisherAssertionsSequence == null)
            get_publisherAssertionsSequence = createGet_publisherAssertionsSequence();
        return get_publisherAssertionsSequence;
    }

    public void setGet_publisherAssertionsSequence(Get_publisherAssertionsSequence value)
    {
        get_publisherAssertionsSequence = value;
    }

    public static Get_publisherAssertionsSequence createGet_publisherAssertionsSequence()
    {
        return new Get_publisherAssertionsSequence();
    }

    public String getAuthInfo()
    {
        return getGet_publisherAssertionsSequence().getAuthInfo();
    }

    public void setAuthInfo(String value)
    {
        getGet_publisherAssertionsSequence().setAuthInfo(value);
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
    public static class Get_publisherAssertionsSequence implements GeneratedCode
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
