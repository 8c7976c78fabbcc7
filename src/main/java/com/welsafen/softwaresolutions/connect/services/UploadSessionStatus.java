/*
 * Carries one progress snapshot for an upload session, of the kind RxUploaderService receives from
 * the upload stream in startUpload.
 */
package com.welsafen.softwaresolutions.connect.services;

import com.welsafen.softwaresolutions.connect.domain.UploadSession;

public class UploadSessionStatus {

    public UploadSession uploadSession;
    /**
     * progress is stored as given and is not derived from the byte counts; RxUploaderService saves
     * it on the session and casts it to int for notifications.
     */
    public long progress, totalBytes, uploadedBytes;

    public UploadSessionStatus(UploadSession uploadSession, long progress, long totalBytes, long uploadedBytes) {
        this.uploadSession = uploadSession;
        this.progress = progress;
        this.totalBytes = totalBytes;
        this.uploadedBytes = uploadedBytes;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public UploadSession getUploadSession() {
        return uploadSession;
    }

    public int getUploadSessionId() {
        // Delegates to the session, so a null uploadSession throws a NullPointerException here.
        return uploadSession.getId();
    }

    public long getUploadedBytes() {
        return uploadedBytes;
    }
}
