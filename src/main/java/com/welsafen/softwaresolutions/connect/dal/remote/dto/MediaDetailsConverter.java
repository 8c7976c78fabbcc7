/*
 * Declares the conversion from a JSON object to MediaDetails; fromJsonObject returns null for
 * every input.
 */
package com.welsafen.softwaresolutions.connect.dal.remote.dto;

import com.google.gson.JsonObject;
import com.welsafen.softwaresolutions.connect.domain.MediaDetails;

public class MediaDetailsConverter {
    public static MediaDetails fromJsonObject(JsonObject object) {
        return null;
    }
}
