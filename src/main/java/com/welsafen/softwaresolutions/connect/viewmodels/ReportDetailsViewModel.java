/*
 * Holds one report for a details view along with sync status flags, and routes saving and cloud
 * sync through the report, contact, account and cloud sync managers. The caller sets the report
 * with setReport, and refreshReportFromDatabase can reload it from storage. syncReport either
 * syncs that report alone or asks for a full refresh, passing this view model to the refresh
 * listener. The sync flags are plain fields with setters.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import app.connect.sync.refresh.listeners.ReportRefreshListener;

import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.managers.ContactManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.ReportNotFoundException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * View model over the report, contact, account and cloud sync managers for a single report.
 */
public class ReportDetailsViewModel {
    public ReportManager reportManager;
    public ContactManager contactManager;
    public AccountManager accountManager;

    public Report report;
    public boolean openedFromUploadSessionScreen = false;
    public boolean syncCompletedWithError = false;
    /**
     * Starts true and stays so until setSyncInProgress(false) is called.
     */
    public boolean syncInProgress = true;
    public CloudSyncManager cloudSyncManager;

    @Inject
    public ReportDetailsViewModel(Context context, CloudSyncManager cloudSyncManager, ReportManager reportManager, ContactManager contactManager, AccountManager accountManager){
        this.reportManager = reportManager;
        this.contactManager = contactManager;
        this.accountManager = accountManager;
        this.cloudSyncManager = cloudSyncManager;
    }

    public boolean isSyncInProgress() {
        return syncInProgress;
    }

    public boolean isSyncCompletedWithError() {
        return syncCompletedWithError;
    }

    public void setSyncCompletedWithError(boolean syncCompletedWithError) {
        this.syncCompletedWithError = syncCompletedWithError;
    }

    public void syncReport() {
        // A missing report, a null server id or an empty one all fall back to a full refresh. The
        // checks short-circuit, so getServerId is never read on a null report.
        if (getReport() == null || getReport().getServerId() == null || getReport().getServerId().isEmpty()) {
            cloudSyncManager.triggerRefresh(new ReportRefreshListener(this), true);
        } else {
            // The sync runs on the io scheduler, and its result is delivered on the Android main
            // thread.
            cloudSyncManager.syncReport(getReport()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Report>() {

                @Override
                public void onNext(Report report) {
                    // After a result arrives, the stored copy is looked up by server id, and a
                    // full refresh is triggered if that copy is still not marked synced.
                    if (report != null && report.getServerId() != null) {
                        Report reportByServerId = reportManager.getReportByServerId(report.getServerId());
                        if (reportByServerId != null && !reportByServerId.isSynced()) {
                            cloudSyncManager.triggerRefresh(new ReportRefreshListener(ReportDetailsViewModel.this), true);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Only a report-not-found error triggers a full refresh; any other error is
                    // dropped here and does not set syncCompletedWithError.
                    if (e instanceof ReportNotFoundException) {
                        cloudSyncManager.triggerRefresh(new ReportRefreshListener(ReportDetailsViewModel.this), true);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    public String getAssignedTo() {
        return accountManager.getAccount();
    }

    public Report getReport() {
        return report;
    }

    public Report getReportById(int reportId){
        return reportManager.getReportById(reportId);
    }

    public Report getReportByServerId(String reportServerId){
        return reportManager.getReportByServerId(reportServerId);
    }

    public boolean isOpenedFromUploadSessionScreen() {
        return openedFromUploadSessionScreen;
    }

    /**
     * Saves the contact before the report and skips it when it is null; both saves pass false,
     * while saveReport passes true.
     */
    public void updateReport(Report report) {
        // save the contact
        if (report.getContact() != null) {
            contactManager.save(report.getContact(), false);
        }
        // and save the report
        reportManager.save(report, false);
    }

    public void setReport(Report report) {
        this.report = report;
    }

    public void setOpenedFromUploadSessionScreen(boolean openedFromUploadSessionScreen) {
        this.openedFromUploadSessionScreen = openedFromUploadSessionScreen;
    }

    public boolean reportStillExists() {
        // Needs a report to be set, since its id is read directly; true only while the manager
        // still finds a report with that id.
        return reportManager.getReportById(report.getId()) != null;
    }

    public void refreshReportFromDatabase() {
        if (report != null) {
            // Keeps the current object when the lookup returns null, and does nothing when no
            // report is set.
            Report reportRefreshed = reportManager.getReportById(report.getId());
            if (reportRefreshed != null) {
                report = reportRefreshed;
            }
        }
    }

    public void setSyncInProgress(boolean syncInProgress) {
        this.syncInProgress = syncInProgress;
    }

    public void saveReport(Report reportToSubmit) {
        reportManager.save(reportToSubmit, true);
    }
}
