/*
 * Keeps a report's media list for display, merging items fetched from the server with locally held
 * items that are still uploading. requestReportDetails and the updateMediaItemViewModels methods
 * replace the shared list in mediaItemsViewModel and then call mergeUploadingMediaItems.
 * updateMediaItemsUploading reloads the uploading items from MediaItemManager and merges again.
 * The merge drops every non-remote entry and appends the uploading list, so remote entries come
 * first. The report field must be set before fetching or reloading.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;
import com.welsafen.softwaresolutions.connect.managers.MediaManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;
import com.welsafen.softwaresolutions.connect.services.uploadMedia.SyncReportForMediaHelper;
import com.welsafen.softwaresolutions.connect.utils.MediaItemsViewModelTemporaryStorage;
import com.welsafen.softwaresolutions.connect.view.custom.ShareMediaDownloadProgress;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class ReportMediaFragmentViewModel {
    public ReportManager reportManager;
    public MediaItemManager mediaItemManager;
    public MediaItemsViewModel mediaItemsViewModel;
    public ArrayList<MediaItemViewModel> uploadingMediaItemViewModels;
    public Report report;
    public MediaManager mediaManager;

    /**
     * Starts with an empty MediaItemsViewModel built with false. uploadingMediaItemViewModels
     * stays null until updateMediaItemsUploading runs, and until then merging does nothing.
     */
    @Inject
    public ReportMediaFragmentViewModel(ReportManager reportManager, MediaManager mediaManager,
                                        MediaItemManager mediaItemManager,
                                        SyncReportForMediaHelper syncReportForMediaHelper) {
        this.reportManager = reportManager;
        this.mediaManager = mediaManager;
        this.mediaItemManager = mediaItemManager;
        this.mediaItemsViewModel = new MediaItemsViewModel(false);
    }


    /**
     * Example: displayed [A remote, B local] with uploading [C] becomes [A, C]. The list returned
     * by getAllMediaItemsViewModel is cleared and refilled, not replaced by a new object.
     */
    public final void mergeUploadingMediaItems() {
        if (this.uploadingMediaItemViewModels == null)
            return;
        // Merge Uploading and Uploaded items.
        ArrayList<MediaItemViewModel> mergedMediaItemViewModels = new ArrayList<>();
        mergedMediaItemViewModels.addAll(this.mediaItemsViewModel.getAllMediaItemsViewModel());
        // Remove local items because I'll bring them from the uploadingMediaItems.
        Iterator<MediaItemViewModel> it = mergedMediaItemViewModels.iterator();
        while (it.hasNext()) {
            MediaItemViewModel mediaItemViewModel = it.next();
            if (!mediaItemViewModel.getMediaItem().isRemote()) { //Remove all items not remote
                it.remove();
            }
        }
        // Now add uploading items.
        mergedMediaItemViewModels.addAll(this.uploadingMediaItemViewModels);
        this.mediaItemsViewModel.getAllMediaItemsViewModel().clear();
        this.mediaItemsViewModel.getAllMediaItemsViewModel().addAll(mergedMediaItemViewModels);
    }

    public Single<List<byte[]>> downloadFiles(ArrayList<MediaItem> mediaItems, ShareMediaDownloadProgress shareMediaDownloadProgress) {
        return mediaManager.downloadFiles(mediaItems, shareMediaDownloadProgress);
    }

    public ArrayList<MediaItemViewModel> getMediaItemsViewModel() {
        return mediaItemsViewModel.getAllMediaItemsViewModel();
    }

    public MediaItemsViewModel getMediaItemsViewModelObject() {
        return mediaItemsViewModel;
    }

    /**
     * The filtered entries are gathered into their own list first, so clearing the copy's list
     * below cannot lose them. They end up in the object returned by
     * createReferenceFreeMediaItemViewModelList, not in this.mediaItemsViewModel.
     */
    public MediaItemsViewModel getMediaItemsViewModelWithoutFakeElements() {
        ArrayList<MediaItemViewModel> filteredMediaItemViewModelList = new ArrayList<>();
        for (MediaItemViewModel mediaItemViewModel : mediaItemsViewModel.getAllMediaItemsViewModel()) {
            if (!mediaItemViewModel.isFakeItemForStickyHeaderGridView()) {
                filteredMediaItemViewModelList.add(mediaItemViewModel);
            }
        }

        MediaItemsViewModelTemporaryStorage storage = MediaItemsViewModelTemporaryStorage.getInstance();
        MediaItemsViewModel mediaItemsViewModel = storage.createReferenceFreeMediaItemViewModelList(this.mediaItemsViewModel);

        mediaItemsViewModel.getAllMediaItemsViewModel().clear();
        mediaItemsViewModel.getAllMediaItemsViewModel().addAll(filteredMediaItemViewModelList);

        return mediaItemsViewModel;
    }

    public Report getReport() {
        return report;
    }

    /**
     * Keeps only remote, non-fake entries, in display order, and returns their MediaItems.
     */
    public ArrayList<MediaItem> getShareableMediaItemViewModelList() {
        ArrayList<MediaItem> result = new ArrayList<>();
        for (MediaItemViewModel mediaItemViewModel : getMediaItemsViewModel()) {
            if (!mediaItemViewModel.isFakeItemForStickyHeaderGridView() && mediaItemViewModel.getMediaItem().isRemote()) {
                result.add(mediaItemViewModel.getMediaItem());
            }
        }
        return result;
    }

    /**
     * The app-URL origin flag is read before the reload and copied onto the reloaded instance, so
     * its value survives. If the lookup returns null, report becomes null.
     */
    public void refreshReport() {
        if (report != null) {
            boolean isComingFromRotoRooter = report.isFromRotoRooterAppUrl();
            report = reportManager.getReportById(this.report.getId());
            if (report != null) {
                report.setFromRotoRooterAppUrl(isComingFromRotoRooter);
            }
        }

    }

    /**
     * Observable.just rejects null in RxJava 2, so report must be set. The stream emits the raw
     * server list. Replacing the displayed list and merging happen as a side effect in map, and
     * only once subscribed.
     */
    public Observable<List<MediaItem>> requestReportDetails() {
        return Observable
                .just(report)
                .concatMap(
                        report -> reportManager.getReportDetailsFromServer(report)
                )
                .map(
                        mediaItems -> {
                            final ArrayList<MediaItemViewModel> sMediaItemViewModels = new ArrayList<>();
                            for (MediaItem mediaItem : mediaItems) {
                                sMediaItemViewModels.add(new MediaItemViewModel(mediaItem));
                            }
                            mediaItemsViewModel.getAllMediaItemsViewModel().clear();
                            mediaItemsViewModel.getAllMediaItemsViewModel().addAll(sMediaItemViewModels);
                            mergeUploadingMediaItems();
                            return mediaItems;
                        }
                );

    }


    public void setMediaItemsViewModel(MediaItemsViewModel mediaItemsViewModel) {
        this.mediaItemsViewModel = mediaItemsViewModel;
    }

    public void setReport(Report report) {
        this.report = report;
    }

    /**
     * The current entries are copied into a new list first. Passing the shared list itself to the
     * overload would clear it before addAll, leaving it empty.
     */
    public void updateMediaItemViewModels() {
        ArrayList<MediaItemViewModel> mediaItemViewModels = new ArrayList<>();
        for (MediaItemViewModel mediaItemViewModel : mediaItemsViewModel.getAllMediaItemsViewModel()) {
            mediaItemViewModels.add(mediaItemViewModel);
        }
        updateMediaItemViewModels(mediaItemViewModels);
    }

    /**
     * Null leaves the list untouched and skips the merge.
     */
    public void updateMediaItemViewModels(ArrayList<MediaItemViewModel> mediaItemViewModels) {
        if (mediaItemViewModels != null) {
            mediaItemsViewModel.getAllMediaItemsViewModel().clear();
            mediaItemsViewModel.getAllMediaItemsViewModel().addAll(mediaItemViewModels);
            mergeUploadingMediaItems();
        }
    }

    /*
        Update uploadingMediaItems
    */
    public void updateMediaItemsUploading() {
        // Without a report the uploading list is not reloaded, but the merge below still runs with
        // whatever list was built earlier.
        if (report != null) {
            List<MediaItem> uploadingMediaItems = mediaItemManager.getAllMediaItemsForReport(false, report);
            // Created lazily, then cleared and refilled, so the list object stays the same across
            // calls.
            if (uploadingMediaItemViewModels == null) {
                uploadingMediaItemViewModels = new ArrayList<>();
            }
            final ArrayList<MediaItemViewModel> mediaItemViewModels = new ArrayList<>();
            for (MediaItem mediaItem : uploadingMediaItems) {
                mediaItemViewModels.add(new MediaItemViewModel(mediaItem));
            }
            uploadingMediaItemViewModels.clear();
            uploadingMediaItemViewModels.addAll(mediaItemViewModels);
        }
        mergeUploadingMediaItems();
    }
}
