package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Get_assertionStatusReport implements GeneratedDelegatingType , Serializable
{
    private static final String [] _fields_ = new String [] {
        "get_assertionStatusReportSequence"
    };

    private static final String [] _attributes_ = new String [] {
        "generic"
    };

    private Get_assertionStatusReportSequence get_assertionStatusReportSequence;
    private String generic;

    public Get_assertionStatusReportSequence getGet_assertionStatusReportSequence()
    {
        if(get_assertionStatusReportSequence == null)
            get_assertionStatusReportSequence = createGet_assertionStatusReportSequence();
        return get_assertionStatusReportSequence;
    }

    public void setGet_assertionStatusReportSequence(Get_assertionStatusReportSequence value)
    {
        get_assertionStatusReportSequence = value;
    }

    public static Get_assertionStatusReportSequence createGet_assertionStatusReportSequence()
    {
        return new Get_assertionStatusReportSequence();
    }

    public String getAuthInfo()
    {
        return getGet_assertionStatusReportSequence().getAuthInfo();
    }

    public void setAuthInfo(String value)
    {
        getGet_assertionStatusReportSequence().setAuthInfo(value);
    }

    public String getCompletionStatus()
    {
        return getGet_assertionStatusReportSequence().getCompletionStatus();
    }

    public void setCompletionStatus(String value)
    {
        getGet_assertionStatusReportSequence().setCompletionStatus(value);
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
    public static class Get_assertionStatusReportSequence implements GeneratedCode
    {
        private static final String [] _fields_ = new String [] {
            "authInfo",
            "completionStatus"
        };

        private String authInfo;
        private String completionStatus;

        public String getAuthInfo()
        {
            return authInfo;
        }

        public void setAuthInfo(String authInfo)
        {
            this.authInfo = authInfo;
        }

        public String getCompletionStatus()
        {
            return completionStatus;
        }

        public void setCompletionStatus(String completionStatus)
        {
            this.completionStatus = completionStatus;
        }

    }
}
