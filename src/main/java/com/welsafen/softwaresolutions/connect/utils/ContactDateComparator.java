/*
 * Orders contacts by last-seen timestamp, newest first. Equal timestamps compare as 0.
 */
package com.welsafen.softwaresolutions.connect.utils;

import com.welsafen.softwaresolutions.connect.domain.Contact;

import java.util.Comparator;

public class ContactDateComparator implements Comparator<Contact> {
    @Override
    public int compare(Contact contact1, Contact contact2) {
        int comp = 0;

        // The signs are reversed for descending order: 100 against 200 returns 1, so the contact
        // with 200 sorts earlier.
        if (contact1.getLastSeenTimestamp() < contact2.getLastSeenTimestamp()) {
            comp = 1;
        } else if (contact1.getLastSeenTimestamp() > contact2.getLastSeenTimestamp()) {
            comp = -1;
        } else {
            comp = 0;
        }
        return comp;
    }
}
