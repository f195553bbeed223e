/*
 * Holds a list of find-qualifier strings behind a nested sequence object. The outer
 * getFindQualifier and setFindQualifier forward to that sequence, which is built on first access,
 * so the outer object never exposes a null sequence even when no qualifiers were set.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class FindQualifiers implements GeneratedDelegatingType, Serializable {

    private static final String[] _fields_ = {"findQualifiersSequence"};

    private FindQualifiersSequence findQualifiersSequence;

    /**
     * Builds an empty sequence lazily and returns that same instance until
     * setFindQualifiersSequence replaces it. If it is replaced with null, the next call builds a
     * new one.
     */
    public FindQualifiersSequence getFindQualifiersSequence() {
        if (findQualifiersSequence == null) {
            findQualifiersSequence = createFindQualifiersSequence();
        }
        return findQualifiersSequence;
    };

    public void setFindQualifiersSequence(FindQualifiersSequence findQualifiersSequence) {
        this.findQualifiersSequence = findQualifiersSequence;
    };

    public static FindQualifiersSequence createFindQualifiersSequence() {
        return new FindQualifiersSequence();
    }

    public static class FindQualifiersSequence implements GeneratedCode {

        private static final String[] _fields_ = {"findQualifier"};

        private String[] findQualifier;

        public String[] getFindQualifier() {
            return findQualifier;
        };

        public void setFindQualifier(String[] findQualifier) {
            this.findQualifier = findQualifier;
        };

    }

    /**
     * Returns null rather than an empty array when no qualifiers were stored.
     */
    public String[] getFindQualifier() {
        return getFindQualifiersSequence().getFindQualifier();
    }

    public void setFindQualifier(String[] values) {
        getFindQualifiersSequence().setFindQualifier(values);
    }
}
