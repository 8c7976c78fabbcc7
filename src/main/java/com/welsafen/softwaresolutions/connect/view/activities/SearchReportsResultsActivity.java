package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.adapters.ReportsAdapter;
import com.welsafen.softwaresolutions.connect.view.custom.ActivityTitleStyle;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.SearchReportsFragment;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportsViewModel;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Lists the reports a search returned; a tap opens the report, or in select mode returns it with
 * result 1234 under "EXTRA_REPORT".
 */
@EActivity(R.layout.activity_search_reports_results)
public class SearchReportsResultsActivity extends BaseActivity {

    @Inject
    public ReportsViewModel mReportsViewModel;
    @Inject
    public AnalyticsLogger mAnalyticsLogger;

    @ViewById(R.id.list_reports_search_results)
    public ListView listView;
    @ViewById(R.id.empty_view)
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelsafenConnectApplication.component().inject(this);
        mReportsViewModel.setReportsList((List<Report>) getIntent().getSerializableExtra(SearchReportsFragment.TAG_REPORT_SEARCH_RESULTS));
        mReportsViewModel.setIsSelectMode(getIntent().getBooleanExtra(ReportsFragment.EXTRA_IS_SELECT_MODE, false));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_welsafen_actionbar));
        getSupportActionBar().setTitle(ActivityTitleStyle.style(this, getString(mReportsViewModel.isSelectMode()
                ? R.string.title_activity_choose_report : R.string.title_activity_search_results)));
    }

    @AfterViews
    public void setupViews() {
        listView.setAdapter(new ReportsAdapter(this, mReportsViewModel.getReportItems(true), ReportsAdapter.FRAGMENT_REPORT_TYPE_RECENT));
        emptyView.setText(R.string.search_results_no_reports_found);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Report report = mReportsViewModel.getReportsList().get(position);
            if (mReportsViewModel.isSelectMode()) {
                setResult(1234, new Intent().putExtra(ReportDetailsActivity.EXTRA_REPORT, report));
                finish();
            } else {
                mAnalyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Open Report"),
                        new AnalyticsAction("Search Reports Results", null, "Report-Click"), new AnalyticsLabel(null, null, null, null), true);
                startActivity(new Intent(this, ReportDetailsActivity_.class).putExtra(ReportDetailsActivity.EXTRA_REPORT, report));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnalyticsLogger.logScreenView("Search Reports Results", this);
    }
}
