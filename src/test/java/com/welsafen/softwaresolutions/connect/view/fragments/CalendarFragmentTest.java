/*
 * Drives the calendar tab through a signed-in main activity against the stub servers. Each check
 * waits on the current day view through shows, which compares the view's sorted event titles with
 * those expectedTitles builds from the stub's job list. The tests move between days with touch
 * gestures, the week header pager and the toolbar's today item. Every gesture or page change is
 * followed by inStep, so the view switcher's two records of the shown child agree before the next
 * step reads them.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.google.gson.JsonObject;
import com.welsafen.softwaresolutions.connect.AppDriver;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.calendar.DayView;
import com.welsafen.softwaresolutions.connect.calendar.Event;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;
import com.welsafen.softwaresolutions.connect.view.activities.MainActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity_;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import stubs.StubServers;

/** The calendar tab (the main screen's first tab): the signed-in user's jobs by day, navigation, opening a job. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {
    private MainActivity_ main;
    private CalendarFragment calendar;

    @Before
    public void signIn() {
        AppDriver.setClockToNow();
        main = AppDriver.signIn();
        // The calendar is the first tab, so the fragment shown right after sign-in is cast
        // straight to CalendarFragment; the cast throws if sign-in lands on another tab.
        calendar = (CalendarFragment) main.currentFragment;
    }

    @Test
    public void showsTodaysJobsWithReasonAndCustomer() {
        assertToday();
    }

    @Test
    public void swipeMovesToTomorrowAndWeekHeaderAndTodayReturn() {
        swipeToTomorrow();
        // the week header: back to today's week (tomorrow may have opened the next one), then tap today
        calendar.calendarHeaderPager.setCurrentItem(TimeUtils.MIDDLE_WEEK);
        inStep();
        CalendarHeaderFragment week = (CalendarHeaderFragment) calendar.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager_calendar_header + ":" + TimeUtils.MIDDLE_WEEK);
        // The header's day children run Sunday first. getValue gives Monday 1 through Sunday 7, so
        // % 7 maps Sunday to 0 and leaves the other days as they are; for example, Wednesday 3 is
        // child 3.
        week.dayContainer.getChildAt(LocalDate.now().getDayOfWeek().getValue() % 7).performClick();
        inStep();
        assertToday();

        swipeToTomorrow();
        // After a second swipe to tomorrow, the toolbar's today item must also bring back both
        // today's label and the middle week.
        shadowOf(main).clickMenuItem(R.id.action_calendar_today);
        inStep();
        assertToday();
    }

    @Test
    public void tappingAJobOpensItsReport() {
        DayView day = shows(0);
        Event event = day.events.get(0);
        // The event is hit at its horizontal centre, halfway between its left and right edges.
        float x = (event.left + event.right) / 2;
        // The drag's vertical length is scrollOffset - event.top, the gap between the current
        // scroll position and the event's top. For example, an offset of 300 and a top of 700 give
        // a drag from y 1 to y -399.
        touch(day, x, 1, x, 1 + day.scrollOffset - event.top);
        // The tap has no movement and lands 5 px below the event's top in view coordinates, which
        // subtract the scroll offset read after the drag.
        touch(day, x, event.top - day.scrollOffset + 5, x, event.top - day.scrollOffset + 5);
        // The tap must start the report details activity, whose intent carries the tapped event's
        // report; the ids and the shown reason text are checked against it.
        ReportDetailsActivity_ details = AppDriver.follow(ReportDetailsActivity_.class);
        Report report = (Report) details.getIntent().getSerializableExtra(ReportDetailsActivity.EXTRA_REPORT);
        assertEquals(event.calendarEvent.getReport().getServerId(), report.getServerId());
        assertEquals(report.getReasonForCall(), details.reasonText.getText().toString());
    }

    private void swipeToTomorrow() {
        DayView day = shows(0);
        // A right-to-left drag at one height, from 10 px inside the right edge to x 10, moves the
        // switcher to the next day.
        touch(day, day.getWidth() - 10, 100, 10, 100);
        shows(1);
        // Header weeks start on Sunday, so when tomorrow is a Sunday the pager moves one page past
        // MIDDLE_WEEK.
        int nextWeek = LocalDate.now().plusDays(1).getDayOfWeek() == DayOfWeek.SUNDAY ? 1 : 0;
        assertEquals(TimeUtils.MIDDLE_WEEK + nextWeek, calendar.calendarHeaderPager.getCurrentItem());
        // 86400000 ms is one day. Only the weekday-and-date prefix of the label is compared, in
        // the default locale's format.
        String tomorrow = new SimpleDateFormat("EEEE, MMMM dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertEquals(tomorrow, calendar.calendarDayText.getText().toString().substring(0, tomorrow.length()));
    }

    private void assertToday() {
        shows(0);
        // Today shows the literal label "Today", and the pager sits on its middle page, which
        // holds the current week.
        assertEquals("Today", calendar.calendarDayText.getText().toString());
        assertEquals(TimeUtils.MIDDLE_WEEK, calendar.calendarHeaderPager.getCurrentItem());
    }

    /** Waits until the visible day shows the stand-in's jobs of today plus the given days; returns that day. */
    private DayView shows(int days) {
        List<String> expected = expectedTitles(days);
        // Polls until the trimmed, sorted titles equal the expected list, so the order of the
        // events does not matter; an empty expected list requires a day with no events.
        AppDriver.waitFor("the events " + expected, () -> {
            List<String> titles = new ArrayList<>();
            for (Event event : ((DayView) calendar.viewSwitcher.getCurrentView()).events) {
                titles.add(event.title.toString().trim());
            }
            Collections.sort(titles);
            return titles.equals(expected);
        });
        return (DayView) calendar.viewSwitcher.getCurrentView();
    }

    /** The signed-in account's jobs on the stand-in whose start falls on today plus the given days, as titles. */
    private static List<String> expectedTitles(int days) {
        // Only jobs assigned to the first seed user count, because the identity stub approves that
        // user at sign-in.
        String account = StubServers.identity.users.get(0).get("name").getAsString();
        List<String> titles = new ArrayList<>();
        for (JsonObject job : StubServers.rest.jobs) {
            // StubServers.millis turns the stored StartDate into epoch milliseconds, and the
            // system zone gives its local date.
            LocalDate start = Instant.ofEpochMilli(StubServers.millis(job.get("StartDate").getAsLong()))
                    .atZone(ZoneId.systemDefault()).toLocalDate();
            if (account.equals(job.get("AssignedTo").getAsString()) && start.equals(LocalDate.now().plusDays(days))) {
                boolean customer = job.has("Customer") && !job.get("Customer").isJsonNull();
                // Each title is the reason for call and the customer on two lines. "No contact" is
                // used when the Customer field is missing or JSON null, matching the trimmed event
                // title.
                titles.add(job.get("ReasonForCall").getAsString() + "\n" + (customer ? job.get("Customer").getAsString() : "No contact"));
            }
        }
        Collections.sort(titles);
        return titles;
    }

    /** A finger down, moved and lifted on the day view. */
    private void touch(DayView view, float fromX, float fromY, float toX, float toY) {
        // All three events share one down time, with the move at +50 ms and the up at +100 ms, so
        // the view reads them as a single gesture.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0));
        inStep();
    }

    /**
     * Robolectric's ShadowViewAnimator keeps the shown child apart from ViewAnimator's own field, which
     * ViewSwitcher.getNextView reads; this puts them back in step after the switcher moved, as on a device.
     */
    private void inStep() {
        // This must run after each gesture or pager change and before the next shows, swipe or tap
        // reads the switcher.
        ReflectionHelpers.setField(calendar.viewSwitcher, "mWhichChild", calendar.viewSwitcher.getDisplayedChild());
    }
}
