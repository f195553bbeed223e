/*
 * Holds an authInfo string, an array of service key strings and a generic attribute. The element
 * values are kept in a nested Delete_serviceSequence that getDelete_serviceSequence makes on first
 * use, and the outer authInfo and serviceKey accessors forward to it; generic is held by
 * Delete_service itself. A new sequence passed in replaces authInfo and the keys but not generic.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Delete_service
    implements GeneratedDelegatingType,  Serializable {

    public Delete_service() {
    }

    private static final String[] _fields_ = { "delete_serviceSequence" };
    private Delete_serviceSequence delete_serviceSequence;

    public Delete_serviceSequence getDelete_serviceSequence() {
        // Ensures the forwarding accessors never meet a null sequence; a fresh object reads null
        // for authInfo and serviceKey.
        if(this.delete_serviceSequence == null) {
            this.delete_serviceSequence = createDelete_serviceSequence();
        }
        return this.delete_serviceSequence;
    }

    public void setDelete_serviceSequence(Delete_serviceSequence delete_serviceSequence) {
        this.delete_serviceSequence = delete_serviceSequence;
    }

    public static Delete_serviceSequence createDelete_serviceSequence() {
        return new Delete_serviceSequence();
    }

    public String getAuthInfo() {
        return this.getDelete_serviceSequence().getAuthInfo();
    }

    public void setAuthInfo(String authInfo) {
        this.getDelete_serviceSequence().setAuthInfo(authInfo);
    }

    public String[] getServiceKey() {
        return this.getDelete_serviceSequence().getServiceKey();
    }

    /**
     * Keeps the caller's array reference, so edits to its entries after the call are visible
     * through getServiceKey.
     */
    public void setServiceKey(String[] serviceKey) {
        this.getDelete_serviceSequence().setServiceKey(serviceKey);
    }

    private static final String[] _attributes_ = { "generic" };
    private String generic;

    public String getGeneric() {
        return this.generic;
    }

    public void setGeneric(String generic) {
        this.generic = generic;
    }

    public static class Delete_serviceSequence
        implements GeneratedCode {

        public Delete_serviceSequence() {
        }

        /**
         * Lists authInfo then serviceKey, the same order as the fields declared below.
         */
        private static final String[] _fields_ = { "authInfo", "serviceKey" };
        private String authInfo;

        public String getAuthInfo() {
            return this.authInfo;
        }

        public void setAuthInfo(String authInfo) {
            this.authInfo = authInfo;
        }

        private String[] serviceKey;

        public String[] getServiceKey() {
            return this.serviceKey;
        }

        public void setServiceKey(String[] serviceKey) {
            this.serviceKey = serviceKey;
        }

    }

}
// End Delete_service
