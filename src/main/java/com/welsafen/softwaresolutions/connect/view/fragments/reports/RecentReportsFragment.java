/*
 * Shows reports sorted by recency; tapping one opens its details or, in select mode, returns it to
 * the hosting activity. init calls retrieveReports, which the subclass runs on a background
 * executor. The method sets the "recent" criteria, loads items, then posts to the UI thread to
 * build the adapter, the empty message and the click listener. onResume logs the screen, refreshes
 * the view model list and swaps the adapter's items. Unlike the nearby list, it needs no location
 * and registers no listener.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity_;
import com.welsafen.softwaresolutions.connect.view.adapters.ReportsAdapter;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportsViewModel;


import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_search_reports_results)
public class RecentReportsFragment extends Fragment {

    @ViewById(R.id.list_reports_search_results)
    public ListView mListView;

    @ViewById(R.id.empty_view)
    public TextView emptyView;

    @Inject
    public ReportsViewModel mReportsViewModel;

    /**
     * Null until the UI-thread block in retrieveReports runs, so onResume skips the swap before
     * the first load.
     */
    public ReportsAdapter reportsAdapter;

    @Inject
    public AnalyticsLogger mAnalyticsLogger;


    /**
     * Factory
     */
    public static RecentReportsFragment newInstance(boolean selectMode) {
        RecentReportsFragment_ fragment = new RecentReportsFragment_();
        Bundle args = new Bundle();
        args.putBoolean("SELECT_MODE", selectMode);
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Init
     */
    @AfterViews
    public void init() {
        // Retrieve recent reports
        retrieveReports();
    }

    /**
     * The subclass runs this body off the main thread, so views are touched only inside
     * runOnUiThread.
     */
    @Background
    public void retrieveReports() {

        mReportsViewModel.setSortCriteria("recent");

        // The returned items are discarded; the UI block calls getReportItems(true) again to build
        // the adapter.
        mReportsViewModel.getReportItems(true);

        // Update UI Thread
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> {
                // Checked again because the fragment can detach between posting the block and its
                // running.
                if (getActivity() != null && isAdded()) {

                    reportsAdapter = new ReportsAdapter(getActivity(), mReportsViewModel.getReportItems(true), "recent");

                    mListView.setAdapter(reportsAdapter);

                    emptyView.setText(R.string.no_recent_reports);

                    // With the empty view set, the "no recent reports" text shows only while the
                    // adapter has no items.
                    mListView.setEmptyView(emptyView);

                    mListView.setOnItemClickListener((parent, view, position, id) -> {
                        if (!mReportsViewModel.isSelectMode()) {
                            mAnalyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Open Report"), new
                                    AnalyticsAction("Recent Reports", null, "Report-Click"), new AnalyticsLabel
                                    (null, null, null, null), true);

                            Intent intent = new Intent(getActivity(), ReportDetailsActivity_.class);
                            // position indexes getReportsList(), which must match the adapter's
                            // order.
                            intent.putExtra(ReportDetailsActivity.EXTRA_REPORT, mReportsViewModel.getReportsList().get(position));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("EXTRA_REPORT", mReportsViewModel.getReportsList().get(position));
                            // Same result contract as the nearby list: code 1234 with the report
                            // under "EXTRA_REPORT", then the host finishes.
                            getActivity().setResult(1234, intent);
                            getActivity().finish();
                        }
                    });
                }
            });
        }
    }


    /**
     *  Fragment lifecycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject it's dependencies
        WelsafenConnectApplication.component()
                                .inject(this);

        // Needs arguments with SELECT_MODE; missing arguments throw, and a missing key means
        // normal mode.
        mReportsViewModel.setIsSelectMode(getArguments().getBoolean("SELECT_MODE"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        mAnalyticsLogger.logScreenView("Recent Reports", getActivity());

        // Called before swapItems, so the swapped items reflect the refresh.
        mReportsViewModel.refreshList();

        if(reportsAdapter != null) {
            reportsAdapter.swapItems(mReportsViewModel.getReportItems(true));
        }

    }
}
