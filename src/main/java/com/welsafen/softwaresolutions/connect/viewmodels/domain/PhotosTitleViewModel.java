/*
 * Holds one photo group's title with edit, check and alert flags, a photo count and a key made
 * when the title is created. The copy constructor duplicates an existing instance, key included,
 * so the copy and the original share the same key. The title constructor makes a new key. Changing
 * the title clears userAlerted, but the key stays as first built.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.domain;

import java.io.Serializable;

public class PhotosTitleViewModel implements Serializable {
    public boolean canBeEdited;
    public boolean checked;
    public boolean inEditMode;
    public boolean userAlerted;
    public boolean forRotoRooterGroup;
    public int numberOfPhotos;
    public String hashMapKey;
    public String temporaryTitle;
    public String title;

    /**
     * Copies every field except temporaryTitle, which starts null in the copy. A null argument
     * throws.
     */
    public PhotosTitleViewModel(PhotosTitleViewModel photosTitleViewModel){
        title = photosTitleViewModel.getTitle();
        checked = photosTitleViewModel.isChecked();
        inEditMode =photosTitleViewModel.isInEditMode();
        numberOfPhotos = photosTitleViewModel.getNumberOfPhotos();
        hashMapKey = photosTitleViewModel.getHashMapKey();
        userAlerted = photosTitleViewModel.isUserAlerted();
        forRotoRooterGroup = photosTitleViewModel.isForRotoRooterGroup();
        canBeEdited = photosTitleViewModel.isCanBeEdited();
    }

    public PhotosTitleViewModel(String title){
        this.title = title;
        // The key is the title followed by the current milliseconds: "Roof" at 1000 ms gives
        // "Roof1000". Two groups with the same title made in the same millisecond get the same
        // key, and a null title gives a key starting with "null".
        hashMapKey = this.title + System.currentTimeMillis();
        // numberOfPhotos starts at 0 and changes only through setNumberOfPhotos.
        numberOfPhotos = 0;
    }

    public String getHashMapKey() {
        return hashMapKey;
    }

    public int getNumberOfPhotos() {
        return numberOfPhotos;
    }

    public String getTemporaryTitle() {
        return temporaryTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCanBeEdited() {
        return canBeEdited;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isForRotoRooterGroup() {
        return forRotoRooterGroup;
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    public boolean isUserAlerted() {
        return userAlerted;
    }

    public void setCanBeEdited(boolean canBeEdited) {
        this.canBeEdited = canBeEdited;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setForRotoRooterGroup(boolean forRotoRooterGroup) {
        this.forRotoRooterGroup = forRotoRooterGroup;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    public void setNumberOfPhotos(int numberOfPhotos) {
        this.numberOfPhotos = numberOfPhotos;
    }

    public void setTemporaryTitle(String temporaryTitle) {
        this.temporaryTitle = temporaryTitle;
    }

    public void setTitle(String title) {
        this.title = title;
        // Any title change, even to the same text, resets userAlerted to false.
        userAlerted = false;
    }

    public void setUserAlerted(boolean userAlerted) {
        this.userAlerted = userAlerted;
    }

    @Override
    public String toString(){
        // Returns the title as it is, so toString gives null when the title is null.
        return this.title;
    }
}
