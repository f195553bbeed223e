/*
 * Holds an authInfo string, an array of PublisherAssertion objects and a generic attribute.
 * authInfo and the assertions sit in a nested Delete_publisherAssertionsSequence, which
 * getDelete_publisherAssertionsSequence creates the first time any outer accessor needs it;
 * generic is stored directly on the outer object. Replacing the sequence therefore replaces
 * authInfo and the assertion array together without touching generic.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Delete_publisherAssertions
    implements GeneratedDelegatingType,  Serializable {

    public Delete_publisherAssertions() {
    }

    private static final String[] _fields_ = { "delete_publisherAssertionsSequence" };
    private Delete_publisherAssertionsSequence delete_publisherAssertionsSequence;

    public Delete_publisherAssertionsSequence getDelete_publisherAssertionsSequence() {
        // Because every forwarding accessor comes through here, reading getPublisherAssertion on a
        // new object returns null rather than throwing.
        if(this.delete_publisherAssertionsSequence == null) {
            this.delete_publisherAssertionsSequence = createDelete_publisherAssertionsSequence();
        }
        return this.delete_publisherAssertionsSequence;
    }

    /**
     * Accepts null; the sequence is then rebuilt empty on the next accessor call, dropping
     * authInfo and the assertions.
     */
    public void setDelete_publisherAssertionsSequence(Delete_publisherAssertionsSequence delete_publisherAssertionsSequence) {
        this.delete_publisherAssertionsSequence = delete_publisherAssertionsSequence;
    }

    public static Delete_publisherAssertionsSequence createDelete_publisherAssertionsSequence() {
        return new Delete_publisherAssertionsSequence();
    }

    public String getAuthInfo() {
        return this.getDelete_publisherAssertionsSequence().getAuthInfo();
    }

    public void setAuthInfo(String authInfo) {
        this.getDelete_publisherAssertionsSequence().setAuthInfo(authInfo);
    }

    public PublisherAssertion[] getPublisherAssertion() {
        return this.getDelete_publisherAssertionsSequence().getPublisherAssertion();
    }

    /**
     * The array is stored as given, not copied; null and an empty array are both kept unchanged.
     */
    public void setPublisherAssertion(PublisherAssertion[] publisherAssertion) {
        this.getDelete_publisherAssertionsSequence().setPublisherAssertion(publisherAssertion);
    }

    /**
     * generic is declared as an attribute name, separate from the element fields kept in the
     * sequence.
     */
    private static final String[] _attributes_ = { "generic" };
    private String generic;

    public String getGeneric() {
        return this.generic;
    }

    public void setGeneric(String generic) {
        this.generic = generic;
    }

    public static class Delete_publisherAssertionsSequence
        implements GeneratedCode {

        public Delete_publisherAssertionsSequence() {
        }

        /**
         * Names the two element fields in declaration order, authInfo first and publisherAssertion
         * second.
         */
        private static final String[] _fields_ = { "authInfo", "publisherAssertion" };
        private String authInfo;

        public String getAuthInfo() {
            return this.authInfo;
        }

        public void setAuthInfo(String authInfo) {
            this.authInfo = authInfo;
        }

        private PublisherAssertion[] publisherAssertion;

        public PublisherAssertion[] getPublisherAssertion() {
            return this.publisherAssertion;
        }

        public void setPublisherAssertion(PublisherAssertion[] publisherAssertion) {
            this.publisherAssertion = publisherAssertion;
        }

    }

}
// End Delete_publisherAssertions
