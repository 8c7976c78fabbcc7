/*
 * Fetches, pages, searches, saves and syncs contacts against the remote contact service and turns
 * the returned DTOs into domain Contact objects. Every request goes through
 * contactClient.getService() and is wrapped in retryWhen with the auth helper's refresh-token
 * function, so an auth failure can lead to a refresh and a resubscription of that request. Paged
 * fetching builds on getContactsAtPage with 50 entries per page and mutates the caller's filter
 * builder. The local ContactRepository is used only in saveContactRemote, to reload a contact by
 * id. All methods return cold Observables whose requests run on subscription.
 */
package com.welsafen.softwaresolutions.connect.dal.remote;

import com.welsafen.softwaresolutions.connect.dal.ContactRepository;
import com.welsafen.softwaresolutions.connect.dal.remote.dto.ContactConverter;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.webservices.AuthTokenHelper;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenContactClient;
import com.welsafen.softwaresolutions.connect.webservices.dto.ContactDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.SyncContactDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO.ShareReportContactDTO;
import com.welsafen.softwaresolutions.connect.webservices.filters.ContactFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class RemoteContactRepository {

    public WelsafenContactClient contactClient;
    public AuthTokenHelper authTokenHelper;
    public ContactRepository contactRepository;

    @Inject
    public RemoteContactRepository(WelsafenContactClient contactClient
                                 , AuthTokenHelper authTokenHelper
                                 , ContactRepository contactRepository) {
        this.contactClient = contactClient;
        this.authTokenHelper = authTokenHelper;
        this.contactRepository = contactRepository;
    }

    /**
     * Forces page size 1 on the caller's builder; the request uses a filter built again from that
     * builder when the inner call is subscribed, not the value passed into just.
     */
    public Observable<List<Contact>> getContactByFileAsContainingRotoRooterCustomerNumber(ContactFilter.Builder builder) {
        builder.setPageSize(1);
        return Observable.just(builder.build().getFilter())
                .concatMap(filter ->
                        contactClient.getService().getContacts(builder.build().getFilter())
                                .retryWhen(authTokenHelper.getRefreshTokenFunction())
                )
                .concatMap(contactDTOs -> {
                    ArrayList<Contact> contacts = new ArrayList<Contact>();

                    for (ContactDTO contactDTO : contactDTOs) {
                        contacts.add(contactDTO.toContact());
                    }
                    return Observable.just(contacts);
                });
    }


    /**
     * With pagination, pages 1, 2, 3 and so on are fetched one after another and merged into one
     * list; takeUntil still emits the short page that stops it. Example: pages of 50, 50 and 12
     * cost three requests and yield 112 contacts, while pages of 50 and 0 cost two and yield 50.
     * Without pagination only page 1 is fetched.
     */
    public Observable<List<Contact>> getContacts(ContactFilter.Builder contactFilterBuilder,boolean isPagination) {

        if (isPagination) {

            // Fetch pages until one comes back with fewer than 50 entries
            return Observable.range(1, Integer.MAX_VALUE)
                    .concatMap(page -> getContactsAtPage(page, contactFilterBuilder))
                    .takeUntil(result -> result.size() < 50)
                    .<List<Contact>>collect(
                            () -> new ArrayList<Contact>(),
                            (allContacts, partialListContacts) -> allContacts.addAll(partialListContacts)
                    )
                    .toObservable();

        } else {
            return getContactsAtPage(1, contactFilterBuilder);
        }
    }


    /**
     * Writes size 50 and the page index into the caller's builder itself, so the builder keeps the
     * last page set; the inner request rebuilds the filter from it at subscription, which
     * concatMap in getContacts reaches one page at a time.
     */
    public Observable<List<Contact>> getContactsAtPage(int pageIndex, ContactFilter.Builder builder) {

        builder.setPageSize(50);
        builder.setPageIndex(pageIndex);
        return Observable.just(builder.build().getFilter())
                .concatMap(filter ->
                    contactClient.getService().getContacts(builder.build().getFilter())
                    .retryWhen(authTokenHelper.getRefreshTokenFunction())
                )
                .concatMap(contactDTOs -> {

                    ArrayList<Contact> contacts = new ArrayList<>();
                    for (ContactDTO contactDTO : contactDTOs) {
                        contacts.add(contactDTO.toContact());
                    }
                    return Observable.just(contacts);
                });
    }

    /**
     * Unlike the paged calls, this sends the filter built at call time and sets no page size or
     * index.
     */
    public Observable<List<Contact>> getContactsInProximity(ContactFilter.Builder contactFilterBuilder) {

        return Observable.just(contactFilterBuilder.build().getFilter())
                .concatMap(filter ->
                        contactClient.getService().getContactsInProximity(filter)
                                .retryWhen(authTokenHelper.getRefreshTokenFunction())
                )
                .map(contactDTOs -> {
                    ArrayList<Contact> contacts = new ArrayList<>();

                    for (ContactDTO contactDTO : contactDTOs) {
                        contacts.add(contactDTO.toContact());
                    }
                    return contacts;
                });
    }

    /**
     * Uploads the contact as given and copies its local id and last-seen timestamp onto the
     * contact built from the server reply.
     */
    public Observable<Contact> saveContact(Contact contact) {

        return Observable.just(contact)
                .concatMap(newContact ->
                        contactClient.getService()
                                .saveContactRemote(ContactConverter.toJsonObject(newContact))
                                .retryWhen(authTokenHelper.getRefreshTokenFunction())
                )
                .map(contactDTO -> {
                    Contact contactUpload = contactDTO.toContact();
                    contactUpload.setId(contact.getId());
                    contactUpload.setLastSeenTimestamp(contact.getLastSeenTimestamp());
                    return contactUpload;
                });
    }

    /**
     * Uploads the copy stored locally under the argument's id, read at subscription time, rather
     * than the argument itself; fromCallable turns a null from getById into an error.
     */
    public Observable<Contact> saveContactRemote(Contact contactConversion) {

        return Observable.fromCallable(() -> contactRepository.getById(contactConversion.getId()))
                .concatMap(newContact ->
                        contactClient.getService()
                                .saveContactRemote(ContactConverter.toJsonObject(newContact))
                                .retryWhen(authTokenHelper.getRefreshTokenFunction())
                )
                .map(contactDTO -> {
                    Contact contact = contactDTO.toContact();
                    // An id of 0 leaves the returned contact with whatever id and timestamp the
                    // server DTO produced.
                    if (contactConversion.getId() != 0) {
                        contact.setLastSeenTimestamp(contactConversion.getLastSeenTimestamp());
                        contact.setId(contactConversion.getId());
                    }
                    return contact;
                });
    }

    public ObservableSource<List<Contact>> searchContactBySearchTerm(String searchTerm, String contactIdsToExclude) {
        return Observable.just(searchTerm)
                .concatMap(term -> {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("searchTerm", searchTerm);
                    // The exclusion list is sent only when it is non-null and non-empty; the
                    // search term is always sent.
                    if (contactIdsToExclude != null && !contactIdsToExclude.isEmpty()) {
                        params.put("contactIdsToExclude", contactIdsToExclude);
                    }
                    return contactClient.getService().searchContactBySearchTerm(params)
                            .retryWhen(authTokenHelper.getRefreshTokenFunction());
                })
                .map(contactDTOs -> {
                    List<Contact> contacts = new ArrayList<>();

                    for (ShareReportContactDTO contactDTO : contactDTOs) {
                        // Results are built field by field from the share DTO: its id becomes the
                        // server id and its cell phone the mobile phone, and no local id is set.
                        Contact contact = new Contact();
                        contact.setServerId(contactDTO.getId());
                        contact.setFirstName(contactDTO.getFirstName());
                        contact.setLastName(contactDTO.getLastName());
                        contact.setEmail(contactDTO.getEmail());
                        contact.setMobilePhone(contactDTO.getCellPhone());
                        contact.setPhoneExtension(contactDTO.getPhoneExtension());
                        contact.setPhone(contactDTO.getPhone());

                        contacts.add(contact);
                    }

                    return contacts;
                });
    }

    /**
     * Params are built at subscription; syncAfterId is added only when the last uploaded id is
     * above 0, and the sync DTO is passed on without conversion.
     */
    public Observable<SyncContactDTO> syncContactsNewEndpoints(String lastSyncDate, Integer lastUploadedContactId) {
        return Observable.fromCallable(() -> {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("lastSyncDate", lastSyncDate);
            if (lastUploadedContactId > 0)
                params.put("syncAfterId", String.valueOf(lastUploadedContactId));
            return params;
        })
        .flatMap(syncParams -> contactClient.getService().syncContactsNewEndpoints(syncParams)
                .retryWhen(authTokenHelper.getRefreshTokenFunction()));
    }
}
