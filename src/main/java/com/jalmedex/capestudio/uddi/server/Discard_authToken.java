/*
 * Holds an authInfo string and a generic attribute. authInfo lives in a nested
 * Discard_authTokenSequence, built on first use by getDiscard_authTokenSequence and reached
 * through the outer getAuthInfo and setAuthInfo; generic is a field on the outer object. Swapping
 * the sequence changes authInfo but not generic.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Discard_authToken
    implements GeneratedDelegatingType,  Serializable {

    public Discard_authToken() {
    }

    private static final String[] _fields_ = { "discard_authTokenSequence" };
    private Discard_authTokenSequence discard_authTokenSequence;

    public Discard_authTokenSequence getDiscard_authTokenSequence() {
        // So the first getAuthInfo on a new object returns null instead of throwing.
        if(this.discard_authTokenSequence == null) {
            this.discard_authTokenSequence = createDiscard_authTokenSequence();
        }
        return this.discard_authTokenSequence;
    }

    /**
     * A null argument is allowed; the next authInfo access then builds a new empty sequence.
     */
    public void setDiscard_authTokenSequence(Discard_authTokenSequence discard_authTokenSequence) {
        this.discard_authTokenSequence = discard_authTokenSequence;
    }

    public static Discard_authTokenSequence createDiscard_authTokenSequence() {
        return new Discard_authTokenSequence();
    }

    public String getAuthInfo() {
        return this.getDiscard_authTokenSequence().getAuthInfo();
    }

    public void setAuthInfo(String authInfo) {
        this.getDiscard_authTokenSequence().setAuthInfo(authInfo);
    }

    /**
     * Kept outside the sequence and listed as an attribute name rather than an element field.
     */
    private static final String[] _attributes_ = { "generic" };
    private String generic;

    public String getGeneric() {
        return this.generic;
    }

    public void setGeneric(String generic) {
        this.generic = generic;
    }

    public static class Discard_authTokenSequence
        implements GeneratedCode {

        public Discard_authTokenSequence() {
        }

        private static final String[] _fields_ = { "authInfo" };
        private String authInfo;

        public String getAuthInfo() {
            return this.authInfo;
        }

        public void setAuthInfo(String authInfo) {
            this.authInfo = authInfo;
        }

    }

}
// End Discard_authToken
