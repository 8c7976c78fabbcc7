/*
 * Forms the body of a share-report request. Callers fill it through the setters, and Gson writes
 * each public field out under its @SerializedName key. There are no getters because serialization
 * reads the fields themselves.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/****************************************************************************************
 ****************  DTO of ShareReportRequest. ****************
 ****************************************************************************************/
public class ShareReportRequestDTO
{
    /** MEMBER VARIABLES **/

    @SerializedName("ContactIdsToEmail")
    public List<String> mContactIdsToEmail;

    /**
     * Contact ids are held as strings here, while ShareReportContactDTO keeps its Id as an int, so
     * callers convert before setting.
     */
    @SerializedName("ContactIdsToText")
    public List<String> mContactIdsToText;

    @SerializedName("Message")
    public String mMessage;

    @SerializedName("JobId")
    public String mJobId;



    /** SETTERS **/

    public void setContactIdsToEmail(List<String> contactIdsToEmail)
    {
        this.mContactIdsToEmail = contactIdsToEmail;
    }

    public void setContactIdsToText(List<String> contactIdsToText)
    {
        this.mContactIdsToText = contactIdsToText;
    }

    public void setMessage(String message)
    {
        this.mMessage = message;
    }

    public void setJobId(String jobId)
    {
        this.mJobId = jobId;
    }
}
