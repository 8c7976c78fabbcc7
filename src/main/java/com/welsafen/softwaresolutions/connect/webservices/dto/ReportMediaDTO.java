/*
 * Holds the public and private media lists of a report as sent by the server, each entry a
 * MediaDTO. MediaDTO.toMediaItem copies one entry into a domain MediaItem marked as synced and
 * remote. Either list is null if its key is absent.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto;

import com.google.gson.annotations.SerializedName;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.UploadStatus;

import java.util.List;

public class ReportMediaDTO {

    @SerializedName("PublicMedia")
    public List<MediaDTO> mPublicMedia;
    @SerializedName("PrivateMedia")
    public List<MediaDTO> mPrivateMedia;

    public List<MediaDTO> getPrivateMedia() {
        return mPrivateMedia;
    }

    public List<MediaDTO> getPublicMedia() {
        return mPublicMedia;
    }

    public class MediaDTO {
        @SerializedName("ID")
        public String mID;
        @SerializedName("DisplayOrder")
        public int mDisplayOrder;
        @SerializedName("MediaType")
        public String mMediaType;
        @SerializedName("DurationInSec")
        public long mDurationInSec;
        @SerializedName("LiveUrl")
        public String mLiveUrl;
        @SerializedName("PreviewUrl")
        public String mPreviewUrl;
        @SerializedName("ThumbnailUrl")
        public String mThumbnailUrl;
        @SerializedName("Title")
        public String mTitle;
        @SerializedName("Description")
        public String mDescription;
        @SerializedName("FileSize")
        public long mFileSize;
        @SerializedName("OriginalFileName")
        public String mOriginalFileName;
        @SerializedName("IsConverting")
        public int mIsConverting;
        @SerializedName("CreateDate")
        public long mCreateDate;

        public MediaItem toMediaItem() {
            // Starts from an empty path, the SYNCED status and the PHOTO type; the server's own
            // MediaType string is then set separately, and the constructor type is not changed
            // here.
            MediaItem item = new MediaItem("", UploadStatus.SYNCED, MediaItem.Type.PHOTO);

            item.setId(mID);
            item.setDescription(mDescription);
            item.setDisplayOrder(mDisplayOrder);
            item.setDurationInSeconds(mDurationInSec);
            item.setFileSize(mFileSize);
            // The server sends 1 while the media is still being converted
            item.setConverting(mIsConverting == 1);
            item.setLiveUrl(mLiveUrl);
            item.setMediaType(mMediaType);
            item.setPreviewUrl(mPreviewUrl);
            item.setThumbnailUrl(mThumbnailUrl);
            item.setTitle(mTitle);
            // Flags the item remote regardless of the payload.
            item.setRemote(true);
            // Unlike the dates in ReportDTO, CreateDate is stored as received without passing
            // through TimeUtils.
            item.setCreatedAt(mCreateDate);

            return item;
        }
    }
}
