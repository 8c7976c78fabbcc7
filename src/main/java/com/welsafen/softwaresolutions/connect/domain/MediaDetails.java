/*
 * Holds the title, description, owning report id and access level of a media item. accessType is
 * meant to hold one of the AccessType constants, but the constructor accepts any int.
 */
package com.welsafen.softwaresolutions.connect.domain;

public class MediaDetails {
    public String mTitle;
    public String mDescription;
    public int mReportId;
    public int mAccessType;

    public MediaDetails(String title, String description, int reportId, int accessType) {
        super();
        mTitle = title;
        mDescription = description;
        mReportId = reportId;
        mAccessType = accessType;
    }

    /**
     * @return the accessType
     */
    public int getAccessType() {
        return mAccessType;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * @return the reportId
     */
    public int getReportId() {
        return mReportId;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Integer constants for the access field: 1 for private, 2 for public.
     */
    public static class AccessType {
        public static final int PRIVATE = 1;
        public static final int PUBLIC = 2;
    }

}
