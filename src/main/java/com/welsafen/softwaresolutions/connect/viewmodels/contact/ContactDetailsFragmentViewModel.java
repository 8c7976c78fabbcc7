/*
 * Holds one Contact for a details screen and reads or writes it through ContactManager. setContact
 * must run before isContactSynched or persistContact, both of which use the field without a null
 * check. updateContactLastSeen looks up the stored row by server id, falling back to the local id,
 * then copies that row's id onto the held contact, stamps the current time and updates it.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.contact;

import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.managers.ContactManager;

import javax.inject.Inject;

public class ContactDetailsFragmentViewModel {

    public Contact contact;
    public ContactManager contactManager;

    @Inject
    public ContactDetailsFragmentViewModel(ContactManager contactManager) {
        this.contactManager = contactManager;
    }

    public Contact getContact() {
        return contact;
    }

    public boolean isContactSynched(){
        // A contact counts as synced when a stored contact with the same server id exists.
        return contactManager.getContactByServerId(contact.getServerId()) != null;
    }

    public void persistContact(){
        contactManager.save(contact, true);
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void updateContactLastSeen() {
        if(contact != null){
            Contact contactFromDB = null;
            // A server id of 0, and likewise a local id of 0, is treated as absent.
            if(contact.getServerId() != 0) {
                contactFromDB = contactManager.getContactByServerId(contact.getServerId());
            } else if(contact.getId() != 0) {
                contactFromDB = contactManager.getContactById(contact.getId());
            }

            if(contactFromDB != null) {
                this.contact.setId(contactFromDB.getId());
            }

            contact.setLastSeenTimestamp(System.currentTimeMillis());
            contactManager.update(contact, false);
        }
    }

}
