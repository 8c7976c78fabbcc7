/*
 * Holds one file entry for display: its path, name, type, creation date and several flags. Each
 * entry starts with a video duration of -1 and a MediaCheckType of NEVER_CHECKED. The setters
 * change state freely, and nothing here ties the checked boolean to mediaCheckType. isVideo
 * decides by the path's extension alone.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.domain;

import java.util.Date;
import java.util.Locale;

public class FileViewModel {
    public String path;
    public String fileName;
    public String fileType;
    public Date creationDate;
    public boolean checked;
    public MediaCheckType mediaCheckType;
    public boolean fakeItemForStickyHeaderGridView;
    public boolean rootFolder;
    public boolean scaledDown;
    /**
     * The constructor sets this to -1, so a duration never set can be told apart from 0 or a real
     * length.
     */
    public long videoDuration;

    /**
     * creationDate is stored as given, and the same Date object stays shared with the caller.
     */
    public FileViewModel(String path, String fileName, String fileType, Date creationDate, boolean checked) {
        this.path = path;
        this.fileName = fileName;
        this.fileType = fileType;
        this.creationDate = creationDate;
        this.checked = checked;
        this.videoDuration = -1;

        mediaCheckType = MediaCheckType.NEVER_CHECKED;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public MediaCheckType getMediaCheckType() {
        return mediaCheckType;
    }

    public String getPath() {
        return path;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isFakeItemForStickyHeaderGridView() {
        return fakeItemForStickyHeaderGridView;
    }

    public boolean isRootFolder() {
        return rootFolder;
    }

    public boolean isScaledDown() {
        return scaledDown;
    }

    /**
     * Matches the file extension at the end of the path, ignoring case;
     * "x.MP4" matches and "/mp4files/a.jpg" does not.
     */
    public boolean isVideo(){
        // Locale.ROOT keeps lowercasing independent of the device language, for example a Turkish
        // locale's handling of "I". A null path throws here.
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".3gp") || lower.endsWith(".mp4") || lower.endsWith(".mkv") || lower.endsWith(".avi") || lower.endsWith(".webm");
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setFakeItemForStickyHeaderGridView(boolean fakeItemForStickyHeaderGridView) {
        this.fakeItemForStickyHeaderGridView = fakeItemForStickyHeaderGridView;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setMediaCheckType(MediaCheckType mediaCheckType) {
        this.mediaCheckType = mediaCheckType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRootFolder(boolean rootFolder) {
        this.rootFolder = rootFolder;
    }

    public void setScaledDown(boolean scaledDown) {
        this.scaledDown = scaledDown;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    /**
     * Three states kept apart from the checked boolean. This class assigns only NEVER_CHECKED
     * itself; the other states arrive through setMediaCheckType.
     */
    public enum MediaCheckType{
        NEVER_CHECKED,
        CHECKED,
        PREVIOUS_CHECKED
    }
}
