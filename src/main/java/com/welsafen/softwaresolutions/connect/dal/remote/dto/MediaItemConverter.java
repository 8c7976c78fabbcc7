/*
 * Turns one server JSON media entry into a MediaItem that is marked remote and synced and is
 * attached to the given Report. Each field is read only when its key is present and not JSON null;
 * otherwise a fixed default is stored.
 */
package com.welsafen.softwaresolutions.connect.dal.remote.dto;

import com.google.gson.JsonObject;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.domain.UploadStatus;

public class MediaItemConverter {
    public static MediaItem fromJsonObject(JsonObject obj, Report report) {
        // Starts as a synced photo with an empty first argument; the ID read below overwrites the
        // id, and the media type string is set separately.
        MediaItem item = new MediaItem("", UploadStatus.SYNCED, MediaItem.Type.PHOTO);

        item.setId(obj.has("ID") && !obj.get("ID").isJsonNull() ? obj.get("ID").getAsString() : null);
        item.setDescription(obj.has("Description") && !obj.get("Description").isJsonNull() ? obj.get("Description").getAsString() : null);
        // Missing numeric values become -1, so a DisplayOrder, DurationInSec or FileSize of -1
        // means the server sent nothing. A present but non-numeric value makes the Gson getter
        // throw.
        item.setDisplayOrder(obj.has("DisplayOrder") && !obj.get("DisplayOrder").isJsonNull() ? obj.get("DisplayOrder").getAsInt() : -1);
        item.setDurationInSeconds(obj.has("DurationInSec") && !obj.get("DurationInSec").isJsonNull() ? obj.get("DurationInSec").getAsLong() : -1);
        item.setFileSize(obj.has("FileSize") && !obj.get("FileSize").isJsonNull() ? obj.get("FileSize").getAsLong() : -1);
        item.setConverting(obj.has("IsConverting") && !obj.get("IsConverting").isJsonNull() ? obj.get("IsConverting").getAsBoolean() : false);
        item.setLiveUrl(obj.has("LiveUrl") && !obj.get("LiveUrl").isJsonNull() ? obj.get("LiveUrl").getAsString() : null);
        item.setMediaType(obj.has("MediaType") && !obj.get("MediaType").isJsonNull() ? obj.get("MediaType").getAsString() : null);
        item.setPreviewUrl(obj.has("PreviewUrl") && !obj.get("PreviewUrl").isJsonNull() ? obj.get("PreviewUrl").getAsString() : null);
        item.setThumbnailUrl(obj.has("ThumbnailUrl") && !obj.get("ThumbnailUrl").isJsonNull() ? obj.get("ThumbnailUrl").getAsString() : null);
        item.setTitle(obj.has("Title") && !obj.get("Title").isJsonNull() ? obj.get("Title").getAsString() : null);
        item.setReport(report);
        item.setRemote(true);
        // CreateDate falls back to 0 rather than -1, and it is stored as the raw long from the
        // JSON with no conversion.
        item.setCreatedAt(obj.has("CreateDate") && !obj.get("CreateDate").isJsonNull() ? obj.get("CreateDate").getAsLong() : 0);

        return item;
    }
}
