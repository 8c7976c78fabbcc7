/*
 * Holds the state a media details screen works with and forwards file and download work to
 * managers. The shown item's view model, its media source and the list view model are set through
 * setters and stay null until set; bitmap building, photo orientation and downloads are passed to
 * FileManager and MediaManager, with results returned unchanged.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.graphics.Bitmap;

import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.managers.MediaManager;
import com.welsafen.softwaresolutions.connect.view.activities.MediaDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.custom.ShareMediaDownloadProgress;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MediaDetailsFragmentViewModel {

    public MediaItemViewModel mediaItemViewModel;
    public MediaDetailsActivity.MediaSource mediaSource;
    public MediaItemsViewModel mediaItemsViewModel;
    public FileManager fileManager;
    public MediaManager mediaManager;

    @Inject
    public MediaDetailsFragmentViewModel(FileManager fileManager, MediaManager mediaManager) {
        this.fileManager = fileManager;
        this.mediaManager = mediaManager;
    }

    public Bitmap buildBitmap(String filePath, MediaItem.Type type) {
        return fileManager.buildBitmap(filePath, type);
    }

    /**
     * Returns the manager's Single as is, with progress reported through progressListener.
     */
    public Single<List<byte[]>> downloadFiles(ArrayList<MediaItem> selectedMedias, ShareMediaDownloadProgress progressListener) {
        return mediaManager.downloadFiles(selectedMedias, progressListener);
    }

    /**
     * Returns whatever orientation value FileManager works out for the file at filePath.
     */
    public int getCameraPhotoOrientation(String filePath) {
        return fileManager.getCameraPhotoOrientation(filePath);
    }

    public void setMediaItemViewModel(MediaItemViewModel mediaItemViewModel) {
        this.mediaItemViewModel = mediaItemViewModel;
    }

    public void setMediaSource(MediaDetailsActivity.MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setMediaItemsViewModel(MediaItemsViewModel mediaItemsViewModel) {
        this.mediaItemsViewModel = mediaItemsViewModel;
    }

    public MediaDetailsActivity.MediaSource getMediaSource() {
        return mediaSource;
    }

    public MediaItemViewModel getMediaItemViewModel() {
        return mediaItemViewModel;
    }

    public MediaItemsViewModel getMediaItemsViewModel() {
        return mediaItemsViewModel;
    }
}
