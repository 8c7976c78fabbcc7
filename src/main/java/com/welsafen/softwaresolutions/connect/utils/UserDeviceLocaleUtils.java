package com.welsafen.softwaresolutions.connect.utils;

import java.util.Locale;

/**
 * Gives the device culture, e.g. "en-US", for analytics.
 */
public class UserDeviceLocaleUtils {

    /**
     * Uses BCP 47 form with a hyphen ("en-US"), not Locale.toString()'s underscore ("en_US").
     */
    public static String getDeviceCultureForGoogleAnalytics() {
        return Locale.getDefault().toLanguageTag();
    }
}
