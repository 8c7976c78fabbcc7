/*
 * Holds the counters sent alongside a sync result: how many results and deletions it carries, the
 * last sync ID, and whether more follow. Missing keys leave the counts at zero and HasMore false.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto;

import com.google.gson.annotations.SerializedName;

public class MetaDTO {

    @SerializedName("ResultsCount")
    public int mResultsCount;
    @SerializedName("LastSyncId")
    public int mLastSyncId;
    @SerializedName("DeleteCount")
    public int mDeleteCount;
    @SerializedName("HasMore")
    public boolean mHasMore;

    public int getDeleteCount() {
        return mDeleteCount;
    }

    public int getLastSyncId() {
        return mLastSyncId;
    }

    public int getResultsCount() {
        return mResultsCount;
    }

    public boolean isHasMore() {
        return mHasMore;
    }
}
