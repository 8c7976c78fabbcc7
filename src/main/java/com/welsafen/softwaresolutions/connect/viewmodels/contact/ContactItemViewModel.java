/*
 * Turns a Contact into the values shown in one contact list row. createContactItem takes the name
 * from getFileAs with a fallback text, and uses the trimmed display address as the second line
 * when it is not blank. Only when a current location is passed does it add a distance, formatted
 * with two decimals and a mi suffix, along with the contact class.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.contact;

import android.location.Location;

import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.utils.LocationUtils;

public class ContactItemViewModel {

    public String name;
    public String company;
    public String extraInfo;
    public Contact.ContactClass contactClass;

    public ContactItemViewModel(String name, String company, String extraInfo, Contact.ContactClass contactClass) {
        this.name = name;
        this.company = company;
        this.extraInfo = extraInfo;
        this.contactClass = contactClass;
    }

    public static ContactItemViewModel createContactItem(Contact contact, Location location){

        String contactName;
        //check if contact has a name associated
        if(contact.getFileAs() == null || contact.getFileAs().isEmpty()){
            contactName = "No name";
        } else{
            contactName = contact.getFileAs();
        }

        //check if contact has address info
        String company = null;
        // getDisplayAddress is trimmed without a null check, so it must return a string; a blank
        // address leaves company null.
        if(!contact.getDisplayAddress().trim().isEmpty()){
            company = contact.getDisplayAddress().trim();
        }

        String extraInfo = null;
        if(location != null){
            // String.format uses the default locale, so a distance of 3.14159 prints as 3.14 mi or
            // as 3,14 mi depending on the device.
            extraInfo = String.format("%.2f", LocationUtils.distance(location.getLatitude(), location.getLongitude(), contact.getLatitude(), contact.getLongitude(), "M")) +" mi";
        }

        Contact.ContactClass contactClass = contact.getContactClass();

        return new ContactItemViewModel(contactName,company,extraInfo,contactClass);
    }

    public String getCompany() {
        return company;
    }

    public Contact.ContactClass getContactClass() {
        return contactClass;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getName() {
        return name;
    }
}
