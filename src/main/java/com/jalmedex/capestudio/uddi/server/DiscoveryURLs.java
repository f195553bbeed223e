/*
 * Holds a list of DiscoveryURL beans behind a nested sequence object, so the outer type delegates
 * its content to that sequence. The outer getDiscoveryURL and setDiscoveryURL forward to the
 * sequence, which getDiscoveryURLsSequence creates on first use, so callers never see a null
 * sequence even when nothing was set.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class DiscoveryURLs implements GeneratedDelegatingType, Serializable {

    private static final String[] _fields_ = {"discoveryURLsSequence"};

    private DiscoveryURLsSequence discoveryURLsSequence;

    /**
     * Creating the sequence lazily lets getDiscoveryURL and setDiscoveryURL work on a fresh
     * object, although the array inside may still be null.
     */
    public DiscoveryURLsSequence getDiscoveryURLsSequence() {
        if (discoveryURLsSequence == null) {
            discoveryURLsSequence = createDiscoveryURLsSequence();
        }
        return discoveryURLsSequence;
    };

    public void setDiscoveryURLsSequence(DiscoveryURLsSequence discoveryURLsSequence) {
        this.discoveryURLsSequence = discoveryURLsSequence;
    };

    public static DiscoveryURLsSequence createDiscoveryURLsSequence() {
        return new DiscoveryURLsSequence();
    }

    public static class DiscoveryURLsSequence implements GeneratedCode {

        private static final String[] _fields_ = {"discoveryURL"};

        private DiscoveryURL[] discoveryURL;

        public DiscoveryURL[] getDiscoveryURL() {
            return discoveryURL;
        };

        public void setDiscoveryURL(DiscoveryURL[] discoveryURL) {
            this.discoveryURL = discoveryURL;
        };

    }

    /**
     * Returns null until an array has been stored, because only the sequence is created on demand
     * and the array inside it is not.
     */
    public DiscoveryURL[] getDiscoveryURL() {
        return getDiscoveryURLsSequence().getDiscoveryURL();
    }

    /**
     * Stores the given array reference in the sequence, creating the sequence first if none
     * exists.
     */
    public void setDiscoveryURL(DiscoveryURL[] values) {
        getDiscoveryURLsSequence().setDiscoveryURL(values);
    }
}
