/*
 * Backs a contact edit screen. setContact stores the edited contact along with a clone, so
 * isContactChanged can compare the two with equals. saveContact stamps a timestamp, saves through
 * ContactManager and triggers a cloud sync unless the contact came from an app URL or the edit was
 * opened from a report. validateContact defers to ContactValidator, which reports problems as
 * InvalidContactException.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.contact;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.managers.ContactManager;
import com.welsafen.softwaresolutions.connect.utils.ContactValidator;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidContactException;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class EditContactActivityViewModel {

    public Context context;
    public ContactManager contactManager;
    public CloudSyncManager cloudSyncManager;
    public Contact contact;
    public Contact originalContact;
    public boolean requestedFromEditReport;

    @Inject
    public EditContactActivityViewModel(ContactManager contactManager, CloudSyncManager cloudSyncManager, Context context) {
        this.contactManager = contactManager;
        this.cloudSyncManager = cloudSyncManager;
        this.context = context;
    }

    public Contact getContact() {
        return contact;
    }

    /**
     * Both sides are trimmed before comparing; returns -1 when no entry matches, and a null state
     * throws NullPointerException.
     */
    public int getPositionOfStateInStringArray(String state){
        String[] states = context.getResources().getStringArray(R.array.states);
        for(int i = 0; i < states.length; i++){
            if(states[i].trim().equals(state.trim())){
                return i;
            }
        }

        return -1;
    }

    public boolean isContactChanged(){
        // Relies on setContact having run, since originalContact is assigned only there.
        return !originalContact.equals(contact);
    }

    public void saveContact(Contact contact) {
        // Changing the zone does not alter the millisecond value, so this is the current instant
        // as epoch milliseconds.
        contact.setClientTimestamp(new DateTime().withZone(DateTimeZone.UTC).getMillis());
        contactManager.save(contact, true);
        if(!contact.isCreatedFromAppUrl() && !requestedFromEditReport) {
            // Listener relies on the interface's default callbacks
            cloudSyncManager.triggerRefresh(new CloudSyncManager.Listener() {
            }, true);
        }
    }

    public void setContact(Contact contact) {
        this.contact = contact;
        try {
            // The clone is a snapshot kept apart from later edits to contact, as far as
            // Contact.clone copies its fields. If cloning fails, the error is only printed and
            // originalContact keeps its previous value.
            this.originalContact = (Contact) contact.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    public void setRequestedFromEditReport(boolean requestedFromEditReport) {
        this.requestedFromEditReport = requestedFromEditReport;
    }

    public void validateContact() throws InvalidContactException {
        ContactValidator.validateContact(contact, context);
    }
}
