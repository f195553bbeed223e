/*
 * Holds an authInfo string, an array of tModel key strings and a generic attribute. authInfo and
 * the keys sit in a nested Delete_tModelSequence that getDelete_tModelSequence creates on demand;
 * the outer accessors forward to it, and generic is a field of the outer object. Setting another
 * sequence exchanges authInfo and the keys together and leaves generic as it was.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Delete_tModel
    implements GeneratedDelegatingType,  Serializable {

    public Delete_tModel() {
    }

    private static final String[] _fields_ = { "delete_tModelSequence" };
    private Delete_tModelSequence delete_tModelSequence;

    public Delete_tModelSequence getDelete_tModelSequence() {
        // Created on first use, so getTModelKey on a new object returns null rather than throwing.
        if(this.delete_tModelSequence == null) {
            this.delete_tModelSequence = createDelete_tModelSequence();
        }
        return this.delete_tModelSequence;
    }

    /**
     * A null here is allowed; the next forwarding call then builds a new empty sequence.
     */
    public void setDelete_tModelSequence(Delete_tModelSequence delete_tModelSequence) {
        this.delete_tModelSequence = delete_tModelSequence;
    }

    public static Delete_tModelSequence createDelete_tModelSequence() {
        return new Delete_tModelSequence();
    }

    public String getAuthInfo() {
        return this.getDelete_tModelSequence().getAuthInfo();
    }

    public void setAuthInfo(String authInfo) {
        this.getDelete_tModelSequence().setAuthInfo(authInfo);
    }

    public String[] getTModelKey() {
        return this.getDelete_tModelSequence().getTModelKey();
    }

    public void setTModelKey(String[] tModelKey) {
        this.getDelete_tModelSequence().setTModelKey(tModelKey);
    }

    private static final String[] _attributes_ = { "generic" };
    private String generic;

    public String getGeneric() {
        return this.generic;
    }

    public void setGeneric(String generic) {
        this.generic = generic;
    }

    public static class Delete_tModelSequence
        implements GeneratedCode {

        public Delete_tModelSequence() {
        }

        /**
         * The second name is written with a capital T, matching the field TModelKey below rather
         * than the accessor spelling.
         */
        private static final String[] _fields_ = { "authInfo", "TModelKey" };
        private String authInfo;

        public String getAuthInfo() {
            return this.authInfo;
        }

        public void setAuthInfo(String authInfo) {
            this.authInfo = authInfo;
        }

        private String[] TModelKey;

        public String[] getTModelKey() {
            return this.TModelKey;
        }

        public void setTModelKey(String[] TModelKey) {
            this.TModelKey = TModelKey;
        }

    }

}
// End Delete_tModel
