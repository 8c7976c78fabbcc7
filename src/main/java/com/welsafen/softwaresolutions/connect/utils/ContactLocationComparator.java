/*
 * Orders contacts by straight-line distance from one fixed location, nearest first, using
 * Location.distanceBetween.
 */
package com.welsafen.softwaresolutions.connect.utils;

import android.location.Location;

import com.welsafen.softwaresolutions.connect.domain.Contact;

import java.util.Comparator;

public class ContactLocationComparator implements Comparator<Contact> {
    public Location mLocation;
    /**
     * These one-element result buffers are reused by every compare call, so one instance must not
     * sort on several threads at once.
     */
    public float[] distance1;
    public float[] distance2;

    public ContactLocationComparator(Location location) {
        this.mLocation = location;
        distance1 = new float[1];
        distance2 = new float[1];
    }

    @Override
    public int compare(Contact contact1, Contact contact2) {
        int comp = 0;
        // distanceBetween writes the distance in meters into index 0 of the array it is given.
        Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(), contact1.getLatitude(), contact1.getLongitude(), distance1);
        Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(), contact2.getLatitude(), contact2.getLongitude(), distance2);
        if (distance1[0] < distance2[0]) {
            comp = -1;
        } else if (distance1[0] > distance2[0]) {
            comp = 1;
        } else {
            comp = 0;
        }
        return comp;
    }
}
