/*
 * Coordinates reports between the local report, jobsite and contact repositories and the
 * RemoteReportRepository. Local reads return plain values and network calls return RxJava streams.
 * Download sync pages through the server with syncReportsNewEndpoints and applies each page in
 * handleSyncReportDTO. That method deletes removed reports, merges incoming ones, and moves
 * forward the last-sync time that AccountManager keeps. Upload goes the other way:
 * uploadUnsyncedReportsNewEndpoint sends each unsynced report through saveReportRemote, and
 * saveRemoteReportLocally writes the server's reply back. In save, handleSyncReportDTO and
 * saveRemoteReportLocally the jobsite is written before the report that refers to it.
 */
package com.welsafen.softwaresolutions.connect.managers;

import com.welsafen.softwaresolutions.connect.dal.ContactRepository;
import com.welsafen.softwaresolutions.connect.dal.JobsiteRepository;
import com.welsafen.softwaresolutions.connect.dal.ReportRepository;
import com.welsafen.softwaresolutions.connect.dal.remote.RemoteReportRepository;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Jobsite;
import com.welsafen.softwaresolutions.connect.domain.MediaDetails;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.utils.LocationUtils;
import com.welsafen.softwaresolutions.connect.utils.StringUtils;
import com.welsafen.softwaresolutions.connect.webservices.dto.ReportDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.SyncReportDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO.ShareReportContactDTO;
import com.welsafen.softwaresolutions.connect.webservices.filters.ContactFilter;
import com.welsafen.softwaresolutions.connect.webservices.filters.ReportFilter;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Only jobsiteRepository is final; the other dependencies are public, non-final fields and can be
 * reassigned after construction.
 */
public class ReportManager {

    public ReportRepository reportRepository;
    public RemoteReportRepository remoteReportRepository;
    public final JobsiteRepository jobsiteRepository;
    public ContactRepository contactRepository;
    public AccountManager accountManager;

    /**
     * The parameters come in the order report, jobsite, contact, remote, account, which differs
     * from the field order; ReportManager_Factory.newInstance passes them in this same order.
     */
    @Inject
    public ReportManager(ReportRepository reportRepository, JobsiteRepository jobsiteRepository,
                         ContactRepository contactRepository, RemoteReportRepository remoteReportRepository, AccountManager accountManager) {
        this.reportRepository = reportRepository;
        this.remoteReportRepository = remoteReportRepository;
        this.jobsiteRepository = jobsiteRepository;
        this.contactRepository = contactRepository;
        this.accountManager = accountManager;
    }

    public Report getReportById(int id) {
        return reportRepository.getById(id);
    }

    /**
     * Looks up an exact reason-for-call match; getReportWhichStartsWithReasonForCall is the prefix
     * variant.
     */
    public Report getReportByReasonForCall(String number) {
        return reportRepository.getByReasonForCall(number);
    }

    public Report getReportByServerId(String reportServerId) {
        return reportRepository.getByServerId(reportServerId);
    }

    public Observable<List<MediaItem>> getReportDetailsFromServer(Report report) {
        return remoteReportRepository.getReportDetails(report);
    }

    public Report getReportWhichStartsWithReasonForCall(String reasonForCall) {
        return reportRepository.getReportWhichStartsWithReasonForCall(reasonForCall);
    }

    /**
     * fetchMediaItems is passed through unchanged; getReportsByFilter always passes false.
     */
    public Observable<List<Report>> getReports(ReportFilter.Builder filterBuilder, boolean fetchMediaItems) {
        return remoteReportRepository.getReports(filterBuilder, fetchMediaItems);
    }

    /**
     * A null argument leaves its filter unset, so the server applies no condition for it; state
     * and city are also skipped when blank after trimming, so "  " adds no filter.
     */
    public Observable<List<Report>> getReportsByFilter(
            String address, String reasonForCall, Integer contactId, Date startDate, Date endDate,
            Boolean excludeClosedJobs, String state, String city, boolean isDescending, int offset) {

        ReportFilter.Builder filterBuilder = new ReportFilter.Builder();
        if (address != null) {
            filterBuilder.setAddress1(address);
        }
        if (reasonForCall != null) {
            filterBuilder.setReasonForCall(reasonForCall);
        }
        if (contactId != null) {
            filterBuilder.setContactID(contactId);
        }

        if (startDate != null) {
            filterBuilder.setStartDate(startDate);
        }

        if (endDate != null) {
            filterBuilder.setEndDate(endDate);
        }

        if (state != null) {
            if (!state.trim().isEmpty()) {
                filterBuilder.setState(state);
            }
        }
        if (city != null) {
            if (!city.trim().isEmpty()) {
                filterBuilder.setCity(city);
            }
        }

        //-1 is default offset and selection
        if (offset != -1) {
            // The offset argument is handed to setSortBy, not used for paging; -1 keeps the
            // builder's default sort.
            filterBuilder.setSortBy(offset);
        }

        // isDescending is passed unchanged to setAscending, so its effect follows the builder's
        // meaning of that setter.
        filterBuilder.setAscending(isDescending);
        // Unlike the optional filters above, excludeClosedJobs is set even when it is null.
        filterBuilder.setExcludeClosedJobs(excludeClosedJobs);

        return remoteReportRepository.getReports(filterBuilder, false);
    }

    /**
     * Returns the stored sync time in UTC when it is positive. A stored 0 or less, such as before
     * any sync, gives midnight UTC of the day one year before now, so the first sync asks for a
     * year of changes.
     */
    public DateTime getReportsLastSyncDate() {
        long lastSyncTimestamp = accountManager.getLastSyncDateForReports();

        if (lastSyncTimestamp > 0) {
            return new DateTime(lastSyncTimestamp).withZone(DateTimeZone.UTC);
        } else {
            return new DateTime().minusYears(1).withZone(DateTimeZone.UTC).withMillisOfDay(0);
        }
    }

    /**
     * Updates the passed report in place and emits that same instance. Its contact list is
     * replaced, not merged, with contacts built from the share info; these contacts are not saved
     * locally.
     */
    public Observable<Report> getShareReportInfo(Report report) {
        return remoteReportRepository.getShareReportInfo(report.getServerId())
                .map(

                        shareReportInfoDTO -> {

                            ArrayList<Contact> tempContactList = new ArrayList<>();

                            for (ShareReportContactDTO shareReportContactDTO : shareReportInfoDTO.getShareReportContactDTOList()) {

                                Contact contact = new Contact();
                                contact.setServerId(shareReportContactDTO.getId());
                                contact.setFirstName(shareReportContactDTO.getFirstName());
                                contact.setLastName(shareReportContactDTO.getLastName());
                                contact.setEmail(shareReportContactDTO.getEmail());
                                contact.setMobilePhone(shareReportContactDTO.getCellPhone());
                                contact.setPhoneExtension(shareReportContactDTO.getPhoneExtension());
                                contact.setPhone(shareReportContactDTO.getPhone());

                                tempContactList.add(contact);
                            }

                            report.setContactList(tempContactList);
                            report.setCustomerId(shareReportInfoDTO.getCustomerId());
                            report.setDefaultMessage(shareReportInfoDTO.getMessage());
                            report.setReportPublicUrl(shareReportInfoDTO.getPublicReportUrl());

                            return report;
                        }
                );
    }

    public List<Report> getVisitedReports() {
        return reportRepository.getAllVisitedReports();
    }

    /**
     * Applies one sync page synchronously: deletions first, then inserts or updates, then the sync
     * time. lastDate starts from the stored sync time, so it can only move forward.
     */
    public void handleSyncReportDTO(SyncReportDTO syncReportDTO) {

        DateTime lastDate = getReportsLastSyncDate();
        List<Integer> integersId = syncReportDTO.getIdsToDeleteList();

        // The linked jobsite is deleted before the report row because the report is the only way
        // to find it once the row is gone.
        for (Integer id : integersId) {

            Report report = reportRepository.getReportByServerId(String.valueOf(id));

            if (report != null) {

                if (report.getJobsite() != null) {
                    jobsiteRepository.delete(report.getJobsite());
                }

            }

            // Runs whether or not a local report was found; an unknown id simply deletes nothing.
            reportRepository.deleteReportByServerId(String.valueOf(id));
        }

        List<ReportDTO> reportList = syncReportDTO.getReportDTOList();

        for (ReportDTO reportDTO : reportList) {

            Report report = reportDTO.toReport();

            // A contact id of 0 means no contact; otherwise the locally stored contact with that
            // server id is attached.
            if (reportDTO.getContactId() != 0) {
                report.setContact(contactRepository.getByServerId(reportDTO.getContactId()));
            }

            Jobsite jobsite = null;
            jobsite = report.getJobsite();

            // Marked synced because this content comes from the server and must not be queued for
            // upload again.
            report.setSynced(true);

            Report rptCheck = reportRepository.getReportByServerId(report.getServerId());

            // With no server-id match and a numeric reason for call, a local report with the same
            // reason for call is adopted only while its server id is null or empty, such as a
            // local report not yet uploaded. A report that already has a server id is left alone,
            // and the incoming report is inserted as a new row.
            if (rptCheck == null) {//check by reason for call for tech report
                if (StringUtils.isNumeric(report.getReasonForCall())) {
                    rptCheck = reportRepository.getByReasonForCall(report.getReasonForCall());
                    if (rptCheck != null && (rptCheck.getServerId() == null || rptCheck.getServerId().isEmpty())) {
                        //don't update tech report that already has server id.
                    } else {
                        rptCheck = null;
                    }
                }
            }

            if (rptCheck != null) {

                Jobsite jobCheck = rptCheck.getJobsite();

                // Overwrites only when the server copy is newer than the local clientTimestamp;
                // for example, local 2000 and server 1500 skips the update and keeps the local
                // edit.
                if (rptCheck.getClientTimestamp() < report.getLastModifiedDate()) {

                    // Reusing the stored jobsite id makes the save overwrite it instead of adding
                    // a second jobsite.
                    if (jobCheck != null)
                        jobsite.setId(jobCheck.getId());

                    jobsiteRepository.save(jobsite);

                    // Carries over the local row id and lastSeenTimestamp so saveReport updates
                    // the same row and keeps the locally tracked value.
                    report.setId(rptCheck.getId());
                    report.setLastSeenTimestamp(rptCheck.getLastSeenTimestamp());
                    reportRepository.saveReport(report);
                }

            } else {

                jobsiteRepository.save(jobsite);

                reportRepository.saveReport(report);
            }

            // The sync time advances to the newest lastModifiedDate in the page, including reports
            // whose update was skipped above.
            DateTime timestamp = new DateTime(report.getLastModifiedDate()).withZone(DateTimeZone.UTC);

            if (timestamp.isAfter(lastDate)) {
                lastDate = timestamp;
            }
        }

        // Stored once, after the whole page is applied; if any step above throws, the sync time is
        // not advanced.
        accountManager.setReportsLastSyncDate(lastDate.getMillis());
    }

    /**
     * Maps the contact list the server returns after the removal in the same way as
     * getShareReportInfo; nothing is saved locally.
     */
    public Observable<List<Contact>> removeContactFromJob(String reportId, String contactId) {
        return remoteReportRepository.removeContactFromJob(reportId, contactId)
                .map(

                        shareReportContactDTOList -> {

                            ArrayList<Contact> tempContactList = new ArrayList<>();

                            for (ShareReportContactDTO shareReportContactDTO : shareReportContactDTOList) {

                                Contact contact = new Contact();
                                contact.setServerId(shareReportContactDTO.getId());
                                contact.setFirstName(shareReportContactDTO.getFirstName());
                                contact.setLastName(shareReportContactDTO.getLastName());
                                contact.setEmail(shareReportContactDTO.getEmail());
                                contact.setMobilePhone(shareReportContactDTO.getCellPhone());
                                contact.setPhoneExtension(shareReportContactDTO.getPhoneExtension());
                                contact.setPhone(shareReportContactDTO.getPhone());

                                tempContactList.add(contact);
                            }

                            return tempContactList;
                        }
                );
    }

    public Observable<List<Report>> requestReportsByReasonForCall(String reasonForCall) {
        return remoteReportRepository.requestReportsByReasonForCall(reasonForCall);
    }

    /**
     * A null report is ignored. isLocalOnly marks the report unsynced; when it is false the
     * existing synced flag is kept.
     */
    public void save(Report report, boolean isLocalOnly) {
        if (report == null) {
            return;
        }

        if (isLocalOnly) {
            report.setSynced(false);
        }

        if (report.getJobsite() != null) {
            jobsiteRepository.save(report.getJobsite());
        }

        reportRepository.save(report);
    }

    /**
     * Emits the server's contact list for the job after the add, mapped as in
     * removeContactFromJob, without saving locally.
     */
    public Observable<List<Contact>> saveContactToJobRemote(String reportId, String contactId) {

        return remoteReportRepository.saveContactToJobRemote(reportId, contactId)
                .map(

                        shareReportContactDTOList -> {

                            ArrayList<Contact> tempContactList = new ArrayList<>();

                            for (ShareReportContactDTO shareReportContactDTO : shareReportContactDTOList) {

                                Contact contact = new Contact();
                                contact.setServerId(shareReportContactDTO.getId());
                                contact.setFirstName(shareReportContactDTO.getFirstName());
                                contact.setLastName(shareReportContactDTO.getLastName());
                                contact.setEmail(shareReportContactDTO.getEmail());
                                contact.setMobilePhone(shareReportContactDTO.getCellPhone());
                                contact.setPhoneExtension(shareReportContactDTO.getPhoneExtension());
                                contact.setPhone(shareReportContactDTO.getPhone());

                                tempContactList.add(contact);
                            }

                            return tempContactList;
                        }

                );
    }

    /**
     * Stores the server's copy of a report as synced and not deleted. A non-zero contact server id
     * replaces the attached contact with the local one, which is then saved and its fileAs copied
     * onto the report.
     */
    public void saveRemoteReportLocally(Report savedReport) {

        savedReport.setSynced(true);
        savedReport.setDelete(false);

        if (savedReport.getContactServerId() != 0) {

            Contact tempContact = contactRepository.getByServerId(savedReport.getContactServerId());
            savedReport.setContact(tempContact);
        }

        if (savedReport.getContact() != null) {

            contactRepository.save(savedReport.getContact());
            savedReport.setContactFileAs(savedReport.getContact().getFileAs());
        }

        if (savedReport.getJobsite() != null) {

            // Expects a locally stored report with this id; its jobsite id is reused so the save
            // updates that jobsite instead of adding one.
            Report oldReportStored = reportRepository.getById(savedReport.getId());

            if (oldReportStored.getJobsite() != null) {
                savedReport.getJobsite().setId(oldReportStored.getJobsite().getId());
            }

            jobsiteRepository.save(savedReport.getJobsite());
        }

        reportRepository.save(savedReport);
    }

    public void saveReport(Report report) {
        reportRepository.saveReport(report);
    }

    /**
     * The remote call is made only on subscription; the server's returned report is written
     * locally before it is emitted, so subscribers see the stored version.
     */
    public Observable<Report> saveReportRemote(final Report report) {
        return Observable.just(report)
                .concatMap(report1 -> remoteReportRepository.saveReportRemote(report1))
                .map(savedReport -> {

                    saveRemoteReportLocally(savedReport);
                    return savedReport;
                });
    }

    /**
     * The filter sends only the latitude and longitude; the radius is applied here on the client.
     * Each returned report must have a jobsite.
     */
    public Observable<List<Report>> searchReportsInProximity(double latitude, double longitude, int searchRadiusInMiles) {

        ContactFilter.Builder filterBuilder = new ContactFilter.Builder();
        filterBuilder.setLatitude(latitude);
        filterBuilder.setLongitude(longitude);


        return remoteReportRepository.getReportsInProximity(filterBuilder)

                .map(

                        reportList -> {

                            ArrayList<Report> finalReportList = new ArrayList<>();

                            for (Report report : reportList) {

                                double distance = LocationUtils.distance(latitude, longitude, report.getJobsite().getLatitude(), report.getJobsite().getLongitude(), "M");

                                // Strictly less than the radius; with a 10-mile radius, 9.99 is
                                // kept and 10.0 is dropped.
                                if (distance < searchRadiusInMiles) {
                                    finalReportList.add(report);
                                }
                            }

                            return finalReportList;
                        }
                );
    }

    public Observable<List<String>> sendReport(String reportId, String message, List<String> emailList, List<String> selectedContactsIdList) {
        return remoteReportRepository.sendReport(reportId, message, emailList, selectedContactsIdList);
    }

    /**
     * Downloads changes page by page, starting with cursor -1 and the sync date read once when
     * this method is called. fromCallable rereads lastSyncId on each repeat, so every
     * resubscription from repeatUntil asks for the next page. Paging stops once a page reports no
     * more. The atomics only let the lambdas update shared values.
     */
    public Completable syncReportsNewEndpoints() {

        final AtomicBoolean hasMore = new AtomicBoolean(true);
        final AtomicInteger lastSyncId = new AtomicInteger(-1);

        String lastReportSyncDate = getReportsLastSyncDate().toString();

        return Completable.fromObservable(
                Observable.fromCallable(
                        lastSyncId::get
                )
                        .concatMap(
                                (lastSyncIdParam) -> remoteReportRepository
                                        .syncReportsNewEndpoints(lastReportSyncDate, lastSyncIdParam)
                                        .concatMap(syncReportDTO -> {
                                            // The page is applied before the cursor moves, so a
                                            // failure while handling it ends the stream with an
                                            // error instead of skipping the page.
                                            handleSyncReportDTO(syncReportDTO);
                                            hasMore.set(syncReportDTO.getMetaDTO().isHasMore());
                                            lastSyncId.set(syncReportDTO.getMetaDTO().getLastSyncId());
                                            return Observable.just(syncReportDTO);
                                        })
                        )
                        .repeatUntil(() -> !hasMore.get())
        );
    }

    /**
     * Saves only the jobsite; the owning report is not touched.
     */
    public void update(Jobsite jobsite) {
        jobsiteRepository.save(jobsite);
    }

    public Observable<MediaDetails> updateMediaDetails(String mediaItemId, String title, String description, String sortOrder, boolean isVisibleToCustomers) {
        // A null sortOrder becomes 0, and any other value must parse as an int or
        // NumberFormatException is thrown before any request. A visible item is sent as 1, a
        // hidden one as 2.
        MediaDetails mediaDetails = new MediaDetails(title, description, sortOrder != null ? Integer.parseInt(sortOrder) : 0, isVisibleToCustomers ? 1 : 2);
        return remoteReportRepository.updateMediaDetails(mediaItemId, mediaDetails);
    }

    /**
     * Reads the unsynced reports when subscribed and waits 2 seconds. It then uploads them one at
     * a time in list order, and each upload is saved back locally by saveReportRemote; an upload
     * error stops the remaining ones.
     */
    public Completable uploadUnsyncedReportsNewEndpoint() {

        return Completable.fromObservable(
                Observable.fromCallable(() -> reportRepository.getUnsynced())
                        .delay(2, TimeUnit.SECONDS)
                        .concatMap(unsyncedReports -> Observable.fromIterable(unsyncedReports)
                                .concatMap(unsyncedReport -> {
                                            return saveReportRemote(unsyncedReport);
                                        }
                                )
                        )
        );
    }
}
