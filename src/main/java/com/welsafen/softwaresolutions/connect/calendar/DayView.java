/*
 * A host sets the hour interval and the selected date, then calls reloadEvents, which asks the
 * EventLoader for numDays of events from firstJulianDay and, back on the main thread, packs them
 * into side-by-side columns. Layout, drawing and hit-testing share one content coordinate system
 * in which hour startHour sits at y 0 and each hour is hourHeight tall; scrollOffset shifts that
 * system on screen. The current-time line is refreshed once a minute by a main-thread runnable
 * between restartCurrentTimeUpdates and cleanup. switchViews prepares the ViewSwitcher's other
 * child, so both children must be DayViews.
 */
package com.welsafen.softwaresolutions.connect.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ViewSwitcher;

import com.welsafen.softwaresolutions.connect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one day's events from the EventLoader as coloured blocks on an hour grid, with a line at
 * the current time. A vertical drag scrolls the hours, a horizontal swipe moves to the previous or
 * next day in the ViewSwitcher and tells the listener, and a tap on a block opens its report
 * through the CalendarController.
 */
public class DayView extends View {

    /**
     * The hour setInterval scrolls to; clampScroll pulls it back if the grid below it is shorter
     * than the view.
     */
    public static final int DEFAULT_FIRST_VISIBLE_HOUR = 8;
    /**
     * One minute; the updater reposts itself at this interval.
     */
    public static final long CURRENT_TIME_UPDATE_MILLIS = 60000L;

    public Context context;
    public CalendarController controller;
    public ViewSwitcher viewSwitcher;
    public EventLoader eventLoader;
    public int numDays;
    public OnDayViewChangedListener onDayViewChangedListener;

    public ArrayList<Event> events = new ArrayList<>();
    public Time baseDate = new Time();
    public Time currentTime = new Time();
    /**
     * Julian day of baseDate, the first visible day; layout and the current-time line are measured
     * against it, and reloadEvents uses it to drop stale results.
     */
    public int firstJulianDay;
    /**
     * Grid hours; hour h is drawn at y = (h - startHour) * hourHeight, and the grid is (endHour -
     * startHour) rows tall.
     */
    public int startHour = 0;
    public int endHour = 24;

    public float hourHeight;
    public float gutterWidth;
    public float padding;
    public float minSwipeDistance;
    public int touchSlop;
    /**
     * Content pixels scrolled past the top, kept by clampScroll between 0 and the grid height
     * minus the view height.
     */
    public float scrollOffset;

    /**
     * The down point of the current gesture; moves and the release are measured from here, not
     * from the previous event.
     */
    public float downX;
    public float downY;
    /**
     * Scroll at the down event, so a drag sets the offset from where the gesture began.
     */
    public float downScrollOffset;

    public Paint linePaint = new Paint();
    public Paint eventPaint = new Paint();
    public Paint currentTimePaint = new Paint();
    public TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper: it takes the time, redraws and reposts itself, so it keeps going
     * once a minute until removed from the handler.
     */
    public final Runnable currentTimeUpdater = new Runnable() {
        @Override
        public void run() {
            currentTime.setToNow();
            invalidate();
            handler.postDelayed(this, CURRENT_TIME_UPDATE_MILLIS);
        }
    };

    public DayView(Context context, CalendarController controller, ViewSwitcher viewSwitcher, EventLoader eventLoader,
                   int numDays, OnDayViewChangedListener onDayViewChangedListener) {
        super(context);
        this.context = context;
        this.controller = controller;
        this.viewSwitcher = viewSwitcher;
        this.eventLoader = eventLoader;
        this.numDays = numDays;
        this.onDayViewChangedListener = onDayViewChangedListener;

        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp; with density 2 an hour is 120 px tall, the gutter 112 px, the
        // padding 8 px, and a swipe needs more than 100 px.
        hourHeight = 60 * density;
        gutterWidth = 56 * density;
        padding = 4 * density;
        minSwipeDistance = 50 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        linePaint.setColor(Color.LTGRAY);
        currentTimePaint.setColor(getResources().getColor(R.color.theme_color_red));
        currentTimePaint.setStrokeWidth(2 * density);
        labelPaint.setColor(Color.GRAY);
        // Text sizes use scaledDensity so they follow the user's font size setting.
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        titlePaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);

        currentTime.setToNow();
        setFocusable(true);
    }

    public static int getJulianDay(Time time) {
        // Works on a copy so the caller's Time is not normalized in place; the julian day uses the
        // copy's gmtoff, which gives the local calendar day.
        Time normalized = new Time(time);
        long millis = normalized.normalize(true);
        return Time.getJulianDay(millis, normalized.gmtoff);
    }

    public void setInterval(int startHour, int endHour) {
        this.startHour = startHour;
        this.endHour = endHour;
        // Changing the interval also resets the scroll; with startHour 0 and 120 px hours, hour 8
        // is offset 960 px before clamping.
        setFirstVisibleHour(DEFAULT_FIRST_VISIBLE_HOUR);
    }

    /**
     * Sets baseDate and firstJulianDay and redraws, but loads no events; switchViews follows it
     * with reloadEvents.
     */
    public void setSelected(Time time, boolean ignoreTime, boolean animateToday) {
        baseDate.set(time);
        baseDate.normalize(true);
        firstJulianDay = getJulianDay(baseDate);
        invalidate();
    }

    public long getSelectedTimeInMillis() {
        return baseDate.toMillis(true);
    }

    /**
     * Returns -1 before the visible days, 1 after them and 0 inside; with firstJulianDay 100 and
     * numDays 1, day 99 gives -1, day 100 gives 0 and day 101 gives 1.
     */
    public int compareToVisibleTimeRange(Time time) {
        int julianDay = getJulianDay(time);
        if (julianDay < firstJulianDay) {
            return -1;
        }
        if (julianDay >= firstJulianDay + numDays) {
            return 1;
        }
        return 0;
    }

    public void setFirstVisibleHour(int hour) {
        scrollOffset = (hour - startHour) * hourHeight;
        clampScroll();
        invalidate();
    }

    public int getFirstVisibleHour() {
        // The cast truncates: offset 250 px with 120 px hours gives startHour + 2.
        return startHour + (int) (scrollOffset / hourHeight);
    }

    public void reloadEvents() {
        // The day is captured so that a result arriving after the view has moved to another day is
        // thrown away instead of shown.
        final int julianDay = firstJulianDay;
        // A new list per request; the loader fills it on the main thread before the callback, so
        // events is replaced by another list rather than changed in place.
        final ArrayList<Event> loadedEvents = new ArrayList<>();
        // If the loader's thread is stopped the request is dropped and this callback never runs,
        // leaving the previous events on screen.
        eventLoader.loadEventsInBackground(numDays, loadedEvents, julianDay, () -> {
            if (julianDay == firstJulianDay) {
                events = loadedEvents;
                layoutEvents();
                invalidate();
            }
        });
    }

    public void clearCachedEvents() {
        // Only the list is replaced; a reloadEvents still pending for the same day can fill it
        // again.
        events = new ArrayList<>();
        invalidate();
    }

    public void updateTitle() {
        long millis = getSelectedTimeInMillis();
        // The formatted date goes to the content description read by accessibility services, not
        // to visible text.
        setContentDescription(Utils.formatDateRange(context, millis, millis,
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
    }

    public void handleOnResume() {
        // The time zone is read again before taking the time, so a zone change made while paused
        // shows on return.
        currentTime.timezone = Utils.getTimeZone(context, null);
        currentTime.setToNow();
        invalidate();
    }

    public void restartCurrentTimeUpdates() {
        // Removing first keeps a single chain of updates; posting without it would start a second
        // chain alongside the first.
        handler.removeCallbacks(currentTimeUpdater);
        handler.post(currentTimeUpdater);
    }

    public void cleanup() {
        // Stops the minute updates; otherwise the handler keeps posting the runnable, which holds
        // this view and redraws it.
        handler.removeCallbacks(currentTimeUpdater);
    }

    public void stopEventsAnimation() {
        clearAnimation();
    }

    public void switchViews(boolean forward) {
        Time date = new Time(baseDate);
        // Moves by numDays and lets normalize roll the month: with numDays 1, forward from the
        // 31st gives the 1st of the next month.
        date.monthDay += forward ? numDays : -numDays;
        date.normalize(true);

        // Forward slides the new view in from the right and the old one out to the left; backward
        // mirrors that.
        viewSwitcher.setInAnimation(context, forward ? R.anim.slide_left_in : R.anim.slide_right_in);
        viewSwitcher.setOutAnimation(context, forward ? R.anim.slide_left_out : R.anim.slide_right_out);

        // The switcher's other child is reused for the new date and keeps this view's first
        // visible hour.
        DayView next = (DayView) viewSwitcher.getNextView();
        next.setSelected(date, true, false);
        next.setFirstVisibleHour(getFirstVisibleHour());
        // Events load asynchronously, so the new view can appear with its earlier list until the
        // loader delivers.
        next.reloadEvents();
        viewSwitcher.showNext();
        next.requestFocus();
        next.updateTitle();
        next.restartCurrentTimeUpdates();

        // The listener is called after the switch, with the new first date.
        onDayViewChangedListener.onDayChangedFromCalendar(date);
    }

    public void layoutEvents() {
        // Greedy column packing: each column remembers the bottom of its last event, and an event
        // takes the first column whose bottom is not below its top, else opens a new column.
        // Events are taken in list order, so the columns depend on the order the loader returned.
        List<Float> columnBottoms = new ArrayList<>();
        int[] columns = new int[events.size()];
        for (int i = 0; i < events.size(); i++) {
            Event event = events.get(i);
            // An event that began before the first visible day starts at minute 0, and one that
            // ends after that day runs to minute 1440.
            int startMinute = event.startDay < firstJulianDay ? 0 : event.startTime;
            int endMinute = event.endDay > firstJulianDay ? 24 * 60 : event.endTime;
            event.top = (startMinute - startHour * 60) * hourHeight / 60;
            // At least half an hour tall: a 9:00 to 9:10 event with startHour 0 and 120 px hours
            // gets top 1080 and bottom 1140 rather than 1100.
            event.bottom = Math.max((endMinute - startHour * 60) * hourHeight / 60, event.top + hourHeight / 2);

            int column = 0;
            // Strictly greater, so an event starting exactly where another ends reuses that
            // column.
            while (column < columnBottoms.size() && columnBottoms.get(column) > event.top) {
                column++;
            }
            if (column == columnBottoms.size()) {
                columnBottoms.add(event.bottom);
            } else {
                columnBottoms.set(column, event.bottom);
            }
            columns[i] = column;
        }

        // Every event gets the width set by the total column count: three columns on a 392 px wide
        // view with a 56 px gutter are 112 px each; the max with 1 covers an empty list.
        float columnWidth = (getWidth() - gutterWidth) / Math.max(1, columnBottoms.size());
        for (int i = 0; i < events.size(); i++) {
            Event event = events.get(i);
            event.left = gutterWidth + columns[i] * columnWidth;
            event.right = event.left + columnWidth;
        }
    }

    public void clampScroll() {
        // The grid height minus the view height, never below zero: 24 hours of 120 px in a 1000 px
        // view allow 1880 px.
        float maxScroll = Math.max(0, (endHour - startHour) * hourHeight - getHeight());
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The scroll limit depends on the new height and the column width on the new width, so
        // both are redone on every size change.
        clampScroll();
        layoutEvents();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Everything from here is drawn in content coordinates; the restore at the end undoes this
        // shift.
        canvas.translate(0, -scrollOffset);

        boolean use24Hour = DateFormat.is24HourFormat(context);
        // Lines run from startHour to endHour inclusive, and the bottom line gets no label.
        for (int hour = startHour; hour <= endHour; hour++) {
            float y = (hour - startHour) * hourHeight;
            canvas.drawLine(gutterWidth, y, getWidth(), y, linePaint);
            if (hour < endHour) {
                // 12-hour labels turn hours 0 and 12 into 12: hour 0 reads 12 AM and hour 13 reads
                // 1 PM.
                String label = use24Hour ? String.format("%02d:00", hour) : (hour % 12 == 0 ? 12 : hour % 12) + (hour < 12 ? " AM" : " PM");
                canvas.drawText(label, padding, y + labelPaint.getTextSize(), labelPaint);
            }
        }

        for (Event event : events) {
            eventPaint.setColor(event.color);
            // Each block is inset by one pixel on every side, so neighbouring blocks show a gap.
            canvas.drawRect(event.left + 1, event.top + 1, event.right - 1, event.bottom - 1, eventPaint);
            // The block width minus padding on both sides; a block too narrow for any text gets no
            // title.
            int textWidth = (int) (event.right - event.left - 2 * padding);
            if (event.title != null && textWidth > 0) {
                StaticLayout layout = new StaticLayout(event.title, titlePaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
                canvas.save();
                // The clip keeps long titles inside the block, and the save and restore around it
                // undo the clip and shift before the next event.
                canvas.clipRect(event.left, event.top, event.right, event.bottom);
                canvas.translate(event.left + padding, event.top + padding);
                layout.draw(canvas);
                canvas.restore();
            }
        }

        // The line is drawn only when today is the first visible day.
        if (getJulianDay(currentTime) == firstJulianDay) {
            // Same mapping as the events: 14:30 with startHour 0 and 120 px hours is y 1740.
            float y = (currentTime.hour * 60 + currentTime.minute - startHour * 60) * hourHeight / 60;
            canvas.drawLine(gutterWidth, y, getWidth(), y, currentTimePaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                downScrollOffset = scrollOffset;
                // Returning true on the down event is what makes the view receive the rest of the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move scrolls only while the finger has travelled more vertically than
                // horizontally since the down point.
                if (Math.abs(motionEvent.getY() - downY) > Math.abs(motionEvent.getX() - downX)) {
                    scrollOffset = downScrollOffset + downY - motionEvent.getY();
                    clampScroll();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dx = motionEvent.getX() - downX;
                float dy = motionEvent.getY() - downY;
                // A swipe needs more than minSwipeDistance horizontally and more horizontal than
                // vertical travel; a leftward swipe (dx below zero) moves forward.
                if (Math.abs(dx) > minSwipeDistance && Math.abs(dx) > Math.abs(dy)) {
                    switchViews(dx < 0);
                } else if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    Event event = getEventAt(motionEvent.getX(), motionEvent.getY() + scrollOffset);
                    if (event != null) {
                        controller.openEvent(event);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(motionEvent);
        }
    }

    /**
     * Returns the first event in list order containing the point; left and top edges count as
     * inside, right and bottom edges do not.
     */
    public Event getEventAt(float x, float y) {
        for (Event event : events) {
            if (x >= event.left && x < event.right && y >= event.top && y < event.bottom) {
                return event;
            }
        }
        return null;
    }

    public interface OnDayViewChangedListener {
        void onDayChangedFromCalendar(Time time);
    }
}
