/*
 * Holds the Meta block and IdsToDelete list that SyncContactDTO and SyncReportDTO both inherit.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncEntitiesBase {

    @SerializedName("Meta")
    public MetaDTO mMetaDTO;
    @SerializedName("IdsToDelete")
    public List<Integer> mIdsToDeleteList;
}
