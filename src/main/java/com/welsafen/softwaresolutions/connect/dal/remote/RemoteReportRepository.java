/*
 * Wraps the remote report web service in RxJava Observables: each method builds a request, calls
 * the service from reportClient, and converts the response DTOs into domain objects such as Report
 * and MediaItem. Most service calls chain retryWhen with the function from
 * authTokenHelper.getRefreshTokenFunction(), which decides whether a failed request is subscribed
 * to again. Only saveReportRemote reads the local reportRepository: it loads the stored report,
 * may merge it with a server report that has the same reason for call, and then uploads it. Report
 * listings are fetched in pages of 50, and the page settings are written into the caller's filter
 * builder.
 */
package com.welsafen.softwaresolutions.connect.dal.remote;

import com.welsafen.softwaresolutions.connect.dal.ReportRepository;
import com.welsafen.softwaresolutions.connect.dal.remote.dto.ReportConverter;
import com.welsafen.softwaresolutions.connect.domain.MediaDetails;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.utils.ReportComparisonUtils;
import com.welsafen.softwaresolutions.connect.utils.StringUtils;
import com.welsafen.softwaresolutions.connect.webservices.AuthTokenHelper;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenReportClient;
import com.welsafen.softwaresolutions.connect.webservices.dto.MediaDetailsDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.ReportDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.ReportMediaDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.SyncReportDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO.ShareReportContactDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO.ShareReportInfoDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO.ShareReportRequestDTO;
import com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO.ShareReportResponseDTO;
import com.welsafen.softwaresolutions.connect.webservices.filters.ContactFilter;
import com.welsafen.softwaresolutions.connect.webservices.filters.ReportFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RemoteReportRepository {

    /**
     * getService() is called inside each request chain rather than being cached in this class.
     */
    public WelsafenReportClient reportClient;
    public AuthTokenHelper authTokenHelper;
    /**
     * Read only by saveReportRemote, through getById.
     */
    public ReportRepository reportRepository;

    @Inject
    public RemoteReportRepository(WelsafenReportClient reportClient, AuthTokenHelper authTokenHelper, ReportRepository reportRepository) {
        this.reportClient = reportClient;
        this.authTokenHelper = authTokenHelper;
        this.reportRepository = reportRepository;
    }

    /**
     * If the report has no server id, emits an empty list without a network call; otherwise it
     * fetches private and public media, keeps only types "V" and "I", and sorts them newest first.
     */
    public Observable<List<MediaItem>> getReportDetails(Report report) {
        // Wrapping the report in just plus concatMap means the server id check and the request run
        // only when the Observable is subscribed to.
        return Observable.just(report).concatMap(thisReport -> {
            // Both a null and an empty server id count as "not yet on the server".
            if (thisReport.getServerId() == null || thisReport.getServerId().isEmpty()) {
                List<MediaItem> items = new ArrayList<>();
                return Observable.just(items);
            } else {
                return reportClient
                        .getService()
                        .getReportDetails(thisReport.getServerId())
                        .retryWhen(authTokenHelper.getRefreshTokenFunction())
                        .map(reportDetailsDTO -> {
                            List<MediaItem> mediaItems = new ArrayList<>();
                            for (ReportMediaDTO.MediaDTO mediaDTO : reportDetailsDTO.getPrivateMedia()) {
                                MediaItem item = mediaDTO.toMediaItem();
                                item.setReport(thisReport);
                                // The file path is set to the remote preview URL, so these items
                                // point at server content rather than local files.
                                item.setFilePath(item.getPreviewUrl());
                                item.setPrivate(true);
                                // Media of any other type returned by the server is dropped; the
                                // same filter is applied to public media below.
                                if (item.getMediaType().equals("V") || item.getMediaType().equals("I")) {
                                    mediaItems.add(item);
                                }
                            }
                            for (ReportMediaDTO.MediaDTO mediaDTO : reportDetailsDTO.getPublicMedia()) {
                                MediaItem item = mediaDTO.toMediaItem();
                                item.setReport(thisReport);
                                item.setFilePath(item.getPreviewUrl());
                                item.setPrivate(false);
                                if (item.getMediaType().equals("V") || item.getMediaType().equals("I")) {
                                    mediaItems.add(item);
                                }
                            }

                            return mediaItems;
                        })
                        .map(mediaItems -> {
                            // Sorts descending by createdAt: items created at 300, 100 and 200
                            // come out as 300, 200, 100.
                            Collections.sort(mediaItems, (o1, o2) -> Long.compare(o2.getCreatedAt(), o1.getCreatedAt()));
                            return mediaItems;
                        });
            }
        });
    }

    /**
     * With fetchAll, requests pages 1, 2, 3 and so on, one at a time, and stops after the first
     * page that has fewer than 50 reports; that last page is still included. For example, pages of
     * 50, 50 and 12 give three requests and one list of 112. If the last full page holds exactly
     * 50, one more request returns 0 and ends the loop.
     */
    public Observable<List<Report>> getReports(ReportFilter.Builder filterBuilder, boolean fetchAll) {
        if (fetchAll) {
            // Integer.MAX_VALUE works as an unbounded counter; takeUntil ends the sequence, and
            // concatMap keeps pages in order and never requests two at once.
            return Observable.range(1, Integer.MAX_VALUE)
                    .concatMap(aLong -> getReportsAtPage(aLong, filterBuilder))
                    .takeUntil(reports -> reports.size() < 50)
                    .<List<Report>>collect(ArrayList::new, List::addAll)
                    .toObservable();

        } else {
            // Without fetchAll, only the first page is returned, so at most 50 reports.
            return getReportsAtPage(1, filterBuilder);
        }
    }

    /**
     * Mutates the caller's builder: page size and page index are overwritten on every call.
     */
    public Observable<List<Report>> getReportsAtPage(int page, ReportFilter.Builder filterBuilder) {
        // The 50 here must match the threshold in getReports' takeUntil, or the end of paging is
        // detected at the wrong point.
        filterBuilder.setPageSize(50);
        filterBuilder.setPageIndex(page);
        return Observable.just(filterBuilder.build().getFilter())
                .concatMap(stringStringMap ->
                        reportClient.getService().getReportsNewEndpoint(filterBuilder.build().getFilter())
                                .retryWhen(authTokenHelper.getRefreshTokenFunction()))
                .concatMap(reportDTOs -> {
                    // The DTOs are converted in the order the server returned them.
                    List<Report> reports = new ArrayList<>();
                    for (ReportDTO dto : reportDTOs) {
                        reports.add(dto.toReport());
                    }
                    return Observable.just(reports);
                });
    }

    /**
     * Sets the page size to 50 but leaves the page index as the caller's builder already has it;
     * the builder is changed in place.
     */
    public Observable<List<Report>> getReportsInProximity(ContactFilter.Builder filterBuilder) {
        filterBuilder.setPageSize(50);
        return Observable.just(filterBuilder.build().getFilter())
                .flatMap(stringStringMap -> reportClient.getService().getReportsInProximity(stringStringMap)
                        .retryWhen(authTokenHelper.getRefreshTokenFunction())
                        .map(reportDTOs -> {
                            List<Report> reports = new ArrayList<>();
                            for (ReportDTO dto : reportDTOs) {
                                reports.add(dto.toReport());
                            }
                            return reports;
                        }));
    }

    /**
     * Emits the share info that the service returns for the job id; there is no retryWhen on this
     * call.
     */
    public Observable<ShareReportInfoDTO> getShareReportInfo(String jobID) {
        return Observable.just(jobID)
                .flatMap(jobId ->
                        reportClient.getService().getShareReportInfo(jobId));
    }

    /**
     * Emits the job's contact list as the service returns it after removing the contact.
     */
    public Observable<List<ShareReportContactDTO>> removeContactFromJob(String jobId, String connectContactId) {
        return Observable.just(jobId).concatMap(jobId1 ->
                reportClient
                        .getService()
                        .removeContactFromJob(jobId, connectContactId)
                        .retryWhen(authTokenHelper.getRefreshTokenFunction()));
    }

    /**
     * Lists reports whose reason for call matches the given id, including closed jobs; page size
     * and index are left at the builder's defaults.
     */
    public Observable<List<Report>> requestReportsByReasonForCall(String connectContactID) {
        ReportFilter.Builder builder = new ReportFilter.Builder();
        builder = builder.setReasonForCall(connectContactID);
        builder.setExcludeClosedJobs(false);
        // A second, effectively final variable is needed because builder is reassigned above, and
        // lambdas can only capture effectively final locals.
        ReportFilter.Builder finalBuilder = builder;

        return Observable.just(builder)
                .concatMap(reportFilter ->
                        reportClient.getService().getReportsNewEndpoint(finalBuilder.build().getFilter())
                                .retryWhen(authTokenHelper.getRefreshTokenFunction()))
                .concatMap(reportDTOs -> {
                    List<Report> reports = new ArrayList<>();
                    for (ReportDTO dto : reportDTOs) {
                        reports.add(dto.toReport());
                    }
                    return Observable.just(reports);
                });
    }

    /**
     * Emits the job's contact list as the service returns it after adding the contact.
     */
    public Observable<List<ShareReportContactDTO>> saveContactToJobRemote(String jobId, String connectContactId) {
        return Observable.just(jobId).concatMap(jobId1 ->
                reportClient
                        .getService()
                        .saveContactToJob(jobId, connectContactId)
                        .retryWhen(authTokenHelper.getRefreshTokenFunction()));
    }

    /**
     * Reloads the report from local storage, may replace or update it from a server report found
     * by reason for call, uploads it, and emits the server's result with some local-only fields
     * restored.
     */
    public ObservableSource<Report> saveReportRemote(Report report) {
        // fromCallable defers the local read until subscription, so it runs on whatever scheduler
        // the subscriber chooses.
        return Observable.fromCallable(() -> reportRepository.getById(report.getId()))
                .concatMap(storedReport -> {
                    // A report whose contact has server id 0 is dropped here: nothing is uploaded
                    // and the source completes without emitting. Reports with no contact, or with
                    // a contact that has a non-zero server id, continue.
                    if (storedReport.getContact() != null) {
                        if (storedReport.getContact().getServerId() != 0) {
                            return Observable.just(storedReport);
                        }

                        return Observable.empty();
                    }
                    return Observable.just(storedReport);
                })
                .concatMap(storedReport -> {
                    // Only a numeric reason for call triggers a lookup; all other reports go
                    // straight to the upload step.
                    if(StringUtils.isNumeric(storedReport.getReasonForCall())) {
                        ReportFilter.Builder filterBuilder = new ReportFilter.Builder()
                                .setReasonForCall(storedReport.getReasonForCall());

                        filterBuilder.setExcludeClosedJobs(false);

                        return reportClient.getService().getReportsNewEndpoint(filterBuilder.build().getFilter())
                                .retryWhen(authTokenHelper.getRefreshTokenFunction())
                                .concatMap(reportDTOs -> {
                                    if (!reportDTOs.isEmpty()) {
                                        // Only the first report returned by the server is compared
                                        // with the stored one.
                                        Report cachedReport = reportDTOs.get(0).toReport();
                                        if (ReportComparisonUtils.areReportsMatchingByReasonForCall(storedReport, cachedReport)) {
                                            // Check if the server ID is missing
                                            if (storedReport.getServerId() == null || storedReport.getServerId().isEmpty()) {
                                                // Carry the local id and contact over to the server report
                                                cachedReport.setId(storedReport.getId());
                                                cachedReport.setContact(storedReport.getContact());

                                                // Continue with the server report
                                                return Observable.just(cachedReport);
                                            } else {
                                                // Update the serverId from the cached server report
                                                storedReport.setServerId(cachedReport.getServerId());
                                            }
                                        }
                                    }

                                    // Reached when nothing matched, or after storedReport's server
                                    // id was updated in place above.
                                    return Observable.just(storedReport);
                                });
                    }

                    return Observable.just(storedReport);
                })
                .concatMap(storedReport -> {
                    // A null server id is sent as "0"; an empty string is passed through
                    // unchanged.
                    String serverId = storedReport.getServerId() == null ? "0" : storedReport.getServerId();
                    return reportClient
                            .getService()
                            .updateReportNewEndpoint(serverId, ReportConverter.toJsonObject(storedReport))
                            .retryWhen(authTokenHelper.getRefreshTokenFunction());
                })
                .map(reportDTO -> {
                    // lastSeenTimestamp, id and assignedTo come from the report argument, not from
                    // storedReport, so these local values survive whatever the server returns.
                    Report thisReport = reportDTO.toReport();
                    thisReport.setLastSeenTimestamp(report.getLastSeenTimestamp());
                    thisReport.setId(report.getId());
                    thisReport.setAssignedTo(report.getAssignedTo());
                    return thisReport;
                });
    }

    /**
     * Builds the share request from the arguments and emits the list of contact keys that the
     * response reports as failed to text.
     */
    public Observable<List<String>> sendReport(String jobID, String message, List<String> recipients, List<String> emailRecipients) {
        ShareReportRequestDTO requestDTO = new ShareReportRequestDTO();
        requestDTO.setJobId(jobID);
        requestDTO.setMessage(message);
        requestDTO.setContactIdsToEmail(recipients);
        requestDTO.setContactIdsToText(emailRecipients);

        // just evaluates requestDTO immediately, but the share request is sent only on
        // subscription.
        return Observable.just(requestDTO)
                .concatMap(shareRequestDto ->
                        reportClient.getService().shareReport(shareRequestDto))
                .map(ShareReportResponseDTO::getFailedContactKeysToText);

    }

    /**
     * Sends lastSyncDate on every call and adds syncAfterId only when afterID is positive: afterID
     * 0 sends the date alone, while afterID 42 also sends "42".
     */
    public Observable<SyncReportDTO> syncReportsNewEndpoints(String dateQuery, int afterID) {
        return Observable.fromCallable(() -> {
            Map<String, String> fieldMap = new HashMap<>();
            fieldMap.put("lastSyncDate", dateQuery);

            if (afterID > 0) {
                fieldMap.put("syncAfterId", String.valueOf(afterID));
            }
            return fieldMap;
        })
                .flatMap(fieldMap -> reportClient
                        .getService()
                        .syncReportsNewEndpoints(fieldMap)
                        .retryWhen(authTokenHelper.getRefreshTokenFunction()));
    }

    /**
     * Emits the same mediaDetails object that was passed in once the service call succeeds; the
     * response body is not used.
     */
    public Observable<MediaDetails> updateMediaDetails(String mediaID, MediaDetails mediaDetails) {
        // The DTO is built when this method is called, not at subscription, so changes to
        // mediaDetails after the call are not sent.
        return Observable.just(new MediaDetailsDTO(mediaDetails.getTitle(), mediaDetails.getDescription(), mediaDetails.getReportId(), mediaDetails.getAccessType()))
                .concatMap(mediaDetailsDTO -> {
                    return reportClient
                            .getService()
                            .updateMediaDetails(mediaID, mediaDetailsDTO)
                            .retryWhen(authTokenHelper.getRefreshTokenFunction());
                }).map(reportDTO -> {
                    return mediaDetails;
                });
    }
}
