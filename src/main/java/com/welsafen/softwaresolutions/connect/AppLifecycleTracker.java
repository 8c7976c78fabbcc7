/*
 * As activity lifecycle callbacks, it raises one counter on each activity start and lowers it on
 * each stop, and every other callback has an empty body.
 */
package com.welsafen.softwaresolutions.connect;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities, so the app is in the background when none is started.
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Changes only in onActivityStarted and onActivityStopped, so it equals the number of starts
     * minus the number of stops seen so far.
     */
    public int startedActivities = 0;

    public boolean isAppInBackground() {
        // Zero means no activity is between its onStart and its onStop.
        return startedActivities == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
