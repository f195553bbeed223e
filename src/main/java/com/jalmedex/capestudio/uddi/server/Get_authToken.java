package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Get_authToken implements GeneratedDelegatingType , Serializable
{
    private static final String [] _fields_ = new String [] {
    };

    private static final String [] _attributes_ = new String [] {
        "generic",
        "userID",
        "cred"
    };

    private String generic;
    private String userID;
    private String cred;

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
    public String getUserID() {
        return this.userID;
    }

    /**
     * @generated
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * @generated
     */
    public String getCred() {
        return this.cred;
    }

    /**
     * @generated
     */
    public void setCred(String cred) {
        this.cred = cred;
    }

}
