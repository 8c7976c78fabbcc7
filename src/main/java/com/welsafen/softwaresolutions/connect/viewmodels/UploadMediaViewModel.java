/*
 * Holds the state of one media-upload screen: a list of media item view models, an optional
 * report, and an optional app-URL model that sets the list's app-URL flag. Media added through
 * addMedia gathers in MediaItemsViewModel. saveUploadSession then wraps every item in a new
 * UploadSession tied to the current report and hands it to UploadSessionManager. Several methods
 * reload the report from ReportManager by local or server id, and they carry the in-memory
 * isFromRotoRooterAppUrl flag across the reload. Contact methods link a Contact to the report and
 * save both, or pass server requests on to ContactManager.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.domain.RotoRooterAppUrlModel;
import com.welsafen.softwaresolutions.connect.domain.UploadSession;
import com.welsafen.softwaresolutions.connect.domain.UploadStatus;
import com.welsafen.softwaresolutions.connect.managers.ContactManager;
import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;
import com.welsafen.softwaresolutions.connect.managers.RotoRooterGroupsManager;
import com.welsafen.softwaresolutions.connect.managers.SharedPrefsManager;
import com.welsafen.softwaresolutions.connect.managers.UploadSessionManager;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Most methods read mediaItemsViewModel without a null check and depend on the constructor having
 * created it.
 */
public class UploadMediaViewModel {

    public static final String TAG = "UploadMediaViewModel";

    /**
     * The constructor creates this through initPhotosTitlesList, and setMediaItemsViewModel can
     * replace it.
     */
    public MediaItemsViewModel mediaItemsViewModel;
    /**
     * Null means the screen was not opened from an app URL, and a non-null value turns on the
     * list's app-URL flag.
     */
    public RotoRooterAppUrlModel rotoRooterAppUrlModel;
    public UploadSessionManager uploadSessionManager;
    /**
     * The report that saved media is attached to; it may be null, and the sessions and items then
     * carry no report.
     */
    public Report report;
    public ReportManager reportManager;
    public ContactManager contactManager;

    /**
     * The rotoRooterAppUrlModel field is still null when initPhotosTitlesList runs here, so the
     * list always starts with its app-URL flag false until setRotoRooterAppUrlModel is called.
     */
    @Inject
    public UploadMediaViewModel(Context context,
                                SharedPrefsManager sharedPrefsManager,
                                RotoRooterGroupsManager rotoRooterGroupsManager,
                                MediaItemManager mediaItemManager,
                                ReportManager reportManager,
                                ContactManager contactManager,
                                UploadSessionManager uploadSessionManager)
    {

        this.reportManager = reportManager;
        this.uploadSessionManager = uploadSessionManager;

        initPhotosTitlesList();

        this.contactManager = contactManager;
    }

    /**
     * A null or empty title is replaced with "No title" on the MediaItem itself before it is
     * wrapped, so the caller's object changes too.
     */
    public void addMedia(MediaItem mediaItem) {
        if (mediaItem.getTitle() == null || mediaItem.getTitle().isEmpty()) {
            mediaItem.setTitle("No title");
        }

        MediaItemViewModel mediaItemViewModel = new MediaItemViewModel(mediaItem);
        // The wrapper gets the item's group flag copied onto it, because it does not take that
        // flag from the item by itself.
        mediaItemViewModel.setForRotoRooterGroup(mediaItem.isForRotoRooterGroup());

        mediaItemsViewModel.addMedia(mediaItemViewModel);
    }

    /**
     * This is the only list method here that checks for null first, so it is harmless before the
     * list exists.
     */
    public void refreshMediaItemsViewModel() {
        if (mediaItemsViewModel != null) {
            mediaItemsViewModel.refreshPhotoSets();
        }
    }

    public void clearMediaItemsViewModel() {
        mediaItemsViewModel.clearMediaItems();
    }

    public void clearState() {
        clearMediaItemsViewModel();
    }

    public ArrayList<MediaItemViewModel> getMedia(){
        return mediaItemsViewModel.getAllMediaItemsViewModel();
    }


    public RotoRooterAppUrlModel getRotoRooterAppUrlModel() {
        return rotoRooterAppUrlModel;
    }

    /**
     * Setting this to null turns the list's app-URL flag back off, so the list always follows
     * whether a model is present.
     */
    public void setRotoRooterAppUrlModel(RotoRooterAppUrlModel rotoRooterAppUrlModel) {
        this.rotoRooterAppUrlModel = rotoRooterAppUrlModel;
        mediaItemsViewModel.setForRotoRooter(rotoRooterAppUrlModel != null);
    }

    /**
     * This returns true only when the position is below the list size; for example, with 3 items,
     * position 2 removes the last item and position 3 returns false and changes nothing.
     */
    public boolean removeMediaAtPosition(int position) {
        boolean didRemove = false;
        if (mediaItemsViewModel.getAllMediaItemsViewModel().size() > position) {
            mediaItemsViewModel.deleteMediaItemViewModel(mediaItemsViewModel.getAllMediaItemsViewModel().get(position));
            didRemove = true;
        }
        return didRemove;
    }

    /**
     * Builds one UploadSession stamped with the current time and NOT_STARTED status. It links
     * every listed item both ways, to the report and the session, and saves it all in one call.
     */
    public void saveUploadSession() {
        UploadSession uploadSession = new UploadSession();
        uploadSession.setCreatedDate(System.currentTimeMillis());
        uploadSession.setUploadStatus(UploadStatus.NOT_STARTED);

        ArrayList<MediaItem> mediaItems = new ArrayList<>();

        // Reloads the report by id so the session and items point at the stored copy; a null
        // result keeps the current report, and the app-URL flag is kept across the reload.
        if (report != null) {
            // refresh report
            Report storedReport = reportManager.getReportById(report.getId());
            if (storedReport != null) {
                storedReport.setFromRotoRooterAppUrl(report.isFromRotoRooterAppUrl());
                report = storedReport;
            }
        }

        // Each MediaItem is changed in place, so the objects the list holds also end up pointing
        // at this session and report.
        for (MediaItemViewModel mediaItemViewModel: mediaItemsViewModel.getAllMediaItemsViewModel()) {
            MediaItem mediaItem = mediaItemViewModel.getMediaItem();
            mediaItem.setReport(report);
            mediaItem.setUploadSession(uploadSession);

            mediaItems.add(mediaItem);
        }

        uploadSession.setReport(report);
        uploadSession.getMediaItemsList().addAll(mediaItems);

        // Every link must be set before this call, since the session and its items are handed over
        // together.
        uploadSessionManager.saveUploadSessionWithMediaItems(uploadSession);
    }

    public void setMediaItemsViewModel(MediaItemsViewModel mediaItemsViewModel) {
        this.mediaItemsViewModel = mediaItemsViewModel;
    }

    /**
     * Does nothing if a list already exists, so calling it again keeps the items already added.
     */
    public void initPhotosTitlesList() {
        if (mediaItemsViewModel == null) {
            mediaItemsViewModel = new MediaItemsViewModel(rotoRooterAppUrlModel != null);
        }
    }

    public MediaItemsViewModel getMediaItemsViewModel(){
        return mediaItemsViewModel;
    }

    /**
     * Only items of type PHOTO are counted, so any other type is left out of both this count and
     * the video count.
     */
    public int getPhotoNumber() {
        int count = 0;
        for (MediaItemViewModel mediaItemViewModel: mediaItemsViewModel.getAllMediaItemsViewModel()) {
            if (mediaItemViewModel.getMediaItem().getType() == MediaItem.Type.PHOTO) {
                count++;
            }
        }
        return count;
    }

    public int getVideoNumber() {
        int count = 0;
        for (MediaItemViewModel mediaItemViewModel: mediaItemsViewModel.getAllMediaItemsViewModel()) {
            if (mediaItemViewModel.getMediaItem().getType() == MediaItem.Type.VIDEO) {
                count++;
            }
        }
        return count;
    }

    public Report getReport() {
        return report;
    }

    public void setReport(Report report) {
        this.report = report;
    }

    /**
     * Unlike refreshReport, this reloads by the passed report's id and replaces the current report
     * even when no report was set before.
     */
    public void updateReport(Report report) {
        if (report != null) {
            // Reloading drops fields not stored, so the app-URL flag from the passed report is
            // copied back; a null reload leaves report null.
            this.report = reportManager.getReportById(report.getId());
            if (this.report != null) {
                this.report.setFromRotoRooterAppUrl(report.isFromRotoRooterAppUrl());
            }
        }
    }

    /**
     * Returns ContactManager's Observable as it is, so the caller must subscribe for the sync to
     * run.
     */
    public Observable<Contact> syncUpContact(Contact contact) {
        return contactManager.syncContactUp(contact);
    }

    /**
     * When the report already has a contact, the incoming contact takes that contact's local id so
     * the two are stored under one id. The report's cached server id and file-as fields are then
     * copied from the contact, and both are saved with their modified flag set to true.
     */
    public void updateReportAndContact(Contact contact) {
        if (contact != null && report != null) {
            if (report.getContact() != null)  {
                contact.setId(report.getContact().getId());
            }
            report.setContact(contact);
            report.setContactServerId(contact.getServerId());
            report.setContactFileAs(contact.getFileAs());

            contact.setCreatedFromAppUrl(false);
            contactManager.save(contact, true);
            reportManager.save(report, true);
        }
    }

    /**
     * Copies the contact's server id both onto the contact already linked to the report and onto
     * the report's own field; nothing is saved here.
     */
    public void updateExistingContact(Contact contact) {
        if (contact != null && report != null) {
            report.getContact().setServerId(contact.getServerId());
            report.setContactServerId(contact.getServerId());
        }
    }

    public Observable<List<Contact>> requestContactByFilesAsContainingCustomerNumber(String customerNumber) {
        return contactManager.getContactByFileAsContainingRotoRooterCustomerNumberFromServer(customerNumber);
    }

    /**
     * The flag is read before the reload because the reload replaces the report object. Reports
     * with an id of 0 or below are left untouched, but a reload that returns null sets report to
     * null.
     */
    public void refreshReport() {
        if (report != null) {
            boolean appUrl = report.isFromRotoRooterAppUrl();
            if (report.getId() > 0) {
                report = reportManager.getReportById(report.getId());
                if (report != null) {
                    report.setFromRotoRooterAppUrl(appUrl);
                }
            }
        }
    }

    /**
     * wasModified is true when the report has no server id or is not synced. For example, a report
     * with server id "abc" that is synced saves with false, and one with no server id saves with
     * true.
     */
    public void saveReport(Report report) {
        boolean wasModified = false;
        if (report.getServerId() == null || !report.isSynced()) {
            wasModified = true;
        }
        // If a stored report already has this server id, the passed report takes that report's
        // local id, so the save targets the stored row.
        if (report.getServerId() != null) {
            Report serverReport = reportManager.getReportByServerId(report.getServerId());
            if (serverReport != null) {
                report.setId(serverReport.getId());
            }
        }

        reportManager.save(report, wasModified);
    }
}
