package app.sync.listeners;

import com.welsafen.softwaresolutions.connect.broadcastReceiver.SyncCompletedBroadcast;

/**
 * Empty default bodies for the sync listener callbacks, so an implementer only overrides the
 * events it cares about.
 */
public final class SyncCompletedListenerDefaultsKt {
    public static void $default$onSyncCompleted(SyncCompletedBroadcast.OnSyncCompletedListener listener) {
    }

    public static void $default$onSyncStarted(SyncCompletedBroadcast.OnSyncCompletedListener listener) {
    }

    public static void $default$onSyncFailed(SyncCompletedBroadcast.OnSyncCompletedListener listener) {
    }

    public static void $default$onPlanLimitReached(SyncCompletedBroadcast.OnSyncCompletedListener listener) {
    }
}
