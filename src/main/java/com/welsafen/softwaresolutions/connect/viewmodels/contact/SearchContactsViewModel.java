/*
 * Collects contact search criteria through setters, then runs the search through ContactManager
 * and keeps the results. searchContacts() empties the stored list before each run and appends
 * results as the returned Observable emits, so the list fills only once a caller subscribes. The
 * sort index held here is zero-based, and the value passed to the manager is one higher.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.contact;

import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.managers.ContactManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchContactsViewModel {

    public String fileAs;
    public String phone;
    public String address;
    public String city;
    public String state;
    public int selectedSortCriteria;
    public boolean ascending = false;
    public ArrayList<Contact> contacts;

    public ContactManager contactManager;

    @Inject
    public SearchContactsViewModel(ContactManager contactManager){
        this.contactManager = contactManager;

        // Starts with ascending false and sort option 0, which the search sends on as 1.
        ascending = false;
        selectedSortCriteria = 0;
    }

    /**
     * Turns a name into a wildcard pattern: commas are dropped, the text is wrapped in %, then
     * each space becomes %, so "Smith, John" gives "%Smith John%" and then "%Smith%John%". A null
     * fileAs throws.
     */
    public String formatFileAsForContactSearch(String fileAs){
        String formattedfileAs = "%" + fileAs.replaceAll(",", "") + "%";
        formattedfileAs = formattedfileAs.replaceAll(" ", "%");

        return formattedfileAs;
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public int getSelectedSortCriteria() {
        return selectedSortCriteria;
    }

    public Observable<List<Contact>> searchContacts(){
        // An existing list object is reused rather than replaced, so a reference taken earlier
        // from getContacts() sees it emptied here.
        if (contacts == null){
            contacts = new ArrayList<>();
        }
        else{
            contacts.clear();
        }

        // The first argument is fixed at 0 and the sort index is shifted up by one. Phone,
        // address, city and state pass through unformatted, nulls included.
        return contactManager.searchContacts(0, formatFileAsForContactSearch(fileAs), phone, address, city, state, ascending, selectedSortCriteria + 1)
                .map(list -> {
                    // Runs on every emission, so the results accumulate if several lists arrive.
                    // Each list is also passed on unchanged to the subscriber.
                    SearchContactsViewModel.this.contacts.addAll(list);
                    return list;
                });
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAscending(boolean sortAscending) {
        this.ascending = sortAscending;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFileAs(String fileAs) {
        this.fileAs = fileAs;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelectedSortCriteria(int selectedSortCriteria) {
        this.selectedSortCriteria = selectedSortCriteria;
    }

    public void setState(String state) {
        this.state = state;
    }
}
