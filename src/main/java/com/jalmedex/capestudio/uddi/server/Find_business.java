/*
 * Models a business search request with six optional elements (qualifiers, names, identifier,
 * category and tModel bags, and discovery URLs), which are kept in a nested sequence. The generic
 * and maxRows attributes are kept on the outer object. Each public element accessor calls
 * getFind_businessSequence, which creates the sequence on first use and then reuses it, so all six
 * setters write into one shared instance. Replacing the sequence through setFind_businessSequence
 * swaps every element at once.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Find_business implements GeneratedDelegatingType, Serializable {

    private static final String[] _fields_ = {"find_businessSequence"};
    /**
     * Lists only two attribute names; unlike the binding and service requests, this request has no
     * key attribute.
     */
    private static final String[] _attributes_ = {"generic", "maxRows"};

    private Find_businessSequence find_businessSequence;

    /**
     * Lazy creation means a freshly constructed request can be filled through its element setters
     * without first creating a sequence.
     */
    public Find_businessSequence getFind_businessSequence() {
        if (find_businessSequence == null) {
            find_businessSequence = createFind_businessSequence();
        }
        return find_businessSequence;
    };

    public void setFind_businessSequence(Find_businessSequence find_businessSequence) {
        this.find_businessSequence = find_businessSequence;
    };

    public static Find_businessSequence createFind_businessSequence() {
        return new Find_businessSequence();
    }

    public static class Find_businessSequence implements GeneratedCode {

        /**
         * Lists the six element names in declaration order, one for each field in this nested
         * class.
         */
        private static final String[] _fields_ = {"findQualifiers", "name", "identifierBag", "categoryBag", "TModelBag", "discoveryURLs"};

        private FindQualifiers findQualifiers;

        public FindQualifiers getFindQualifiers() {
            return findQualifiers;
        };

        public void setFindQualifiers(FindQualifiers findQualifiers) {
            this.findQualifiers = findQualifiers;
        };

        /**
         * Name is held as an array so several names can be carried, and the array reference is
         * stored exactly as passed.
         */
        private Name[] name;

        public Name[] getName() {
            return name;
        };

        public void setName(Name[] name) {
            this.name = name;
        };

        private IdentifierBag identifierBag;

        public IdentifierBag getIdentifierBag() {
            return identifierBag;
        };

        public void setIdentifierBag(IdentifierBag identifierBag) {
            this.identifierBag = identifierBag;
        };

        private CategoryBag categoryBag;

        public CategoryBag getCategoryBag() {
            return categoryBag;
        };

        public void setCategoryBag(CategoryBag categoryBag) {
            this.categoryBag = categoryBag;
        };

        private TModelBag TModelBag;

        public TModelBag getTModelBag() {
            return TModelBag;
        };

        public void setTModelBag(TModelBag TModelBag) {
            this.TModelBag = TModelBag;
        };

        private DiscoveryURLs discoveryURLs;

        public DiscoveryURLs getDiscoveryURLs() {
            return discoveryURLs;
        };

        public void setDiscoveryURLs(DiscoveryURLs discoveryURLs) {
            this.discoveryURLs = discoveryURLs;
        };

    }

    /**
     * The forwarding getters return null for any element that was never set; only the sequence
     * itself is created on demand.
     */
    public FindQualifiers getFindQualifiers() {
        return getFind_businessSequence().getFindQualifiers();
    }

    public void setFindQualifiers(FindQualifiers value) {
        getFind_businessSequence().setFindQualifiers(value);
    }

    public Name[] getName() {
        return getFind_businessSequence().getName();
    }

    /**
     * Stores the array reference in the shared sequence, so later changes to the caller's array
     * are visible through getName.
     */
    public void setName(Name[] value) {
        getFind_businessSequence().setName(value);
    }

    public IdentifierBag getIdentifierBag() {
        return getFind_businessSequence().getIdentifierBag();
    }

    public void setIdentifierBag(IdentifierBag value) {
        getFind_businessSequence().setIdentifierBag(value);
    }

    public CategoryBag getCategoryBag() {
        return getFind_businessSequence().getCategoryBag();
    }

    public void setCategoryBag(CategoryBag value) {
        getFind_businessSequence().setCategoryBag(value);
    }

    public TModelBag getTModelBag() {
        return getFind_businessSequence().getTModelBag();
    }

    public void setTModelBag(TModelBag value) {
        getFind_businessSequence().setTModelBag(value);
    }

    /**
     * Returns the DiscoveryURLs wrapper, whose own list sits in a further lazily created sequence.
     */
    public DiscoveryURLs getDiscoveryURLs() {
        return getFind_businessSequence().getDiscoveryURLs();
    }

    public void setDiscoveryURLs(DiscoveryURLs value) {
        getFind_businessSequence().setDiscoveryURLs(value);
    }

    private String generic;  // attribute

    public String getGeneric() {
        return generic;
    };

    public void setGeneric(String generic) {
        this.generic = generic;
    };

    /**
     * Because this is an int rather than a String, an unset maxRows reads as 0.
     */
    private int maxRows;  // attribute

    public int getMaxRows() {
        return maxRows;
    };

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    };

}
