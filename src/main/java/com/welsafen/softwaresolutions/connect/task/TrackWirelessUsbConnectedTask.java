/*
 * Polls the wireless USB connection state from a Timer thread until it is connected or a
 * six-second deadline passes. Each outcome goes to the listener, and the callbacks run on the
 * timer thread. initTimerTask must be called before getTimerTask is scheduled on this timer.
 * getInterval returns a one-second value.
 */
package com.welsafen.softwaresolutions.connect.task;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.WirelessStorageManager;
import com.welsafen.softwaresolutions.connect.utils.InternetConnectionUtils;

import java.util.Timer;
import java.util.TimerTask;

public class TrackWirelessUsbConnectedTask extends Timer {
    /**
     * The deadline is fixed when the object is constructed, not when polling starts, so any delay
     * before scheduling shortens the window. For example, if the object is created at t=0, a run
     * at t=6001 ms reports failure.
     */
    public final long deadline = System.currentTimeMillis() + 6 * 1000;
    public OnWirelessUsbConnectedListener listener;
    public TimerTask timerTask;
    public final Context context;

    public TrackWirelessUsbConnectedTask(Context context) {
        this.context = context;
    }

    public Timer getTimer() {
        return this;
    }

    public TimerTask getTimerTask() {
        return timerTask;
    }

    public long getInterval() {
        return 1000;
    }

    public void initTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                long currentTime = System.currentTimeMillis();
                // Once the deadline has passed, a run reports failure without checking the state
                // again and then stops the timer.
                if (currentTime > deadline) {
                    if (listener != null) {
                        listener.onFailedToConnect();
                    }
                } else {
                    WirelessStorageManager.State uploadStatus = InternetConnectionUtils.getWirelessUsbConnectionState(context);
                    String debugMsg = "UploadStatus: " + uploadStatus;
                    switch (uploadStatus) {
                        case CONNECTED: {
                            if (listener != null) {
                                listener.onConnected();
                            }
                            break;
                        }
                        // Any state other than CONNECTED triggers onRetry and returns early, which
                        // skips the cancel so the timer keeps firing.
                        default: {
                            if (listener != null) {
                                listener.onRetry();
                            }
                            debugMsg = "UploadStatus: " + uploadStatus;
                            // keep polling until connected or the deadline passes
                            return;
                        }
                    }
                }
                // This is reached only after success or timeout. cancel stops every task on this
                // Timer, and purge removes them from its queue.
                TrackWirelessUsbConnectedTask.this.cancel();
                TrackWirelessUsbConnectedTask.this.purge();
            }
        };
    }

    public void setOnWirelessUsbConnectedListener(OnWirelessUsbConnectedListener listener) {
        this.listener = listener;
    }

    public interface OnWirelessUsbConnectedListener {
        void onConnected();

        void onRetry();

        void onFailedToConnect();
    }

}
