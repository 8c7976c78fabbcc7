/*
 * Holds the report shown on a report info screen, plus flags for its sync state and edit popup,
 * and passes edits on to the injected managers. changeStatus is the main write path. It sets the
 * status, logs an analytics event carrying the new value, stamps the client time, saves the report
 * and its contact, then asks CloudSyncManager for a refresh. triggerReportSync pushes the current
 * report to the server on an IO thread and delivers results on the main thread. It falls back to a
 * full refresh when the report has no server id or the server cannot find it. setReport must run
 * before changeStatus or getContactForReportFromServer, which use the report field without a null
 * check.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.managers.ContactManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.ReportNotFoundException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ReportInfoFragmentViewModel {

    public ReportManager reportManager;
    public ContactManager contactManager;
    public AccountManager accountManager;
    public CloudSyncManager cloudSyncManager;

    public AnalyticsLogger analyticsLogger;

    public Report report;

    /**
     * Starts true, so isSyncInProgress reports a running sync until someone calls
     * setSyncInProgress(false).
     */
    public boolean syncInProgress = true;

    public boolean wasEditConfirmationPopupShown;

    public boolean syncCompletedWithError;

    /**
     * Runs after every status change and as the fallback in triggerReportSync. The refresh outcome
     * is not observed here, and true is passed through unchanged.
     */
    public final void triggerCloudRefresh() {
        // The listener only relies on the interface's default callbacks
        cloudSyncManager.triggerRefresh(new CloudSyncManager.Listener() {
        }, true);
    }

    /**
     * Stores the injected managers only; report stays null until setReport is called.
     */
    @Inject
    public ReportInfoFragmentViewModel(Context context, CloudSyncManager cloudSyncManager, ReportManager reportManager, ContactManager contactManager,
                                       AccountManager accountManager, AnalyticsLogger analyticsLogger) {
        this.reportManager = reportManager;
        this.contactManager = contactManager;
        this.accountManager = accountManager;
        this.cloudSyncManager = cloudSyncManager;
        this.analyticsLogger = analyticsLogger;
    }

    /**
     * Only the nine listed strings change the status. Any other value keeps the current status,
     * but the analytics, timestamp, save and refresh below still run. A null status throws
     * NullPointerException from the string switch.
     */
    public void changeStatus(String status){
        switch (status) {
            case "Requested":
                getReport().setStatus("Requested");
                break;
            case "Assigned":
                getReport().setStatus("Assigned");
                break;
            case "Accepted":
                getReport().setStatus("Accepted");
                break;
            case "In Progress":
                getReport().setStatus("In Progress");
                break;
            case "In Transit":
                getReport().setStatus("In Transit");
                break;
            case "Complete":
                getReport().setStatus("Complete");
                break;
            case "Cancelled":
                getReport().setStatus("Cancelled");
                break;
            case "Hold":
                getReport().setStatus("Hold");
                break;
            case "Not Started":
                getReport().setStatus("Not Started");
                break;
        }
        // The map is filled after the switch, so it records the status the report now holds. For
        // "Hold" the label map is {Status=Hold}.
        LinkedHashMap<String, String> statusChange = new LinkedHashMap<>();
        statusChange.put("Status",getReport().getStatus());
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Change Report Status"),
                                 new AnalyticsAction("Report Info", null,
                                         "ChangeStatus-Click"),
                                 new AnalyticsLabel(null,null,null,statusChange), true);

        // getMillis is the same epoch instant in any zone, so withZone(UTC) does not shift the
        // value. It is set before the save so the stored record carries the time of the change.
        long clientTimeStamp = new DateTime().withZone(DateTimeZone.UTC).getMillis();
        report.setClientTimestamp(clientTimeStamp);

        // The save comes first so the local record holds the new status when the refresh starts.
        updateReport(getReport(), true);
        triggerCloudRefresh();
    }

    /**
     * Strips commas, keeps the first space-separated token and wraps it in % characters. "Smith,
     * John" becomes "Smith John", then parts[0] "Smith", then "%Smith%". A single space splits
     * into no parts, so the fallback gives "% %" and the last replace turns it into "%%%". Null
     * returns null.
     */
    public String formatFileAsForContactSearch(String fileAs) {
        if (fileAs == null)
            return null;
        fileAs = fileAs.replaceAll(",", "");
        String[] parts = fileAs.split(" ");
        fileAs = "%" + (parts.length > 0 ? parts[0] : fileAs) + "%";
        return fileAs.replaceAll(" ", "%");
    }

    public String getAssignedTo() {
        return accountManager.getAccount();
    }

    public Contact getContactByServerId(int serverId) {
        return contactManager.getContactByServerId(serverId);
    }

    /**
     * Searches by the report's contact server id. For each emitted list, concatMap emits the first
     * contact whose server id matches. A list without a match, or a contact server id of zero or
     * less, produces an error with a bare Throwable and ends the stream.
     */
    public Observable<Contact> getContactForReportFromServer() {
        if (report.getContactServerId() > 0) {
            return contactManager
                    .searchContacts(report.getContactServerId(), null, null, null, null, null, false, -1)
                    .concatMap(new Function<List<Contact>, ObservableSource<? extends Contact>>() {
                        @Override
                        public ObservableSource<? extends Contact> apply(@NonNull List<Contact> contacts) throws Exception {
                            for (Contact sContact : contacts) {
                                if (sContact.getServerId() == report.getContactServerId()) {
                                    return Observable.just(sContact);
                                }
                            }
                            return Observable.error(new Throwable());
                        }
                    });
        } else {
            return Observable.error(new Throwable());
        }
    }

    public Report getReport() {
        return report;
    }

    public Report getReportById(int id) {
        return reportManager.getReportById(id);
    }

    public Report getReportByServerId(String serverID) {
        return reportManager.getReportByServerId(serverID);
    }


    public boolean isSyncCompletedWithError() {
        return syncCompletedWithError;
    }

    public boolean isSyncInProgress() {
        return syncInProgress;
    }

    public boolean isWasEditConfirmationPopupShown() {
        return wasEditConfirmationPopupShown;
    }

    /**
     * Reloads by local id. If the lookup returns null, the current instance is kept, so this never
     * sets report to null.
     */
    public void refreshReportFromDatabase() {
        if (report != null) {
            Report sReport = reportManager.getReportById(report.getId());
            if (sReport != null) {
                report = sReport;
            }
        }
    }

    public void setReport(Report report) {
        this.report = report;
    }

    public void setSyncCompletedWithError(boolean syncCompletedWithError) {
        this.syncCompletedWithError = syncCompletedWithError;
    }

    public void setSyncInProgress(boolean syncInProgress) {
        if (!syncInProgress) {
            System.currentTimeMillis();
        }
        this.syncInProgress = syncInProgress;
    }

    public void setWasEditConfirmationPopupShown(boolean wasEditConfirmationPopupShown) {
        this.wasEditConfirmationPopupShown = wasEditConfirmationPopupShown;
    }


    /**
     * A sync needs a non-null, non-empty server id; a report without one only gets a full cloud
     * refresh.
     */
    public void triggerReportSync() {
        if (this.getReport() != null && this.getReport().getServerId() != null && !this.getReport().getServerId().isEmpty()) {
            DisposableObserver<Report> reportDisposableObserver = new DisposableObserver<Report>() {
                // After the sync emits, the stored copy is looked up by server id, and a refresh
                // is requested only if that copy exists and is still not marked synced.
                @Override
                public void onNext(@NonNull Report report) {
                    if (report != null) {
                        if (report.getServerId() != null) {
                            Report savedReport = reportManager.getReportByServerId(report.getServerId());
                            if (savedReport != null && !savedReport.isSynced()) {
                                triggerCloudRefresh();
                            }
                        }
                    }
                }

                // Only ReportNotFoundException leads to a refresh; any other error ends the stream
                // with no action.
                @Override
                public void onError(@NonNull Throwable error) {
                    if (error instanceof ReportNotFoundException) {
                        triggerCloudRefresh();
                    }
                }

                @Override
                public void onComplete() {
                }
            };
            // Work runs on the IO scheduler, and the callbacks, including any refresh they
            // trigger, run on the Android main thread.
            cloudSyncManager.syncReport(this.getReport())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(reportDisposableObserver);
        } else {
            triggerCloudRefresh();
        }
    }

    /**
     * The contact is saved first with false, then the report with the caller's syncToServer flag.
     * A null report throws NullPointerException.
     */
    public void updateReport(Report report, boolean syncToServer) {
        if (report.getContact() != null) {
            contactManager.save(report.getContact(), false);
        }
        reportManager.save(report, syncToServer);
    }
}
