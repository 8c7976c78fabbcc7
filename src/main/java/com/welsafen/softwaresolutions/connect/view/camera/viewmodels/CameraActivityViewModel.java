/*
 * Holds the camera screen's media state by delegating to a MediaItemsViewModel, which groups media
 * items under photo titles and tracks a current title. Either initPhotosTitlesList or
 * setMediaItemsViewModel must run before the methods that read or change media, because those
 * methods use mediaItemsViewModel without a null check. The app-URL flag should be set before
 * initialisation, since it is passed to the MediaItemsViewModel constructor. The flag also decides
 * whether new titles are marked for a group.
 */
package com.welsafen.softwaresolutions.connect.view.camera.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.RotoRooterGroupsManager;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.PhotosTitleViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class CameraActivityViewModel {

    public static final String NO_TITLE_PHOTO_SESSION = "No title";

    public MediaItemsViewModel mediaItemsViewModel;

    public boolean requestedUsingRotoRooterAppUrl;

    @Inject
    public CameraActivityViewModel(RotoRooterGroupsManager groupsManager) {
    }

    public void initPhotosTitlesList() {
        // Existing state is kept, so a repeated call, or a call after setMediaItemsViewModel, does
        // not reset titles or media.
        if(mediaItemsViewModel == null) {
            mediaItemsViewModel = new MediaItemsViewModel(requestedUsingRotoRooterAppUrl);
        }
    }

    public void addNewMediaTitle(String title) {
        // Blank or whitespace-only titles are ignored, and a null title throws. Every existing
        // title is unchecked before the new one is added as checked and editable, so it becomes
        // the single checked title.
        if(!title.trim().isEmpty()) {
            deselectAllPhotosTitles();
            PhotosTitleViewModel photoSet = new PhotosTitleViewModel(title);
            if(requestedUsingRotoRooterAppUrl) {
                photoSet.setForRotoRooterGroup(true);
            }
            photoSet.setCanBeEdited(true);
            photoSet.setChecked(true);
            mediaItemsViewModel.addPhotoSet(photoSet);
        }
    }

    public void addMedia(MediaItemViewModel mediaItemViewModel){
        mediaItemsViewModel.addMedia(mediaItemViewModel);
    }

    public void deselectAllPhotosTitles() {
        for(PhotosTitleViewModel photoSet : mediaItemsViewModel.getPhotoSets()) {
            photoSet.setChecked(false);
        }
    }

    public void setLastSelectedPhotoTitle(PhotosTitleViewModel lastSelectedPhotoTitle) {
    }

    public boolean isPhotoSetsEmpty() {
        // This checks media items across all titles, not the list of titles itself.
        return mediaItemsViewModel.getAllMediaItemsViewModel().isEmpty();
    }

    public void setMediaItemsViewModel(MediaItemsViewModel mediaItemsViewModel) {
        this.mediaItemsViewModel = mediaItemsViewModel;
    }

    public MediaItemsViewModel getMediaItemsViewModel() {
        return mediaItemsViewModel;
    }

    public ArrayList<MediaItemViewModel> getCurrentMediaList() {
        // Only the items filed under the wrapped model's current title are returned.
        return mediaItemsViewModel.getMediaItemsForPhotoSet(mediaItemsViewModel.getCurrentPhotoTitleViewModel());
    }

    public PhotosTitleViewModel getCurrentMediaTitle() {
        return mediaItemsViewModel.getCurrentPhotoTitleViewModel();
    }

    public ArrayList<MediaItemViewModel> getAllMediaList(){
        return mediaItemsViewModel.getAllMediaItemsViewModel();
    }

    public boolean isRequestedUsingRotoRooterAppUrl() {
        return requestedUsingRotoRooterAppUrl;
    }

    public void setRequestedUsingRotoRooterAppUrl(boolean requestedUsingRotoRooterAppUrl) {
        this.requestedUsingRotoRooterAppUrl = requestedUsingRotoRooterAppUrl;
    }
}
