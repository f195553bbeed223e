/*
 * Holds the data for one business entity: seven properties, from discoveryURLs to categoryBag, are
 * kept in a nested sequence object, while businessKey, operator and authorizedName are plain
 * strings on the outer object. The outer class creates the sequence lazily in
 * getBusinessEntitySequence, and each outer accessor for a sequence property calls that getter
 * before forwarding. As a result the first get or set of any such property allocates the sequence,
 * and setBusinessEntitySequence swaps all seven properties at once.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class BusinessEntity implements GeneratedDelegatingType, Serializable {
    /**
     * Creates the sequence only when the field is null and then caches it. Each delegating
     * accessor below depends on this getter never returning null.
     */
    public BusinessEntitySequence getBusinessEntitySequence() {
        if (businessEntitySequence == null)
            businessEntitySequence = createBusinessEntitySequence();
        
        return businessEntitySequence;
    }
    
    public void setBusinessEntitySequence(BusinessEntitySequence businessEntitySequence) {
        // Swapping in another sequence replaces all seven delegated properties together; the three
        // string attributes on the outer object are left as they were.
        this.businessEntitySequence = businessEntitySequence;
    }
    
    public static BusinessEntitySequence createBusinessEntitySequence() {
        return new BusinessEntitySequence();
    }
    
    public DiscoveryURLs getDiscoveryURLs() {
        // For example, on a new BusinessEntity this call first creates an empty sequence and then
        // returns its discoveryURLs, which is still null.
        return getBusinessEntitySequence().getDiscoveryURLs();
    }
    
    public void setDiscoveryURLs(DiscoveryURLs discoveryURLs) {
        getBusinessEntitySequence().setDiscoveryURLs(discoveryURLs);
    }
    
    public Name[] getName() {
        // Arrays pass through by reference: after setName(names), getName() returns the very same
        // array object, so edits to its elements show up on both sides.
        return getBusinessEntitySequence().getName();
    }
    
    public void setName(Name[] name) {
        // On a new object this creates the sequence and stores the array there, after which
        // getBusinessEntitySequence().getName() returns that same array.
        getBusinessEntitySequence().setName(name);
    }
    
    public Description[] getDescription() {
        return getBusinessEntitySequence().getDescription();
    }
    
    public void setDescription(Description[] description) {
        getBusinessEntitySequence().setDescription(description);
    }
    
    public Contacts getContacts() {
        return getBusinessEntitySequence().getContacts();
    }
    
    public void setContacts(Contacts contacts) {
        getBusinessEntitySequence().setContacts(contacts);
    }
    
    public BusinessServices getBusinessServices() {
        return getBusinessEntitySequence().getBusinessServices();
    }
    
    public void setBusinessServices(BusinessServices businessServices) {
        getBusinessEntitySequence().setBusinessServices(businessServices);
    }
    
    public IdentifierBag getIdentifierBag() {
        return getBusinessEntitySequence().getIdentifierBag();
    }
    
    public void setIdentifierBag(IdentifierBag identifierBag) {
        getBusinessEntitySequence().setIdentifierBag(identifierBag);
    }
    
    public CategoryBag getCategoryBag() {
        return getBusinessEntitySequence().getCategoryBag();
    }
    
    public void setCategoryBag(CategoryBag categoryBag) {
        getBusinessEntitySequence().setCategoryBag(categoryBag);
    }
    
    public String getBusinessKey() {
        // businessKey, operator and authorizedName are held directly on the outer object, not in
        // the sequence, so replacing the sequence does not touch them.
        return businessKey;
    }
    
    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }
    
    public String getOperator() {
        return operator;
    }
    
    public void setOperator(String operator) {
        this.operator = operator;
    }
    
    public String getAuthorizedName() {
        return authorizedName;
    }
    
    public void setAuthorizedName(String authorizedName) {
        this.authorizedName = authorizedName;
    }

    public static class BusinessEntitySequence implements GeneratedCode {
        /**
         * The names are listed in the same order as the seven fields declared below.
         */
        private static final String[] _fields_ = {
            "discoveryURLs",
            "name",
            "description",
            "contacts",
            "businessServices",
            "identifierBag",
            "categoryBag",
        };
        
        private DiscoveryURLs discoveryURLs;
        private Name[] name;
        private Description[] description;
        private Contacts contacts;
        private BusinessServices businessServices;
        private IdentifierBag identifierBag;
        private CategoryBag categoryBag;
        
        public DiscoveryURLs getDiscoveryURLs() {
            return discoveryURLs;
        }
        
        public void setDiscoveryURLs(DiscoveryURLs discoveryURLs) {
            this.discoveryURLs = discoveryURLs;
        }
        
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
        
        public Contacts getContacts() {
            return contacts;
        }
        
        public void setContacts(Contacts contacts) {
            this.contacts = contacts;
        }
        
        public BusinessServices getBusinessServices() {
            return businessServices;
        }
        
        public void setBusinessServices(BusinessServices businessServices) {
            this.businessServices = businessServices;
        }
        
        public IdentifierBag getIdentifierBag() {
            return identifierBag;
        }
        
        public void setIdentifierBag(IdentifierBag identifierBag) {
            this.identifierBag = identifierBag;
        }
        
        public CategoryBag getCategoryBag() {
            return categoryBag;
        }
        
        public void setCategoryBag(CategoryBag categoryBag) {
            this.categoryBag = categoryBag;
        }

    }
    
    private static final String[] _fields_ = { "businessEntitySequence" };
    /**
     * Lists the three plain string properties kept on the outer object, in the order their fields
     * are declared.
     */
    private static final String[] _attributes_ = {
        "businessKey",
        "operator",
        "authorizedName",
    };
    
    private BusinessEntitySequence businessEntitySequence;
    private String businessKey;
    private String operator;
    private String authorizedName;
}
