/*
 * Keeps a list of UploadSessionViewModel rows for an upload-session screen, built from
 * UploadSessionManager. retrieveAndBuildUploadSessionViewModelList rebuilds the whole list from
 * the stored sessions. uploadSessionProgress rebuilds only the row whose session id matches and
 * sets a given progress on it. Both methods lock on the list, swap in fresh row objects, and then
 * tell the optional listener that the data set changed.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.UploadSession;
import com.welsafen.softwaresolutions.connect.domain.UploadStatus;
import com.welsafen.softwaresolutions.connect.managers.UploadSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class UploadSessionFragmentViewModel {

    /**
     * The screen's callback, set through setOnUploadSessionViewModelListener; while it is null,
     * updates happen without telling anyone.
     */
    public interface OnUploadSessionViewModelListener {

        void onDatasetChanged();

        void onItemUpdated(int position);

    }

    /**
     * A single list instance used as the lock, so the field must not be reassigned while the two
     * sync methods use it.
     */
    public List<UploadSessionViewModel> uploadSessionViewModelList;
    public UploadSessionManager uploadSessionManager;
    public OnUploadSessionViewModelListener listener;

    @Inject
    public UploadSessionFragmentViewModel(UploadSessionManager uploadSessionManager) {
        new AtomicBoolean();
        this.uploadSessionManager = uploadSessionManager;
        this.uploadSessionViewModelList = new ArrayList<>();
    }

    /**
     * Counts the items by type and upload status. Any item that is not VIDEO counts as a photo.
     * For example, two photos, one of them SYNCED, and one VIDEO that is not synced give photos
     * 1/2 and videos 0/1. A null item list leaves every count and the progress at zero.
     */
    public final UploadSessionViewModel buildUploadSessionViewModel(UploadSession uploadSession) {
        UploadSessionViewModel uploadSessionViewModel = new UploadSessionViewModel(uploadSession);

        List<MediaItem> mediaItemList = uploadSession.getMediaItemsList();
        if (mediaItemList != null){

            int photosTotal = 0;
            int photosSubmitted = 0;
            int videosTotal = 0;
            int videosSubmitted = 0;

            for (MediaItem mediaItem: mediaItemList) {
                if (mediaItem.getType() == MediaItem.Type.VIDEO) {
                    videosTotal++;
                } else {
                    photosTotal++;
                }
                if (mediaItem.getUploadStatus() == UploadStatus.SYNCED) {
                    if (mediaItem.getType() == MediaItem.Type.VIDEO) {
                        videosSubmitted++;
                    } else {
                        photosSubmitted++;
                    }
                }
            }

            uploadSessionViewModel.setProgress(uploadSession.getUploadProgress());
            uploadSessionViewModel.setCompletedImageCount(photosSubmitted);
            uploadSessionViewModel.setCompletedVideoCount(videosSubmitted);
            uploadSessionViewModel.setTotalImageCount(photosTotal);
            uploadSessionViewModel.setTotalVideoCount(videosTotal);
        }

        return uploadSessionViewModel;
    }

    /**
     * The new rows are built in a separate list first, then they replace the old contents inside
     * the lock, so a progress update cannot see a half-built list.
     */
    public void retrieveAndBuildUploadSessionViewModelList() {
        synchronized (uploadSessionViewModelList) {
            // get all upload sessions and turn into view models
            List<UploadSession> uploadSessionList = uploadSessionManager.getAllLocalUploadSessionsSorted();
            ArrayList<UploadSessionViewModel> viewModelList = new ArrayList<>();
            for (UploadSession uploadSession: uploadSessionList) {
                // Null sessions from the manager are skipped, so the row count can be smaller than
                // the number of sessions returned.
                if (uploadSession != null) {
                    UploadSessionViewModel uploadSessionViewModel = buildUploadSessionViewModel(uploadSession);
                    viewModelList.add(uploadSessionViewModel);
                }
            }

            uploadSessionViewModelList.clear();
            uploadSessionViewModelList.addAll(viewModelList);
            if (listener != null) {
                listener.onDatasetChanged();
            }
        }
    }

    public List<UploadSessionViewModel> getUploadSessionViewModelList() {
        return uploadSessionViewModelList;
    }

    public void setOnUploadSessionViewModelListener(OnUploadSessionViewModelListener listener) {
        this.listener = listener;
    }

    /**
     * Reloads the session so the counts are fresh, then replaces the row whose id matches and sets
     * its progress to the value passed in. If the session is missing, the method returns before
     * the listener is called; if no row matches, the listener is still called.
     */
    public void uploadSessionProgress(int uploadId, long progress) {
        synchronized (uploadSessionViewModelList) {
            UploadSession uploadSession = uploadSessionManager.getUploadSessionById(uploadId);
            if (uploadSession == null) return;

            for (int index = 0 ; index < uploadSessionViewModelList.size(); index++) {
                if (uploadSessionViewModelList.get(index).getUploadSession().getId() == uploadId) {
                    UploadSessionViewModel uploadSessionViewModel = buildUploadSessionViewModel(uploadSession);
                    // Overrides the progress that buildUploadSessionViewModel took from the stored
                    // session, so the live value passed in takes precedence.
                    uploadSessionViewModel.setProgress(progress);

                    uploadSessionViewModelList.set(index, uploadSessionViewModel);
                    break;
                }
            }

            if (listener != null) {
                listener.onDatasetChanged();
            }
        }
    }
}
