/*
 * Opens the calendar's private preferences file by its fixed name, so every caller of this method
 * reads and writes the same file.
 */
package com.welsafen.softwaresolutions.connect.calendar;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gives access to the calendar's shared preferences file.
 */
public class GeneralPreferences {

    public static final String SHARED_PREFS_NAME = "com.android.calendar_preferences";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }
}
