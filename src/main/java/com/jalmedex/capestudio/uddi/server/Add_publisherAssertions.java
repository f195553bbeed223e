/*
 * Models an add_publisherAssertions request. authInfo and a PublisherAssertion array live in a
 * nested sequence object, while generic is a plain field on the outer class. The outer authInfo
 * and publisherAssertion accessors forward to that sequence, which is created on first access, so
 * callers never see a null sequence through them. Replacing the sequence swaps both forwarded
 * values at once.
 */
package com.jalmedex.capestudio.uddi.server;

public class Add_publisherAssertions 
    implements com.jalmedex.serialization.generated.GeneratedDelegatingType, java.io.Serializable {

    /**
     * Matches the name of the nested sequence field below.
     */
    private static final String[] _fields_ =
        { "add_publisherAssertionsSequence" };

    /**
     * Names generic, the only value stored on this class rather than in the sequence.
     */
    private static final String[] _attributes_ =
        { "generic" };

    private com.jalmedex.capestudio.uddi.server.Add_publisherAssertions.Add_publisherAssertionsSequence add_publisherAssertionsSequence;
    private java.lang.String generic;

    public com.jalmedex.capestudio.uddi.server.Add_publisherAssertions.Add_publisherAssertionsSequence getAdd_publisherAssertionsSequence() {
        // Lazy creation means that even getAuthInfo() on a new object builds an empty sequence, so
        // it returns null rather than throwing.
        if (add_publisherAssertionsSequence == null) {
            add_publisherAssertionsSequence = createAdd_publisherAssertionsSequence();
        }
        return add_publisherAssertionsSequence;
    }

    /**
     * Passing null here discards both forwarded values; the next forwarding call then creates a
     * fresh empty sequence.
     */
    public void setAdd_publisherAssertionsSequence(com.jalmedex.capestudio.uddi.server.Add_publisherAssertions.Add_publisherAssertionsSequence add_publisherAssertionsSequence) {
        this.add_publisherAssertionsSequence = add_publisherAssertionsSequence;
    }

    public static com.jalmedex.capestudio.uddi.server.Add_publisherAssertions.Add_publisherAssertionsSequence createAdd_publisherAssertionsSequence() {
        return new Add_publisherAssertionsSequence();
    }

    public java.lang.String getAuthInfo() {
        return getAdd_publisherAssertionsSequence().getAuthInfo();
    }

    public void setAuthInfo(java.lang.String authInfo) {
        getAdd_publisherAssertionsSequence().setAuthInfo(authInfo);
    }

    public com.jalmedex.capestudio.uddi.server.PublisherAssertion[] getPublisherAssertion() {
        return getAdd_publisherAssertionsSequence().getPublisherAssertion();
    }

    public void setPublisherAssertion(com.jalmedex.capestudio.uddi.server.PublisherAssertion[] publisherAssertion) {
        getAdd_publisherAssertionsSequence().setPublisherAssertion(publisherAssertion);
    }

    public java.lang.String getGeneric() {
        return this.generic;
    }

    public void setGeneric(java.lang.String generic) {
        this.generic = generic;
    }

    public static class Add_publisherAssertionsSequence implements com.jalmedex.serialization.generated.GeneratedCode {

        private static final String[] _fields_ =
            { "authInfo", "publisherAssertion" };

        private java.lang.String authInfo;
        private com.jalmedex.capestudio.uddi.server.PublisherAssertion[] publisherAssertion;

        public java.lang.String getAuthInfo() {
            return authInfo;
        }

        public void setAuthInfo(java.lang.String authInfo) {
            this.authInfo = authInfo;
        }

        public com.jalmedex.capestudio.uddi.server.PublisherAssertion[] getPublisherAssertion() {
            return publisherAssertion;
        }

        /**
         * Stores the caller's array itself, not a copy, so later edits to that array show through
         * getPublisherAssertion.
         */
        public void setPublisherAssertion(com.jalmedex.capestudio.uddi.server.PublisherAssertion[] publisherAssertion) {
            this.publisherAssertion = publisherAssertion;
        }

    }

}
