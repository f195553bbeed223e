/*
 * Holds an array of BusinessInfo summaries inside a nested sequence that the outer getter creates
 * when it is first needed. getBusinessInfo and setBusinessInfo on the outer class forward to that
 * sequence, so both paths share one array reference.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class BusinessInfos implements GeneratedDelegatingType, Serializable {
    /**
     * Lazily allocates the sequence and caches it, so the delegating accessors below always have a
     * target.
     */
    public BusinessInfosSequence getBusinessInfosSequence() {
        if (businessInfosSequence == null)
            businessInfosSequence = createBusinessInfosSequence();
        
        return businessInfosSequence;
    }
    
    public void setBusinessInfosSequence(BusinessInfosSequence businessInfosSequence) {
        this.businessInfosSequence = businessInfosSequence;
    }
    
    public static BusinessInfosSequence createBusinessInfosSequence() {
        return new BusinessInfosSequence();
    }
    
    public BusinessInfo[] getBusinessInfo() {
        return getBusinessInfosSequence().getBusinessInfo();
    }
    
    public void setBusinessInfo(BusinessInfo[] businessInfo) {
        // A null array is stored as is; getBusinessInfo then returns null, as it does on a new
        // object.
        getBusinessInfosSequence().setBusinessInfo(businessInfo);
    }

    public static class BusinessInfosSequence implements GeneratedCode {
        private static final String[] _fields_ = { "businessInfo" };
        
        private BusinessInfo[] businessInfo;
        
        public BusinessInfo[] getBusinessInfo() {
            return businessInfo;
        }
        
        public void setBusinessInfo(BusinessInfo[] businessInfo) {
            this.businessInfo = businessInfo;
        }

    }
    
    private static final String[] _fields_ = { "businessInfosSequence" };

    private BusinessInfosSequence businessInfosSequence;
}
