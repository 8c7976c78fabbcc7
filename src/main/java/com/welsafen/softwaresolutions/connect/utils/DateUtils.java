/*
 * Turns the gap between two epoch-millisecond times into a short English phrase such as "3 days
 * ago". It splits the gap into a Joda-Time Period of years, months, weeks, days, hours and
 * minutes, and reports only the largest non-zero unit.
 */
package com.welsafen.softwaresolutions.connect.utils;

import org.joda.time.Period;

public class DateUtils {

    public static final String YEAR = " year";
    public static final String YEARS = " years";
    public static final String MONTH = " month";
    public static final String MONTHS = " months";
    public static final String WEEK = " week";
    public static final String WEEKS = " weeks";
    public static final String DAY = " day";
    public static final String DAYS = " days";
    public static final String HOUR = " hour";
    public static final String HOURS = " hours";
    public static final String MINUTE = " minute";
    public static final String MINUTES = " minutes";
    public static final String AGO = " ago";
    public static final String JUST_NOW = "Just now";

    public static String getFormattedDateDifference(long fromDate, long toDate){
        // Units are not combined: 1 day and 23 hours gives "1 day ago". Seconds are never read, so
        // a 45-second gap gives "Just now".
        Period period = new Period(fromDate, toDate);
        int minutes = period.getMinutes();
        int hours = period.getHours();
        int days = period.getDays();
        int weeks = period.getWeeks();
        int months = period.getMonths();
        int years = period.getYears();

        // Units are checked from largest to smallest and the first non-zero one wins. Only exactly
        // 1 uses the singular label, so if toDate is earlier the negative fields give text such as
        // "-2 days ago".
        if(years != 0){
            if(years  == 1){
                return years + YEAR + AGO;
            }else{
                return years + YEARS + AGO;
            }
        }else if(months  != 0){
            if(months == 1){
                return months + MONTH + AGO;
            }else{
                return months + MONTHS + AGO;
            }
        }else if(weeks  != 0){
            if(weeks == 1){
                return weeks + WEEK + AGO;
            }else{
                return weeks + WEEKS + AGO;
            }
        }else if(days  != 0){
            if(days  == 1){
                return days + DAY + AGO;
            }else{
                return days + DAYS + AGO;
            }
        }else if(hours  != 0){
            if(hours  == 1){
                return hours + HOUR + AGO;
            }else{
                return hours + HOURS + AGO;
            }
        }else if(minutes  != 0){
            if(minutes == 1){
                return minutes + MINUTE + AGO;
            }else{
                return minutes + MINUTES + AGO;
            }
        }else{
            return JUST_NOW;
        }
    }
}
