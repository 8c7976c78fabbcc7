package com.welsafen.softwaresolutions.connect.viewmodels.contact;

import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.managers.ContactManager;
import com.welsafen.softwaresolutions.connect.utils.ContactDateComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class RecentContactsViewModel {

    public ContactManager contactManager;
    public List<Contact> contacts;

    @Inject
    public RecentContactsViewModel(ContactManager contactManager) {
        this.contactManager = contactManager;
    }

    public List<ContactItemViewModel> getContactItemsViewModel() {
        contacts = getContacts();
        List<ContactItemViewModel> viewModel = new ArrayList<>();
        for (Contact contact : contacts) {
            viewModel.add(ContactItemViewModel.createContactItem(contact, null));
        }
        return viewModel;
    }

    /**
     * Reloads the visited contacts, sorts them with ContactDateComparator, and keeps at most the
     * first 20. The result is a copy of that sublist, and the next call clears it before refilling.
     */
    public List<Contact> getContacts() {
        if (contacts != null) {
            contacts.clear();
        } else {
            contacts = new ArrayList<>();
        }
        contacts.addAll(contactManager.getVisitedContacts());
        Collections.sort(contacts, new ContactDateComparator());
        contacts = new ArrayList<>(contacts.subList(0, contacts.size() < 21 ? contacts.size() : 20));
        return contacts;
    }
}
