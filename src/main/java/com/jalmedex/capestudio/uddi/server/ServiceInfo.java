/*
 * Keeps a service's names inside a nested ServiceInfoSequence and its two keys as plain fields.
 * getServiceInfoSequence creates the sequence on first use, so getName and setName, which both go
 * through it, never see a null sequence.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

/**
 * Summary record of a service: names as elements, with serviceKey and businessKey as attributes.
 */
public class ServiceInfo implements GeneratedDelegatingType, Serializable {
    public ServiceInfoSequence getServiceInfoSequence() {
        // Lazy creation; after setServiceInfoSequence(null) the next call makes a fresh, empty
        // sequence.
        if (serviceInfoSequence == null)
            serviceInfoSequence = createServiceInfoSequence();
        
        return serviceInfoSequence;
    }
    
    public void setServiceInfoSequence(ServiceInfoSequence serviceInfoSequence) {
        this.serviceInfoSequence = serviceInfoSequence;
    }
    
    public static ServiceInfoSequence createServiceInfoSequence() {
        return new ServiceInfoSequence();
    }
    
    /**
     * Null until setName is called, because a new sequence holds no array.
     */
    public Name[] getName() {
        return getServiceInfoSequence().getName();
    }
    
    public void setName(Name[] name) {
        getServiceInfoSequence().setName(name);
    }
    
    public String getServiceKey() {
        return serviceKey;
    }
    
    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }
    
    public String getBusinessKey() {
        return businessKey;
    }
    
    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    /**
     * Holds only the name array; getName returns the stored array itself.
     */
    public static class ServiceInfoSequence implements GeneratedCode {
        private static final String[] _fields_ = { "name" };
        
        private Name[] name;
        
        public Name[] getName() {
            return name;
        }
        
        public void setName(Name[] name) {
            this.name = name;
        }

    }
    
    /**
     * Names the sequence field, through which the names are reached.
     */
    private static final String[] _fields_ = { "serviceInfoSequence" };
    private static final String[] _attributes_ = { "serviceKey", "businessKey" };
    
    private ServiceInfoSequence serviceInfoSequence;
    private String serviceKey;
    private String businessKey;
}
