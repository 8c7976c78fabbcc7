/*
 * Keeps one controller per Context in a weak cache and, when the day view reports a tapped event,
 * logs an analytics event and opens the report details screen for that event's report. Its logger
 * is filled by the application's Dagger component inside the constructor, so that component must
 * exist before the first getInstance call.
 */
package com.welsafen.softwaresolutions.connect.calendar;

import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity_;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import javax.inject.Inject;

/**
 * One per context: receives what the day view asks for, which here is opening the report behind
 * a tapped event.
 */
public class CalendarController {

    /**
     * Keys are held weakly by the WeakHashMap and controllers through WeakReference, so this cache
     * keeps neither a Context nor its controller alive; a cleared reference just leads to a new
     * controller.
     */
    public static final WeakHashMap<Context, WeakReference<CalendarController>> instances = new WeakHashMap<>();

    @Inject
    public AnalyticsLogger mAnalyticsLogger;

    public Context context;

    public CalendarController(Context context) {
        this.context = context;
        // Fills mAnalyticsLogger, which openEvent dereferences on every tap.
        WelsafenConnectApplication.component().inject(this);
    }

    public static CalendarController getInstance(Context context) {
        // Locking the shared map means two threads asking for the same Context get the same
        // controller.
        synchronized (instances) {
            WeakReference<CalendarController> reference = instances.get(context);
            CalendarController controller = reference != null ? reference.get() : null;
            // A missing entry and an entry whose controller was collected are handled alike: a new
            // controller is built and stored in place of the old reference.
            if (controller == null) {
                controller = new CalendarController(context);
                instances.put(context, new WeakReference<>(controller));
            }
            return controller;
        }
    }

    public void openEvent(Event event) {
        mAnalyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Open Report"),
                new AnalyticsAction("Calendar", null, "Event-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);
        Intent intent = new Intent(context, ReportDetailsActivity_.class);
        // The report comes from the event's CalendarEvent and travels in the intent under
        // EXTRA_REPORT, so the event must carry a CalendarEvent.
        intent.putExtra(ReportDetailsActivity.EXTRA_REPORT, event.calendarEvent.getReport());
        // No FLAG_ACTIVITY_NEW_TASK is added, so the stored context should be an Activity for this
        // start to work.
        context.startActivity(intent);
    }

    public interface EventHandler {
        long getSupportedEventTypes();

        void handleEvent(EventInfo event);

        void eventsChanged();
    }

    /**
     * Holder for one request to an EventHandler: the event type, the selected time and one extra
     * long value.
     */
    public static class EventInfo {
        public long eventType;
        public Time selectedTime;
        public long extraLong;
    }
}
