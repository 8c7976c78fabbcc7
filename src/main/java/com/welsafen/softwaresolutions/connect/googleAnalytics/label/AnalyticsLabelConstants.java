/*
 * Holds the fixed key strings sent as analytics event labels, such as error text, counts of
 * photos, videos and contacts, sort order, photo resolution, status and ticket-number length.
 */
package com.welsafen.softwaresolutions.connect.googleAnalytics.label;

/**
 * constant labels for the Google Analytics event labels
 */
public class AnalyticsLabelConstants {
    public static final String ERROR_MESSAGE = "ErrorMessage";
    public static final String HAS_CONTACT = "HasContact";
    public static final String MESSAGE = "Message";
    /**
     * The constant names say contacts, but the keys actually sent are NumberOfEmail and, below,
     * NumberOfText, so match on the string values.
     */
    public static final String NUMBER_OF_EMAIL_CONTACTS = "NumberOfEmail";
    public static final String NUMBER_OF_PHOTOS = "NumberOfPhotos";
    public static final String NUMBER_OF_TEXT_CONTACTS = "NumberOfText";
    public static final String NUMBER_OF_VIDEOS = "NumberOfVideos";
    public static final String REPORT_SELECTED = "ReportSelected";
    public static final String RESOLUTION = "PhotoResolution";
    public static final String SORT_BY = "SortBy";
    public static final String STATUS = "Status";
    public static final String TICKET_NUMBER_LENGTH = "TicketNumberLength";
}
