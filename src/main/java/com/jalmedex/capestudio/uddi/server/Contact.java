/*
 * Holds one contact entry: a person name, arrays of descriptions, phones, emails and addresses,
 * and a useType attribute. The element data sits in a nested ContactSequence that
 * getContactSequence creates on first use, and each element accessor on Contact forwards to it,
 * while useType is stored on Contact itself. Replacing the sequence therefore swaps all five
 * element values at once but leaves useType unchanged.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Contact implements GeneratedDelegatingType,Serializable{

    public Contact(){}

    private static final String[] _fields_ = { "contactSequence" };
    private ContactSequence contactSequence;
    public ContactSequence getContactSequence(){
        // A new Contact reads null for every element value rather than throwing, because this line
        // creates an empty sequence the first time any accessor runs.
        if(this.contactSequence==null)this.contactSequence=createContactSequence();
        return this.contactSequence;}
    
    /**
     * Null is accepted; the next accessor call then starts over with an empty sequence.
     */
    public void setContactSequence(ContactSequence contactSequence){
        this.contactSequence=contactSequence;}

    public static ContactSequence createContactSequence(){
        return new ContactSequence();
    }

    public Description[] getDescription(){
        return this.getContactSequence().getDescription();
    }
    /**
     * The array is stored by reference, so later changes to its slots show through getDescription.
     */
    public void setDescription(Description[] description){
        this.getContactSequence().setDescription(description);
    }

    public String getPersonName(){
        return this.getContactSequence().getPersonName();
    }
    public void setPersonName(String personName){
        this.getContactSequence().setPersonName(personName);
    }

    public Phone[] getPhone(){
        return this.getContactSequence().getPhone();
    }
    public void setPhone(Phone[] phone){
        this.getContactSequence().setPhone(phone);
    }

    public Email[] getEmail(){
        return this.getContactSequence().getEmail();
    }
    public void setEmail(Email[] email){
        this.getContactSequence().setEmail(email);
    }

    public Address[] getAddress(){
        return this.getContactSequence().getAddress();
    }
    public void setAddress(Address[] address){
        this.getContactSequence().setAddress(address);
    }

    /**
     * useType is kept apart from the sequence and listed as an attribute rather than as a field.
     */
    private static final String[] _attributes_ = { "useType" };
    private String useType;
    public String getUseType() {return this.useType;}
    public void setUseType(String useType) {this.useType = useType;}

    public static class ContactSequence
    implements GeneratedCode{

        public ContactSequence(){}

        /**
         * Lists the element names in the same order as the fields declared below.
         */
        private static final String[] _fields_ = { "description", "personName", "phone", "email", "address" };
        private Description[] description;
        public Description[] getDescription(){return this.description;}
        public void setDescription(Description[] description){this.description=description;}

        private String personName;
        public String getPersonName(){return this.personName;}
        public void setPersonName(String personName){this.personName=personName;}

        private Phone[] phone;
        public Phone[] getPhone(){return this.phone;}
        public void setPhone(Phone[] phone){this.phone=phone;}

        private Email[] email;
        public Email[] getEmail(){return this.email;}
        public void setEmail(Email[] email){this.email=email;}

        private Address[] address;
        public Address[] getAddress(){return this.address;}
        public void setAddress(Address[] address){this.address=address;}
    }//ContactSequence
}//Contact
