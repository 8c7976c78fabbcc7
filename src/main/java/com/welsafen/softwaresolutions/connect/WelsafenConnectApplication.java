/*
 * Application subclass that sets up process-wide state in onCreate. It records itself and its
 * context in static fields, starts lifecycle tracking, initialises Rollbar error reporting and
 * builds the dependency graph last. The static getters return null until onCreate has run.
 */
package com.welsafen.softwaresolutions.connect;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.welsafen.softwaresolutions.connect.di.WelsafenConnectComponent;
import com.welsafen.softwaresolutions.connect.di.WelsafenConnectGraph;
import com.welsafen.softwaresolutions.connect.managers.EncryptionManager;
import com.rollbar.android.Rollbar;

public class WelsafenConnectApplication extends MultiDexApplication {
    public static WelsafenConnectApplication instance;
    public static WelsafenConnectGraph graph;
    public static Context context;
    public AppLifecycleTracker lifecycleTracker;

    public static WelsafenConnectGraph component() {
        return graph;
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized WelsafenConnectApplication getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException if called before onCreate has created the tracker.
     */
    public boolean isAppInBackground() {
        return lifecycleTracker.isAppInBackground();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        lifecycleTracker = new AppLifecycleTracker();
        // Registered during onCreate, so the tracker receives callbacks for every activity created
        // after that point.
        registerActivityLifecycleCallbacks(lifecycleTracker);

        EncryptionManager encryptionManager = new EncryptionManager();
        context = this;

        Rollbar.init(this, getResources().getString(R.string.rollbar_token), RollbarConfig.BUILD_VARIANT);

        // Built last, after the context and Rollbar are set, so code run by the initializer can
        // already read them.
        graph = WelsafenConnectComponent.Initializer.init(this);
    }
}
