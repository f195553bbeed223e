/*
 * Models a request for businesses related to one business. A nested sequence holds findQualifiers,
 * a businessKey string and a single keyedReference, while generic and maxRows are attributes on
 * the outer object. The outer element accessors forward through getFind_relatedBusinessesSequence,
 * which creates the sequence on first access, so the three setters share one sequence instance.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Find_relatedBusinesses implements GeneratedDelegatingType, Serializable {

    private static final String[] _fields_ = {"find_relatedBusinessesSequence"};
    /**
     * Lists two attribute names, matching the generic and maxRows fields below.
     */
    private static final String[] _attributes_ = {"generic", "maxRows"};

    private Find_relatedBusinessesSequence find_relatedBusinessesSequence;

    /**
     * Builds the sequence once when it is missing; if setFind_relatedBusinessesSequence is called
     * with null, a fresh empty sequence is built on the next access.
     */
    public Find_relatedBusinessesSequence getFind_relatedBusinessesSequence() {
        if (find_relatedBusinessesSequence == null) {
            find_relatedBusinessesSequence = createFind_relatedBusinessesSequence();
        }
        return find_relatedBusinessesSequence;
    };

    public void setFind_relatedBusinessesSequence(Find_relatedBusinessesSequence find_relatedBusinessesSequence) {
        this.find_relatedBusinessesSequence = find_relatedBusinessesSequence;
    };

    public static Find_relatedBusinessesSequence createFind_relatedBusinessesSequence() {
        return new Find_relatedBusinessesSequence();
    }

    public static class Find_relatedBusinessesSequence implements GeneratedCode {

        /**
         * Unlike in Find_service, businessKey here is a child element inside the sequence, not an
         * attribute.
         */
        private static final String[] _fields_ = {"findQualifiers", "businessKey", "keyedReference"};

        private FindQualifiers findQualifiers;

        public FindQualifiers getFindQualifiers() {
            return findQualifiers;
        };

        public void setFindQualifiers(FindQualifiers findQualifiers) {
            this.findQualifiers = findQualifiers;
        };

        private String businessKey;

        public String getBusinessKey() {
            return businessKey;
        };

        public void setBusinessKey(String businessKey) {
            this.businessKey = businessKey;
        };

        /**
         * Holds only one KeyedReference, not an array, so setting it again replaces the previous
         * one.
         */
        private KeyedReference keyedReference;

        public KeyedReference getKeyedReference() {
            return keyedReference;
        };

        public void setKeyedReference(KeyedReference keyedReference) {
            this.keyedReference = keyedReference;
        };

    }

    public FindQualifiers getFindQualifiers() {
        return getFind_relatedBusinessesSequence().getFindQualifiers();
    }

    public void setFindQualifiers(FindQualifiers value) {
        getFind_relatedBusinessesSequence().setFindQualifiers(value);
    }

    /**
     * Returns null until a key is set; the value is owned by the sequence, not by this object.
     */
    public String getBusinessKey() {
        return getFind_relatedBusinessesSequence().getBusinessKey();
    }

    public void setBusinessKey(String value) {
        getFind_relatedBusinessesSequence().setBusinessKey(value);
    }

    public KeyedReference getKeyedReference() {
        return getFind_relatedBusinessesSequence().getKeyedReference();
    }

    public void setKeyedReference(KeyedReference value) {
        getFind_relatedBusinessesSequence().setKeyedReference(value);
    }

    private String generic;  // attribute

    public String getGeneric() {
        return generic;
    };

    public void setGeneric(String generic) {
        this.generic = generic;
    };

    /**
     * Because this is a primitive int, it defaults to 0 when never set.
     */
    private int maxRows;  // attribute

    public int getMaxRows() {
        return maxRows;
    };

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    };

}
