/*
 * Runs entirely in onCreate with no layout: it injects, logs the screen view, builds the forward
 * intent, starts it, then calls finish so back navigation from the next screen does not return
 * here.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.Intent;
import android.os.Bundle;

import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.googleAnalytics.screenName.AnalyticsScreenName;
import com.welsafen.softwaresolutions.connect.viewmodels.LandingActivityViewModel;

import javax.inject.Inject;

/**
 * The launcher: sends a signed-in user to the main screen and anyone else to sign-in, passing on
 * the launch intent's action, extras and data.
 */
public class LandingActivity extends BaseActivity {

    @Inject
    public LandingActivityViewModel mViewModel;

    @Inject
    public AnalyticsLogger mAnalyticsLogger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelsafenConnectApplication.component().inject(this);
        mAnalyticsLogger.logScreenView(AnalyticsScreenName.LANDING_ACTIVITY, this);

        Intent launchIntent = getIntent();
        // The signed-in check is made once, here. Whichever screen it picks receives the rebuilt
        // intent.
        Intent intent = new Intent(this, mViewModel.isUserLoggedIn() ? MainActivity_.class : LoginActivitySSO_.class);
        intent.setAction(launchIntent.getAction());
        intent.setData(launchIntent.getData());
        // Extras are copied only when present, so a plain launcher start carries none. Action and
        // data are copied even when they are null.
        if (launchIntent.getExtras() != null) {
            intent.putExtras(launchIntent.getExtras());
        }
        startActivity(intent);
        finish();
    }
}
