/*
 * Holds one BusinessInfos value in a nested sequence, plus generic, operator and truncated values
 * kept directly on the outer object. The sequence is created on demand by getBusinessListSequence.
 * getBusinessInfos and setBusinessInfos forward to it, so both the outer object and the sequence
 * return the same BusinessInfos instance.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class BusinessList implements GeneratedDelegatingType, Serializable {
    /**
     * Creates the sequence only while the field is null and then returns the cached instance, so a
     * first read through getBusinessInfos returns null but leaves an empty sequence in place.
     */
    public BusinessListSequence getBusinessListSequence() {
        if (businessListSequence == null)
            businessListSequence = createBusinessListSequence();
        
        return businessListSequence;
    }
    
    public void setBusinessListSequence(BusinessListSequence businessListSequence) {
        this.businessListSequence = businessListSequence;
    }
    
    public static BusinessListSequence createBusinessListSequence() {
        return new BusinessListSequence();
    }
    
    public BusinessInfos getBusinessInfos() {
        // On a new object this forces creation of the sequence and returns null, because nothing
        // has been stored yet.
        return getBusinessListSequence().getBusinessInfos();
    }
    
    public void setBusinessInfos(BusinessInfos businessInfos) {
        getBusinessListSequence().setBusinessInfos(businessInfos);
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

    public static class BusinessListSequence implements GeneratedCode {
        private static final String[] _fields_ = { "businessInfos" };
        
        private BusinessInfos businessInfos;
        
        public BusinessInfos getBusinessInfos() {
            return businessInfos;
        }
        
        public void setBusinessInfos(BusinessInfos businessInfos) {
            this.businessInfos = businessInfos;
        }
        
    }
    
    private static final String[] _fields_ = { "businessListSequence" };
    private static final String[] _attributes_ = { "generic", "operator", "truncated" };
    
    private BusinessListSequence businessListSequence;
    private String generic;
    private String operator;
    private Truncated truncated;

}
