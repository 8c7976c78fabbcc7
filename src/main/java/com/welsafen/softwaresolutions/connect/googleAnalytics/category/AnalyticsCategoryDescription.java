package com.welsafen.softwaresolutions.connect.googleAnalytics.category;

/**
 * descriptions for the Google Analytics event category
 */
public class AnalyticsCategoryDescription {
    // Whenever a user creates a new contact
    public static final String ADD_CONTACT = "Add Contact";

    /**
     * Sent as the category text, so renaming the value splits reports between the old and new
     * text; keep it stable once in use.
     */
    public static final String APP_OPENED_USING_INVALID_URL = "App Opened Using Invalid URL";

    /**
     * Paired with the invalid-URL category; the two differ only in the word "Valid" and "Invalid".
     */
    public static final String APP_OPENED_USING_VALID_URL = "App Opened Using Valid URL";

    // Whenever a user chooses attach media
    public static final String ATTACH_MEDIA = "Attach Media";

    // Whenever a user presses contact's phone contact number or mobile contact
    public static final String CALL_CONTACT = "Call Contact";

    // Whenever a user presses contact's mobile contact number
    public static final String CALL_CONTACT_ON_MOBILE = "Call Contact On Mobile";

    // Whenever a user presses contact's phone contact number
    public static final String CALL_CONTACT_ON_PHONE = "Call Contact On Phone";

    /**
     * Share report flow: this, together with close, retry and share, marks the outcomes of one
     * share session.
     */
    public static final String CANCEL_SHARE_REPORT = "Cancel Share Report";

    // Whenever a user captures a photo
    public static final String CAPTURE_PHOTO = "Capture Photo";

    // Whenever a user has taken photos as a single session and then terminated the session
    public static final String CAPTURE_PHOTOS = "Capture Photos";

    // Whenever a user captures a video
    public static final String CAPTURE_VIDEO = "Capture Video";

    // Whenever a user decides to change photo resolutions
    public static final String CHANGE_PHOTO_RESOLUTION = "Change Photo Resolution";

    // Whenever a user changes report from open to closed or vice versa
    public static final String CHANGE_REPORT_STATUS = "Change Report Status";

    // Whenever user checks 'Exclude completed jobs' checkbox
    public static final String CHECK_EXCLUDE_COMPLETED_JOBS = "Check Exclude Completed Jobs";

    // Whenever a user chooses a contact from their contact list
    public static final String CHOOSE_CONTACT = "Choose Contact";

    // Whenever a user chooses photos or videos from the remote photo library
    public static final String CHOOSE_FROM_REMOTE_LIBRARY = "Choose From Remote Library";

    // Whenever a user chooses the title of the media attachment
    public static final String CHOOSE_MEDIA_TITLE = "Choose Media Title";

    // Whenever a user chooses photos from the local gallery
    public static final String CHOOSE_PHOTOS_FROM_LOCAL_LIBRARY = "Choose Photos From Local Library";

    // Whenever a user attempts to select a report
    public static final String CHOOSE_REPORT = "Choose Report";

    // Whenever a user chooses videos from the local gallery
    public static final String CHOOSE_VIDEOS_FROM_LOCAL_LIBRARY = "Choose Videos From Local Library";

    // Whenever a user clears a contact
    public static final String CLEAR_CONTACT = "Clear Contact";

    // Whenever a user clears a report
    public static final String CLEAR_REPORT = "Clear Report";

    /**
     * Closing the share screen is tracked apart from cancelling it, so the two show up as separate
     * categories.
     */
    public static final String CLOSE_SHARE_REPORT = "Close Share Report";

    /**
     * The value text reads "Upoload", and that exact text is what gets reported; correcting the
     * spelling starts a new category.
     */
    public static final String CONFIRM_UPLOAD_MEDIA_WITH_NO_REPORT = "Confirm Upoload Media With No Report";

    // Whenever a user copies a report link
    public static final String COPY_REPORT_LINK = "Copy Report Link";

    // When creating a new photo set
    public static final String CREATE_NEW_PHOTO_SET = "Create New Photo Set";

    // When a new report is entered into the system
    public static final String CREATE_REPORT = "Create Report";

    /**
     * Tracked apart from the create-report category so reports started from the calendar can be
     * counted on their own.
     */
    public static final String CREATE_REPORT_FROM_CALENDAR = "Create Report From Calendar";

    // Whenever a user chooses to delete a photo
    public static final String DELETE_PHOTO = "Delete Photo";

    // Whenever a user chooses to deselect all
    public static final String DESELECT_ALL = "Deselect All";

    // Whenever a user opts to modify the contact information for a contact
    public static final String EDIT_CONTACT = "Edit Contact";

    // Whenever a user changes information associated with photos
    public static final String EDIT_PHOTO_INFO = "Edit Photo Info";

    // Whenever a user opts to modify the information for a photo set
    public static final String EDIT_PHOTO_SET = "Edit Photo Set";

    // Whenever a user opts to modify the existing report
    public static final String EDIT_REPORT = "Edit Report";

    // Whenever a user finalizes a photo session
    public static final String FINALIZE_PHOTO_SESSION = "Finalize Photo Session";

    /**
     * Jumping to today is tracked apart from picking an arbitrary date.
     */
    public static final String GO_TO_CURRENT_DATE = "Go To Current Date";

    /**
     * Any date picked by hand in the calendar, as opposed to jumping to today.
     */
    public static final String GO_TO_DATE = "Go To Date";

    // Whenever a user chooses next photo button
    public static final String GO_TO_NEXT_PHOTO = "Go To Next Photo";

    /**
     * Tracked login events are counted under this category.
     */
    public static final String LOGIN = "Login";

    // Whenever a user makes a photo private
    public static final String MAKE_PHOTO_PRIVATE = "Make Photo Private";

    // Whenever a user makes a photo public
    public static final String MAKE_PHOTO_PUBLIC = "Make Photo Public";

    /**
     * Tracked opening of the settings screen or changes made there are counted under this
     * category.
     */
    public static final String MANAGE_SETTINGS = "Manage Settings";

    // Whenever a user opts to open the contact information for a contact
    public static final String OPEN_CONTACT = "Open Contact";

    // Whenever a user opts to open the jobsite (to view the jobsite details)
    public static final String OPEN_JOBSITE = "Open Jobsite";

    // Whenever a user opens a photo
    public static final String OPEN_PHOTO = "Open Photo";

    // Whenever a user opens a report (to view the report details)
    public static final String OPEN_REPORT = "Open Report";

    // Whenever the share link opens the app on the phone
    public static final String OPEN_REPORT_LINK = "Open Report Link";

    // Whenever a user chooses to upload media
    public static final String OPEN_UPLOAD_MEDIA_SESSION = "Open Upload Media Session";

    /**
     * Remove and retry-remove form a pair; a retry only makes sense after a failed removal.
     */
    public static final String REMOVE_CONTACT = "Remove Contact";

    /**
     * Sync fail and sync success are separate categories, so a failure rate is a ratio of the two
     * counts.
     */
    public static final String REPORT_SYNC_FAIL = "Report Sync Fail";

    /**
     * Counterpart of the sync-fail category.
     */
    public static final String REPORT_SYNC_SUCCESS = "Report Sync Success";

    /**
     * Sent when adding a contact is tried again after a failed attempt.
     */
    public static final String RETRY_ADD_CONTACT = "Retry Add Contact";

    /**
     * Sent when removing a contact is tried again after a failed attempt.
     */
    public static final String RETRY_REMOVE_CONTACT = "Retry Remove Contact";

    // When a user retries sync from the progress dialog
    public static final String RETRY_REPORT_SYNC = "Retry Report Sync";

    /**
     * Sent when sharing a report is tried again after a failed attempt.
     */
    public static final String RETRY_SHARE_REPORT = "Retry Share Report";

    // Whenever a user chose to rotate photo
    public static final String ROTATE_PHOTO = "Rotate Photo";

    // Whenever a user chooses 'Save' on the create new contact screen
    public static final String SAVE_CONTACT = "Save Contact";

    // Whenever a user changes information associated with a photo
    public static final String SAVE_PHOTO_INFO = "Save Photo Info";

    // Whenever a user chooses save report
    public static final String SAVE_REPORT = "Save Report";

    /**
     * Same text as the search-reports screen name pattern; categories and screen names are
     * separate namespaces, so the match does not collide.
     */
    public static final String SEARCH_CONTACTS = "Search Contacts";

    /**
     * Running a report search is tracked; picking one of the results is the select-search-reports
     * category.
     */
    public static final String SEARCH_REPORTS = "Search Reports";

    // Whenever a user chooses to select all
    public static final String SELECT_ALL = "Select All";

    // Whenever a user chooses calendar tab
    public static final String SELECT_CALENDAR_TAB = "Select Calendar Tab";

    // Whenever a user chooses contacts tab
    public static final String SELECT_CONTACTS_TAB = "Select Contacts Tab";

    // Whenever a user chooses end date
    public static final String SELECT_END_DATE = "Select End Date";

    // Whenever a user chooses 'info tab'
    public static final String SELECT_INFO_TAB = "Select Info Tab";

    // Whenever a user chooses the media tab
    public static final String SELECT_MEDIA_TAB = "Select Media Tab";

    // Whenever a user chooses nearby contacts tab
    public static final String SELECT_NEARBY_CONTACTS = "Select Nearby Contacts";

    // Whenever a user chooses nearby reports tab
    public static final String SELECT_NEARBY_REPORTS = "Select Nearby Reports";

    // Whenever a user choose a specific photo set
    public static final String SELECT_PHOTO_SET = "Select Photo Set";

    // Whenever a user chooses recent contacts tab
    public static final String SELECT_RECENT_CONTACTS = "Select Recent Contacts";

    // Whenever a user chooses recent reports tab
    public static final String SELECT_RECENT_REPORTS = "Select Recent Reports";

    // Whenever a user selects the reports tab
    public static final String SELECT_REPORTS_TAB = "Select Reports Tab";

    // Whenever a user taps on a specific contact from the search contacts results
    public static final String SELECT_SEARCH_CONTACTS = "Select Search Contacts";

    // Whenever a user taps on a specific report from the search reports results
    public static final String SELECT_SEARCH_REPORTS = "Select Search Reports";

    // Whenever a user chooses a specific sort criteria
    public static final String SELECT_SORT_CRITERIA = "Select Sort Criteria";

    // Whenever a user chooses start date
    public static final String SELECT_START_DATE = "Select Start Date";

    /**
     * The status tab and the upload tab of the upload media screen are tracked as two categories.
     */
    public static final String SELECT_UPLOAD_MEDIA_STATUS_TAB = "Select Upload Media Status Tab";

    /**
     * Counterpart of the upload media status tab category.
     */
    public static final String SELECT_UPLOAD_MEDIA_TAB = "Select Upload Media Tab";

    // Whenever a user taps the send an email button
    public static final String SEND_EMAIL = "Send Email";

    // Whenever a user selects send message
    public static final String SEND_MESSAGE = "Send Message";

    // Whenever a user shares some media
    public static final String SHARE_MEDIA = "Share Media";

    // Whenever a user shares a photo
    public static final String SHARE_PHOTO = "Share Photo";

    // Whenever a user shares photos
    public static final String SHARE_PHOTOS = "Share Photos";

    // Whenever a user chooses to share a report
    public static final String SHARE_REPORT = "Share Report";

    // Whenever a user taps on a contact's address to see the directions
    public static final String SHOW_DIRECTIONS = "Show Directions";

    // Whenever a user logs out
    public static final String SIGN_OUT = "Sign Out";

    /**
     * Tracked sign-ups are counted under this category.
     */
    public static final String SIGN_UP = "Sign Up";

    // Whenever a user taps sort option to sort ascending
    public static final String SORT_ASCENDING = "Sort Ascending";

    // Whenever a user taps sort option to sort descending
    public static final String SORT_DESCENDING = "Sort Descending";

    /**
     * Kept separate from the trigger-data-sync category, which is sent for the synchronize button
     * press.
     */
    public static final String SYNCHRONIZE = "Synchronize";

    // Whenever a user press the synchronize button
    public static final String TRIGGER_DATA_SYNC = "Trigger Data Sync";

    // Whenever a user chooses to turn flash off
    public static final String TURN_FLASH_OFF = "Turn Flash Off";

    // Whenever a user chooses to turn flash on
    public static final String TURN_FLASH_ON = "Turn Flash On";

    // Whenever a user unchecks 'Exclude completed jobs' checkbox
    public static final String UNCHECK_EXCLUDE_COMPLETED_JOBS = "Uncheck Exclude Completed Jobs";

    // Whenever a user saves the edited contact
    public static final String UPDATE_CONTACT = "Update Contact";

    // When a user selects the save button on the report details screen
    public static final String UPDATE_REPORT = "Update Report";

    /**
     * Sent for the upload itself; opening the session has its own category.
     */
    public static final String UPLOAD_MEDIA = "Upload Media";
}
