/*
 * Holds the data for one business service: name and description arrays, bindingTemplates and
 * categoryBag sit in a nested sequence, while serviceKey and businessKey are strings on the outer
 * object. getBusinessServiceSequence creates the sequence on first access, and each outer accessor
 * for the four sequence properties goes through it. The two keys are therefore independent of the
 * sequence and are kept when the sequence is replaced.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class BusinessService implements GeneratedDelegatingType, Serializable {
    /**
     * Lazily builds and caches the sequence. Because every delegating accessor calls this first,
     * the first get or set of any sequence property allocates the sequence.
     */
    public BusinessServiceSequence getBusinessServiceSequence() {
        if (businessServiceSequence == null)
            businessServiceSequence = createBusinessServiceSequence();
        
        return businessServiceSequence;
    }
    
    public void setBusinessServiceSequence(BusinessServiceSequence businessServiceSequence) {
        // Replaces all four sequence properties at once; passing null means the next access starts
        // from an empty sequence with every property null.
        this.businessServiceSequence = businessServiceSequence;
    }
    
    public static BusinessServiceSequence createBusinessServiceSequence() {
        return new BusinessServiceSequence();
    }
    
    public Name[] getName() {
        return getBusinessServiceSequence().getName();
    }
    
    public void setName(Name[] name) {
        // Stores the array reference unchanged, so the caller and this object share one array.
        getBusinessServiceSequence().setName(name);
    }
    
    public Description[] getDescription() {
        return getBusinessServiceSequence().getDescription();
    }
    
    public void setDescription(Description[] description) {
        getBusinessServiceSequence().setDescription(description);
    }
    
    public BindingTemplates getBindingTemplates() {
        // For example, on a new BusinessService this creates the sequence and returns null, since
        // bindingTemplates has not been set.
        return getBusinessServiceSequence().getBindingTemplates();
    }
    
    public void setBindingTemplates(BindingTemplates bindingTemplates) {
        getBusinessServiceSequence().setBindingTemplates(bindingTemplates);
    }
    
    public CategoryBag getCategoryBag() {
        return getBusinessServiceSequence().getCategoryBag();
    }
    
    public void setCategoryBag(CategoryBag categoryBag) {
        getBusinessServiceSequence().setCategoryBag(categoryBag);
    }
    
    public String getServiceKey() {
        return serviceKey;
    }
    
    public void setServiceKey(String serviceKey) {
        // Kept on the outer object alongside businessKey, so neither key is affected by
        // setBusinessServiceSequence.
        this.serviceKey = serviceKey;
    }
    
    public String getBusinessKey() {
        return businessKey;
    }
    
    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public static class BusinessServiceSequence implements GeneratedCode {
        /**
         * Names the four sequence properties in the same order as the fields declared below.
         */
        private static final String[] _fields_ = {
            "name",
            "description",
            "bindingTemplates",
            "categoryBag",
        };
        
        private Name[] name;
        private Description[] description;
        private BindingTemplates bindingTemplates;
        private CategoryBag categoryBag;
        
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
        
        public BindingTemplates getBindingTemplates() {
            return bindingTemplates;
        }
        
        public void setBindingTemplates(BindingTemplates bindingTemplates) {
            this.bindingTemplates = bindingTemplates;
        }
        
        public CategoryBag getCategoryBag() {
            return categoryBag;
        }
        
        public void setCategoryBag(CategoryBag categoryBag) {
            this.categoryBag = categoryBag;
        }

    }
    
    private static final String[] _fields_ = { "businessServiceSequence" };
    private static final String[] _attributes_ = { "serviceKey", "businessKey" };
    
    private BusinessServiceSequence businessServiceSequence;
    private String serviceKey;
    private String businessKey;
}
