/*
 * Binds CalendarFragment's layout views and hands control to setupViews. onCreateView inflates
 * fragment_calendar when the parent returns no view, and onViewCreated fires a notifier. That
 * notifier calls onViewChanged, which looks up each view by id in rootView and then runs
 * setupViews. onDestroyView clears rootView and the view fields, so the base class's null checks
 * see no view.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalendarFragment_ extends CalendarFragment implements HasViews, OnViewChangedListener {

    public View rootView;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier around super.onCreate, so the listener registered here
        // lands on it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView, while rootView is null.
        return (this.rootView == null) ? null : (T) this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_calendar, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.viewSwitcher = null;
        this.calendarHeaderPager = null;
        this.addEventButton = null;
        this.calendarDayText = null;
        this.toolbar = null;
        this.actionbarDropShadow = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.viewSwitcher = (ViewSwitcher) hasViews.internalFindViewById(R.id.switcher);
        this.calendarHeaderPager = (ViewPager) hasViews.internalFindViewById(R.id.pager_calendar_header);
        this.addEventButton = (FloatingActionButton) hasViews.internalFindViewById(R.id.btn_add_event);
        this.calendarDayText = (TextView) hasViews.internalFindViewById(R.id.txt_calendar_day);
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        this.actionbarDropShadow = (View) hasViews.internalFindViewById(R.id.actionbar_drop_shadow);
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Builder that attaches the collected arguments to a new CalendarFragment_.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, com.welsafen.softwaresolutions.connect.view.fragments.CalendarFragment> {

        @Override
        public CalendarFragment build() {
            CalendarFragment_ fragment_ = new CalendarFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
