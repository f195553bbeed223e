/*
 * Holds an array of BusinessEntityExt records plus generic, operator and truncated values, which
 * are kept directly on the outer object. The array is stored in a nested sequence that
 * getBusinessDetailExtSequence creates on first use. getBusinessEntityExt and setBusinessEntityExt
 * forward to it, so the outer object and the sequence always share one array reference.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class BusinessDetailExt implements GeneratedDelegatingType, Serializable {
    /**
     * Lazily creates and caches the sequence, so a first read through getBusinessEntityExt
     * allocates an empty sequence whose array is still null.
     */
    public BusinessDetailExtSequence getBusinessDetailExtSequence() {
        if (businessDetailExtSequence == null)
            businessDetailExtSequence = createBusinessDetailExtSequence();
        
        return businessDetailExtSequence;
    }
    
    public void setBusinessDetailExtSequence(BusinessDetailExtSequence businessDetailExtSequence) {
        // Replaces the whole sequence, and with it the array seen by getBusinessEntityExt; passing
        // null makes the next getter call start over with an empty one.
        this.businessDetailExtSequence = businessDetailExtSequence;
    }
    
    public static BusinessDetailExtSequence createBusinessDetailExtSequence() {
        return new BusinessDetailExtSequence();
    }
    
    public BusinessEntityExt[] getBusinessEntityExt() {
        return getBusinessDetailExtSequence().getBusinessEntityExt();
    }
    
    public void setBusinessEntityExt(BusinessEntityExt[] businessEntityExt) {
        // Stores the given array reference without copying it, so later changes to the caller's
        // array are visible through getBusinessEntityExt.
        getBusinessDetailExtSequence().setBusinessEntityExt(businessEntityExt);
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

    public static class BusinessDetailExtSequence implements GeneratedCode {
        private static final String[] _fields_ = { "businessEntityExt" };
        
        private BusinessEntityExt[] businessEntityExt;
        
        public BusinessEntityExt[] getBusinessEntityExt() {
            return businessEntityExt;
        }
        
        public void setBusinessEntityExt(BusinessEntityExt[] businessEntityExt) {
            this.businessEntityExt = businessEntityExt;
        }

    }
    
    private static final String[] _fields_ = { "businessDetailExtSequence" };
    private static final String[] _attributes_ = { "generic", "operator", "truncated" };
    
    private BusinessDetailExtSequence businessDetailExtSequence;
    private String generic;
    private String operator;
    private Truncated truncated;

}
