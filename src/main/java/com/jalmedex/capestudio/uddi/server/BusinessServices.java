/*
 * Holds an array of BusinessService records inside a nested sequence that is created on first
 * access. The outer getBusinessService and setBusinessService forward to the sequence, so they
 * read and write the same array reference as the sequence's own accessors.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class BusinessServices implements GeneratedDelegatingType, Serializable {
    /**
     * Returns the cached sequence, creating an empty one when the field is null, so the forwarding
     * accessors always have a target.
     */
    public BusinessServicesSequence getBusinessServicesSequence() {
        if (businessServicesSequence == null)
            businessServicesSequence = createBusinessServicesSequence();
        
        return businessServicesSequence;
    }
    
    public void setBusinessServicesSequence(BusinessServicesSequence businessServicesSequence) {
        this.businessServicesSequence = businessServicesSequence;
    }
    
    public static BusinessServicesSequence createBusinessServicesSequence() {
        return new BusinessServicesSequence();
    }
    
    public BusinessService[] getBusinessService() {
        return getBusinessServicesSequence().getBusinessService();
    }
    
    public void setBusinessService(BusinessService[] businessService) {
        // Stores the array without copying it, so later changes to the caller's array are visible
        // through getBusinessService.
        getBusinessServicesSequence().setBusinessService(businessService);
    }

    public static class BusinessServicesSequence implements GeneratedCode {
        private static final String[] _fields_ = { "businessService" };
        
        private BusinessService[] businessService;
        
        public BusinessService[] getBusinessService() {
            return businessService;
        }
        
        public void setBusinessService(BusinessService[] businessService) {
            this.businessService = businessService;
        }

    }
    
    private static final String[] _fields_ = { "businessServicesSequence" };

    private BusinessServicesSequence businessServicesSequence;
}
