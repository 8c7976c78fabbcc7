/*
 * TimeZoneUtils reads and writes one time-zone string under KEY_HOME_TZ in a named private
 * preferences file, and formatDateRange passes that zone to DateUtils, so ranges are shown in the
 * stored zone when there is one.
 */
package com.welsafen.softwaresolutions.connect.calendar;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Time;

import java.util.Formatter;
import java.util.Locale;

/**
 * Calendar helpers; TimeZoneUtils keeps the calendar's time zone in a preferences file and falls
 * back to the device time zone.
 */
public class CalendarUtils {

    public static class TimeZoneUtils {
        public static final String KEY_HOME_TZ = "preferences_home_tz";

        public final String prefsName;

        public TimeZoneUtils(String prefsName) {
            this.prefsName = prefsName;
        }

        public String formatDateRange(Context context, long startMillis, long endMillis, int flags) {
            // A new Formatter each call starts with an empty StringBuilder, since
            // DateUtils.formatDateRange appends to the formatter it is given.
            Formatter formatter = new Formatter(new StringBuilder(50), Locale.getDefault());
            return DateUtils.formatDateRange(context, formatter, startMillis, endMillis, flags, getTimeZone(context, null)).toString();
        }

        public String getTimeZone(Context context, Runnable callback) {
            // Read synchronously; when the file has no value under KEY_HOME_TZ the device's
            // current zone from Time.getCurrentTimezone() is returned.
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(KEY_HOME_TZ, Time.getCurrentTimezone());
        }

        public void setTimeZone(Context context, String timeZone) {
            // apply() writes to disk in the background, but the in-memory preferences change at
            // once, so a following getTimeZone already sees the new zone.
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(KEY_HOME_TZ, timeZone).apply();
        }
    }
}
