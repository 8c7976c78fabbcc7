/*
 * String constants naming app screens and pop-ups, grouped by area: login, reports, media capture,
 * media upload, contacts, and calendar and settings, plus one sync entry.
 */
package com.welsafen.softwaresolutions.connect.googleAnalytics.action;

/**
 * These are compile-time constants, so their values are copied into each class that uses them when
 * it is compiled. Changing a value needs those classes rebuilt as well.
 */
public class AnalyticsActionLocation {

    public static final String LOGIN = "Login";

    public static final String WELSAFEN_CONNECT = "WELSAFEN Connect";

    /**
     * Report screens: the list, one report's views and edit, sharing, and the search, recent and
     * nearby lists.
     */
    public static final String REPORTS = "Reports";
    public static final String REPORT_DETAILS = "Report Details";
    public static final String REPORT_INFO = "Report Info";
    public static final String EDIT_REPORT = "Edit Report";
    public static final String REPORT_MEDIA = "Report Media";
    public static final String REPORT_MEDIA_LIST_ITEM_MENU = "Report Media List Item Menu";
    public static final String SHARE_REPORT = "Share Report";
    public static final String SEARCH_REPORTS = "Search Reports";
    public static final String SEARCH_REPORTS_RESULTS = "Search Reports Results";
    public static final String RECENT_REPORTS = "Recent Reports";
    public static final String NEARBY_REPORTS = "Nearby Reports";

    /**
     * Media screens: sharing, choosing a source, capturing and previewing photos, and the
     * photo-set and photo-info pop-ups.
     */
    public static final String SHARE_MEDIA = "Share Media";
    public static final String CHOOSE_MEDIA_SOURCE = "Choose Media Source";
    public static final String CAPTURE_PHOTOS = "Capture Photos";
    public static final String PREVIEW_PHOTOS = "Preview Photos";
    public static final String CHOOSE_PHOTO_SET_POP_UP = "Choose Photo Set Pop-Up";
    public static final String EDIT_PHOTO_INFO_POP_UP = "Edit Photo Info Pop-Up";

    public static final String UPLOAD_MEDIA = "Upload Media";
    /**
     * The two literals join at compile time into "Upload Media Confirmation Pop-Up"; the space
     * ends the first part.
     */
    public static final String UPLOAD_MEDIA_CONFIRMATION_POP_UP = "Upload Media " +
            "Confirmation Pop-Up";
    public static final String UPLOAD_MEADIA_STATUS = "Upload Media Status";
    /**
     * Joins the same way into "Upload Media List Item Menu".
     */
    public static final String UPLOAD_MEDIA_LIST_ITEM_MENU = "Upload Media List Item " +
            "Menu";

    /**
     * Contact screens, mirroring the report group, plus the list of a contact's reports.
     */
    public static final String CONTACTS = "Contacts";
    public static final String CONTACT_INFO = "Contact Info";
    public static final String CONTACT_DETAILS = "Contact Details";
    public static final String SEARCH_CONTACTS = "Search Contacts";
    public static final String SEARCH_CONTACTS_RESULTS = "Search Contacts Results";
    public static final String RECENT_CONTACTS = "Recent Contacts";
    public static final String NEARBY_CONTACTS = "Nearby Contacts";
    public static final String EDIT_CONTACT = "Edit Contact";
    public static final String CONTACT_REPORTS = "Contact Reports";

    public static final String CALENDAR = "Calendar";
    public static final String SETTINGS = "Settings";

    /**
     * Written as one word with no space, unlike the other values, so any exact-text match must use
     * this form.
     */
    public static final String RECURRING_SYNC = "RecurringSync";
}
