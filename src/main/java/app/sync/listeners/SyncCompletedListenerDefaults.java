/*
 * Four static hooks named for sync completed, started, failed and plan limit reached, each taking
 * a SyncCompletedBroadcast.OnSyncCompletedListener as its only argument; every body is empty, so
 * calling any of them has no effect.
 */
package app.sync.listeners;

import com.welsafen.softwaresolutions.connect.broadcastReceiver.SyncCompletedBroadcast;

public final class SyncCompletedListenerDefaults {
    public static void onSyncCompleted(SyncCompletedBroadcast.OnSyncCompletedListener listener) {
    }

    public static void onSyncStarted(SyncCompletedBroadcast.OnSyncCompletedListener listener) {
    }

    public static void onSyncFailed(SyncCompletedBroadcast.OnSyncCompletedListener listener) {
    }

    public static void onPlanLimitReached(SyncCompletedBroadcast.OnSyncCompletedListener listener) {
    }
}
