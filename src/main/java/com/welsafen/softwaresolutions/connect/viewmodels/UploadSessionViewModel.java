/*
 * A holder for one upload-session row: the session itself, a progress value, and completed and
 * total counts for images and videos. UploadSessionFragmentViewModel fills in the counts and
 * progress after building a row, so a new instance reads zero for all of them until then.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.domain.UploadSession;

public class UploadSessionViewModel {

    public UploadSession uploadSession;
    /**
     * Set either from the session's stored progress or from a live update; nothing here clamps it
     * to a range.
     */
    public long progress;
    public int totalImageCount;
    public int completedImageCount;
    public int totalVideoCount;
    public int completedVideoCount;

    public UploadSessionViewModel(UploadSession uploadSession) {
        this.uploadSession = uploadSession;
    }

    public UploadSession getUploadSession() {
        return uploadSession;
    }

    /**
     * Reads the date from the held session every time, so it is never stored here and follows any
     * change to setUploadSession.
     */
    public long getDateCreated() {
        return uploadSession.getCreatedDate();
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getTotalImageCount() {
        return totalImageCount;
    }

    public void setTotalImageCount(int totalImageCount) {
        this.totalImageCount = totalImageCount;
    }

    public void setUploadSession(UploadSession uploadSession) {
        this.uploadSession = uploadSession;
    }

    public int getCompletedImageCount() {
        return completedImageCount;
    }

    public void setCompletedImageCount(int completedImageCount) {
        this.completedImageCount = completedImageCount;
    }

    public int getTotalVideoCount() {
        return totalVideoCount;
    }

    public void setTotalVideoCount(int totalVideoCount) {
        this.totalVideoCount = totalVideoCount;
    }

    public int getCompletedVideoCount() {
        return completedVideoCount;
    }

    public void setCompletedVideoCount(int completedVideoCount) {
        this.completedVideoCount = completedVideoCount;
    }
}
