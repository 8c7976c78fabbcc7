/*
 * Mirrors one contact record as the server names it, with each Gson SerializedName annotation
 * tying a Java field to its JSON key. Read-only getters expose the fields, and toContact turns the
 * whole record into a domain Contact, passing the last-modified value through TimeUtils on the
 * way.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto;

import com.google.gson.annotations.SerializedName;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;

public class ContactDTO {

    /**
     * ContactID is a primitive int, so under Gson an absent key leaves 0 rather than null.
     */
    @SerializedName("ContactID")
    public int mContactID;
    @SerializedName("FirstName")
    public String mFirstName;
    @SerializedName("LastName")
    public String mLastName;
    @SerializedName("FileAs")
    public String mFileAs;
    @SerializedName("Title")
    public String mTitle;
    @SerializedName("City")
    public String mCity;
    @SerializedName("State")
    public String mState;
    @SerializedName("Address1")
    public String mAddress1;
    @SerializedName("Address2")
    public String mAddress2;
    /**
     * Latitude and longitude arrive as doubles here, so a missing key leaves them at 0.0 instead
     * of null.
     */
    @SerializedName("Latitude")
    public double mLatitude;
    @SerializedName("Longitude")
    public double mLongitude;
    @SerializedName("PostalCode")
    public String mPostalCode;
    @SerializedName("Phone")
    public String mPhone;
    @SerializedName("MobilePhone")
    public String mMobilePhone;
    @SerializedName("CompanyName")
    public String mCompanyName;
    @SerializedName("Fax")
    public String mFax;
    @SerializedName("EmailAddress")
    public String mEmailAddress;
    @SerializedName("PhoneExtension")
    public String mPhoneExtension;
    @SerializedName("CustomerClass")
    public int mCustomerClass;
    /**
     * Kept as the raw long from the server; only toContact converts it.
     */
    @SerializedName("LastModifiedDate")
    public long mLastModifiedDate;

    public String getAddress1() {
        return mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public String getCity() {
        return mCity;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public int getContactID() {
        return mContactID;
    }

    public int getCustomerClass() {
        return mCustomerClass;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public String getFax() {
        return mFax;
    }

    public String getFileAs() {
        return mFileAs;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public long getLastModifiedDate() {
        return mLastModifiedDate;
    }

    public String getLastName() {
        return mLastName;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getMobilePhone() {
        return mMobilePhone;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getPhoneExtension() {
        return mPhoneExtension;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getState() {
        return mState;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Builds the Contact positionally, so the argument order here must match the Contact
     * constructor exactly; swapping two String arguments such as city and state would still
     * compile but store them in the wrong fields. Only the last-modified value is converted, and
     * everything else passes through unchanged, including null strings for absent keys.
     */
    public Contact toContact() {
        return new Contact(getContactID(), getFileAs(), getFirstName(), getLastName(), getTitle(),
                TimeUtils.calculateTimeSince1970(getLastModifiedDate()), getCustomerClass(), getCity(),
                getState(), getAddress1(), getAddress2(), getLatitude(), getLongitude(), getPostalCode(),
                getPhone(), getMobilePhone(), getFax(), getEmailAddress(), getCompanyName(),
                getPhoneExtension());
    }
}
