/*
 * Adds the ResultsList of contacts to the inherited Meta and IdsToDelete fields, with getters that
 * expose those inherited fields as well.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncContactDTO extends SyncEntitiesBase {

    @SerializedName("ResultsList")
    public List<ContactDTO> mContactList;

    public List<ContactDTO> getContactDTOList() {
        return mContactList;
    }

    public List<Integer> getIdsToDeleteList() {
        return mIdsToDeleteList;
    }

    public MetaDTO getMetaDTO() {
        return mMetaDTO;
    }
}
