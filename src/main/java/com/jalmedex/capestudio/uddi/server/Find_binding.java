/*
 * Models a binding search request: a nested sequence holds the findQualifiers and TModelBag
 * elements, while generic, maxRows and serviceKey are kept as attributes on the outer object.
 * Every element accessor forwards through getFind_bindingSequence, which creates the sequence on
 * first use. Because of this, setting findQualifiers and then TModelBag fills the same sequence
 * instance.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Find_binding implements GeneratedDelegatingType, Serializable {

    private static final String[] _fields_ = {"find_bindingSequence"};
    /**
     * These attribute names match the three attribute fields declared at the bottom of the class.
     */
    private static final String[] _attributes_ = {"generic", "maxRows", "serviceKey"};

    private Find_bindingSequence find_bindingSequence;

    /**
     * Lazy creation means a new request needs no setup before its element setters are called.
     */
    public Find_bindingSequence getFind_bindingSequence() {
        if (find_bindingSequence == null) {
            find_bindingSequence = createFind_bindingSequence();
        }
        return find_bindingSequence;
    };

    public void setFind_bindingSequence(Find_bindingSequence find_bindingSequence) {
        this.find_bindingSequence = find_bindingSequence;
    };

    public static Find_bindingSequence createFind_bindingSequence() {
        return new Find_bindingSequence();
    }

    public static class Find_bindingSequence implements GeneratedCode {

        /**
         * The names follow the order of the element fields declared below.
         */
        private static final String[] _fields_ = {"findQualifiers", "TModelBag"};

        private FindQualifiers findQualifiers;

        public FindQualifiers getFindQualifiers() {
            return findQualifiers;
        };

        public void setFindQualifiers(FindQualifiers findQualifiers) {
            this.findQualifiers = findQualifiers;
        };

        private TModelBag TModelBag;

        public TModelBag getTModelBag() {
            return TModelBag;
        };

        public void setTModelBag(TModelBag TModelBag) {
            this.TModelBag = TModelBag;
        };

    }

    public FindQualifiers getFindQualifiers() {
        return getFind_bindingSequence().getFindQualifiers();
    }

    public void setFindQualifiers(FindQualifiers value) {
        getFind_bindingSequence().setFindQualifiers(value);
    }

    /**
     * Returns null until setTModelBag has stored a bag, but still creates the sequence if it is
     * missing.
     */
    public TModelBag getTModelBag() {
        return getFind_bindingSequence().getTModelBag();
    }

    public void setTModelBag(TModelBag value) {
        getFind_bindingSequence().setTModelBag(value);
    }

    private String generic;  // attribute

    public String getGeneric() {
        return generic;
    };

    public void setGeneric(String generic) {
        this.generic = generic;
    };

    /**
     * Because this is a primitive int, an unset maxRows reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    private int maxRows;  // attribute

    public int getMaxRows() {
        return maxRows;
    };

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    };

    private String serviceKey;  // attribute

    public String getServiceKey() {
        return serviceKey;
    };

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    };

}
