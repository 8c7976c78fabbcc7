/*
 * Finds stored contacts near the user's last known position. The constructor registers the
 * instance as the LocationManager listener, and requestLastKnownLocation starts the lookup. Either
 * callback disconnects the location service and forwards the outcome to the screen's Listener.
 * Once lastLocation is set, searchContacts queries ContactManager around it and collects the
 * results in allContacts. getContactItemsViewModel then sorts those results by distance, keeps at
 * most 20, and builds row models for those under the distance threshold.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.contact;

import android.location.Location;

import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.managers.ContactManager;
import com.welsafen.softwaresolutions.connect.managers.LocationManager;
import com.welsafen.softwaresolutions.connect.utils.ContactLocationComparator;
import com.welsafen.softwaresolutions.connect.utils.LocationUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class NearbyContactsViewModel implements LocationManager.Listener {

    public interface Listener {
        void onLastLocationFailedToRetrieve(String message);

        void onLastLocationRetrieved();
    }

    /**
     * Set only by onLastLocationRetrieved; searchContacts and getContactItemsViewModel dereference
     * it, so a successful lookup must come first.
     */
    public Location lastLocation;
    public ContactManager contactManager;
    /**
     * Filled as the searchContacts Observable emits, then replaced by a trimmed sublist view after
     * sorting.
     */
    public List<Contact> allContacts;
    public LocationManager locationManager;
    public Listener listener;

    @Inject
    public NearbyContactsViewModel(ContactManager contactManager, LocationManager locationManager) {
        this.contactManager = contactManager;
        this.locationManager = locationManager;
        locationManager.setListener(this);
    }

    public List<Contact> getAllContacts() {
        return allContacts;
    }

    public List<ContactItemViewModel> getContactItemsViewModel() {
        List<ContactItemViewModel> viewModel = new ArrayList<>();
        allContacts = sortContactByDistance();
        for (Contact contact : allContacts) {
            double distance = LocationUtils.distance(lastLocation.getLatitude(), lastLocation.getLongitude(), contact.getLatitude(), contact.getLongitude(), "M");
            // Compared in the unit LocationUtils.distance returns for "M", the same value
            // ContactItemViewModel labels as mi.
            if (distance < 10) {
                viewModel.add(ContactItemViewModel.createContactItem(contact, lastLocation));
            }
        }
        return viewModel;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    @Override
    public void onFailedToRetrieveLastLocation(String message) {
        locationManager.disconnectService();
        if (listener != null) {
            listener.onLastLocationFailedToRetrieve(message);
        }
    }

    @Override
    public void onLastLocationRetrieved(Location lastLocation) {
        // Stored before notifying, so the listener can call searchContacts right away.
        this.lastLocation = lastLocation;

        if (listener != null) {
            listener.onLastLocationRetrieved();
        }

        locationManager.disconnectService();
    }

    public void requestLastKnownLocation() {
        locationManager.requestLastKnownLocation();
    }

    /**
     * allContacts is reset first. The map step then appends each emitted list as a side effect, so
     * batches accumulate while the caller receives each batch unchanged. Nothing is added until
     * the Observable is subscribed.
     */
    public Observable<List<Contact>> searchContacts() {
        if (allContacts == null) {
            allContacts = new ArrayList<>();
        } else {
            allContacts.clear();
        }
        return contactManager.searchContactsInProximity(lastLocation.getLatitude(), lastLocation.getLongitude()).map((contacts) -> {
            allContacts.addAll(contacts);
            return contacts;
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public List<Contact> sortContactByDistance() {
        // Sorts the contacts by distance to the user and keeps at most the 20 nearest.
        if (allContacts == null || allContacts.size() == 0) {
            // A null or empty list is returned as is, without sorting.
            return allContacts;
        }

        ContactLocationComparator locationComparator = new ContactLocationComparator(lastLocation);
        Collections.sort(this.allContacts, locationComparator);
        // Example: 35 sorted contacts keep indices 0-19, 21 also keep 20, and 12 keep all 12. The
        // result is a view backed by the sorted list.
        allContacts = allContacts.subList(0, allContacts.size() < 21 ? allContacts.size() : 20);
        return allContacts;
    }
}
