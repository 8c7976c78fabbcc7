/*
 * Holds one media item's upload byte counts and derives a percentage from them.
 */
package com.welsafen.softwaresolutions.connect.services;

import com.welsafen.softwaresolutions.connect.domain.MediaItem;

public class MediaItemStatus {

    public MediaItem mediaItem;
    public long totalBytes;
    public long uploadedBytes;

    public MediaItemStatus(MediaItem mediaItem, long totalBytes, long uploadedBytes) {
        this.mediaItem = mediaItem;
        this.totalBytes = totalBytes;
        this.uploadedBytes = uploadedBytes;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    /**
     * The percentage is computed in long arithmetic before it becomes a float, so the fraction is
     * dropped: 1 of 3 bytes gives 33.0, and a totalBytes of 0 throws ArithmeticException.
     */
    public float getProgress() {
        return (uploadedBytes * 100) / totalBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getUploadedBytes() {
        return uploadedBytes;
    }
}
