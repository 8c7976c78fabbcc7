/*
 * Receives broadcasts about sync progress and passes each one to a single listener. The intent
 * action is compared, ignoring case, with four action strings, and the matching listener method is
 * called. Intents with no action or an unknown action are ignored, and so is any intent when no
 * listener is set. Each listener method has a default that hands the call to
 * SyncCompletedListenerDefaults, so an implementer overrides only the events it needs.
 */
package com.welsafen.softwaresolutions.connect.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.sync.listeners.SyncCompletedListenerDefaults;

public class SyncCompletedBroadcast extends BroadcastReceiver {
    public static final String ACTION_SYNC_COMPLETED = "syncCompleted";
    public static final String ACTION_SYNC_STARTED = "syncStarted";
    public static final String ACTION_SYNC_FAILED = "syncFailed";
    public static final String ACTION_PLAN_LIMIT_REACHED = "planLimitReached";

    public OnSyncCompletedListener listener;

    public SyncCompletedBroadcast(OnSyncCompletedListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or action is dropped here, so the equalsIgnoreCase calls below never
        // receive null.
        if(intent != null && intent.getAction() != null){
            // Matching ignores case, so an action sent as "SYNCCOMPLETED" also triggers
            // onSyncCompleted.
            if(intent.getAction().equalsIgnoreCase(ACTION_SYNC_COMPLETED)) {
                if(listener != null)
                    listener.onSyncCompleted();
            }
            else if(intent.getAction().equalsIgnoreCase(ACTION_SYNC_STARTED)){
                if(listener != null)
                    listener.onSyncStarted();
            }
            else if(intent.getAction().equalsIgnoreCase(ACTION_SYNC_FAILED)){
                if(listener != null)
                    listener.onSyncFailed();
            }
            else if(intent.getAction().equalsIgnoreCase(ACTION_PLAN_LIMIT_REACHED)){
                if(listener != null)
                    listener.onPlanLimitReached();
            }
        }
    }

    public interface OnSyncCompletedListener{
        default void onSyncCompleted() {
            SyncCompletedListenerDefaults.onSyncCompleted(this);
        }
        default void onSyncStarted() {
            SyncCompletedListenerDefaults.onSyncStarted(this);
        }
        default void onSyncFailed() {
            SyncCompletedListenerDefaults.onSyncFailed(this);
        }
        default void onPlanLimitReached() {
            SyncCompletedListenerDefaults.onPlanLimitReached(this);
        }
    }
}
