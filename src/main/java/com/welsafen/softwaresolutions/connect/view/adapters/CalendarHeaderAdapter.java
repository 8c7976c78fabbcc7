/*
 * Drives a pager of TimeUtils.TOTAL_WEEKS calendar header pages, each a CalendarHeaderFragment
 * given a week offset from TimeUtils.MIDDLE_WEEK. weekTime is the week currently shown. Swiping
 * moves it seven days per page and reports a copy to the listener, while update moves the pager to
 * match a time chosen elsewhere. Both paths end in notifyDataSetChanged, whose getItemPosition
 * calls push weekTime into every live page instead of recreating it.
 */
package com.welsafen.softwaresolutions.connect.view.adapters;

import android.os.Bundle;
import android.text.format.Time;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welsafen.softwaresolutions.connect.utils.TimeUtils;
import com.welsafen.softwaresolutions.connect.view.fragments.CalendarHeaderFragment;

/**
 * This adapter is used by ViewPager to display Calendar Header.
 */
public class CalendarHeaderAdapter extends FragmentPagerAdapter
        implements ViewPager.OnPageChangeListener {

    /**
     * The pager position that weekTime matches; onPageSelected measures swipe distance from it.
     */
    public int selectedPosition = TimeUtils.MIDDLE_WEEK;
    public Time weekTime;
    public OnCalendarHeaderChangesListener changesListener;
    public ViewPager viewPager;

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Notifies when selected day was changed.
     */
    public interface OnCalendarHeaderChangesListener {
        void onSelectedDayChangedFromHeader(Time time);
    }

    public CalendarHeaderAdapter(FragmentManager fm, Time time,
            OnCalendarHeaderChangesListener listener) {
        super(fm);
        // Copied so that later changes to the caller's Time do not move this adapter's week.
        weekTime = new Time(time);
        changesListener = listener;
    }

    @Override
    public int getCount() {
        return TimeUtils.TOTAL_WEEKS;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets week_offset = position − MIDDLE_WEEK; for example, position MIDDLE_WEEK +
        // 2 gets offset 2.
        Fragment fragment = CalendarHeaderFragment.newInstance(weekTime, changesListener);
        Bundle args = new Bundle();
        int offset = position - TimeUtils.MIDDLE_WEEK;
        args.putInt("week_offset", offset);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // The base result keeps pages in place, so existing fragments are refreshed here with
        // weekTime rather than rebuilt.
        int position = super.getItemPosition(object);

        if (object instanceof CalendarHeaderFragment) {
            CalendarHeaderFragment fragment = (CalendarHeaderFragment) object;
            fragment.update(weekTime);
        }

        return position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Moving from position 10 to 12 gives delta 2, so monthDay grows by 14 and normalize
        // carries any overflow into the next month or year.
        int delta = position - selectedPosition;
        weekTime.monthDay += 7 * delta;
        weekTime.normalize(true);
        selectedPosition = position;
        changesListener.onSelectedDayChangedFromHeader(new Time(weekTime));
        notifyDataSetChanged();
    }

    // years that have 53 weeks
    public static int[] weekYears53 =
            {2004, 2009, 2015, 2020, 2026, 2032, 2037, 2043, 2048, 2054,
             2060, 2065, 2071, 2076, 2082, 2088, 2093, 2099, 2105};

    /**
     * Update week time from other method
     *
     * @param time new Time value
     */
    public void update(Time time) {
        // Week number difference between new and current time
        int deltaActual = TimeUtils.getWeekNumber(time) - TimeUtils.getWeekNumber(weekTime);

        // 52 weeks unless the year of the new time is listed as a 53 week year
        int numberOfWeeksInYear = 52;

        for (int i=0; i<18; i++) {
            if (weekYears53[i] == TimeUtils.getYearFromTime(time)) {
                numberOfWeeksInYear = 53;
                break;
            }

        }

        // Week numbers jump at a year boundary, so a large delta stands for a short step across
        // it. In a 52-week year, week 52 to week 1 gives 1 − 52 = −51, which becomes +1 page. ±51,
        // ±50, ±49 and ±48 become ∓1, ∓2, ∓3 and ∓4, and any other gap over five becomes one step
        // the other way.
        if (deltaActual != 0) {
            if (numberOfWeeksInYear == 52 ) {
                if (deltaActual == 51) {
                    deltaActual = -1;
                } else if (deltaActual == -51) {
                    deltaActual = 1;
                }
                if (deltaActual == -50) {
                    deltaActual = 2;
                } else if (deltaActual == 50) {
                    deltaActual = -2;
                }
                if (deltaActual == -49) {
                    deltaActual = 3;
                } else if (deltaActual == 49) {
                    deltaActual = -3;
                }
                if (deltaActual == -48) {
                    deltaActual = 4;
                } else  if (deltaActual == 48){
                    deltaActual = -4;
                } else if (deltaActual > 5) {
                    deltaActual = -1;
                }else if (deltaActual < -5) {
                    deltaActual = 1;
                }

            } else if (numberOfWeeksInYear == 53) {
                // In a 53-week year only ±49 to ±51 are remapped; ±48 falls to the over-five rule
                // and becomes a single step.
                if (deltaActual == -51) {
                    deltaActual = 1;
                } else if (deltaActual == 51) {
                    deltaActual = -1;
                }
                if (deltaActual == -50) {
                    deltaActual = 2;
                } else if (deltaActual == 50) {
                    deltaActual = -2;
                }
                if (deltaActual == -49) {
                    deltaActual = 3;
                } else if (deltaActual == 49) {
                    deltaActual = -3;
                }
                if (deltaActual > 5) {
                    deltaActual = -1;
                }else if (deltaActual < -5) {
                    deltaActual = 1;
                }

            }

            // Clearing the listener keeps this programmatic move from reaching onPageSelected,
            // which would shift weekTime a second time. viewPager must already be set through
            // setViewPager.
            viewPager.setOnPageChangeListener(null);
            int currentItem = viewPager.getCurrentItem();
            int position = currentItem + deltaActual;
            viewPager.setCurrentItem(position, true);
            selectedPosition = position;
            viewPager.setOnPageChangeListener(this);
        }

        // Applied even when the week is unchanged, so a new day within the same week still reaches
        // the fragments.
        weekTime.set(time);
        notifyDataSetChanged();
    }
}
