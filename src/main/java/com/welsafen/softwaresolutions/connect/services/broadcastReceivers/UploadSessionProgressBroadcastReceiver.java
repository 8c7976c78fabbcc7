/*
 * Relays upload broadcasts to in-process listeners. onReceive matches the intent action against
 * the five action constants, reads the session id, progress or media item id from the extras, and
 * calls the matching notify method. That method invokes the same callback on every registered
 * listener in the order they were added. Add, remove and the notify loops all share one plain
 * list, and an extra that is missing or equal to -1 suppresses the callback.
 */
package com.welsafen.softwaresolutions.connect.services.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UploadSessionProgressBroadcastReceiver extends BroadcastReceiver {

    public static final String UPLOAD_SESSION_ERROR = "uploadSessionError";
    public static final String UPLOAD_SESSION_PROGRESS_UPDATE = "uploadSessionProgressUpdate";
    public static final String UPLOAD_SESSION_COMPLETED = "uploadSessionCompleted";
    public static final String UPLOAD_MEDIA_ITEM_COMPLETED = "UploadMediaItemCompleted";
    public static final String UPLOAD_MEDIA_ALL_COMPLETED = "UploadMediaAllCompleted";

    public static final String KEY_UPLOAD_SESSION_ID = "uploadSessionId";
    public static final String KEY_MEDIA_ITEM_ID = "mediaItemId";
    public static final String KEY_UPLOAD_SESSION_PROGRESS = "uploadSessionProgress";

    /**
     * Sentinel passed as the default to getIntExtra and getLongExtra, so a real id or progress
     * equal to -1 cannot be told apart from a missing extra and is dropped.
     */
    public static final int DEFAULT_PARAMS_VALUE = -1;

    /**
     * Duplicates are allowed: a listener added twice is called twice per event, and one
     * removeListener call takes out only one occurrence.
     */
    public List<OnUploadSessionUploadListener> listeners = new ArrayList<>();

    @Inject
    public UploadSessionProgressBroadcastReceiver() {
    }


    public void addListener(OnUploadSessionUploadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnUploadSessionUploadListener listener) {
        if (listener != null) {
            // Removing a listener that was never added leaves the list unchanged.
            listeners.remove(listener);
        }
    }

    public void notifyUploadSessionError(int uploadSessionId) {
        // Iterates the live list, so a callback that adds or removes a listener during delivery
        // makes the loop throw ConcurrentModificationException.
        for (OnUploadSessionUploadListener listener : listeners) {
            listener.onUploadSessionError(uploadSessionId);
        }
    }

    public void notifyUploadSessionProgress(int uploadSessionId, long progress) {
        for (OnUploadSessionUploadListener listener : listeners) {
            listener.onUploadSessionProgressUpdate(uploadSessionId, progress);
        }
    }

    public void notifyUploadSessionCompleted(int uploadSessionId) {
        for (OnUploadSessionUploadListener listener : listeners) {
            listener.onUploadSessionCompleted(uploadSessionId);
        }
    }

    public void notifyMediaItemCompleted(String mediaItemId) {
        for (OnUploadSessionUploadListener listener : listeners) {
            listener.onUploadMediaItemCompleted(mediaItemId);
        }
    }

    public void notifyAllCompleted() {
        for (OnUploadSessionUploadListener listener : listeners) {
            listener.onAllCompleted();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an action carry nothing to dispatch and are ignored.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        if (intent.getAction().equals(UPLOAD_SESSION_ERROR)) {
            int uploadSessionId = intent.getIntExtra(KEY_UPLOAD_SESSION_ID, DEFAULT_PARAMS_VALUE);

            if (uploadSessionId != DEFAULT_PARAMS_VALUE) {
                notifyUploadSessionError(uploadSessionId);
            }

        } else if (intent.getAction().equals(UPLOAD_SESSION_PROGRESS_UPDATE)) {
            int uploadSessionId = intent.getIntExtra(KEY_UPLOAD_SESSION_ID, DEFAULT_PARAMS_VALUE);
            // The int sentinel widens to -1L here, so only -1 counts as missing and 0 is
            // forwarded. Example: session 5 with progress 0 calls onUploadSessionProgressUpdate(5,
            // 0) on each listener.
            long progress = intent.getLongExtra(KEY_UPLOAD_SESSION_PROGRESS, DEFAULT_PARAMS_VALUE);

            if (uploadSessionId != DEFAULT_PARAMS_VALUE && progress != DEFAULT_PARAMS_VALUE) {
                notifyUploadSessionProgress(uploadSessionId, progress);
            }

        } else if(intent.getAction().equals(UPLOAD_SESSION_COMPLETED)) {
            int uploadSessionId = intent.getIntExtra(KEY_UPLOAD_SESSION_ID, DEFAULT_PARAMS_VALUE);

            if(uploadSessionId != DEFAULT_PARAMS_VALUE) {
                notifyUploadSessionCompleted(uploadSessionId);
            }

        } else if(intent.getAction().equals(UPLOAD_MEDIA_ITEM_COMPLETED)) {
            String mediaItemId = intent.getStringExtra(KEY_MEDIA_ITEM_ID);

            if(mediaItemId != null) {
                notifyMediaItemCompleted(mediaItemId);
            }

        } else if (intent.getAction().equals(UPLOAD_MEDIA_ALL_COMPLETED)) {
            // This action needs no extras, so it reaches the listeners whenever it arrives.
            notifyAllCompleted();
        }
    }

    public interface OnUploadSessionUploadListener {
        void onUploadSessionProgressUpdate(int uploadSessionId, long progress);

        void onUploadSessionError(int uploadSessionId);

        void onUploadSessionCompleted(int uploadSessionId);

        void onUploadMediaItemCompleted(String mediaItemOfflineId);

        void onAllCompleted();
    }

}
