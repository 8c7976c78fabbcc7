/*
 * Static helpers for calendar display and settings. They read and write app preferences through
 * GeneralPreferences and derive a faded color for declined events. Time-zone lookup, storage and
 * date-range formatting are delegated to one shared CalendarUtils.TimeZoneUtils. The week-start
 * setting is mapped to the 0, 1 or 6 index that isSaturday and isSunday expect. The alert ringtone
 * is kept in a separate no-backup preference file and is copied into it from the general
 * preferences on the first read that misses.
 */
package com.welsafen.softwaresolutions.connect.calendar;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class Utils
{

  /**
   * Weight of the event color out of 255 in getDeclinedColorFromColor; the white background gets
   * the rest, 0xff minus this.
   */
  public static final int DECLINED_EVENT_ALPHA = 0x66;
  public static final String KEY_ALERTS_VIBRATE_WHEN = "preferences_alerts_vibrateWhen";
  /**
   * A single shared instance, so formatDateRange, getTimeZone and setTimeZone all work on the same
   * time-zone state, which is kept under this preference name.
   */
  public static final CalendarUtils.TimeZoneUtils timeZoneUtils = new CalendarUtils.TimeZoneUtils("com.android.calendar_preferences");
  /**
   * Mutable static flag that getAllowWeekForDetailView reads back; nothing in this class sets it.
   */
  public static boolean allowWeekForDetailView = false;

  public static void setSharedPreference(Context context, String key, int value)
  {
    SharedPreferences prefs = GeneralPreferences.getSharedPreferences(context);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(key, value);
    // apply() updates the in-memory preferences at once and writes to disk in the background, so
    // this call does not block.
    editor.apply();
  }

  public static boolean equals(Object a, Object b)
  {
    // Null-safe equality: two nulls are equal, and a null never equals a non-null value.
    return a == null ? b == null : a.equals(b);
  }

  public static String formatDateRange(Context context, long startMillis, long endMillis, int flags)
  {
    return timeZoneUtils.formatDateRange(context, startMillis, endMillis, flags);
  }

  public static boolean getAllowWeekForDetailView() { return allowWeekForDetailView; }

  // Blends the color with a white background using DECLINED_EVENT_ALPHA and returns it fully opaque.
  public static int getDeclinedColorFromColor(int color) {
    int background = 0xffffffff;
    int alpha = DECLINED_EVENT_ALPHA;
    // Each channel is multiplied where it sits, so the 8-bit mix lands one byte higher and the
    // mask keeps only its top byte, which divides by 256. For black 0xff000000, the white part
    // alone gives 0x98 per channel, and the final result is 0xff989898.
    int redComponent = (((color & 0x00ff0000) * alpha) + ((background & 0x00ff0000) * (0xff - alpha))) & 0xff000000;
    int greenComponent = (((color & 0x0000ff00) * alpha) + ((background & 0x0000ff00) * (0xff - alpha))) & 0x00ff0000;
    int blueComponent = (((color & 0x000000ff) * alpha) + ((background & 0x000000ff) * (0xff - alpha))) & 0x0000ff00;
    // The shift moves the channels back into place. The OR with 0xff000000 forces full opacity and
    // overwrites any sign bits the arithmetic shift copied in.
    return 0xff000000 | ((redComponent | greenComponent | blueComponent) >> 8);
  }

  public static boolean getDefaultVibrate(Context context, SharedPreferences prefs) {
    boolean defaultVibrate;
    // If the string-valued key is present, it is removed with a synchronous commit and false is
    // returned. The boolean key is read only when that key is absent.
    if (prefs.contains(KEY_ALERTS_VIBRATE_WHEN)) {
      prefs.getString(KEY_ALERTS_VIBRATE_WHEN, null);
      prefs.edit().remove(KEY_ALERTS_VIBRATE_WHEN).commit();
      defaultVibrate = false;
    } else {
      defaultVibrate = prefs.getBoolean("preferences_alerts_vibrate", false);
    }
    return defaultVibrate;
  }

  public static int getFirstDayOfWeek(Context context) {
    SharedPreferences prefs = GeneralPreferences.getSharedPreferences(context);
    // The string "-1" means no choice was made, so the default locale's first day is used. Any
    // other value must parse as an integer, or parseInt throws NumberFormatException.
    String pref = prefs.getString("preferences_week_start_day", "-1");
    int startDay;
    if ("-1".equals(pref)) {
      startDay = Calendar.getInstance().getFirstDayOfWeek();
    } else {
      startDay = Integer.parseInt(pref);
    }
    // Maps Calendar.SATURDAY / Calendar.MONDAY to 6 / 1, everything else to Sunday (0)
    if (startDay == Calendar.SATURDAY) {
      return 6;
    }
    if (startDay == Calendar.MONDAY) {
      return 1;
    }
    return 0;
  }

  public static String getRingTonePreference(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("com.android.calendar_preferences_no_backup", Context.MODE_PRIVATE);
    String ringtone = prefs.getString("preferences_alerts_ringtone", null);
    // When the ringtone is missing from the no-backup file, it is taken from the general
    // preferences, or else the system notification sound URI is used. The value is then copied
    // into the no-backup file so later reads find it there.
    if (ringtone == null) {
      ringtone = getSharedPreference(context, "preferences_alerts_ringtone",
          "content://settings/system/notification_sound");
      setRingTonePreference(context, ringtone);
    }
    return ringtone;
  }

  public static int getSharedPreference(Context context, String key, int defaultValue) {
    SharedPreferences prefs = GeneralPreferences.getSharedPreferences(context);
    return prefs.getInt(key, defaultValue);
  }

  public static String getSharedPreference(Context context, String key, String defaultValue) {
    SharedPreferences prefs = GeneralPreferences.getSharedPreferences(context);
    return prefs.getString(key, defaultValue);
  }

  public static String getTimeZone(Context context, Runnable onTimeZoneChange)
  {
    return timeZoneUtils.getTimeZone(context, onTimeZoneChange);
  }

  public static boolean isJellybeanOrLater()
  {
    return true;
  }

  public static boolean isSaturday(int day, int firstDayOfWeek)
  {
    // day is a 0-based column counted from firstDayOfWeek, which is 0, 1 or 6 as returned by
    // getFirstDayOfWeek. For example, a week starting Monday (1) has Saturday at column 5. Any
    // other firstDayOfWeek gives false.
    return ((firstDayOfWeek == 0) && (day == 6)) || ((firstDayOfWeek == 1) && (day == 5)) || ((firstDayOfWeek == 6) && (day == 0));
  }

  public static boolean isSunday(int day, int firstDayOfWeek)
  {
    // Same scheme: Sunday sits at column 0, 6 or 1 for weeks starting Sunday, Monday or Saturday.
    return ((firstDayOfWeek == 0) && (day == 0)) || ((firstDayOfWeek == 1) && (day == 6)) || ((firstDayOfWeek == 6) && (day == 1));
  }

  public static void setRingTonePreference(Context context, String url) {
    SharedPreferences prefs = context.getSharedPreferences("com.android.calendar_preferences_no_backup", Context.MODE_PRIVATE);
    prefs.edit().putString("preferences_alerts_ringtone", url).apply();
  }

  public static void setTimeZone(Context context, String timeZone)
  {
    timeZoneUtils.setTimeZone(context, timeZone);
  }

}
