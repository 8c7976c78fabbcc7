/*
 * Turns category, action and label objects into one Firebase Analytics event, and records screen
 * views, setting the Firebase user ID before each. logEvent builds a Bundle of fixed keys, appends
 * the label's extra pairs and logs it under the single event name AnalyticsEvent. logScreenView
 * reports the current screen by name. The class is marked @Singleton and built by Dagger from a
 * Context.
 */
package com.welsafen.softwaresolutions.analyticslogger.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SSAnalyticsLogger
{
    public static final String TAG = "SSAnalyticsLogger";
    /**
     * Sent with every event as StandardEventsVersion, separate from the docEventsVersion the
     * caller passes.
     */
    public static final String STANDARD_EVENTS_VERSION_VALUE = "1";
    public FirebaseAnalytics analytics;

    public boolean debugEnabled;

    @Inject
    public SSAnalyticsLogger(Context ctx)
    {
        // FirebaseAnalytics.getInstance returns one app-wide instance, so every logger shares the
        // same client and the same user ID.
        analytics = FirebaseAnalytics.getInstance(ctx);

        debugEnabled = false;
    }

    /**
     * Throws NullPointerException if category, action, label or the category's type is null,
     * because each is dereferenced before any check; the strings they hold may be null.
     */
    public void logEvent(AnalyticsCategory category, AnalyticsAction action, AnalyticsLabel label, boolean userInteraction, String docUserId, String docEventsVersion, String productCatalog)
    {
        Bundle bundle = new Bundle();
        // name() gives the enum constant's declared name, so the constant exactly as written in
        // AnalyticsCategoryType is what gets reported.
        bundle.putString("EventType", category.getAnalyticsCategoryType().name());
        bundle.putString("UserIntention", category.getDescription());
        bundle.putString("AppLocation", action.getLocation());
        bundle.putString("ProductSegment", action.getSegment());
        bundle.putString("UserAction", action.getTrigger());
        bundle.putString("ProductID", label.getProductId());
        bundle.putString("ProductName", label.getProductName());
        bundle.putString("Culture", label.getCulture());
        bundle.putString("DocEventsVersion", docEventsVersion);
        bundle.putString("StandardEventsVersion", STANDARD_EVENTS_VERSION_VALUE);
        bundle.putString("ProductCatalog", productCatalog);
        // Boolean.toString gives "true" or "false", and upper-casing turns them into "TRUE" or
        // "FALSE"; for example, userInteraction true is sent as "TRUE".
        bundle.putString("UserInteraction", Boolean.toString(userInteraction).toUpperCase());

        if(debugEnabled) {
            category.getAnalyticsCategoryType().name();
            category.getDescription();
            action.getLocation();
            action.getSegment();
            action.getTrigger();
            label.getProductId();
            label.getProductName();
            label.getCulture();
            Boolean.toString(userInteraction).toUpperCase();
        }

        // Extras are put after the fixed keys, so an extra whose key is, for example, Culture
        // replaces the label's culture value in the bundle.
        if(label.getOtherKeys() != null && !label.getOtherKeys().isEmpty())
        {
            for (Map.Entry<String,String> entry : label.getOtherKeys().entrySet())
            {
                if(debugEnabled) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                }

                bundle.putString(entry.getKey(), entry.getValue());
            }
        }

        // The user ID is set on every call. A null docUserId clears any ID left by an earlier
        // event, because the Firebase user ID persists across events.
        if(docUserId != null)
            analytics.setUserId(docUserId);
        else
            analytics.setUserId(null);
        // Every event goes out under the same name, so events are told apart only by their bundle
        // parameters.
        analytics.logEvent("AnalyticsEvent", bundle);
    }

    public void logScreenView(Activity activity, String docScreenName, String docUserId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("ScreenName", docScreenName);

        if(docUserId != null)
            analytics.setUserId(docUserId);
        else
            analytics.setUserId(null);
        // Only the screen name is reported here. A null class override makes Firebase use the
        // activity's class name, and this call must run on the main thread.
        analytics.setCurrentScreen(activity, docScreenName, null);
    }
}
