/*
 * Holds an authInfo string, an array of business key strings and a generic attribute. The two
 * element values sit in a nested Delete_businessSequence that getDelete_businessSequence creates
 * when first needed, and every outer element accessor passes through it; generic stays a plain
 * field of Delete_business. Handing in a new sequence therefore swaps authInfo and the keys
 * together while generic is untouched.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Delete_business
    implements GeneratedDelegatingType,  Serializable {

    public Delete_business() {
    }

    private static final String[] _fields_ = { "delete_businessSequence" };
    private Delete_businessSequence delete_businessSequence;

    public Delete_businessSequence getDelete_businessSequence() {
        // Lazy creation means the outer getters on a new object yield null values instead of a
        // NullPointerException.
        if(this.delete_businessSequence == null) {
            this.delete_businessSequence = createDelete_businessSequence();
        }
        return this.delete_businessSequence;
    }

    /**
     * Null clears both element values at once; the following accessor call recreates an empty
     * sequence.
     */
    public void setDelete_businessSequence(Delete_businessSequence delete_businessSequence) {
        this.delete_businessSequence = delete_businessSequence;
    }

    public static Delete_businessSequence createDelete_businessSequence() {
        return new Delete_businessSequence();
    }

    public String getAuthInfo() {
        return this.getDelete_businessSequence().getAuthInfo();
    }

    public void setAuthInfo(String authInfo) {
        this.getDelete_businessSequence().setAuthInfo(authInfo);
    }

    public String[] getBusinessKey() {
        return this.getDelete_businessSequence().getBusinessKey();
    }

    /**
     * The array is kept by reference, not copied, so changes to its entries show up through
     * getBusinessKey.
     */
    public void setBusinessKey(String[] businessKey) {
        this.getDelete_businessSequence().setBusinessKey(businessKey);
    }

    private static final String[] _attributes_ = { "generic" };
    private String generic;

    public String getGeneric() {
        return this.generic;
    }

    public void setGeneric(String generic) {
        this.generic = generic;
    }

    public static class Delete_businessSequence
        implements GeneratedCode {

        public Delete_businessSequence() {
        }

        private static final String[] _fields_ = { "authInfo", "businessKey" };
        private String authInfo;

        public String getAuthInfo() {
            return this.authInfo;
        }

        public void setAuthInfo(String authInfo) {
            this.authInfo = authInfo;
        }

        private String[] businessKey;

        public String[] getBusinessKey() {
            return this.businessKey;
        }

        public void setBusinessKey(String[] businessKey) {
            this.businessKey = businessKey;
        }

    }

}
// End Delete_business
