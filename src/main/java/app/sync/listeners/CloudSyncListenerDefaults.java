/*
 * Supplies the bodies behind the CloudSyncManager.Listener default methods; both take the listener
 * and do nothing.
 */
package app.sync.listeners;

import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;

public final class CloudSyncListenerDefaults {
    public static void onStarted(CloudSyncManager.Listener listener) {
    }

    public static void onCompleted(CloudSyncManager.Listener listener, boolean success) {
    }
}
