/*
 * Shows a single report and keeps the screen in step with background sync. onCreate injects
 * dependencies and registers a local receiver whose start, completed and failed callbacks update
 * the view model's sync flags and redraw the status bar; onDestroy unregisters it. setupViews
 * either sends a new blank report straight to EditReportActivity_, or resolves the passed report
 * and calls showReport, which builds the tabs. The view model's current report is the shared
 * state: while it is null, the options menu stays empty and onActivityResult treats the editor's
 * result as the first report to show or as a reason to close.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.broadcastReceiver.SyncCompletedBroadcast;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.adapters.reports.ReportDetailsWithMediaAdapter;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ShareReportDialogFragment;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportDetailsViewModel;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Shows one report with its info and media tabs, stamps it as seen for the Recent list, offers
 * edit and share, and for "newreport" builds a blank report and opens the editor first.
 */
@EActivity(R.layout.activity_report_details)
public class ReportDetailsActivity extends BaseActivity {

    /**
     * Intent key for the Report to show. It is also the key for the report returned to the caller
     * or forwarded to the info tab.
     */
    public static final String EXTRA_REPORT = "EXTRA_REPORT";
    /**
     * A boolean extra; when true, the media tab is selected on open.
     */
    public static final String EXTRA_OPENED_FROM_UPLOAD_SESSION_SCREEN = "openedFromUploadSessionScreen";

    @Inject
    public ReportDetailsViewModel mViewModel;
    @Inject
    public AnalyticsLogger mAnalyticsLogger;

    @ViewById(R.id.txt_reason)
    public TextView reasonText;
    @ViewById(R.id.txt_scheduled)
    public TextView scheduledText;
    @ViewById(R.id.toolbar)
    public Toolbar toolbar;
    @ViewById(R.id.actionbar_drop_shadow)
    public View actionBarDropShadow;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.sliding_tabs)
    public TabLayout slidingTabs;
    @ViewById(R.id.txt_sync_status)
    public TextView syncStatusText;
    @ViewById(R.id.container_sync_status)
    public View syncStatusContainer;
    @ViewById(R.id.btn_retry_on_error)
    public View retryButton;

    public ReportDetailsWithMediaAdapter adapter;
    public SyncCompletedBroadcast syncReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelsafenConnectApplication.component().inject(this);
        syncReceiver = new SyncCompletedBroadcast(new SyncCompletedBroadcast.OnSyncCompletedListener() {
            @Override
            public void onSyncStarted() {
                mViewModel.setSyncInProgress(true);
                updateSyncStatus();
            }

            @Override
            public void onSyncCompleted() {
                mViewModel.setSyncInProgress(false);
                mViewModel.setSyncCompletedWithError(false);
                if (mViewModel.getReport() != null) {
                    // A report deleted during the sync closes the screen instead of being
                    // reloaded. The return skips the status redraw for an activity that is
                    // finishing.
                    if (!mViewModel.reportStillExists()) {
                        finish();
                        return;
                    }
                    // Otherwise the stored copy is reloaded and the header is redrawn from it.
                    mViewModel.refreshReportFromDatabase();
                    updateHeader();
                }
                updateSyncStatus();
            }

            @Override
            public void onSyncFailed() {
                mViewModel.setSyncInProgress(false);
                mViewModel.setSyncCompletedWithError(true);
                updateSyncStatus();
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(SyncCompletedBroadcast.ACTION_SYNC_STARTED);
        filter.addAction(SyncCompletedBroadcast.ACTION_SYNC_COMPLETED);
        filter.addAction(SyncCompletedBroadcast.ACTION_SYNC_FAILED);
        // The receiver is registered in onCreate and removed in onDestroy, so callbacks can arrive
        // for the screen's whole lifetime, including while it is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, filter);
    }

    @AfterViews
    public void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The test is strictly greater than 21: API 22 and up hide the drop-shadow view, while API
        // 21 still shows it.
        if (Build.VERSION.SDK_INT > 21) {
            actionBarDropShadow.setVisibility(View.GONE);
        }
        updateSyncStatus();

        Intent intent = getIntent();
        if (intent.getBooleanExtra("newreport", false)) {
            Report report = new Report();
            report.setIsBlankReport(true);
            Contact contact = (Contact) intent.getSerializableExtra("newReportContact");
            if (contact != null) {
                report.setContact(contact);
                report.setContactFileAs(contact.getFileAs());
            }
            // Copies every extra of the incoming intent and then retargets it, so the editor sees
            // the same flags plus the edit type and the blank report.
            Intent editIntent = new Intent(intent).setClass(this, EditReportActivity_.class);
            editIntent.putExtra(EditReportActivity.EDIT_TYPE, EditReportActivity.EDIT_NEW_REPORT);
            editIntent.putExtra(EditReportActivity.REPORT, report);
            // The request code decides what happens to the saved report. With
            // REQUESTED_FROM_UPLOAD_MEDIA it goes back to this screen's caller; otherwise it is
            // shown here. The view model has no report yet, so the menu stays empty meanwhile.
            startActivityForResult(editIntent, intent.getBooleanExtra(EditReportActivity.REQUESTED_FROM_UPLOAD_MEDIA, false)
                    ? EditReportActivity.EDIT_NEW_REPORT_FOR_UPLOAD_MEDIA : EditReportActivity.EDIT_EXISTING_REPORT_REQUEST);
        } else {
            Report report = (Report) intent.getSerializableExtra(EXTRA_REPORT);
            // A report with local id 0 but a server id is replaced by the stored copy found by
            // that server id, if one exists; otherwise the passed object is used. EXTRA_REPORT
            // must be present on this path.
            Report stored = report.getId() == 0 && report.getServerId() != null ? mViewModel.getReportByServerId(report.getServerId()) : null;
            mViewModel.setOpenedFromUploadSessionScreen(intent.getBooleanExtra(EXTRA_OPENED_FROM_UPLOAD_SESSION_SCREEN, false));
            showReport(stored != null ? stored : report);
        }
    }

    public void showReport(Report report) {
        // The report is stamped and saved before anything else, so even a report shown only
        // briefly counts as seen.
        report.setLastSeenTimestamp(System.currentTimeMillis());
        mViewModel.updateReport(report);
        mViewModel.setReport(report);
        updateHeader();
        // A fresh adapter is built every time, with tabs titled Info and Media in that order, so
        // tab index 1 is the media tab selected below.
        adapter = new ReportDetailsWithMediaAdapter(getSupportFragmentManager(), this,
                new String[]{getString(R.string.label_info), getString(R.string.label_media)}, report);
        viewPager.setAdapter(adapter);
        slidingTabs.setupWithViewPager(viewPager);
        if (mViewModel.isOpenedFromUploadSessionScreen()) {
            viewPager.setCurrentItem(1);
        }
        // The menu was built while no report was set; rebuilding it now adds edit and share.
        invalidateOptionsMenu();
    }

    public void updateHeader() {
        Report report = mViewModel.getReport();
        // A null or empty reason shows the placeholder text instead.
        reasonText.setText(report.getReasonForCall() == null || report.getReasonForCall().isEmpty()
                ? getString(R.string.label_reason_not_specified) : report.getReasonForCall());
        scheduledText.setText(DateUtils.formatDateRange(this, report.getStartDate(), report.getEndDate(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
    }

    public void updateSyncStatus() {
        // While a sync is in progress, the container shows the in-progress text and hides retry.
        // After a failed sync, it shows the failure text with retry. In neither state, the
        // container is hidden whatever text it holds.
        syncStatusContainer.setVisibility(mViewModel.isSyncInProgress() || mViewModel.isSyncCompletedWithError() ? View.VISIBLE : View.GONE);
        syncStatusText.setText(mViewModel.isSyncInProgress() ? R.string.txt_sync_in_progress : R.string.txt_sync_failed);
        retryButton.setVisibility(mViewModel.isSyncInProgress() ? View.GONE : View.VISIBLE);
    }

    @Click(R.id.btn_retry_on_error)
    public void onBtnRetrySyncOnErrorClicked() {
        mViewModel.syncReport();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Edit and share exist only once showReport has run, which also means adapter is set when
        // they are tapped.
        if (mViewModel.getReport() != null) {
            getMenuInflater().inflate(R.menu.menu_report_details, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_edit:
                // After a failed sync, the first edit tap shows a warning instead. Once the
                // adapter records that the popup was shown, the next tap opens the editor.
                if (mViewModel.isSyncCompletedWithError() && !adapter.isWasEditConfirmationPopupShown()) {
                    adapter.infoFragment.showUnsyncedEditWarning();
                    return true;
                }
                Intent intent = new Intent(this, EditReportActivity_.class);
                intent.putExtra(EditReportActivity.EDIT_TYPE, EditReportActivity.EDIT_EXISTING_REPORT);
                intent.putExtra(EditReportActivity.REPORT, mViewModel.getReport());
                startActivityForResult(intent, EditReportActivity.EDIT_EXISTING_REPORT_REQUEST);
                return true;
            case R.id.action_share:
                ShareReportDialogFragment.newInstance(mViewModel.getReport()).show(getSupportFragmentManager(), "shareReport");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != EditReportActivity.EDIT_EXISTING_REPORT_REQUEST && requestCode != EditReportActivity.EDIT_NEW_REPORT_FOR_UPLOAD_MEDIA) {
            return;
        }
        // A cancelled editor closes the screen when no report was ever shown, as in the new-report
        // flow. Otherwise nothing changes.
        if (resultCode != EditReportActivity.EDIT_EXISTING_REPORT_REQUEST_SAVED) {
            if (mViewModel.getReport() == null) {
                finish();
            }
            return;
        }
        Report report = (Report) data.getSerializableExtra(EditReportActivity.REPORT);
        // In the upload-media flow, the new report goes straight back to the caller with
        // RESULT_OK.
        if (requestCode == EditReportActivity.EDIT_NEW_REPORT_FOR_UPLOAD_MEDIA) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_REPORT, report));
            finish();
        } else if (mViewModel.getReport() == null) {
            showReport(report);
        } else {
            mViewModel.setReport(report);
            updateHeader();
            // Passes the saved report on to the info tab under EXTRA_REPORT, together with the
            // original request and result codes.
            adapter.infoFragment.onActivityResult(requestCode, resultCode, new Intent().putExtra(EXTRA_REPORT, report));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnalyticsLogger.logScreenView("Report Details", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
    }
}
