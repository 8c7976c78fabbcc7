/*
 * Keeps a list of media item view models together with the photo sets they are filed under, and
 * keeps each set's photo count and a checked selection in step with edits. An item belongs to a
 * set through its title. Lookups trim and lowercase both sides, so "Roof" and " roof" share one
 * set. All three constructors go through initialize, which injects the groups manager and rebuilds
 * every set and count from scratch in refreshPhotoSets. Later edits such as addMedia,
 * deleteMediaItemViewModel and moveMediaToPhotoSet only adjust counts one step at a time.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.RotoRooterGroup;
import com.welsafen.softwaresolutions.connect.managers.RotoRooterGroupsManager;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.PhotosTitleViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MediaItemsViewModel implements Serializable {


    @Inject
    public transient RotoRooterGroupsManager mRotoRooterGroupsManager;

    public ArrayList<MediaItemViewModel> mediaItemViewModels;

    /**
     * Replaced by a new list on each refreshPhotoSets; each entry's title is the key items are
     * matched on.
     */
    public ArrayList<PhotosTitleViewModel> photoSets;

    /**
     * When true, refreshPhotoSets seeds fixed sets from the groups manager, and sets created later
     * are flagged as group sets.
     */
    public boolean forRotoRooter;

    public MediaItemsViewModel(boolean forRotoRooter) {
        initialize(new ArrayList<>(), forRotoRooter);
    }

    public MediaItemsViewModel(List<MediaItem> mediaItems, boolean forRotoRooter) {
        // Wraps each domain item in its own view model, keeping the input order.
        ArrayList<MediaItemViewModel> mediaItemViewModels = new ArrayList<>();
        for (MediaItem mediaItem : mediaItems) {
            mediaItemViewModels.add(new MediaItemViewModel(mediaItem));
        }
        initialize(mediaItemViewModels, forRotoRooter);
    }

    /**
     * The given list becomes the backing list without a copy, so changes made through this object
     * show up in the caller's list.
     */
    public MediaItemsViewModel(ArrayList<MediaItemViewModel> mediaItemViewModels, boolean forRotoRooter) {
        initialize(mediaItemViewModels, forRotoRooter);
    }

    public void clearMediaItems() {
        mediaItemViewModels.clear();
        // Rebuilding after the clear leaves only the group sets, or just the checked placeholder
        // when there are none.
        refreshPhotoSets();
    }

    /**
     * Adds the item and bumps the count of the set whose title matches; no set is created, so with
     * no match the item is stored but no count changes.
     */
    public void addMedia(MediaItemViewModel mediaItemViewModel) {
        mediaItemViewModels.add(mediaItemViewModel);
        // update the count
        PhotosTitleViewModel photosTitleViewModel = findPhotoSetByTitle(mediaItemViewModel.getMediaItem().getTitle());
        incrementPhotoCount(photosTitleViewModel);
    }

    public void deleteMediaItemViewModel(MediaItemViewModel mediaItemViewModel) {
        // Matches on the media item's id, not object identity; the break right after remove stops
        // the for-each before its iterator sees the changed list, which could otherwise throw
        // ConcurrentModificationException.
        for (MediaItemViewModel mivm : mediaItemViewModels) {
            if (mivm.getMediaItem().getId().equals(mediaItemViewModel.getMediaItem().getId())) {
                mediaItemViewModels.remove(mivm);
                break;
            }
        }
        PhotosTitleViewModel photosTitleViewModel = findPhotoSetByTitle(mediaItemViewModel.getMediaItem().getTitle());
        if (photosTitleViewModel != null) {
            photosTitleViewModel.setNumberOfPhotos(photosTitleViewModel.getNumberOfPhotos() - 1);
        }
    }

    public final void incrementPhotoCount(PhotosTitleViewModel photosTitleViewModel) {
        if (photosTitleViewModel != null) {
            photosTitleViewModel.setNumberOfPhotos(photosTitleViewModel.getNumberOfPhotos() + 1);
        }
    }

    /**
     * Returns the first set in list order whose trimmed, lowercased title equals the given one, or
     * null when none does; "Roof " matches a set titled "roof".
     */
    public final PhotosTitleViewModel findPhotoSetByTitle(String title) {
        for (PhotosTitleViewModel photosTitleViewModel : photoSets) {
            if (photosTitleViewModel.getTitle().trim().toLowerCase().equals(title.trim().toLowerCase())) {
                return photosTitleViewModel;
            }
        }
        return null;


    }

    public final void initialize(ArrayList<MediaItemViewModel> mediaItemViewModels, boolean forRotoRooter) {
        // Injection has to come before refreshPhotoSets, which reads the groups manager when the
        // flag is set.
        WelsafenConnectApplication.component().inject(this);
        this.mediaItemViewModels = mediaItemViewModels;
        this.forRotoRooter = forRotoRooter;
        refreshPhotoSets();
    }

    public void refreshPhotoSets() {
        photoSets = new ArrayList<>();
        if (forRotoRooter) {
            if (mRotoRooterGroupsManager == null) {
                WelsafenConnectApplication.component().inject(this);
            }
            List<RotoRooterGroup> rotoRooterGroups = mRotoRooterGroupsManager.getAllRotoRooterGroups();
            // Group sets are added first and cannot be edited, so they come ahead of any set
            // created from item titles.
            for (RotoRooterGroup rotoRooterGroup : rotoRooterGroups) {
                PhotosTitleViewModel photosTitleViewModel = new PhotosTitleViewModel(rotoRooterGroup.getGroupdName());
                photosTitleViewModel.setForRotoRooterGroup(true);
                photosTitleViewModel.setCanBeEdited(false);
                addPhotoSet(photosTitleViewModel);
            }
        }

        // Each call deselects every set and checks the one for this title, creating it if needed,
        // so afterwards only the last item's set is checked. Items titled "Roof", "roof" and
        // "Yard" give the sets "Roof" and "Yard", with "Yard" checked.
        for (MediaItemViewModel mivm : mediaItemViewModels) {
           createPhotoSetIfNotPresentAndSelectIt(mivm.getMediaItem().getTitle());
        }

        // Counts are added in a second pass, once every set exists; in the example above "Roof"
        // gains 2 and "Yard" gains 1.
        for (MediaItemViewModel mediaItemViewModel : mediaItemViewModels) {
            PhotosTitleViewModel photosTitleViewModel = findPhotoSetByTitle(mediaItemViewModel.getMediaItem().getTitle());
            incrementPhotoCount(photosTitleViewModel);
        }

        // Reached only with no groups and no items; a checked, editable placeholder keeps the list
        // from being empty.
        if (photoSets.isEmpty()){
            PhotosTitleViewModel photosTitleViewModel = new PhotosTitleViewModel("No title");
            photosTitleViewModel.setChecked(true);
            photosTitleViewModel.setCanBeEdited(true);
            addPhotoSet(photosTitleViewModel);
        }
    }

    public ArrayList<MediaItemViewModel> getAllMediaItemsViewModel() {
        return mediaItemViewModels;
    }

    public ArrayList<PhotosTitleViewModel> getPhotoSets() {
        return photoSets;
    }
    public void addPhotoSet(PhotosTitleViewModel photosTitleViewModel) {
        photoSets.add(photosTitleViewModel);
    }

    /**
     * Returns the first checked set in list order, or null if none is checked.
     */
    public PhotosTitleViewModel getCurrentPhotoTitleViewModel() {
        for (PhotosTitleViewModel photosTitleViewModel : photoSets) {
            if (photosTitleViewModel.isChecked()) {
                return photosTitleViewModel;
            }
        }
        return null;
    }

    public void resetPhotoSetSelection() {
        // Keeps the placeholder checked when it is the only set; this title test is exact, unlike
        // the trimmed, case-insensitive matching elsewhere.
        if (photoSets.size() == 1 && (photoSets.get(0).getTitle().equals("No title"))) {
            photoSets.get(0).setChecked(true);
        } else {
            deselectAllPhotosTitles();
        }
    }

    /**
     * Matches on getHashMapKey and checks only the first match. Other sets keep their checked
     * state, and a null argument changes nothing.
     */
    public void setCurrentPhotoTitleViewModel(PhotosTitleViewModel currentPhotoTitle) {
        if (currentPhotoTitle != null) {
            for (PhotosTitleViewModel photosTitleViewModel : photoSets) {
                if (photosTitleViewModel.getHashMapKey().equals(currentPhotoTitle.getHashMapKey())) {
                    photosTitleViewModel.setChecked(true);
                    break;
                }
            }
        }
    }

    /**
     * Filters on exact title equality; a null set returns the backing list itself rather than a
     * filtered copy.
     */
    public ArrayList<MediaItemViewModel> getMediaItemsForPhotoSet(PhotosTitleViewModel photoSet) {
        if (photoSet != null) {
            ArrayList<MediaItemViewModel> mediaItemViewModelsByPhotoSet = new ArrayList<>();
            for (MediaItemViewModel mivm : mediaItemViewModels) {
                if (mivm.getMediaItem().getTitle().equals(photoSet.getTitle())) {
                    mediaItemViewModelsByPhotoSet.add(mivm);
                }
            }
            return mediaItemViewModelsByPhotoSet;
        } else {
            return mediaItemViewModels;
        }
    }



    public void deselectAllPhotosTitles() {
        for (PhotosTitleViewModel photosTitleViewModel : photoSets) {
            photosTitleViewModel.setChecked(false);
        }
    }

    /**
     * Clears every selection first, so exactly one set is checked on return. A blank or
     * whitespace-only title maps to the "No title" set, while other titles keep their own spelling
     * in a new set. A new set is editable and is marked as a group set under the flag.
     */
    public PhotosTitleViewModel createPhotoSetIfNotPresentAndSelectIt(String title) {
        deselectAllPhotosTitles();
        String matchTitle = title.trim().isEmpty() ? "No title" : title;
        for (PhotosTitleViewModel photosTitleViewModel : photoSets) {
            if (photosTitleViewModel.getTitle().trim().toLowerCase().equals(matchTitle.trim().toLowerCase())) {
                photosTitleViewModel.setChecked(true);
                return photosTitleViewModel;
            }
        }
        PhotosTitleViewModel photosTitleViewModel;
        if (!title.trim().isEmpty()){
            photosTitleViewModel = new PhotosTitleViewModel(title);
            if (forRotoRooter){
                photosTitleViewModel.setForRotoRooterGroup(true);
            }
        }else{
            photosTitleViewModel = new PhotosTitleViewModel("No title");
            if (forRotoRooter){
                photosTitleViewModel.setForRotoRooterGroup(true);
            }
        }


        photosTitleViewModel.setCanBeEdited(true);

        photosTitleViewModel.setChecked(true);
        addPhotoSet(photosTitleViewModel);

        return photosTitleViewModel;
    }

    /**
     * Moves an item by retitling it: the old set loses one, the item takes the selected set's
     * title, and the selected set gains one. Moving an item from "Roof" (2) to "Yard" (1) leaves 1
     * and 2. selectedPhotoSet must be non-null because its title is read directly.
     */
    public void moveMediaToPhotoSet(MediaItemViewModel mediaItemViewModel, PhotosTitleViewModel selectedPhotoSet) {

        PhotosTitleViewModel photosTitleViewModel = findPhotoSetByTitle(mediaItemViewModel.getMediaItem().getTitle());
        if (photosTitleViewModel != null) {
            photosTitleViewModel.setNumberOfPhotos(photosTitleViewModel.getNumberOfPhotos() - 1);
        }
        mediaItemViewModel.getMediaItem().setTitle(selectedPhotoSet.getTitle());

        // update the count
        incrementPhotoCount(selectedPhotoSet);

    }

    /**
     * Uses exact, case-sensitive matches for both items and sets, so an item and its set are
     * renamed together and the counts still fit; an item titled "roof" is skipped when oldTitle is
     * "Roof".
     */
    public void renamePhotoSet(String oldTitle, String newTitle) {
        for(MediaItemViewModel mediaItemViewModel: mediaItemViewModels){
            if (mediaItemViewModel.getMediaItem().getTitle().equals(oldTitle)){
                mediaItemViewModel.getMediaItem().setTitle(newTitle);
            }
        }

        for(PhotosTitleViewModel photosTitleViewModel: photoSets){
            if (photosTitleViewModel.getTitle().equals(oldTitle)){
                photosTitleViewModel.setTitle(newTitle);
            }
        }
    }


    public boolean isForRotoRooter() {
        return forRotoRooter;
    }

    /**
     * Changing the flag does not rebuild the sets; it only affects the next refreshPhotoSets and
     * sets created afterwards.
     */
    public void setForRotoRooter(boolean forRotoRooter) {
        this.forRotoRooter = forRotoRooter;
    }

    public void setRotoRooterGroupsManager(RotoRooterGroupsManager rotoRooterGroupsManager) {
        this.mRotoRooterGroupsManager = rotoRooterGroupsManager;
    }
}
