/*
 * Holds one contact of a shared report as Gson reads it from JSON. Each @SerializedName gives the
 * JSON key for the public field below it, and the getters only return those fields. The nested
 * Address object is held as a ShareReportContactAddressDTO.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO;

import com.google.gson.annotations.SerializedName;

/****************************************************************************************
 ****************  DTO of ShareReportContact. ****************
 ****************************************************************************************/
public class ShareReportContactDTO
{
    /** MEMBER VARIABLES **/

    @SerializedName("Phone")
    public String mPhone;

    @SerializedName("FirstName")
    public String mFirstName;

    @SerializedName("LastName")
    public String mLastName;

    @SerializedName("Company")
    public String mCompany;

    @SerializedName("CellPhone")
    public String mCellPhone;

    /**
     * Filled from the JSON object under Address, and stays null when that key is absent.
     */
    @SerializedName("Address")
    public ShareReportContactAddressDTO mShareReportContactAddressDTO;

    @SerializedName("Email")
    public String mEmail;

    @SerializedName("PhoneExtension")
    public String mPhoneExtension;

    /**
     * This is a primitive int, so a body without Id leaves it at 0, and a caller can't tell a
     * missing Id from an Id of 0.
     */
    @SerializedName("Id")
    public int mId;


    /** GETTERS **/

    public String getPhone()
    {
        return mPhone;
    }

    public String getFirstName()
    {
        return mFirstName;
    }

    public String getLastName()
    {
        return mLastName;
    }

    public String getCompany()
    {
        return mCompany;
    }

    public String getCellPhone()
    {
        return mCellPhone;
    }

    public ShareReportContactAddressDTO getShareReportContactAddressDTO()
    {
        return mShareReportContactAddressDTO;
    }

    public String getEmail()
    {
        return mEmail;
    }

    public String getPhoneExtension()
    {
        return mPhoneExtension;
    }

    public int getId()
    {
        return mId;
    }
}
