/*
 * Hosts the reports screen: a toolbar, a tabbed pager of three report lists (nearby, recent,
 * search) and a create-report menu action. newInstance stores the two mode flags as arguments.
 * onCreate injects the analytics logger and reads those flags back. Only later, once the views are
 * bound, does init set up the action bar, the pager and the tab analytics. The select-mode flag
 * goes to the pager adapter and changes how a new report is started, and activity and permission
 * results are forwarded to every child fragment.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;
import com.welsafen.softwaresolutions.connect.view.activities.EditReportActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity_;
import com.welsafen.softwaresolutions.connect.view.adapters.viewpagers.SearchReportsPagerAdapter;
import com.welsafen.softwaresolutions.connect.view.custom.ActivityTitleStyle;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_reports)
public class ReportsFragment extends Fragment {
    /**
     * Argument keys written by newInstance and read back in onCreate; a missing key reads as
     * false.
     */
    public static final String EXTRA_IS_SELECT_MODE = "SELECT_MODE";
    public static final String EXTRA_HOME_ENABLED = "HOME_ENABLED";

    /**
     * Set from the arguments in onCreate, before init and onBtnAddEventClicked read them, so
     * neither flag is valid before onCreate has run.
     */
    public boolean isSelectMode;
    public boolean isHomeEnabled;

    @ViewById(R.id.view_pager)
    public ViewPager viewPager;

    @ViewById(R.id.sliding_tabs)
    public TabLayout tabLayout;

    @ViewById(R.id.toolbar)
    public Toolbar toolbar;

    @ViewById(R.id.actionbar_drop_shadow)
    public View actionBarDropShadow;

    /**
     * Null until onCreate runs the injection, so every logging call here depends on onCreate
     * having happened first.
     */
    @Inject
    public AnalyticsLogger mAnalyticsLogger;

    /**
     * Instantiates the ReportsFragment_ subclass because that subclass binds the view fields and
     * calls init. A plain ReportsFragment would leave viewPager, tabLayout and toolbar null.
     */
    public static ReportsFragment newInstance(boolean isSelectMode, boolean homeEnabled){
        ReportsFragment reportsFragment = new ReportsFragment_();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_IS_SELECT_MODE, isSelectMode);
        args.putBoolean(EXTRA_HOME_ENABLED, homeEnabled);
        reportsFragment.setArguments(args);
        return reportsFragment;
    }

    /**
     * Runs once per view creation, after the view fields are bound, so it may be called again
     * after a view rebuild and re-adds the pager listener to the new pager.
     */
    @AfterViews
    public void init(){
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_welsafen_actionbar));
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(ActivityTitleStyle.style(getActivity(), getString(R.string.title_activity_reports)));
        // When home is enabled the up button is shown and the general title set just above is
        // replaced by the choose-report title.
        if(isHomeEnabled) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(ActivityTitleStyle.style(getActivity(), getString(R.string.title_activity_choose_report)));
        }

        // On API levels up to and including 21 the shadow view is left as the layout defines it.
        if (Build.VERSION.SDK_INT > 21) {
            actionBarDropShadow.setVisibility(View.GONE);
        }

        // The three titles give the tab order, so index 0 is nearby, 1 is recent and 2 is search;
        // onPageSelected below relies on that same order.
        viewPager.setAdapter(new SearchReportsPagerAdapter(getChildFragmentManager(),
                new String[]{getString(R.string.tab_nearby), getString(R.string.tab_recent), getString(R.string.tab_search)},
                isSelectMode));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each tab index logs its own screen-category event, and any index outside 0 to 2
                // logs nothing.
                if(position == 0){
                    mAnalyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S, "Select Nearby Reports"), new AnalyticsAction(
                            "Reports", null, "Nearby-Click"), new AnalyticsLabel(null, null, null, null), true);
                } else if(position == 1){
                    mAnalyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S, "Select Recent Reports"), new AnalyticsAction(
                            "Reports", null, "Recent-Click"), new AnalyticsLabel(null, null, null, null), true);
                } else if(position == 2){
                    mAnalyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S, "Select Search Reports"), new AnalyticsAction(
                            "Reports", null, "Search-Click"), new AnalyticsLabel(null, null, null, null), true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the adapter is set so the tabs take their titles and count from it.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child fragment, such as the pager pages, gets every result regardless of request
        // code, so each child must ignore codes it did not ask for.
        if(getChildFragmentManager().getFragments() != null)
            for(Fragment f : getChildFragmentManager().getFragments())
                f.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs the create event, then opens the report details screen for a new report with a
     * prefilled start and end time.
     */
    public void onBtnAddEventClicked(){
        mAnalyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Create Report"), new AnalyticsAction(
                "Reports", null, "Add-Click"), new AnalyticsLabel(null, null, null, null), true);
        final Intent newEventIntent = new Intent(getActivity(), ReportDetailsActivity_.class);
        newEventIntent.putExtra("newreport", true);
        final long currentTime = System.currentTimeMillis();
        // The start comes from TimeUtils applied to the current time; the end is always exactly
        // 1800000 ms after that start, so a start of S gives an end of S + 1800000.
        final long roundedStartTime = TimeUtils.getQuarterRoundedStartTime(currentTime);
        // new reports default to a half-hour duration
        final long roundedEndTime = roundedStartTime + 1800000L;
        newEventIntent.putExtra("starttime", roundedStartTime);
        newEventIntent.putExtra("endtime", roundedEndTime);
        newEventIntent.putExtra(EditReportActivity.EDIT_TYPE, EditReportActivity.EDIT_NEW_REPORT);

        // In select mode the activity is started for a result with EDIT_NEW_REPORT_FOR_UPLOAD_MEDIA, so the host
        // activity receives the picked report.
        if(isSelectMode){
            // The flag and the request code tell the opened screen and the host activity that this
            // report is being created for an upload.
            newEventIntent.putExtra("requestedfromuploadmedia", true);
            getActivity().startActivityForResult(newEventIntent, EditReportActivity.EDIT_NEW_REPORT_FOR_UPLOAD_MEDIA);
        } else
            getActivity().startActivity(newEventIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything uses mAnalyticsLogger, including the analytics calls
        // in init and onResume.
        WelsafenConnectApplication.component().inject(this);
        // Relies on the fragment having an argument bundle, as newInstance always provides;
        // without one, getArguments() is null and this line throws.
        isSelectMode = getArguments().getBoolean(EXTRA_IS_SELECT_MODE);
        isHomeEnabled = getArguments().getBoolean(EXTRA_HOME_ENABLED);
        // Without this call the fragment's menu callbacks below are never invoked, so the
        // create-report action would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.reports_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the create-report item triggers an action here; the superclass result is returned
        // either way.
        if(item.getItemId() == R.id.action_create_report)
            onBtnAddEventClicked();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards permission results to every child fragment, the same way activity results are
        // forwarded above.
        if(getChildFragmentManager().getFragments() != null)
            for(Fragment f : getChildFragmentManager().getFragments())
                f.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view every time the fragment resumes, not only the first time.
        mAnalyticsLogger.logScreenView("Reports", getActivity());
    }
}
