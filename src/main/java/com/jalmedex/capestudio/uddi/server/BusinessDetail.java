/*
 * Holds a list of BusinessEntity records plus three values, generic, operator and truncated, that
 * sit directly on the outer object. The entity array lives in a nested sequence object that
 * getBusinessDetailSequence creates on demand. getBusinessEntity and setBusinessEntity only
 * forward to that sequence, so the outer accessors and the sequence's own accessors read and write
 * the same array.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class BusinessDetail implements GeneratedDelegatingType, Serializable {
    /**
     * Builds an empty sequence on the first call and keeps it, so later calls return the same
     * instance until setBusinessDetailSequence replaces it. Even a read through getBusinessEntity
     * therefore leaves a non-null sequence behind.
     */
    public BusinessDetailSequence getBusinessDetailSequence() {
        if (businessDetailSequence == null)
            businessDetailSequence = createBusinessDetailSequence();
        
        return businessDetailSequence;
    }
    
    public void setBusinessDetailSequence(BusinessDetailSequence businessDetailSequence) {
        // Null is accepted, and the next getter call then creates a fresh empty sequence, so any
        // entity array held before is no longer reachable from this object.
        this.businessDetailSequence = businessDetailSequence;
    }
    
    public static BusinessDetailSequence createBusinessDetailSequence() {
        return new BusinessDetailSequence();
    }
    
    public BusinessEntity[] getBusinessEntity() {
        // Returns null until an array has been set, because a newly created sequence leaves its
        // array unassigned.
        return getBusinessDetailSequence().getBusinessEntity();
    }
    
    public void setBusinessEntity(BusinessEntity[] businessEntity) {
        getBusinessDetailSequence().setBusinessEntity(businessEntity);
    }
    
    public String getGeneric() {
        return generic;
    }
    
    public void setGeneric(String generic) {
        this.generic = generic;
    }
    
    public String getOperator() {
        return operator;
    }
    
    public void setOperator(String operator) {
        this.operator = operator;
    }
    
    public Truncated getTruncated() {
        return truncated;
    }
    
    public void setTruncated(Truncated truncated) {
        this.truncated = truncated;
    }

    public static class BusinessDetailSequence implements GeneratedCode {
        private static final String[] _fields_ = { "businessEntity" };
        
        private BusinessEntity[] businessEntity;
        
        public BusinessEntity[] getBusinessEntity() {
            return businessEntity;
        }
        
        public void setBusinessEntity(BusinessEntity[] businessEntity) {
            this.businessEntity = businessEntity;
        }

    }
    
    private static final String[] _fields_ = { "businessDetailSequence" };
    private static final String[] _attributes_ = { "generic", "operator", "truncated" };
    
    private BusinessDetailSequence businessDetailSequence;
    private String generic;
    private String operator;
    private Truncated truncated;

}
