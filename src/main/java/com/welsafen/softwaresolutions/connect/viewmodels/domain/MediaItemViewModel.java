/*
 * Wraps a MediaItem with display state such as check state, selection, rotation, scaling and
 * whether the user set the title by hand. Only forRotoRooterGroup is mirrored onto the wrapped
 * MediaItem; every other flag lives only in this object. The class is Serializable, so serializing
 * it also writes the wrapped item, which must itself be serializable or Java serialization fails.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.domain;

import com.welsafen.softwaresolutions.connect.domain.MediaItem;

import java.io.Serializable;

public class MediaItemViewModel implements Serializable{

    public MediaItem mediaItem;
    public MediaCheckType mediaCheckType;
    public boolean userManuallySetTitle;
    public boolean fakeItemForStickyHeaderGridView;
    public boolean scaledDown;
    public boolean selected;
    public boolean rotated;
    public boolean forRotoRooterGroup;

    public MediaItemViewModel(MediaItem mediaItem){
        this.mediaItem = mediaItem;

        // Every wrapper starts as NEVER_CHECKED, and all its boolean flags start false.
        mediaCheckType = MediaCheckType.NEVER_CHECKED;
    }

    public MediaCheckType getMediaCheckType() {
        return mediaCheckType;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public boolean isFakeItemForStickyHeaderGridView() {
        return fakeItemForStickyHeaderGridView;
    }

    public boolean isForRotoRooterGroup() {return forRotoRooterGroup;}

    public boolean isRotated() {
        return rotated;
    }

    public boolean isScaledDown() {
        return scaledDown;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isUserManuallySetTitle() {
        return userManuallySetTitle;
    }

    public void setFakeItemForStickyHeaderGridView(boolean fakeItemForStickyHeaderGridView) {
        this.fakeItemForStickyHeaderGridView = fakeItemForStickyHeaderGridView;
    }

    public void setForRotoRooterGroup(boolean forRotoRooterGroup){
        // With no item, only this object's flag is set. A later setMediaItem does not copy the
        // flag onto the new item, so the two can differ.
        if (mediaItem != null){
            mediaItem.setForRotoRooterGroup(forRotoRooterGroup);
        }

        this.forRotoRooterGroup = forRotoRooterGroup;
    }

    public void setMediaCheckType(MediaCheckType mediaCheckType) {
        this.mediaCheckType = mediaCheckType;
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setRotated(boolean rotated) {
        this.rotated = rotated;
    }

    public void setScaledDown(boolean scaledDown) {
        this.scaledDown = scaledDown;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUserManuallySetTitle(boolean userManuallySetTitle) {
        this.userManuallySetTitle = userManuallySetTitle;
    }

    /**
     * This enum is separate from FileViewModel.MediaCheckType even though it has the same
     * constants, so a value of one can't be assigned to the other.
     */
    public enum MediaCheckType{
        NEVER_CHECKED,
        CHECKED,
        PREVIOUS_CHECKED
    }
}
