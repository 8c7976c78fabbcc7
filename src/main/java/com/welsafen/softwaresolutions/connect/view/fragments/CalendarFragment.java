/*
 * Shows a one-day calendar screen. It is built from a ViewSwitcher holding two DayView pages, a
 * swipeable week header pager and a title line for the selected day. The selectedTime field is the
 * shared state: goToTime, header callbacks and day-view callbacks write into it, then refresh the
 * title and header so they agree. Moving to a day outside the visible range prepares the
 * switcher's hidden page and slides it in, in the direction of travel. onCreate must run before
 * setupViews and makeView, because it injects dependencies and creates the EventLoader that every
 * DayView receives. onResume starts the loader thread through reloadEventsOnResume, and onPause
 * stops it.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.broadcastReceiver.SyncCompletedBroadcast;
import com.welsafen.softwaresolutions.connect.calendar.CalendarController;
import com.welsafen.softwaresolutions.connect.calendar.DayView;
import com.welsafen.softwaresolutions.connect.calendar.EventLoader;
import com.welsafen.softwaresolutions.connect.calendar.Utils;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.utils.InternetConnectionUtils;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity_;
import com.welsafen.softwaresolutions.connect.view.adapters.CalendarHeaderAdapter;
import com.welsafen.softwaresolutions.connect.viewmodels.CalendarFragmentViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_calendar)
public class CalendarFragment extends Fragment implements CalendarController.EventHandler, ViewSwitcher.ViewFactory, DayView.OnDayViewChangedListener, CalendarHeaderAdapter.OnCalendarHeaderChangesListener {

    /**
     * Key under which onSaveInstanceState stores the selected time in milliseconds; nothing is
     * stored when no day view exists.
     */
    public static final String BUNDLE_KEY_RESTORE_TIME = "key_restore_time";
    /**
     * These view fields are bound from the layout in CalendarFragment_.onViewChanged and set back
     * to null in its onDestroyView. Code that can run without a view therefore checks viewSwitcher
     * for null first.
     */
    @ViewById(R.id.switcher)
    public ViewSwitcher viewSwitcher;
    @ViewById(R.id.pager_calendar_header)
    public ViewPager calendarHeaderPager;
    @ViewById(R.id.btn_add_event)
    public FloatingActionButton addEventButton;
    @ViewById(R.id.txt_calendar_day)
    public TextView calendarDayText;
    @ViewById(R.id.toolbar)
    public Toolbar toolbar;
    @ViewById(R.id.actionbar_drop_shadow)
    public View actionbarDropShadow;
    /**
     * Created in setupViews only while null, so a rebuilt view reuses the same header adapter.
     */
    public CalendarHeaderAdapter mCalendarHeaderAdapter;

    // left
    public Animation slideLeftInAnimation;
    public Animation slideLeftOutAnimation;

    // right
    public Animation slideRightInAnimation;
    public Animation slideRightOutAnimation;

    /**
     * Created in onCreate and handed to every DayView built by makeView. Its background thread is
     * started in reloadEventsOnResume and stopped in onPause.
     */
    public EventLoader eventLoader;
    /**
     * Registered for the local "planLimitReached" action in onCreate and unregistered in
     * onDestroy; its callback refreshes the badge.
     */
    public SyncCompletedBroadcast syncCompletedBroadcast;
    /**
     * Built on the UI thread when a manual sync starts, and dismissed when that sync completes.
     */
    public MaterialDialog syncProgressDialog;
    /**
     * Badge inside the account menu item's action view; null until onCreateOptionsMenu runs, which
     * updateLimitBadge checks.
     */
    public View limitReachedBadge;

    /**
     * Set by the application component in onCreate, before any callback that uses it.
     */
    @Inject
    public CalendarFragmentViewModel mViewModel;
    @Inject
    public AnalyticsLogger mAnalyticsLogger;

    /**
     * Day currently selected on this screen; set to now in the constructor and shared with the
     * title, the header adapter and new DayViews.
     */
    public Time selectedTime = new Time();
    /**
     * Re-reads the time zone into selectedTime and normalizes it. It passes itself to
     * Utils.getTimeZone, and returns early when the fragment is no longer added, since
     * getActivity() would then have no activity to give.
     */
    public final Runnable timeZoneUpdater = new Runnable() {
        @Override
        public void run() {
            if (!CalendarFragment.this.isAdded()) {
                return;
            }
            selectedTime.timezone = Utils.getTimeZone(getActivity(), this);
            selectedTime.normalize(true);
        }
    };

    /**
     * Shows "Today" when the selected day, month and year all match the current date. Otherwise it
     * shows weekday, month and day, and appends the year only when it differs from the current
     * year.
     */
    public final void updateDayTitle() {
        int selectedDay = selectedTime.monthDay;
        int selectedMonth = selectedTime.month;


        // Formatting today with "dd" and parsing the text gives the day of month as a number, e.g.
        // "07" becomes 7, comparable with Time.monthDay.
        SimpleDateFormat df = new SimpleDateFormat("dd");
        String strDate = df.format(Calendar.getInstance().getTime());
        int todayDay = Integer.valueOf(strDate);
        Calendar now = Calendar.getInstance();
        // Time.month and Calendar.MONTH are both zero-based (January is 0), so they compare
        // directly.
        int todayMonth = now.get(Calendar.MONTH);


        boolean isToday = (todayDay == selectedDay) && (todayMonth == selectedMonth)
                && (selectedTime.year == now.get(Calendar.YEAR));


        String date = isToday ? "Today"
                : (selectedTime.year != Calendar.getInstance().get(Calendar.YEAR)
                ? new SimpleDateFormat("EEEE, MMMM dd, yyyy")
                : new SimpleDateFormat("EEEE, MMMM dd")).format(selectedTime.toMillis(true));

        calendarDayText.setText(date);
    }


    /**
     * Moves the screen to the given time. If the current DayView already covers it, that view just
     * selects it; otherwise the hidden page is prepared and swapped in. Before the view exists, it
     * only records the time, so pages made later by makeView start there.
     */
    public final void goToTime(Time time, boolean animate, boolean forceUpdate) {
        if (viewSwitcher == null) {
            selectedTime.set(time);
            return;
        }
        DayView currentView = (DayView) viewSwitcher.getCurrentView();
        // The sign picks the path: zero keeps the current page, positive slides left, and negative
        // slides right.
        int diff = currentView.compareToVisibleTimeRange(time);

        if (diff == 0) {
            currentView.setSelected(time, animate, forceUpdate);
        } else {

            if (diff > 0) {
                slideLeftInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_in);
                slideLeftOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_out);
                viewSwitcher.setInAnimation(slideLeftInAnimation);
                viewSwitcher.setOutAnimation(slideLeftOutAnimation);
            } else {
                slideRightInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_in);
                slideRightOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_out);
                viewSwitcher.setInAnimation(slideRightInAnimation);
                viewSwitcher.setOutAnimation(slideRightOutAnimation);
            }

            DayView next = (DayView) viewSwitcher.getNextView();
            // When animating, the incoming page keeps the current first visible hour so the scroll
            // position does not jump.
            if (animate) {
                next.setFirstVisibleHour(currentView.getFirstVisibleHour());
            }
            // The hidden page is selected and reloaded before showNext, so it appears already
            // showing the new day's events; afterwards it takes focus and restarts its
            // current-time updates.
            next.setSelected(time, animate, forceUpdate);
            next.reloadEvents();
            viewSwitcher.showNext();
            next.requestFocus();
            next.updateTitle();
            next.restartCurrentTimeUpdates();
            // selectedTime changes here only after the switch, and the title is then rebuilt from
            // it.
            selectedTime.set(time);
            updateDayTitle();
        }
    }

    /**
     * Returns the CalendarFragment_ subclass, because only that subclass binds the layout views
     * and calls setupViews.
     */
    public static CalendarFragment newInstance() {
        return new CalendarFragment_();
    }

    /**
     * Starts selectedTime at the current moment, so goToTime and makeView have a day before any
     * navigation.
     */
    public CalendarFragment() {
        super();
        selectedTime.setToNow();
    }

    /**
     * Runs once the layout views are bound. It installs the toolbar as the action bar, creates
     * both DayViews, wires the header pager and the add button, then refreshes the title and
     * events.
     */
    @AfterViews
    public void setupViews() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setLogo(getResources().getDrawable(R.drawable.welsafen_logo_large));

        if (Build.VERSION.SDK_INT > 21) {
            actionbarDropShadow.setVisibility(View.GONE);
        }

        // setFactory calls makeView once for each of the switcher's two pages, so eventLoader and
        // selectedTime must already be set; getCurrentView below relies on these pages existing.
        viewSwitcher.setFactory(this);

        viewSwitcher.getCurrentView().requestFocus();

        ((DayView) viewSwitcher.getCurrentView()).updateTitle();

        //initializes the adapter of the pager view
        if (mCalendarHeaderAdapter == null)
            mCalendarHeaderAdapter = new CalendarHeaderAdapter(getChildFragmentManager(), selectedTime, this);

        //use the calendar adapter to get a week where the current date is also positioned at its right place

        mCalendarHeaderAdapter.setViewPager(calendarHeaderPager);
        calendarHeaderPager.setAdapter(mCalendarHeaderAdapter);
        // The pager opens at page TimeUtils.MIDDLE_WEEK without animation, and the adapter itself
        // receives page changes.
        calendarHeaderPager.setCurrentItem(TimeUtils.MIDDLE_WEEK, false);
        calendarHeaderPager.setOnPageChangeListener(mCalendarHeaderAdapter);

        // Logs the tap, then opens a new report starting at the current time as rounded by
        // TimeUtils.getQuarterRoundedStartTime. It ends 1,800,000 ms later, which is 30 × 60 ×
        // 1000.
        addEventButton.setOnClickListener(view -> {
            mAnalyticsLogger.logEvent(
                    new AnalyticsCategory(AnalyticsCategoryType.P, "Create Report"),
                    new AnalyticsAction("Calendar", null, "Add-Click"),
                    new AnalyticsLabel(null, null, null, null),
                    true);
            Intent newAppointmentIntent = new Intent(getActivity(), ReportDetailsActivity_.class);
            long startTime = TimeUtils.getQuarterRoundedStartTime(System.currentTimeMillis());

            // new reports last 30 minutes by default
            long endTime = startTime + 1800000L;
            newAppointmentIntent.putExtra("starttime", startTime);
            newAppointmentIntent.putExtra("endtime", endTime);
            newAppointmentIntent.putExtra("newreport", true);
            getActivity().startActivity(newAppointmentIntent);
        });
        updateDayTitle();
        eventsChanged();
    }

    /**
     * Refreshes the title and badge and logs the screen view. It then requests a sync with false
     * as the second argument, where the manual menu action passes true. Events are reloaded at
     * once and again when the sync reports completion.
     */
    @Override
    public void onResume() {
        super.onResume();

        updateDayTitle();
        updateLimitBadge();
        mAnalyticsLogger.logScreenView("Calendar", getActivity());
        mViewModel.triggerDataSync(new CloudSyncManager.Listener() {
            @Override
            public void onCompleted(boolean success) {
                // This callback can arrive after the fragment has left; reloadEventsOnResume then
                // does nothing because of its isAdded check.
                reloadEventsOnResume();
            }
        }, false);
        reloadEventsOnResume();
    }


    /**
     * Does nothing when the fragment is not added. Otherwise it starts the loader thread,
     * refreshes the time zone, reloads events, and resumes both DayViews with their current-time
     * updates. The hidden page is resumed too, because goToTime can show it at any time.
     */
    public final void reloadEventsOnResume() {
        if (isAdded()) {
            eventLoader.startBackgroundThread(mViewModel.getCalendarManager());
            timeZoneUpdater.run();
            eventsChanged();

            DayView dayView = (DayView) viewSwitcher.getCurrentView();
            dayView.handleOnResume();
            dayView.restartCurrentTimeUpdates();

            DayView nextView = (DayView) viewSwitcher.getNextView();
            nextView.handleOnResume();
            nextView.restartCurrentTimeUpdates();

            Time time = new Time();
            time.set(System.currentTimeMillis());

            eventsChanged();
        }
    }

    /**
     * Reverses reloadEventsOnResume: both pages are cleaned up and the loader thread stops, so no
     * loading runs while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        DayView dayView = (DayView) viewSwitcher.getCurrentView();
        dayView.cleanup();

        DayView nextView = (DayView) viewSwitcher.getNextView();
        nextView.cleanup();

        eventLoader.stopBackgroundThread();

        nextView.stopEventsAnimation();
        ((DayView) viewSwitcher.getNextView()).stopEventsAnimation();
    }

    /**
     * Returns early before the view exists. It clears cached events on both pages but reloads only
     * the visible one; goToTime reloads the hidden page before showing it.
     */
    @Override
    public void eventsChanged() {
        if (viewSwitcher == null) {
            return;
        }
        DayView dayView = (DayView) viewSwitcher.getCurrentView();
        dayView.clearCachedEvents();
        dayView.reloadEvents();
        ((DayView) viewSwitcher.getNextView()).clearCachedEvents();
    }

    public DayView getNextView() {
        return (DayView) viewSwitcher.getNextView();
    }

    /**
     * Returns -1 when there is no switcher or no current page, which onSaveInstanceState treats as
     * nothing to save.
     */
    public long getSelectedTimeInMillis() {
        if (viewSwitcher == null) {
            return -1;
        }
        DayView view = (DayView) viewSwitcher.getCurrentView();
        if (view == null) {
            return -1;
        }
        return view.getSelectedTimeInMillis();
    }

    /**
     * The value is a bit mask: 32 + 128 = 160, the two types handleEvent branches on.
     */
    @Override
    public long getSupportedEventTypes() {
        // go-to (32) and events-changed (128) events
        return 160L;
    }


    /**
     * Go-to events read flags from extraLong: bit 1 turns animation on and bit 8 forces an update.
     * A value of 9 sets both, and 0 sets neither.
     */
    @Override
    public void handleEvent(CalendarController.EventInfo event) {
        if (event.eventType == 32L) {
            boolean animate = (event.extraLong & 1L) != 0;
            boolean forceUpdate = (event.extraLong & 8L) != 0;
            goToTime(event.selectedTime, animate, forceUpdate);
        } else if (event.eventType == 128L) {
            eventsChanged();
        }
    }

    /**
     * The switcher calls this for each page. Each DayView gets the shared controller and
     * eventLoader, starts on selectedTime after the time zone is refreshed, fills the whole frame,
     * and uses the interval from TimeUtils.
     */
    @Override
    public View makeView() {
        timeZoneUpdater.run();
        DayView dayView = new DayView(getActivity(), CalendarController.getInstance(getActivity()), viewSwitcher, eventLoader, 1, this);
        dayView.setId(1);
        dayView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        dayView.setSelected(selectedTime, false, false);
        dayView.setInterval(TimeUtils.calculateStartInterval(), TimeUtils.calculateEndInterval());
        return dayView;
    }

    /**
     * Injection comes first, since later callbacks use mViewModel and mAnalyticsLogger. It also
     * loads the slide animations, creates the event loader, and registers the plan-limit receiver
     * that onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelsafenConnectApplication.component().inject(this);
        setHasOptionsMenu(true);
        //animations
        this.slideLeftInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_in);
        this.slideLeftOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_out);

        // right
        this.slideRightInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_in);
        this.slideRightOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_out);

        eventLoader = new EventLoader(getActivity());

        syncCompletedBroadcast = new SyncCompletedBroadcast(new SyncCompletedBroadcast.OnSyncCompletedListener() {
            @Override
            public void onPlanLimitReached() {
                updateLimitBadge();
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("planLimitReached");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncCompletedBroadcast, filter);
    }

    /**
     * The badge exists only after the menu is inflated, so updateLimitBadge runs again here. Taps
     * on the custom action view are routed to onOptionsItemSelected by hand, because an item with
     * an action view does not report those taps itself.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_calendar, menu);

        MenuItem userAccount = menu.findItem(R.id.action_user_account);
        View actionView = userAccount.getActionView();
        limitReachedBadge = actionView.findViewById(R.id.limit_reached_badge);
        updateLimitBadge();
        actionView.setOnClickListener(view -> onOptionsItemSelected(userAccount));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.action_calendar_today:
                mAnalyticsLogger.logEvent(
                        new AnalyticsCategory(AnalyticsCategoryType.P, "Go To Current Date"),
                        new AnalyticsAction("Calendar", null, "GoToCurrentDate-Click"),
                        new AnalyticsLabel(null, null, null, null),
                        true);
                Time time = new Time();
                time.set(System.currentTimeMillis());
                // Jumps to now without animation and forces an update, then brings the header in
                // line with selectedTime.
                goToTime(time, false, true);
                mCalendarHeaderAdapter.update(selectedTime);
                break;
            case R.id.action_user_account:

                mAnalyticsLogger.logEvent(
                        new AnalyticsCategory(AnalyticsCategoryType.S, "Manage Settings"),
                        new AnalyticsAction("Calendar", null, "Settings-Click"),
                        new AnalyticsLabel(null, null, null, null),
                        true);
                // The account dialog is shown through the child fragment manager, so it belongs to
                // this fragment.
                FragmentManager fm = getChildFragmentManager();
                MyAccountDialogFragment.newInstance().show(fm, null);

                break;
            case R.id.action_sync_data:

                mAnalyticsLogger.logEvent(
                        new AnalyticsCategory(AnalyticsCategoryType.P, "Trigger Data Sync"),
                        new AnalyticsAction("Calendar", null, "TriggerDataSync-Click"),
                        new AnalyticsLabel(null, null, null, null),
                        true);
                // Manual sync passes true as the second argument. The progress dialog is built and
                // dismissed on the UI thread, and both callbacks do nothing when the fragment has
                // no activity.
                if (InternetConnectionUtils.isInternetConnectionActive(getActivity())) {
                    mViewModel.triggerDataSync(new CloudSyncManager.Listener() {
                        @Override
                        public void onStarted() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    syncProgressDialog = new MaterialDialog.Builder(getActivity())
                                            .title("Sync in progress")
                                            .progress(true, 100)
                                            .progressIndeterminateStyle(true)
                                            .cancelable(false)
                                            .show();
                                });
                            }
                        }

                        @Override
                        public void onCompleted(boolean success) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    if (syncProgressDialog != null) {
                                        syncProgressDialog.dismiss();
                                    }
                                    eventsChanged();
                                });
                            }
                        }
                    }, true);
                } else {
                    Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_LONG).show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncCompletedBroadcast);
    }

    /**
     * Called when the day view changes day by itself. The view already shows the day, so only
     * selectedTime, the title and the header are updated, without goToTime.
     */
    @Override
    public void onDayChangedFromCalendar(Time time) {
        selectedTime.set(time);
        updateDayTitle();
        mCalendarHeaderAdapter.update(selectedTime);
    }

    /**
     * Header picks go through goToTime with animation, so pages slide when the day is outside the
     * current view.
     */
    @Override
    public void onSelectedDayChangedFromHeader(Time time) {
        mAnalyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Go To Date"),
                new AnalyticsAction("Calendar", null, "GoToDate-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);
        goToTime(time, true, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        long currentTime = getSelectedTimeInMillis();
        if (currentTime != -1) {
            outState.putLong(BUNDLE_KEY_RESTORE_TIME, currentTime);
        }

    }

    /**
     * Does nothing until onCreateOptionsMenu has found the badge. After that it shows the badge
     * only while the view model reports the plan limit reached.
     */
    public final void updateLimitBadge() {
        if (limitReachedBadge != null) {
            limitReachedBadge.setVisibility(mViewModel.isLimitReached() ? View.VISIBLE : View.GONE);
        }
    }
}
