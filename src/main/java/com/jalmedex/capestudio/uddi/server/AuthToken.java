/*
 * Models an auth token whose authInfo string sits in a nested sequence, while generic and operator
 * are plain outer fields. getAuthInfo and setAuthInfo forward to the sequence, which is created on
 * first access.
 */
package com.jalmedex.capestudio.uddi.server;

public class AuthToken 
    implements com.jalmedex.serialization.generated.GeneratedDelegatingType, java.io.Serializable {

    private static final String[] _fields_ =
        { "authTokenSequence" };

    /**
     * Values kept on this class itself, outside the sequence.
     */
    private static final String[] _attributes_ =
        { "generic", "operator" };

    private com.jalmedex.capestudio.uddi.server.AuthToken.AuthTokenSequence authTokenSequence;
    private java.lang.String generic;
    private java.lang.String operator;

    public com.jalmedex.capestudio.uddi.server.AuthToken.AuthTokenSequence getAuthTokenSequence() {
        // Lazy creation means getAuthInfo() on a fresh token builds an empty sequence and returns
        // null rather than throwing.
        if (authTokenSequence == null) {
            authTokenSequence = createAuthTokenSequence();
        }
        return authTokenSequence;
    }

    /**
     * Null clears authInfo; the next forwarding call then creates a new empty sequence.
     */
    public void setAuthTokenSequence(com.jalmedex.capestudio.uddi.server.AuthToken.AuthTokenSequence authTokenSequence) {
        this.authTokenSequence = authTokenSequence;
    }

    public static com.jalmedex.capestudio.uddi.server.AuthToken.AuthTokenSequence createAuthTokenSequence() {
        return new AuthTokenSequence();
    }

    public java.lang.String getAuthInfo() {
        return getAuthTokenSequence().getAuthInfo();
    }

    /**
     * The string is stored as given, with no check for null or empty values.
     */
    public void setAuthInfo(java.lang.String authInfo) {
        getAuthTokenSequence().setAuthInfo(authInfo);
    }

    public java.lang.String getGeneric() {
        return this.generic;
    }

    public void setGeneric(java.lang.String generic) {
        this.generic = generic;
    }

    public java.lang.String getOperator() {
        return this.operator;
    }

    public void setOperator(java.lang.String operator) {
        this.operator = operator;
    }

    public static class AuthTokenSequence implements com.jalmedex.serialization.generated.GeneratedCode {

        /**
         * Names the single field of the sequence.
         */
        private static final String[] _fields_ =
            { "authInfo" };

        private java.lang.String authInfo;

        public java.lang.String getAuthInfo() {
            return authInfo;
        }

        public void setAuthInfo(java.lang.String authInfo) {
            this.authInfo = authInfo;
        }

    }

}
