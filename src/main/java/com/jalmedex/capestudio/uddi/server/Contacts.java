/*
 * Keeps an array of Contact objects in a nested ContactsSequence that getContactsSequence builds
 * on first use. getContact and setContact forward to that sequence, so a new Contacts returns null
 * from getContact instead of failing.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Contacts
    implements GeneratedDelegatingType,  Serializable {

    public Contacts() {
    }

    private static final String[] _fields_ = { "contactsSequence" };
    private ContactsSequence contactsSequence;

    public ContactsSequence getContactsSequence() {
        // Any forwarding accessor triggers this, so after one call the sequence stays non-null
        // until setContactsSequence(null) clears it.
        if(this.contactsSequence == null) {
            this.contactsSequence = createContactsSequence();
        }
        return this.contactsSequence;
    }

    public void setContactsSequence(ContactsSequence contactsSequence) {
        this.contactsSequence = contactsSequence;
    }

    public static ContactsSequence createContactsSequence() {
        return new ContactsSequence();
    }

    public Contact[] getContact() {
        return this.getContactsSequence().getContact();
    }

    /**
     * The caller's array is kept as is, not copied, so later edits to it are visible here.
     */
    public void setContact(Contact[] contact) {
        this.getContactsSequence().setContact(contact);
    }

    public static class ContactsSequence
        implements GeneratedCode {

        public ContactsSequence() {
        }

        private static final String[] _fields_ = { "contact" };
        private Contact[] contact;

        public Contact[] getContact() {
            return this.contact;
        }

        public void setContact(Contact[] contact) {
            this.contact = contact;
        }

    }

}
// End Contacts
