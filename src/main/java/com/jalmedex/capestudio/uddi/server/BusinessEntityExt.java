/*
 * Wraps one BusinessEntity together with an array of Any values, both held in a nested sequence
 * that is created lazily. The outer class forwards only the businessEntity property to the
 * sequence. The Any array has no shortcut on the outer class and is reached through
 * getBusinessEntityExtSequence().getAny().
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;
import com.jalmedex.xml.schema.types.Any;

import java.io.Serializable;

public class BusinessEntityExt implements GeneratedDelegatingType, Serializable {
    /**
     * Allocates the sequence on first use and caches it, so getBusinessEntity never fails for lack
     * of a sequence, though it returns null until an entity is set.
     */
    public BusinessEntityExtSequence getBusinessEntityExtSequence() {
        if (businessEntityExtSequence == null)
            businessEntityExtSequence = createBusinessEntityExtSequence();
        
        return businessEntityExtSequence;
    }
    
    public void setBusinessEntityExtSequence(BusinessEntityExtSequence businessEntityExtSequence) {
        this.businessEntityExtSequence = businessEntityExtSequence;
    }
    
    public static BusinessEntityExtSequence createBusinessEntityExtSequence() {
        return new BusinessEntityExtSequence();
    }
    
    public BusinessEntity getBusinessEntity() {
        return getBusinessEntityExtSequence().getBusinessEntity();
    }
    
    public void setBusinessEntity(BusinessEntity businessEntity) {
        getBusinessEntityExtSequence().setBusinessEntity(businessEntity);
    }

    public static class BusinessEntityExtSequence implements GeneratedCode {
        private static final String[] _fields_ = {
            "businessEntity",
            "any",
        };
        
        private BusinessEntity businessEntity;
        /**
         * Reached only through the sequence object; a new sequence leaves it null.
         */
        private Any[] any;
        
        public BusinessEntity getBusinessEntity() {
            return businessEntity;
        }
        
        public void setBusinessEntity(BusinessEntity businessEntity) {
            this.businessEntity = businessEntity;
        }
        
        public Any[] getAny() {
            return any;
        }
        
        public void setAny(Any[] any) {
            this.any = any;
        }
    }
    
    private static final String[] _fields_ = { "businessEntityExtSequence" };

    private BusinessEntityExtSequence businessEntityExtSequence;
}
