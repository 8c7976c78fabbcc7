/*
 * Same shape as SyncContactDTO but its ResultsList holds ReportDTO entries; Gson fills the
 * inherited Meta and IdsToDelete fields alongside it.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncReportDTO extends SyncEntitiesBase {

    @SerializedName("ResultsList")
    public List<ReportDTO> mReportDTOList;

    public List<Integer> getIdsToDeleteList() {
        return mIdsToDeleteList;
    }

    public MetaDTO getMetaDTO() {
        return mMetaDTO;
    }

    public List<ReportDTO> getReportDTOList() {
        return mReportDTOList;
    }


}
