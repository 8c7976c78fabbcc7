/*
 * String constants naming user actions and app events, each value a short hyphenated tag such as
 * "Save-Click". Most end in "-Click" for taps, while a few record outcomes or gestures instead.
 */
package com.welsafen.softwaresolutions.connect.googleAnalytics.action;

/**
 * Like other static final String fields, each value is copied into the classes that use it when
 * they compile. Changing a value means rebuilding those classes too.
 */
public class AnalyticsActionTrigger {

    /**
     * Generic taps, each written as a single word followed by "-Click".
     */
    public static final String CLOSE_CLICK = "Close-Click";
    public static final String CONTACT_CLICK = "Contact-Click";
    public static final String ADD_CLICK = "Add-Click";
    public static final String RECENT_CLICK = "Recent-Click";
    public static final String MEDIA_CLICK = "Media-Click";
    public static final String REPORT_CLICK = "Report-Click";
    public static final String CALENDAR_CLICK = "Calendar-Click";
    public static final String SETTINGS_CLICK = "Settings-Click";
    public static final String NEARBY_CLICK = "Nearby-Click";
    public static final String SEARCH_CLICK="Search-Click";

    public static final String REPORTS_CLICK = "Reports-click";
    /**
     * Compound actions join words in CamelCase before the suffix, for example "SelectedReport"
     * plus "-Click".
     */
    public static final String SELECTED_REPORT_CLICK = "SelectedReport-Click";
    public static final String LOGIN_CLICK = "Login-Click";
    public static final String CALL_PHONE_CLICK = "CallPhone-Click";
    /**
     * Three separate call actions (phone, contact and mobile) keep calls to different numbers
     * apart in the recorded data.
     */
    public static final String CALL_CONTACT_CLICK = "CallContact-Click";
    public static final String CALL_MOBILE_CLICK = "CallMobile-Click";
    public static final String SHOW_DIRECTIONS_CLICK = "ShowDirections-Click";
    public static final String CONTACTS_CLICK = "Contacts-Click";
    public static final String TRIGGER_DATA_SYNS_CLICK = "TriggerDataSync-Click";
    public static final String EDIT_CLICK = "Edit-Click";
    public static final String JOBSITE_CLICK = "Jobsite-Click";
    /**
     * Adding and removing a contact each have their own retry value, so a retry can be told apart
     * from the first attempt.
     */
    public static final String ADD_CONTACT_CLICK = "AddContact-Click";
    public static final String RETRY_ADD_CONTACT_CLICK = "RetryAddContact-Click";
    public static final String REMOVE_CONTACT_CLICK = "RemoveContact-Click";
    public static final String RETRY_REMOVE_CONTACT_CLICK = "RetryRemoveContact-Click";
    public static final String CHOOSE_CONTACT_CLICK = "ChooseContact-Click";
    public static final String SEND_EMAIL_CLICK = "SendEmail-Click";
    public static final String SEND_MESSAGE_CLICK = "SendMessage-Click";
    /**
     * Visibility toggles come as a pair, one value for each direction.
     */
    public static final String MAKE_PUBLIC_CLICK = "MakePublic-Click";
    public static final String MAKE_PRIVATE_CLICK = "MakePrivate-Click";
    public static final String DONE_CLICK = "Done-Click";
    public static final String SEND_REPORT_CLICK = "SendReport-Click";
    public static final String CHOOSE_REPORT_CLICK = "ChooseReport-Click";
    public static final String WIRELESS_FLASH_DRIVE_CLICK = "WirelessFlashDrive-Click";
    public static final String PHOTO_CLICK = "Photo-Click";
    /**
     * Photo-set actions: creating a new set and picking an existing one.
     */
    public static final String CREATE_NEW_PHOTO_SET_CLICK = "CreateNewPhotoSet-Click";
    public static final String PHOTO_SET_CLICK = "PhotoSet-Click";
    public static final String CAPTURE_PHOTOS_CLICK = "CapturePhotos-Click";
    public static final String LOCAL_PHOTOS_CLICK = "LocalPhotos-Click";
    public static final String LOCAL_VIDEOS_CLICK = "LocalVideos-Click";
    /**
     * Pairs a share tap with its later result; the result value ends in "-Succeeded" rather than
     * "-Click".
     */
    public static final String SHARE_REPORT_CLICKED = "ShareReport-Click";
    public static final String SEND_SHARE_REPORT_SUCCEEDED = "SendShareReport-Succeeded";
    public static final String UPLOAD_CLICK = "Upload-Click";
    public static final String UPLOAD_MEDIA_CLICK = "UploadMedia-Click";
    public static final String UPLOAD_MEDIA_STATUS_CLICK = "UploadMediaStatus-Click";
    public static final String CANCEL_CLICK = "Cancel-Click";
    /**
     * Sort controls: one value for picking the criterion and one for flipping the order.
     */
    public static final String SELECT_SORT_CRITERIA_CLICK = "SelectSortCriteria-Click";
    public static final String CHANGE_SORT_ORDER_CLICK = "ChangeSortOrder-Click";
    public static final String DELETE_CLICK = "Delete-Click";
    public static final String CONTINUE_CLICK = "Continue-Click";
    /**
     * These differ from "CapturePhotos-Click" above only in the singular form and the added video
     * variant, so each needs its exact text.
     */
    public static final String CAPTURE_PHOTO_CLICK = "CapturePhoto-Click";
    public static final String CAPTURE_VIDEO_CLICK = "CaptureVideo-Click";
    public static final String SAVE_CLICK = "Save-Click";
    public static final String ROTATE_CLICK = "Rotate-Click";
    public static final String FLASH_CLICK = "Flash-Click";
    public static final String INFO_CLICK = "Info-Click";
    public static final String CHANGE_STATUS_CLICK = "ChangeStatus-Click";
    /**
     * Bulk selection actions come as a pair, select all and deselect all.
     */
    public static final String SELECT_ALL_CLICK = "SelectAll-Click";
    public static final String DESELECT_ALL_CLICK = "DeselectAll-Click";
    /**
     * These record sync outcomes rather than taps, so they carry no "-Click" suffix, and
     * "ReportSynced" has no hyphen at all.
     */
    public static final String REPORT_SYNCED = "ReportSynced";
    public static final String SYNC_STARTED = "Sync-Started";
    public static final String SYNC_COMPLETED = "Sync-Completed";
    public static final String SYNC_FAILED = "Sync-Failed";
    public static final String CREATE_REPORT_CLICK = "CreateReport-Click";
    public static final String RETRY_SEND_REPORT_CLICK = "RetrySendReport-Click";
    public static final String COPY_TO_CLIPBOARD_CLICK = "CopyToClipboard-Click";
    public static final String REPORT_LINK_CLICK = "ReportLink-Click";
    public static final String CLEAR_CONTACT_CLICK = "ClearContact-Click";
    public static final String CLEAR_REPORT_CLICK = "ClearReport-Click";
    public static final String CHOOSE_TITLE_CLICK = "ChooseTitle-Click";
    /**
     * Records a swipe rather than a tap, hence the lack of a suffix.
     */
    public static final String SWIPE_GESTURE = "SwipeGesture";
    public static final String RETRY_CLICK = "Retry-Click";
    /**
     * Date-picking actions: start date, end date, a chosen date, and a jump back to the current
     * date.
     */
    public static final String START_DATE_CLICK = "StartDate-Click";
    public static final String END_DATE_CLICK = "EndDate-Click";
    public static final String EXCLUDE_COMPLETED_REPORTS_CLICK = "ExcludeCompletedReports-Click";
    public static final String PHOTO_RESOLUTION_CLICK = "PhotoResolution-Click";
    public static final String GO_TO_DATE_CLICK = "GoToDate-Click";
    public static final String UPLOAD_MEDIA_SESSION_CLICK = "UploadMediaSession-Click";
    public static final String GO_TO_CURRENT_DATE_CLICK = "GoToCurrentDate-Click";
    public static final String SHARE_CLICK = "Share-Click";

    /**
     * "App-Opened" is an event value rather than a tap; the sign-up and sign-out values that
     * follow are ordinary taps.
     */
    public static final String APP_OPENED = "App-Opened";
    public static final String SIGN_UP_CLICK = "SignUp-Click";
    public static final String SIGN_OUT_CLICK = "SignOut-Click";

}
