/*
 * startBackgroundThread must come before any load, and stopBackgroundThread interrupts a running
 * load and discards queued ones. Each load takes the current CalendarManager, collects its days
 * into a private list on the worker thread, and only on the main thread copies that list into the
 * caller's list and runs the callback.
 */
package com.welsafen.softwaresolutions.connect.calendar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welsafen.softwaresolutions.connect.managers.CalendarManager;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads events on one background thread through CalendarManager, a julian day at a time, and
 * hands the result over on the main thread. Requests made while the thread is stopped are dropped.
 */
public class EventLoader {

    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());
    public ExecutorService executor;
    public CalendarManager calendarManager;

    public EventLoader(Context context) {
        this.context = context;
    }

    public void startBackgroundThread(CalendarManager calendarManager) {
        // A repeated call swaps the manager but keeps the running executor; loads already queued
        // keep the manager they captured.
        this.calendarManager = calendarManager;
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public void stopBackgroundThread() {
        if (executor != null) {
            // shutdownNow interrupts the running load and drops queued ones; a result already
            // posted to the handler is still delivered.
            executor.shutdownNow();
            executor = null;
        }
    }

    public void loadEventsInBackground(int numDays, ArrayList<Event> events, int startDay, Runnable successCallback) {
        if (executor == null) {
            return;
        }
        // Captured now, so a later startBackgroundThread with another manager does not change
        // which manager this load uses.
        CalendarManager manager = calendarManager;
        executor.execute(() -> {
            ArrayList<Event> loadedEvents = new ArrayList<>();
            // Days run from startDay up to but not including startDay + numDays; a numDays of 0 or
            // less loads nothing and still calls back with an empty list.
            for (int day = startDay; day < startDay + numDays; day++) {
                loadedEvents.addAll(manager.loadEvents(day));
            }
            handler.post(() -> {
                // The caller's list is changed only on the main thread, so main-thread code never
                // sees it half filled.
                events.clear();
                events.addAll(loadedEvents);
                successCallback.run();
            });
        });
    }
}
