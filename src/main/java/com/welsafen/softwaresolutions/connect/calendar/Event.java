package com.welsafen.softwaresolutions.connect.calendar;

import com.welsafen.softwaresolutions.connect.domain.CalendarEvent;

/**
 * One block in the day view: times as CalendarManager fills them, plus the rectangle DayView last
 * laid it out in (content coordinates, before vertical scrolling).
 */
public class Event {
    public long id;
    public CharSequence title;
    public int color;

    /**
     * startDay and endDay are julian days. startTime and endTime are minutes since midnight, with
     * 24 * 60 meaning the end of the day.
     */
    public int startDay;
    public int endDay;
    public int startTime;
    public int endTime;
    public long startMillis;
    public long endMillis;
    public long calendarEventStartTime;
    public long calendarEventEndTime;

    public CalendarEvent calendarEvent;

    /**
     * Set by DayView.layoutEvents and only valid until the next layout.
     */
    public float left;
    public float right;
    public float top;
    public float bottom;
}
