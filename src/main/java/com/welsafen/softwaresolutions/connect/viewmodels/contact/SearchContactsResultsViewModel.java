/*
 * Holds a contact list set from outside and turns its first 50 entries, or fewer, into
 * ContactItemViewModel rows for display.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.contact;

import com.welsafen.softwaresolutions.connect.domain.Contact;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchContactsResultsViewModel {
    public List<Contact> contacts;

    @Inject
    public SearchContactsResultsViewModel(){
    }

    public List<ContactItemViewModel> getContactItemsViewModel() {
        List<ContactItemViewModel> viewModels = new ArrayList<>();

        // setContacts must run first, because a null list throws on size(). subList gives a view
        // of the first 50, so 120 contacts give 50 rows and 30 give 30.
        List<Contact> recentContacts = contacts.size() > 50 ? contacts.subList(0, 50) : contacts;

        for (Contact contact : recentContacts) {
            // Each row is built with null as the second argument.
            viewModels.add(ContactItemViewModel.createContactItem(contact, null));
        }

        return viewModels;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }
}
