/*
 * Bridges the local contact store, the remote contact service and report records, and drives
 * two-way contact sync. Uploads go through uploadUnsyncedContacts. It pushes each unsynced local
 * contact one at a time and writes the server's copy back through saveRemoteContactLocally, which
 * also repoints that contact's reports. Downloads go through syncContactsNewEndpoints. It pages
 * through the server and hands each page to handleSyncContactDTO, which applies deletions and
 * newer records. The sync watermark lives in the account manager: getContactsLastSyncDate reads it
 * and handleSyncContactDTO moves it forward after each page.
 */
package com.welsafen.softwaresolutions.connect.managers;

import com.welsafen.softwaresolutions.connect.dal.ContactRepository;
import com.welsafen.softwaresolutions.connect.dal.ReportRepository;
import com.welsafen.softwaresolutions.connect.dal.remote.RemoteContactRepository;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.webservices.dto.ContactDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.SyncContactDTO;
import com.welsafen.softwaresolutions.connect.webservices.filters.ContactFilter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Coordinates local contact storage, the remote contact service and the contact sync watermark
 * held by the account manager.
 */
public class ContactManager {

    public ContactRepository contactRepository;
    public RemoteContactRepository remoteContactRepository;
    public ReportRepository reportRepository;
    /**
     * Holds the contact watermark in epoch milliseconds, read by getContactsLastSyncDate and
     * written by handleSyncContactDTO.
     */
    public AccountManager accountManager;

    @Inject
    public ContactManager(ContactRepository contactRepository, RemoteContactRepository remoteContactRepository,
                          ReportRepository reportRepository, AccountManager accountManager) {
        this.contactRepository = contactRepository;
        this.remoteContactRepository = remoteContactRepository;
        this.reportRepository = reportRepository;
        this.accountManager = accountManager;
    }

    public Contact getContactById(int id) {
        return contactRepository.getById(id);
    }

    public Contact getContactByServerId(int serverId) {
        return contactRepository.getByServerId(serverId);
    }

    public Contact getContactByFilesAsContainingRotoRooterCustomerNumber(String customerNumber) {
        return contactRepository.getContactByFileAsContainingRotoRooterCustomerNumber(customerNumber);
    }

    public Observable<List<Contact>> getContactByFileAsContainingRotoRooterCustomerNumberFromServer(String customerNumber) {
        // The number is wrapped in % on both sides, the LIKE-style wildcard, so a file-as value
        // containing it anywhere matches; unlike the lookup above, only the server is asked.
        return remoteContactRepository.getContactByFileAsContainingRotoRooterCustomerNumber(
                new ContactFilter.Builder().setFileAs("%" + customerNumber + "%"));
    }

    public List<Contact> getVisitedContacts() {
        List<Contact> visitedContacts = new ArrayList<>();
        for (Contact contact : contactRepository.getAllContacts()) {
            // A last-seen timestamp of 0 counts as never visited, so only contacts with a recorded
            // visit are returned; the whole local table is scanned on each call.
            if (contact.getLastSeenTimestamp() != 0) {
                visitedContacts.add(contact);
            }
        }
        return visitedContacts;
    }

    public void save(Contact contact, boolean isLocalOnly) {
        // Null is ignored, so update(null, ...) does nothing either.
        if (contact == null) {
            return;
        }

        // Local-only edits clear the synced flag so the contact becomes pending upload; when
        // false, the flag is left as the caller set it rather than forced to true.
        if (isLocalOnly) {
            contact.setSynced(false);
        }

        contactRepository.save(contact);
    }

    public void update(Contact contact, boolean isLocalOnly) {
        save(contact, isLocalOnly);
    }

    public Observable<List<Contact>> searchContacts(int contactServerId, String fileAs, String phone, String address,
                                                    String city, String state, boolean ascending, int sortBy) {
        ContactFilter.Builder filterBuilder = new ContactFilter.Builder();
        // Ids of 0 or below leave the id filter off, so 0 means search by the other fields only.
        if (contactServerId > 0) {
            filterBuilder.setContactId(contactServerId);
        }
        // Text filters are passed on even when null or empty; the builder receives them as given.
        filterBuilder.setFileAs(fileAs);
        filterBuilder.setPhone(phone);
        filterBuilder.setAddress1(address);
        filterBuilder.setCity(city);
        filterBuilder.setState(state);
        filterBuilder.setAscending(ascending);
        // -1 means keep the builder's default sort order.
        if (sortBy != -1) {
            filterBuilder.setSortBy(sortBy);
        }
        return remoteContactRepository.getContacts(filterBuilder, false);
    }

    public Observable<List<Contact>> searchContactsInProximity(double latitude, double longitude) {
        ContactFilter.Builder filterBuilder = new ContactFilter.Builder();
        filterBuilder.setLatitude(latitude);
        filterBuilder.setLongitude(longitude);
        return remoteContactRepository.getContactsInProximity(filterBuilder);
    }

    public ObservableSource<List<Contact>> searchContactBySearchTerm(String searchTerm, String contactIdsToExclude) {
        return remoteContactRepository.searchContactBySearchTerm(searchTerm, contactIdsToExclude);
    }

    public Observable<Contact> syncContactUp(Contact contact) {
        return remoteContactRepository.saveContact(contact);
    }

    public DateTime getContactsLastSyncDate() {
        long lastSyncTimestamp = accountManager.getLastSyncDateForContacts();

        // A stored value of 0 or less means no sync has completed yet, so the Unix epoch is
        // returned and the next download asks for everything.
        if (lastSyncTimestamp > 0) {
            return new DateTime(lastSyncTimestamp).withZone(DateTimeZone.UTC);
        } else {
            return new DateTime(0L).withZone(DateTimeZone.UTC);
        }
    }

    public void saveRemoteContactLocally(Contact savedContact) {
        // Marked synced before saving so the contact is no longer pending upload.
        savedContact.setSynced(true);
        contactRepository.save(savedContact);

        // Each report of this contact is rewritten with the server id and file-as so it references
        // the server copy.
        for (Report report : reportRepository.getAllReportsForContact(savedContact)) {
            report.setContactServerId(savedContact.getServerId());
            report.setContactFileAs(savedContact.getFileAs());
            reportRepository.saveReport(report);
        }
    }

    public Completable uploadUnsyncedContacts() {
        // fromCallable defers the query to subscription time, so each subscribe uploads whatever
        // is pending then. Both concatMaps send one contact at a time in list order, and each
        // server result is stored locally before the next upload starts. An error from any upload
        // ends the Completable and leaves the remaining contacts unsynced for a later run.
        return Completable.fromObservable(
                Observable.fromCallable(() -> contactRepository.getUnsyncedContactsExcludeCreatedFromAppUrl())
                        .concatMap(unsyncedContacts -> Observable.fromIterable(unsyncedContacts)
                                .concatMap(unsyncedContact -> remoteContactRepository.saveContactRemote(unsyncedContact)
                                        .map(savedContact -> {
                                            saveRemoteContactLocally(savedContact);
                                            return savedContact;
                                        })
                                )
                        )
        );
    }

    public void handleSyncContactDTO(SyncContactDTO syncContactDTO) {
        // The watermark starts at the stored value and only moves forward below.
        DateTime lastDate = getContactsLastSyncDate();

        // Deletions on the page are applied before any upserts.
        for (Integer id : syncContactDTO.getIdsToDeleteList()) {
            contactRepository.deleteContactByServerId(id);
        }

        for (ContactDTO contactDTO : syncContactDTO.getContactDTOList()) {
            Contact contact = contactDTO.toContact();
            contact.setSynced(true);

            Contact contactCheck = contactRepository.getByServerId(contact.getServerId());

            // Unknown server ids are inserted. Known ones are replaced only when the server's
            // last-modified time is strictly later than the local client timestamp, so equal times
            // keep the local row.
            if (contactCheck == null) {
                contactRepository.saveContact(contact);
            } else if (contactCheck.getClientTimestamp() < contact.getLastModifiedDate()) {
                // The local row id and last-seen time are carried over so the replacement
                // overwrites the same row and keeps the visit history.
                contact.setId(contactCheck.getId());
                contact.setLastSeenTimestamp(contactCheck.getLastSeenTimestamp());
                contactRepository.saveContact(contact);
            }

            // The watermark advances on every record, including ones skipped above; with a stored
            // 1000 and page dates 900 and 1500, it ends at 1500.
            DateTime timestamp = new DateTime(contact.getLastModifiedDate()).withZone(DateTimeZone.UTC);
            if (timestamp.isAfter(lastDate)) {
                lastDate = timestamp;
            }
        }

        // Written once after the whole page, so an exception mid-page leaves the stored watermark
        // unchanged.
        accountManager.setContactLastSyncDate(lastDate.getMillis());
    }

    public Completable syncContactsNewEndpoints() {
        // The atomics act as mutable holders the lambdas can capture; hasMore and lastSyncId carry
        // the paging cursor between rounds.
        final AtomicBoolean hasMore = new AtomicBoolean(true);
        // -1 asks for the first page.
        final AtomicInteger lastSyncId = new AtomicInteger(-1);

        // Captured once, so every page of this run uses the same date even though
        // handleSyncContactDTO advances the stored watermark page by page.
        String lastContactSyncDate = getContactsLastSyncDate().toString();

        // repeatUntil resubscribes after each page completes, and fromCallable then reads the
        // lastSyncId set by the previous page. The loop ends once a page reports hasMore false,
        // and each page is applied before the cursor moves.
        return Completable.fromObservable(
                Observable.fromCallable(lastSyncId::get)
                        .concatMap(lastSyncIdParam -> remoteContactRepository
                                .syncContactsNewEndpoints(lastContactSyncDate, lastSyncIdParam)
                                .map(syncContactDTO -> {
                                    handleSyncContactDTO(syncContactDTO);
                                    hasMore.set(syncContactDTO.getMetaDTO().isHasMore());
                                    lastSyncId.set(syncContactDTO.getMetaDTO().getLastSyncId());
                                    return syncContactDTO;
                                })
                        )
                        .repeatUntil(() -> !hasMore.get())
        );
    }
}
