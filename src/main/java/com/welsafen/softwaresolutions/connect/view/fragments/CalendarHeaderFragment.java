/*
 * Shows one week of a calendar strip as a row of day cells, shifted by whole weeks from the
 * current week, and keeps one cell highlighted as the selected day. newInstance stores the
 * listener and the selected Time, and onCreateView reads the week offset, inflates the layout and
 * calls populateDays. populateDays labels and colours each cell, attaches click handling, then
 * reapplies the highlight through update. A click moves the highlight, shifts the shared
 * mSelectedDay and reports a copy to the listener.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;
import com.welsafen.softwaresolutions.connect.view.adapters.CalendarHeaderAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarHeaderFragment extends Fragment implements View.OnClickListener {
    public static final String WEEK_OFFSET = "week_offset";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers SUNDAY as 1 through
     * SATURDAY as 7.
     */
    public static final String[] WEEK_DAY_NAME = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    public Calendar mCalendar;
    public int mWeekOffset;
    public int mDefaultWeek;
    public View selectedDayView;
    public ViewGroup dayContainer;
    public Time mSelectedDay;

    public CalendarHeaderAdapter.OnCalendarHeaderChangesListener changesListener;

    // Fills the day cells with the week at mWeekOffset, highlighting today.
    public final void populateDays() {

        Time now = new Time();
        now.setToNow();
        mDefaultWeek = TimeUtils.getWeekNumber(now);

        mCalendar = Calendar.getInstance();
        mCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // With an offset of -1 this lands on the same weekday last week, and the next line then
        // moves back to that week's Sunday, which is the first cell's date.
        mCalendar.add(Calendar.WEEK_OF_YEAR, mWeekOffset);
        mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        // Each child gets the next consecutive date, so seven children cover Sunday to Saturday.
        for (int i = 0; i < dayContainer.getChildCount(); i++) {
            View dayItem = dayContainer.getChildAt(i);
            TextView txtDay = (TextView) dayItem.findViewById(R.id.txt_day);
            txtDay.setText(String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)));
            TextView txtDayName = (TextView) dayItem.findViewById(R.id.txt_day_name);
            txtDayName.setText(WEEK_DAY_NAME[mCalendar.get(Calendar.DAY_OF_WEEK) - 1]);

            int thisDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            int thisMonth = mCalendar.get(Calendar.MONTH);
            int today = Integer.valueOf(new SimpleDateFormat("dd").format(Calendar.getInstance().getTime()));
            // Only day of month and month are compared, so the year is ignored.
            boolean isToday = (today == thisDay) && (thisMonth == Calendar.getInstance().get(Calendar.MONTH));

            int color;
            if (isToday) {
                txtDay.setTextColor(getResources().getColor(R.color.theme_color_red));
                color = getResources().getColor(R.color.theme_color_red);
            }

            else {
                txtDay.setTextColor(Color.WHITE);
                color = getResources().getColor(R.color.theme_color_mid_grey);
            }
            txtDayName.setTextColor(color);

            // Advancing after labelling gives the following child the next date, rolling across
            // month ends.
            mCalendar.add(Calendar.DATE, 1);
            dayItem.setOnClickListener(this);
        }

        // If no selected day was set, update fails on the null Time after clearing the highlight,
        // and the exception is only printed.
        try {
            update(mSelectedDay);
        }
        catch (Exception e) {e.printStackTrace();}

    }

    @Override
    public void onClick(View v) {
        if (v != selectedDayView) {

            if (selectedDayView != null) {
                selectedDayView.setBackgroundResource(android.R.color.transparent);
            }
            selectedDayView = null;
            selectedDayView = v;
            v.setBackgroundResource(R.drawable.bg_calendar_header_selected_item);

            if (changesListener != null) {
                int selectedDayIndex = dayContainer.indexOfChild(v);
                // Moves within the selected day's own week: Wednesday the 15th (weekDay 3) and a
                // click on cell 5 gives 15 + 5 - 3 = 17, a Friday; normalize carries overflow into
                // the next month.
                mSelectedDay.monthDay += selectedDayIndex - mSelectedDay.weekDay;
                mSelectedDay.normalize(true);
                // The listener gets its own copy, not the fragment's mutable Time.
                changesListener.onSelectedDayChangedFromHeader(new Time(mSelectedDay));
            }
        }
    }

    public void update(Time calendar) {
        if (selectedDayView != null) {
            selectedDayView.setBackgroundResource(android.R.color.transparent);
        }
        selectedDayView = null;
        mSelectedDay = calendar;
        // Time.weekDay counts Sunday as 0, matching the child index because cells start on Sunday.
        int currentDateIndex = calendar.weekDay;
        View dayItem = dayContainer.getChildAt(currentDateIndex);
        if (dayItem != null) {
            selectedDayView = dayItem;
            selectedDayView.setBackgroundResource(R.drawable.bg_calendar_header_selected_item);
        }
    }

    public static Fragment newInstance(Time selectedDay, CalendarHeaderAdapter.OnCalendarHeaderChangesListener listener) {
        CalendarHeaderFragment headerFragment = new CalendarHeaderFragment();
        headerFragment.setListener(listener);
        headerFragment.setSelectedDay(selectedDay);
        return headerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Requires arguments carrying WEEK_OFFSET to be set before the view is created.
        mWeekOffset = getArguments().getInt(WEEK_OFFSET);
        View view = inflater.inflate(R.layout.calendar_header, null);

        dayContainer = (ViewGroup) view.findViewById(R.id.container_days);
        populateDays();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills the cells so today's colour and the highlight match the current date.
        populateDays();
    }

    public void setListener(CalendarHeaderAdapter.OnCalendarHeaderChangesListener listener) {
        changesListener = listener;
    }

    public void setSelectedDay(Time selectedDay) {
        mSelectedDay = selectedDay;
    }
}
