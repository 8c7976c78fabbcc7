/*
 * Reads a share-report response and keeps only the FailedContactKeysToText list; Gson skips any
 * other keys in the body.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/****************************************************************************************
 ****************  DTO of ShareReportResponse. ****************
 ****************************************************************************************/
public class ShareReportResponseDTO
{
    /** MEMBER VARIABLES **/


    @SerializedName("FailedContactKeysToText")
    public List<String> mFailedContactKeysToText;


    /** GETTERS **/

    public List<String> getFailedContactKeysToText()
    {
        // Null when the response has no such key.
        return mFailedContactKeysToText;
    }

}
