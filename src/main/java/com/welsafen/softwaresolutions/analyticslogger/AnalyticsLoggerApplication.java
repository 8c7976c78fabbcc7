/*
 * Keeps the analytics logger's dependency graph and application context in static fields. init
 * stores the context and builds the graph, and until it runs getComponent returns null.
 * setComponent replaces whatever graph is held.
 */
package com.welsafen.softwaresolutions.analyticslogger;

import android.content.Context;

import com.welsafen.softwaresolutions.analyticslogger.di.AppComponent;
import com.welsafen.softwaresolutions.analyticslogger.di.AppGraph;

public class AnalyticsLoggerApplication
{
    public static AppGraph component;
    public static Context context;

    public static AppGraph getComponent()
    {
        return component;
    }

    public static void init(Context applicationContext)
    {
        context = applicationContext;
        component = AppComponent.Initializer.init(applicationContext);
    }

    public static void setComponent(AppGraph component)
    {
        AnalyticsLoggerApplication.component = component;
    }
}
