/*
 * Holds a summary of one business: name and description arrays and a ServiceInfos value kept in a
 * nested sequence, plus a businessKey string kept on the outer object. getBusinessInfoSequence
 * creates the sequence the first time it is needed. Each outer accessor for name, description and
 * serviceInfos forwards to the sequence, so the outer and sequence accessors see the same values.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class BusinessInfo implements GeneratedDelegatingType, Serializable {
    /**
     * Returns the cached sequence, creating an empty one when the field is null. A plain read
     * through getName therefore allocates the sequence as a side effect.
     */
    public BusinessInfoSequence getBusinessInfoSequence() {
        if (businessInfoSequence == null)
            businessInfoSequence = createBusinessInfoSequence();
        
        return businessInfoSequence;
    }
    
    public void setBusinessInfoSequence(BusinessInfoSequence businessInfoSequence) {
        // Replaces name, description and serviceInfos in one step; businessKey is kept because it
        // lives outside the sequence.
        this.businessInfoSequence = businessInfoSequence;
    }
    
    public static BusinessInfoSequence createBusinessInfoSequence() {
        return new BusinessInfoSequence();
    }
    
    public Name[] getName() {
        return getBusinessInfoSequence().getName();
    }
    
    public void setName(Name[] name) {
        // Keeps the caller's array reference without copying it; later edits to that array are
        // visible through getName.
        getBusinessInfoSequence().setName(name);
    }
    
    public Description[] getDescription() {
        return getBusinessInfoSequence().getDescription();
    }
    
    public void setDescription(Description[] description) {
        getBusinessInfoSequence().setDescription(description);
    }
    
    public ServiceInfos getServiceInfos() {
        return getBusinessInfoSequence().getServiceInfos();
    }
    
    public void setServiceInfos(ServiceInfos serviceInfos) {
        getBusinessInfoSequence().setServiceInfos(serviceInfos);
    }
    
    public String getBusinessKey() {
        return businessKey;
    }
    
    public void setBusinessKey(String businessKey) {
        // Stored on the outer object, so it survives a call to setBusinessInfoSequence.
        this.businessKey = businessKey;
    }

    public static class BusinessInfoSequence implements GeneratedCode {
        private static final String[] _fields_ = { "name", "description", "serviceInfos" };
        
        private Name[] name;
        private Description[] description;
        private ServiceInfos serviceInfos;
        
        public Name[] getName() {
            return name;
        }
        
        public void setName(Name[] name) {
            this.name = name;
        }
        
        public Description[] getDescription() {
            return description;
        }
        
        public void setDescription(Description[] description) {
            this.description = description;
        }
        
        public ServiceInfos getServiceInfos() {
            return serviceInfos;
        }
        
        public void setServiceInfos(ServiceInfos serviceInfos) {
            this.serviceInfos = serviceInfos;
        }

    }
    
    private static final String[] _fields_ = { "businessInfoSequence" };
    private static final String[] _attributes_ = { "businessKey" };
    
    private BusinessInfoSequence businessInfoSequence;
    private String businessKey;
}
