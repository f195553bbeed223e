/*
 * Models a service search request: findQualifiers, names, a category bag and a tModel bag sit in a
 * nested sequence, while generic, maxRows and businessKey are attributes on the outer object. The
 * public element accessors go through getFind_serviceSequence, which creates the sequence when it
 * is missing and then returns the same instance. As a result, values set through separate setters
 * end up together in one sequence.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Find_service implements GeneratedDelegatingType, Serializable {

    private static final String[] _fields_ = {"find_serviceSequence"};
    /**
     * Lists three attribute names; each is backed by a plain field at the end of the class rather
     * than by the sequence.
     */
    private static final String[] _attributes_ = {"generic", "maxRows", "businessKey"};

    private Find_serviceSequence find_serviceSequence;

    /**
     * Lazy creation lets every forwarding accessor skip null checks on the sequence.
     */
    public Find_serviceSequence getFind_serviceSequence() {
        if (find_serviceSequence == null) {
            find_serviceSequence = createFind_serviceSequence();
        }
        return find_serviceSequence;
    };

    public void setFind_serviceSequence(Find_serviceSequence find_serviceSequence) {
        this.find_serviceSequence = find_serviceSequence;
    };

    public static Find_serviceSequence createFind_serviceSequence() {
        return new Find_serviceSequence();
    }

    public static class Find_serviceSequence implements GeneratedCode {

        /**
         * Lists the element names in the same order as the four fields declared below.
         */
        private static final String[] _fields_ = {"findQualifiers", "name", "categoryBag", "TModelBag"};

        private FindQualifiers findQualifiers;

        public FindQualifiers getFindQualifiers() {
            return findQualifiers;
        };

        public void setFindQualifiers(FindQualifiers findQualifiers) {
            this.findQualifiers = findQualifiers;
        };

        /**
         * Holds an array of Name so several names can be given; the array is stored by reference,
         * not copied.
         */
        private Name[] name;

        public Name[] getName() {
            return name;
        };

        public void setName(Name[] name) {
            this.name = name;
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

    }

    /**
     * Returns null if no qualifiers were set, although calling it still creates the sequence.
     */
    public FindQualifiers getFindQualifiers() {
        return getFind_serviceSequence().getFindQualifiers();
    }

    public void setFindQualifiers(FindQualifiers value) {
        getFind_serviceSequence().setFindQualifiers(value);
    }

    public Name[] getName() {
        return getFind_serviceSequence().getName();
    }

    public void setName(Name[] value) {
        getFind_serviceSequence().setName(value);
    }

    public CategoryBag getCategoryBag() {
        return getFind_serviceSequence().getCategoryBag();
    }

    public void setCategoryBag(CategoryBag value) {
        getFind_serviceSequence().setCategoryBag(value);
    }

    public TModelBag getTModelBag() {
        return getFind_serviceSequence().getTModelBag();
    }

    public void setTModelBag(TModelBag value) {
        getFind_serviceSequence().setTModelBag(value);
    }

    private String generic;  // attribute

    public String getGeneric() {
        return generic;
    };

    public void setGeneric(String generic) {
        this.generic = generic;
    };

    /**
     * Because this is a primitive int, an unset maxRows reads as 0.
     */
    private int maxRows;  // attribute

    public int getMaxRows() {
        return maxRows;
    };

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    };

    /**
     * Unlike in Find_relatedBusinesses, businessKey is an attribute here and is not part of the
     * sequence.
     */
    private String businessKey;  // attribute

    public String getBusinessKey() {
        return businessKey;
    };

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    };

}
