/*
 * Wraps a Contact for report sharing, deriving a trimmed email, phone and name from it and
 * tracking whether email or text should go to that contact. The send flags start false.
 * initCheckBoxesStates() only turns on those whose channel has a value and never turns one off.
 * Display order and the customer flag are plain fields set from outside.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.contact;

import com.welsafen.softwaresolutions.connect.domain.Contact;

public class ShareReportContactViewModel {

    public Contact contact;

    public boolean shouldSendEmail;
    public boolean shouldSendText;
    public int displayOrder;
    public boolean customer;

    public ShareReportContactViewModel(Contact contact){
        this.contact = contact;
    }

    public boolean canSendEmail(){
        // An email of only spaces passes the non-empty check inside getDisplayEmail and trims to
        // "", so it fails here and canSendEmail returns false.
        return getDisplayEmail() != null && !getDisplayEmail().isEmpty();
    }

    public boolean canSendText() {
        return getDisplayPhone() != null && !getDisplayPhone().isEmpty();
    }

    public Contact getContact() {
        return contact;
    }

    public String getContactId() {
        // Text form of the contact's server id.
        return String.valueOf(contact.getServerId());
    }

    public String getDisplayEmail() {
        String email = contact.getEmail();

        if (email != null && !email.isEmpty()) email = email.trim();

        return email;
    }

    public String getDisplayName() {
        String name = "";
        if (contact.getFirstName() != null && !contact.getFirstName().isEmpty()) {
            name += contact.getFirstName();
        }

        if (contact.getLastName() != null && !contact.getLastName().isEmpty()) {
            // A space is added only after an existing first name, so a contact with only a last
            // name gets no leading space.
            name += (name.isEmpty() ? "" : " ") + contact.getLastName();
        }

        // Only outer spaces are removed: " Ann " plus "Lee" gives " Ann  Lee" and then "Ann  Lee".
        // With neither name present the result is "".
        return name.trim();
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getDisplayPhone() {
        String phone = null;
        // The mobile number wins over the main phone. A mobile of only spaces still wins and trims
        // to "", so canSendText returns false even when a main phone exists.
        if (contact.getMobilePhone() != null && !contact.getMobilePhone().isEmpty()) {
            phone = contact.getMobilePhone().trim();
        } else if (contact.getPhone() != null && !contact.getPhone().isEmpty()) {
            phone = contact.getPhone().trim();
        }
        return phone;
    }

    public void initCheckBoxesStates(){
        if (canSendText()) {
            shouldSendText = true;
        }
        if (canSendEmail()) {
            shouldSendEmail = true;
        }
    }

    public boolean isCustomer() {
        return customer;
    }

    public boolean isShouldSendEmail() {
        return shouldSendEmail;
    }

    public boolean isShouldSendText() {
        return shouldSendText;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setIsCustomer(boolean customer) {
        this.customer = customer;
    }

    public void setShouldSendEmail(boolean shouldSendEmail) {
        this.shouldSendEmail = shouldSendEmail;
    }

    public void setShouldSendText(boolean shouldSendText) {
        this.shouldSendText = shouldSendText;
    }
}
