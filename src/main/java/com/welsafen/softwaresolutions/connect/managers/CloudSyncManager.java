/*
 * triggerRefresh either starts a pass under the instance lock or queues the listener for the next
 * one. startSync announces the start and runs the steps on the io scheduler; onSyncFinished, back
 * on the main thread, records the sync time on success, broadcasts the outcome, moves the waiting
 * listeners in and starts another pass if there are any, then tells the finished listeners.
 * syncReport is a separate single-report path that fetches one report by server id and stores it
 * through saveServerReport.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.broadcastReceiver.SyncCompletedBroadcast;
import com.welsafen.softwaresolutions.connect.dal.JobsiteRepository;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.ReportNotFoundException;
import com.welsafen.softwaresolutions.connect.webservices.filters.ReportFilter;

import app.sync.listeners.CloudSyncListenerDefaults;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Runs the full sync with the server, one at a time: upload contacts, upload reports, download
 * contacts, download reports, then photo-set groups. Listeners are called on the main thread and
 * the progress goes out as local broadcasts. A request made while a sync runs is served by one
 * more sync right after it.
 */
public class CloudSyncManager {

    public ReportManager reportManager;
    public ContactManager contactManager;
    public RotoRooterGroupsManager rotoRooterGroupsManager;
    public SharedPrefsManager sharedPrefsManager;
    public AnalyticsLogger analyticsLogger;
    public JobsiteRepository jobsiteRepository;

    /**
     * listeners belong to the pass now running and waitingListeners to the next; triggerRefresh
     * and onSyncFinished change them and syncInProgress only while holding this object's lock.
     */
    public List<Listener> listeners = new ArrayList<>();
    public List<Listener> waitingListeners = new ArrayList<>();
    public boolean syncInProgress;

    @Inject
    public CloudSyncManager(ReportManager reportManager, ContactManager contactManager, RotoRooterGroupsManager rotoRooterGroupsManager,
                            SharedPrefsManager sharedPrefsManager, AnalyticsLogger analyticsLogger, JobsiteRepository jobsiteRepository) {
        this.reportManager = reportManager;
        this.contactManager = contactManager;
        this.rotoRooterGroupsManager = rotoRooterGroupsManager;
        this.sharedPrefsManager = sharedPrefsManager;
        this.analyticsLogger = analyticsLogger;
        this.jobsiteRepository = jobsiteRepository;
    }

    public synchronized void triggerRefresh(Listener listener, boolean isUserTriggered) {
        if (syncInProgress) {
            // A listener arriving during a pass hears onStarted and onCompleted for the next pass,
            // not the one already under way; adding the same listener twice makes it called twice.
            waitingListeners.add(listener);
        } else {
            syncInProgress = true;
            listeners.add(listener);
            startSync();
        }
    }

    public void startSync() {
        // A copy, so a later swap of the listeners field cannot change who hears onStarted for
        // this pass.
        List<Listener> startedListeners = new ArrayList<>(listeners);
        sendBroadcast(SyncCompletedBroadcast.ACTION_SYNC_STARTED);
        // onStarted is posted to the main thread, so it may arrive after the start broadcast and
        // after the first step has begun.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            for (Listener listener : startedListeners) {
                listener.onStarted();
            }
        });

        // defer makes each manager call happen only when the step before it completes, and the
        // first failure skips the remaining steps; the chain runs on the io scheduler and its
        // result is handled on the main thread.
        Completable.defer(contactManager::uploadUnsyncedContacts)
                .andThen(Completable.defer(reportManager::uploadUnsyncedReportsNewEndpoint))
                .andThen(Completable.defer(contactManager::syncContactsNewEndpoints))
                .andThen(Completable.defer(reportManager::syncReportsNewEndpoints))
                .andThen(Completable.defer(rotoRooterGroupsManager::getAllRotoRooterGroupsFromServer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onSyncFinished(true), error -> {
                    // Any step's error ends the pass as failed, and the error itself is only
                    // printed.
                    error.printStackTrace();
                    onSyncFinished(false);
                });
    }

    public void onSyncFinished(boolean success) {
        if (success) {
            // Only a successful pass updates the last-sync time, so a failure leaves the previous
            // value.
            sharedPrefsManager.setLastSync(System.currentTimeMillis());
        }
        sendBroadcast(success ? SyncCompletedBroadcast.ACTION_SYNC_COMPLETED : SyncCompletedBroadcast.ACTION_SYNC_FAILED);

        List<Listener> finishedListeners;
        // Swapping under the lock means a triggerRefresh racing with this either lands in the new
        // waiting list or starts a fresh pass, and is never lost.
        synchronized (this) {
            finishedListeners = listeners;
            listeners = waitingListeners;
            waitingListeners = new ArrayList<>();
            syncInProgress = !listeners.isEmpty();
            if (syncInProgress) {
                // The next pass starts before the finished listeners are called, so one that calls
                // triggerRefresh from onCompleted waits whenever that pass has begun.
                startSync();
            }
        }

        // Called outside the lock, on the main thread.
        for (Listener listener : finishedListeners) {
            listener.onCompleted(success);
        }
    }

    public Observable<Report> syncReport(Report report) {
        // Nothing runs until subscription, and each subscription sends its own start broadcast.
        return Observable.defer(() -> {
            sendBroadcast(SyncCompletedBroadcast.ACTION_SYNC_STARTED);
            ReportFilter.Builder filterBuilder = new ReportFilter.Builder()
                    .setReportID(Integer.parseInt(report.getServerId()))
                    .setExcludeClosedJobs(false);
            return reportManager.getReports(filterBuilder, false);
        })
                .map(reports -> {
                    if (reports.isEmpty()) {
                        // An empty result becomes ReportNotFoundException, which also sends the
                        // failed broadcast.
                        throw new ReportNotFoundException();
                    }
                    // Only the first report returned is used and stored.
                    Report serverReport = reports.get(0);
                    saveServerReport(serverReport);
                    return serverReport;
                })
                .doOnComplete(() -> sendBroadcast(SyncCompletedBroadcast.ACTION_SYNC_COMPLETED))
                .doOnError(error -> sendBroadcast(SyncCompletedBroadcast.ACTION_SYNC_FAILED));
    }

    public void saveServerReport(Report serverReport) {
        // Looked up by server id so an overwrite keeps the local row's id and last-seen time.
        Report storedReport = reportManager.getReportByServerId(serverReport.getServerId());

        // The server copy wins when no local copy exists or the local client timestamp is older
        // than the server's last-modified date: with 100 and 200 it is saved, with 200 and 200 the
        // local copy is kept.
        if (storedReport == null || storedReport.getClientTimestamp() < serverReport.getLastModifiedDate()) {
            if (storedReport != null) {
                serverReport.setId(storedReport.getId());
                serverReport.setLastSeenTimestamp(storedReport.getLastSeenTimestamp());
                if (storedReport.getJobsite() != null) {
                    // The server report must have a jobsite whenever the stored one does, since
                    // only the stored jobsite's id is copied onto it.
                    serverReport.getJobsite().setId(storedReport.getJobsite().getId());
                }
            }
            // Zero means no contact; otherwise the local contact with that server id is attached.
            if (serverReport.getContactServerId() != 0) {
                serverReport.setContact(contactManager.getContactByServerId(serverReport.getContactServerId()));
            }
            serverReport.setSynced(true);
            reportManager.save(serverReport, false);
        }
    }

    public void sendBroadcast(String action) {
        // Local broadcasts reach only receivers registered with LocalBroadcastManager in this
        // app's process.
        LocalBroadcastManager.getInstance(WelsafenConnectApplication.getContext()).sendBroadcast(new Intent(action));
    }

    public interface Listener {
        /**
         * Both callbacks have defaults that delegate to CloudSyncListenerDefaults, whose bodies
         * are empty, so a listener implements only the ones it needs.
         */
        default void onStarted() {
            CloudSyncListenerDefaults.onStarted(this);
        }

        default void onCompleted(boolean success) {
            CloudSyncListenerDefaults.onCompleted(this, success);
        }
    }
}
