/*
 * Carries the contacts list, customer id, message and public report URL of a shared report, each
 * mapped to a JSON key through Gson's @SerializedName. The getters and setters read and write the
 * public fields directly, with no checks or copies.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/****************************************************************************************
 ****************  DTO of ShareReportInfo. ****************
 ****************************************************************************************/
public class ShareReportInfoDTO
{
    /** MEMBER VARIABLES **/

    @SerializedName("Contacts")
    public List<ShareReportContactDTO> mShareReportContactDTOList;

    /**
     * An int, so an absent CustomerId reads back as 0.
     */
    @SerializedName("CustomerId")
    public int mCustomerId;

    @SerializedName("Message")
    public String mMessage;

    @SerializedName("PublicReportUrl")
    public String mPublicReportUrl;




    /** GETTERS AND SETTERS **/

    public int getCustomerId()
    {
        return mCustomerId;
    }

    public String getMessage()
    {
        return mMessage;
    }

    public String getPublicReportUrl()
    {
        return mPublicReportUrl;
    }

    public List<ShareReportContactDTO> getShareReportContactDTOList()
    {
        return mShareReportContactDTOList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here too.
     * Null is accepted as is.
     */
    public void setShareReportContactDTOList(List<ShareReportContactDTO> mShareReportContactDTOList)
    {
        this.mShareReportContactDTOList = mShareReportContactDTOList;
    }

    public void setCustomerId(int mCustomerId)
    {
        this.mCustomerId = mCustomerId;
    }

    public void setMessage(String mMessage)
    {
        this.mMessage = mMessage;
    }

    public void setPublicReportUrl(String mPublicReportUrl)
    {
        this.mPublicReportUrl = mPublicReportUrl;
    }


}
