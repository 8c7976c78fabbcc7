/*
 * Maps one job record from the server onto Java fields by their JSON keys and turns it into a
 * domain Report. toReport first gathers the seven location fields into a Jobsite, then passes
 * that, the identifiers and the text fields to the Report constructor, running the start, end and
 * last-modified values through TimeUtils.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto;

import com.google.gson.annotations.SerializedName;
import com.welsafen.softwaresolutions.connect.domain.Jobsite;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;

public class ReportDTO {

    @SerializedName("Address1")
    public String mAddress1;
    @SerializedName("Address2")
    public String mAddress2;
    @SerializedName("AssignedTo")
    public String mAssignedTo;
    @SerializedName("City")
    public String mCity;
    /**
     * The JSON key Customer feeds a field named for the contact's FileAs value; getContactFileAs
     * reads it.
     */
    @SerializedName("Customer")
    public String mContactFileAs;
    @SerializedName("Description")
    public String mDescription;
    /**
     * Start, end and last-modified dates stay raw longs until toReport converts them.
     */
    @SerializedName("EndDate")
    public long mEndDate;
    @SerializedName("JobID")
    public int mJobID;
    @SerializedName("LastModifiedDate")
    public long mLastModifiedDate;
    /**
     * Unlike ContactDTO, latitude and longitude are Strings here and go into the Jobsite unparsed.
     */
    @SerializedName("Latitude")
    public String mLatitude;
    @SerializedName("Longitude")
    public String mLongitude;
    @SerializedName("PostalCode")
    public String mPostalCode;
    @SerializedName("Priority")
    public String mPriority;
    @SerializedName("ReasonForCall")
    public String mReasonForCall;
    @SerializedName("StartDate")
    public long mStartDate;
    @SerializedName("State")
    public String mState;
    @SerializedName("Status")
    public String mStatus;
    @SerializedName("ContactID")
    public int mContactId;

    public String getAddress1() {
        return mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public String getAssignedTo() {
        return mAssignedTo;
    }

    public String getCity() {
        return mCity;
    }

    public String getContactFileAs() {
        return mContactFileAs;
    }

    public int getContactId() {
        return mContactId;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getEndDate() {
        return mEndDate;
    }

    public int getJobID() {
        return mJobID;
    }

    public long getLastModifiedDate() {
        return mLastModifiedDate;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getPriority() {
        return mPriority;
    }

    public String getReasonForCall() {
        return mReasonForCall;
    }

    public long getStartDate() {
        return mStartDate;
    }

    public String getState() {
        return mState;
    }

    public String getStatus() {
        return mStatus;
    }


    /**
     * Argument order to both constructors is positional, so it has to follow the Jobsite and
     * Report constructors; two adjacent String arguments swapped would still compile.
     */
    public Report toReport() {

        // Built first because Report takes the Jobsite as one argument rather than the loose
        // address fields.
        Jobsite jobsite = new Jobsite(getCity(), getState(), getAddress1(), getAddress2(),
                getLatitude(), getLongitude(), getPostalCode());

        // The int job ID becomes text, so 1042 becomes "1042", and the fourth argument is always
        // null.
        return new Report(String.valueOf(getJobID()), getContactId(), getContactFileAs(), null,
                jobsite, getReasonForCall(), getDescription(),
                TimeUtils.calculateTimeSince1970(getStartDate()),
                TimeUtils.calculateTimeSince1970(getEndDate()),
                TimeUtils.calculateTimeSince1970(getLastModifiedDate()), getStatus(), getPriority(),
                getAssignedTo());
    }
}
