package app.media.download;

import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;

/**
 * Empty default bodies for the CloudSyncManager listener callbacks.
 */
public final class CloudSyncListenerDefaultsKt {
    public static void $default$onStarted(CloudSyncManager.Listener listener) {
    }

    public static void $default$onCompleted(CloudSyncManager.Listener listener, boolean success) {
    }
}
