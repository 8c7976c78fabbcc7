/*
 * Static helpers for calendar and time display. They convert between Unix milliseconds and
 * 100-nanosecond ticks counted from 1601, round down to a quarter hour, and give Sunday-first week
 * numbers. They also provide a full-day hour range and formatted strings. The calendar and format
 * helpers use the default time zone and locale, except where a Context supplies the date format.
 */
package com.welsafen.softwaresolutions.connect.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time helpers: server FILETIME tick conversions, quarter-hour rounding, Sunday-based week
 * numbers for the calendar header, the day view's visible hours (start and end hour) and display
 * strings.
 */
public class TimeUtils {

    public static final int TOTAL_WEEKS = 1000;
    /**
     * Half of TOTAL_WEEKS, which is 500.
     */
    public static final int MIDDLE_WEEK = TOTAL_WEEKS / 2;

    public static long calculateTimeSince1601(long epochMillis) {
        // Shifts to the 1601 epoch in milliseconds, then multiplies by 10000 to get ticks; epoch
        // millis 0 gives 116444736000000000.
        return (epochMillis + 11644473600000L) * 10000L;
    }

    public static long calculateTimeSince1970(long ticks) {
        // Inverse of the above; integer division drops sub-millisecond ticks.
        return ticks / 10000L - 11644473600000L;
    }

    public static long getQuarterRoundedStartTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Integer division rounds down, so 10:37:42.500 becomes 10:30:00.000.
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / 15 * 15);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static int getWeekNumber(Time time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        // Sunday-first weeks with one minimal day make the week holding January 1 week 1.
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.setTimeInMillis(time.toMillis(true));
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public static int getYearFromTime(Time time) {
        return time.year;
    }

    public static int calculateStartInterval() {
        return 0;
    }

    /**
     * Together with calculateStartInterval, this spans the whole day, hours 0 to 24.
     */
    public static int calculateEndInterval() {
        return 24;
    }

    public static String getDateStringFromMillis(long millis, boolean use24Hour, Context context) {
        return DateFormat.getMediumDateFormat(context).format(new Date(millis)) + " " + getHourFromMillis(millis, use24Hour);
    }

    public static String getDateStringFromMillisWithoutHour(long millis) {
        return new SimpleDateFormat("MMM dd, yyyy").format(new Date(millis));
    }

    public static String getHourFromMillis(long millis, boolean use24Hour) {
        // For 14:05, the 24-hour pattern gives "14:05" and the 12-hour one "2:05 PM" in English
        // locales.
        return new SimpleDateFormat(use24Hour ? "HH:mm" : "h:mm a").format(new Date(millis));
    }
}
