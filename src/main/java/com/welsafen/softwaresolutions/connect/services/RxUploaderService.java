/*
 * Runs as a started Android service that sends every pending upload session to the server. Each
 * start loads the sessions and marks each one queued. It then syncs or clears the session's report
 * and starts the upload, recording progress, success or failure on the session, in notifications
 * and through local broadcasts. Report syncs run in order through concatMap, while flatMap starts
 * each upload without waiting for the previous one to end. A static running flag gates all
 * notifications, and planLimitReached gathers plan-limit failures from any session until the whole
 * chain ends; it is then saved and media file cleanup starts.
 */
package com.welsafen.softwaresolutions.connect.services;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.domain.UploadSession;
import com.welsafen.softwaresolutions.connect.domain.UploadStatus;
import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;
import com.welsafen.softwaresolutions.connect.managers.SharedPrefsManager;
import com.welsafen.softwaresolutions.connect.managers.UploadNotificationManager;
import com.welsafen.softwaresolutions.connect.managers.UploadSessionManager;
import com.welsafen.softwaresolutions.connect.services.uploadMedia.SyncReportForMediaHelper;
import com.welsafen.softwaresolutions.connect.task.CleanMediaFilesTask;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.PlanLimitExceededException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class RxUploaderService extends Service {

    public static final String TAG = RxUploaderService.class.getSimpleName();
    /**
     * This is static, so every instance shares it and the notify methods read it; while it is
     * false they post nothing.
     */
    public static AtomicBoolean mIsRunning = new AtomicBoolean(false); // running flag for service
    /**
     * Time in milliseconds of the last progress update shown, used to throttle
     * notifyUploadProgress to about one update per second.
     */
    public long lastProgressUpdateTime;
    /**
     * True only until the first onStartCommand of this instance has run its first step.
     */
    public boolean firstStart = true;
    /**
     * Either error handler sets this when the failure is a PlanLimitExceededException. It is
     * cleared at the start of each run and saved in onAllUploadsFinished.
     */
    public boolean planLimitReached;

    @Inject
    public UploadSessionManager mUploadSessionManager;

    @Inject
    public MediaItemManager mMediaItemManager;

    @Inject
    public SyncReportForMediaHelper mSyncReportForMediaHelper;

    @Inject
    public UploadNotificationManager mUploadNotificationManager;

    @Inject
    public SharedPrefsManager mSharedPrefsManager;

    public RxUploaderService() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is driven only through
        // startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before the next line, because the notification manager is an injected
        // field and would still be null.
        WelsafenConnectApplication.component().inject(this); // inject this component class to make DI work.
        mUploadNotificationManager.registerNotificationDeletedReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (firstStart) {
            // This is done only on the first start, so a later start does not reset sessions that
            // a chain begun by an earlier start is still handling.
            mUploadSessionManager.resetUploadSessionsUploadStatusForThoseNotCompleted();
        }

        mUploadNotificationManager.dismissUploadSessionErrorNotification();

        firstStart = false;

        List<UploadSession> uploadSessionsToUpload;
        // Locks on the service itself, which is the same monitor the synchronized notify methods
        // hold.
        synchronized (this) {
            uploadSessionsToUpload = mUploadSessionManager.getUploadSessionsForUpload();
        }

        // With nothing to upload, the method returns before the running flag is set or any
        // broadcast is sent.
        if (uploadSessionsToUpload.isEmpty()) {
            return Service.START_NOT_STICKY;
        }

        // Cleared before the chain starts, so a limit hit in an earlier run does not carry over.
        planLimitReached = false;

        // Sessions go through report sync strictly in order, and each synced session is then
        // handed to startUpload. The work runs on the computation scheduler, while the observer
        // callbacks and doFinally run on the main thread. Both steps swallow their own errors, so
        // a failing session ends its own stream empty and the rest continue.
        Observable.fromIterable(uploadSessionsToUpload)
                .concatMap(uploadSession -> {
                    // Each session is marked and saved as queued before its report sync begins.
                    uploadSession.setUploadStatus(UploadStatus.QUEUED);
                    mUploadSessionManager.saveUploadSessionWithMediaItems(uploadSession);
                    return Observable.just(uploadSession);
                })
                .concatMap(this::createReportSyncObservable)
                .flatMap(this::startUpload) //trigger media file upload
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()) //to update on the UI thread.
                .doFinally(() -> {
                    // Runs after onComplete or onError, so preferences and cleanup are handled
                    // however the chain ends.
                    onAllUploadsFinished();
                })
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called when subscribe runs, before work starts on the computation
                        // thread, so the first notify calls already see the service as running.
                        setServiceRunning(true);
                    }

                    @Override
                    public void onNext(Object o) {
                        UploadSessionStatus uploadStatus = ((UploadSessionStatus) o);
                        setServiceRunning(true);
                    }

                    // Report-sync and upload errors are swallowed per session, so this is reached
                    // only by other errors.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setServiceRunning(false);
                    }

                    @Override
                    public void onComplete() {
                        setServiceRunning(false);
                        Intent intent = new Intent("UploadMediaAllCompleted");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    }
                });
        // With START_NOT_STICKY, if the system kills the process the service is not restarted
        // unless new start intents are pending.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        mUploadNotificationManager.unregisterNotificationDeletedReceiver();
        mUploadNotificationManager.dismissAllOnGoingNotifications();

        // A running flag that is still set here means the chain never finished, so an
        // upload-failed notice is shown before the flag is cleared.
        if (isServiceRunning()) {
            mUploadNotificationManager.showUploadFailedNotification();
        }

        setServiceRunning(false);
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        //A user can manually clear the app with the app manager.
        mUploadNotificationManager.unregisterNotificationDeletedReceiver();
        // Same teardown as onDestroy, for when the app's task is removed while uploads may still
        // be running.
        mUploadNotificationManager.dismissAllOnGoingNotifications();

        if (isServiceRunning()) {
            mUploadNotificationManager.showUploadFailedNotification();
        }

        setServiceRunning(false);
        super.onTaskRemoved(rootIntent);
    }


    /**
     * Both accessors lock the class and use the atomic flag, so the computation and main threads
     * see the latest value.
     */
    public static synchronized boolean isServiceRunning() {
        return mIsRunning.get();
    }

    public static synchronized void setServiceRunning(boolean isRunning) {
        mIsRunning.set(isRunning);
    }

    /**
     * Each call reaches onStartCommand; if the service already exists, the same instance handles
     * it with firstStart already false.
     */
    public static void startService(Activity activity) {
        activity.startService(new Intent(activity, RxUploaderService.class));
    }

    /**
     * Called only from doFinally on the main thread, once every session has either finished or
     * been dropped. The plan-limit state is saved and, if set, broadcast; the running flag is
     * cleared; and cleanup starts last.
     */
    public void onAllUploadsFinished(){
        mSharedPrefsManager.setPlanLimitReached(planLimitReached);

        if (planLimitReached) {
            Intent intent = new Intent("planLimitReached");
            LocalBroadcastManager.getInstance(WelsafenConnectApplication.getContext()).sendBroadcast(intent);
        }

        setServiceRunning(false);
        Intent intent = new Intent("UploadMediaAllCompleted");
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(intent);
        triggerMediaFilesCleanup();
    }

    /**
     * Yields the session once its report is ready. With a report, the helper's sync result
     * replaces the report on the session and on every media item. Without one, a single
     * placeholder item runs a step that clears those reports. Either way the session is saved
     * before it is passed on.
     */
    public ObservableSource<UploadSession> createReportSyncObservable(final UploadSession uploadSession) {

        Observable syncObservable;
        Function nextObservableFunction;

        if (uploadSession.getReport() != null) {

            Report initialReportFromUploadSession = uploadSession.getReport();
            if (initialReportFromUploadSession != null) {
                syncObservable = mSyncReportForMediaHelper.sync(initialReportFromUploadSession);
            } else {
                syncObservable = Observable.error(new Throwable("Null Report"));
            }

            nextObservableFunction = o -> {

                Report syncedReport = (Report)o;

                uploadSession.setReport(syncedReport);
                for (MediaItem mediaItem : uploadSession.getMediaItemsList()) {
                    mediaItem.setReport(syncedReport);
                }
                mUploadSessionManager.saveUploadSessionWithMediaItems(uploadSession);
                return Observable.just(uploadSession);
            };
        } else {
            // A single dummy item, used only so that concatMap runs the clearing step exactly
            // once.
            syncObservable = Observable.just("");

            nextObservableFunction = o -> {
                uploadSession.setReport(null);
                for (MediaItem mediaItem : uploadSession.getMediaItemsList()) {
                    mediaItem.setReport(null);
                }
                mUploadSessionManager.saveUploadSessionWithMediaItems(uploadSession);
                return Observable.just(uploadSession);
            };
        }

        // The error is recorded on the session and then swallowed, so the remaining sessions
        // still run.
        return syncObservable.concatMap(nextObservableFunction)
                .doOnError(throwable -> {
                    if (throwable instanceof PlanLimitExceededException) {
                        planLimitReached = true;
                    }
                    // The session is saved as failed and the user is notified. onErrorResumeNext
                    // then completes this stream empty, so no upload is started for this session.
                    uploadSession.setUploadStatus(UploadStatus.FAILED_TO_UPLOAD);
                    mUploadSessionManager.saveUploadSessionWithMediaItems(uploadSession);
                    notifyUploadError(uploadSession);
                })
                .onErrorResumeNext(Observable.empty());
    }

    /**
     * Runs the upload for a synced session and applies each status it emits to the saved session,
     * which ends as SYNCED or FAILED_TO_UPLOAD.
     */
    public ObservableSource<UploadSessionStatus> startUpload(final UploadSession uploadSession) {
        // Saved as queued again after the report sync step, which may have replaced the session's
        // report.
        uploadSession.setUploadStatus(UploadStatus.QUEUED);
        mUploadSessionManager.saveUploadSessionWithMediaItems(uploadSession);

        return mUploadSessionManager.startUploadSessionUpload(uploadSession)
                .doOnNext(uploadSessionStatus -> {
                    // Progress is saved on every status, even though the notification for it is
                    // throttled.
                    uploadSession.setUploadProgress(uploadSessionStatus.getProgress());
                    mUploadSessionManager.saveUploadSession(uploadSession);
                    notifyUploadProgress(uploadSessionStatus);
                })
                .doOnComplete(() -> {
                    // Reached only when the upload stream completes without error.
                    uploadSession.setUploadStatus(UploadStatus.SYNCED);
                    mUploadSessionManager.saveUploadSessionWithMediaItems(uploadSession);
                    notifyUploadCompleted(uploadSession);
                })
                .doOnError(throwable -> {
                    if (throwable instanceof PlanLimitExceededException) {
                        planLimitReached = true;
                    }
                    throwable.printStackTrace();
                    uploadSession.setUploadStatus(UploadStatus.FAILED_TO_UPLOAD);
                    mUploadSessionManager.saveUploadSessionWithMediaItems(uploadSession);
                    notifyUploadError(uploadSession);
                })
                .onErrorResumeNext(throwable -> {
                    throwable.printStackTrace();
                    return Observable.empty();
                });
    }

    /**
     * Like the other notify methods, this locks the service and does nothing once the running flag
     * is false, for example after onDestroy.
     */
    public final synchronized void notifyUploadCompleted(UploadSession uploadSession) {
        if (isServiceRunning()) {
            mUploadNotificationManager.uploadCompleted(uploadSession);

            Intent intent = new Intent("uploadSessionCompleted");
            intent.putExtra("uploadSessionId", uploadSession.getId());
            LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(intent);
        }
    }

    public final synchronized void notifyUploadError(UploadSession uploadSession) {
        if (isServiceRunning()) {
            mUploadNotificationManager.showUploadSessionError(uploadSession);

            Intent intent = new Intent("uploadSessionError");
            intent.putExtra("uploadSessionId", uploadSession.getId());
            LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(intent);
        }
    }

    public final synchronized void notifyUploadProgress(UploadSessionStatus uploadSessionStatus) {
        // At most one update is shown per second. If the last was shown at 5000 ms, one at 5800 ms
        // is dropped and one at 6001 ms is shown. Dropped updates are not replayed, so the last
        // percentage shown can lag behind the real one.
        if (isServiceRunning() && System.currentTimeMillis() > (lastProgressUpdateTime + 1000)) {
            lastProgressUpdateTime = System.currentTimeMillis();

            // The long progress is cast to int for the notification, while the broadcast below
            // keeps the long value.
            mUploadNotificationManager.showProgressForUploadSession(uploadSessionStatus.getUploadSession(), (int) uploadSessionStatus.getProgress());

            Intent intent = new Intent("uploadSessionProgressUpdate");
            intent.putExtra("uploadSessionId", uploadSessionStatus.getUploadSessionId());
            intent.putExtra("uploadSessionProgress", uploadSessionStatus.getProgress());
            LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(intent);
        }
    }

    public void triggerMediaFilesCleanup() {
        new CleanMediaFilesTask().execute();
    }
}
