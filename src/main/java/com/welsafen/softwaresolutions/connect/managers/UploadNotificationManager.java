/*
 * Posts and updates per-session upload notifications, plus one generic upload-failed notification,
 * on a single high-importance channel. A map from upload session id to UploadSessionNotification
 * holds each session's builder and its ongoing and user-dismissed flags.
 * showProgressForUploadSession, uploadCompleted and showUploadSessionError create that entry
 * lazily, update the builder, and post it under the session id only while the app is in the
 * background; in the foreground they cancel it. A delete-intent broadcast carries the session id
 * back to the receiver installed by registerNotificationDeletedReceiver, which marks the entry as
 * dismissed, so that receiver must be registered before dismissals can be recorded.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.UploadSession;
import com.welsafen.softwaresolutions.connect.utils.PendingIntentFlagsUtils;
import com.welsafen.softwaresolutions.connect.view.activities.MainActivity_;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class UploadNotificationManager {

    // registering "Deleted Notification" Broadcast
    public static final String ACTION_NOTIFICATION_DELETED = "actionNotificaftionDeleted";
    /**
     * Extra that carries the session id in the delete intent; the receiver reads it back with -1
     * as the missing-value default.
     */
    public static final String EXTRA_SESSION_ID = "extraSessionId";

    public NotificationManager notificationManager;
    public BroadcastReceiver deletedReceiver;
    public Context context;
    /**
     * Keyed by UploadSession id, which is also the notification id passed to notify and cancel. No
     * code here removes entries, so a session's builder and dismissed flag persist across later
     * calls.
     */
    public HashMap<Integer, UploadSessionNotification> sessionNotifications;

    /**
     * Upper bound of the determinate progress bar, so progressPercent is read on a 0 to 100 scale.
     */
    public static final int PROGRESS_MAX = 100;

    @Inject
    public UploadNotificationManager(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        sessionNotifications = new HashMap<Integer, UploadSessionNotification>();
    }

    public void showProgressForUploadSession(UploadSession session, int progressPercent) {
        if (!sessionNotifications.containsKey(session.getId())) {
            // The first call for a session builds its builder. Later calls reuse and mutate that
            // same builder.
            sessionNotifications.put(session.getId(), new UploadSessionNotification(createNotificationBuilder(session)));
        }

        NotificationCompat.Builder notificationBuilder = sessionNotifications.get(session.getId()).getNotificationBuilder();

        notificationBuilder.setContentText(session.getReport() != null ?
                session.getReport().getReasonForCall() : context.getResources().getString(R.string.no_report_specified));

        sessionNotifications.get(session.getId()).setIsOngoing(false);

        // In the foreground the notification is cancelled instead of updated, so progress is shown
        // only while the app is backgrounded.
        if (WelsafenConnectApplication.getInstance().isAppInBackground()) {
            notificationBuilder.setProgress(PROGRESS_MAX, progressPercent, false);
            // Once the user has swiped this session's notification away, progress updates stop
            // reposting it. uploadCompleted and showUploadSessionError do not check this flag and
            // still post.
            if (sessionNotifications.get(session.getId()) != null && !sessionNotifications.get(session.getId()).isUserDismissed()) {
                notificationManager.notify(session.getId(), notificationBuilder.build());
            }
        } else {
            notificationManager.cancel(session.getId());
        }
    }

    public void uploadCompleted(UploadSession session) {
        if (!sessionNotifications.containsKey(session.getId())) {
            sessionNotifications.put(session.getId(), new UploadSessionNotification(createNotificationBuilder(session)));
        }

        sessionNotifications.get(session.getId()).getNotificationBuilder().setContentTitle("Upload Completed");

        sessionNotifications.get(session.getId()).getNotificationBuilder()
                .setContentText(session.getReport() != null ? session.getReport().getReasonForCall() : context.getResources().getString(R.string.no_report_specified))
                .setProgress(0, 0, false);
        sessionNotifications.get(session.getId()).setIsOngoing(false);

        if (WelsafenConnectApplication.getInstance().isAppInBackground()) {
            notificationManager.notify(session.getId(), sessionNotifications.get(session.getId()).getNotificationBuilder().build());
        } else {
            notificationManager.cancel(session.getId());
        }
    }

    public void showUploadSessionError(UploadSession session) {
        if (!sessionNotifications.containsKey(session.getId())) {
            sessionNotifications.put(session.getId(), new UploadSessionNotification(createNotificationBuilder(session)));
        }

        sessionNotifications.get(session.getId()).getNotificationBuilder()
                .setContentText("Upload Failed")
                .setProgress(0, 0, false);

        sessionNotifications.get(session.getId()).setIsOngoing(false);

        if (WelsafenConnectApplication.getInstance().isAppInBackground()) {
            notificationManager.notify(session.getId(), sessionNotifications.get(session.getId()).getNotificationBuilder().build());
        } else {
            notificationManager.cancel(session.getId());
        }
    }

    public final NotificationCompat.Builder createNotificationBuilder(UploadSession uploadSession) {
        createUploadNotificationChannel();

        final Intent actionIntent = new Intent(context, MainActivity_.class);
        actionIntent.setAction(Intent.ACTION_MAIN);
        actionIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Keep the activity stack and the way calling activity is brought to the top
        launchIntent.setPackage(null).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 0 makes every session share one content PendingIntent, and all of them open
        // the same launch intent.
        final PendingIntent actionPendingIntent = PendingIntent
                .getActivity(context, 0, launchIntent, PendingIntentFlagsUtils.getPendingIntentFlags());
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "welsafen_connect_upload");
        builder.setContentIntent(actionPendingIntent);
        builder.setContentTitle("Uploading media...");
        builder.setSmallIcon(R.drawable.app_icon);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        final Intent deletedIntent = new Intent(ACTION_NOTIFICATION_DELETED);
        deletedIntent.putExtra(EXTRA_SESSION_ID, uploadSession.getId());

        // PendingIntents that differ only in their extras count as the same one. The random
        // request code therefore gives each session its own delete intent, so sessions' ids are
        // not collapsed into a single intent.
        final PendingIntent deletedPendingIntent = PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), deletedIntent, PendingIntentFlagsUtils.getPendingIntentFlags());
        builder.setDeleteIntent(deletedPendingIntent);
        builder.setContentText(uploadSession.getReport() != null ?
                uploadSession.getReport().getReasonForCall() : context.getResources().getString(R.string.no_report_specified));
        // Tapping the notification removes it as well as opening the app.
        builder.setAutoCancel(true);
        return builder;
    }


    /**
     * Runs before each builder is built. On API 26+, creating a channel with an existing id does
     * not reset settings the user changed, so calling this repeatedly is allowed.
     */
    public final void createUploadNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("welsafen_connect_upload", "WELSAFENConnect Upload", importance);
            channel.setDescription("Upload status");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            // A null sound keeps upload updates silent even at high importance.
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void dismissAllOnGoingNotifications() {
        Iterator<Map.Entry<Integer, UploadSessionNotification>> it = sessionNotifications.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, UploadSessionNotification> pair = (Map.Entry<Integer, UploadSessionNotification>) it.next();
            // Only entries flagged ongoing are reset and cancelled one by one. The cancelAll that
            // follows removes every notification this app posted, including the generic failure
            // notification with id 1000.
            if (pair.getValue().isOngoing()) {
                pair.getValue().setIsOngoing(false);
                notificationManager.cancel(pair.getKey());
            }
        }
        notificationManager.cancelAll();
    }

    public void registerNotificationDeletedReceiver() {
        deletedReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals(ACTION_NOTIFICATION_DELETED)) {
                        int uploadSessionId = intent.getIntExtra(EXTRA_SESSION_ID, -1);
                        // -1 is the default for a missing extra, so intents without a session id
                        // are ignored. Ids not present in the map are dropped as well.
                        if (uploadSessionId != -1) {
                            UploadSessionNotification notification = sessionNotifications.get(uploadSessionId);
                            if (notification != null) {
                                notification.setUserDismissed(true);
                            }
                        }
                    }
                }
            }
        };

        // Only broadcasts with this exact action reach the receiver, and the delete intents built
        // above use the same action.
        context.registerReceiver(deletedReceiver, new IntentFilter(ACTION_NOTIFICATION_DELETED));
    }

    public void unregisterNotificationDeletedReceiver() {
        if (deletedReceiver != null) {
            context.unregisterReceiver(deletedReceiver);
            // Clearing the field makes a second unregister call do nothing, so unregisterReceiver
            // is not called on a receiver that is no longer registered.
            deletedReceiver = null;
        }
    }

    /**
     * Per-session state kept beside its builder. As a non-static inner class, each instance holds
     * a reference to the enclosing manager.
     */
    public class UploadSessionNotification {
        public NotificationCompat.Builder notificationBuilder;
        public boolean ongoing;
        public boolean userDismissed;

        public UploadSessionNotification(NotificationCompat.Builder notificationBuilder) {
            this.notificationBuilder = notificationBuilder;
        }

        public NotificationCompat.Builder getNotificationBuilder() {
            return notificationBuilder;
        }

        public boolean isOngoing() {
            return ongoing;
        }

        public boolean isUserDismissed() {
            return userDismissed;
        }

        public void setIsOngoing(boolean ongoing) {
            // Keeps the builder's ongoing flag and this field in step, so
            // dismissAllOnGoingNotifications acts on what was actually posted.
            notificationBuilder.setOngoing(ongoing);
            this.ongoing = ongoing;
        }

        public void setUserDismissed(boolean userDismissed) {
            this.userDismissed = userDismissed;
        }
    }

    public void showUploadFailedNotification() {
        createUploadNotificationChannel();

        final Intent actionIntent = new Intent(context, MainActivity_.class);
        actionIntent.setAction(Intent.ACTION_MAIN);
        actionIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Keep the activity stack and the way calling activity is brought to the top
        launchIntent.setPackage(null).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        final PendingIntent actionPendingIntent = PendingIntent
                .getActivity(context, UUID.randomUUID().hashCode(), launchIntent, PendingIntentFlagsUtils.getPendingIntentFlags());
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "welsafen_connect_upload");
        builder.setContentIntent(actionPendingIntent);
        builder.setContentTitle("Uploading media...");
        builder.setContentText("Upload Failed");
        builder.setSmallIcon(R.drawable.app_icon);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setAutoCancel(true);
        // The fixed id 1000 lets dismissUploadSessionErrorNotification cancel this notification,
        // and repeated failures replace it instead of stacking new ones.
        notificationManager.notify(1000, builder.build());
    }

    public void dismissUploadSessionErrorNotification() {
        notificationManager.cancel(1000);
    }
}
