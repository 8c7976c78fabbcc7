/*
 * Lists the states an upload session's status field can hold.
 */
package com.welsafen.softwaresolutions.connect.domain;

public enum  UploadStatus {
    QUEUED, IN_PROGRESS, FAILED_TO_UPLOAD, INTERRUPTED, SYNCED, NOT_STARTED
}
