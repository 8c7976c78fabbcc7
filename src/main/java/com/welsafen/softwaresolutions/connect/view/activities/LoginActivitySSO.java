/*
 * Login screen that runs an OpenID single sign-on flow through the view model, then a first cloud
 * sync, and then hands over to MainActivity_. onCreate injects dependencies and keeps the launch
 * intent's extras and action. setupView runs once views are bound: it greys out the buttons,
 * registers a listener for the view model's callbacks and calls checkLogin. Login and logout start
 * outside activities with request codes 22 and 23, and onActivityResult passes their results to
 * the view model. A token success leads to fetching user info, whose success starts initialSync,
 * and onSyncStarted and onSyncEnded share one looping logo animation held in syncAnimator.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.viewmodels.LoginActivitySSOViewModel;

import javax.inject.Inject;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.EndSessionRequest;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The class to launch is LoginActivitySSO_, which puts these annotations into effect: it sets this
 * layout, binds the view fields, wires the clicks and moves the Background and UiThread methods
 * onto their threads.
 */
@EActivity(R.layout.activity_login_sso)
public class LoginActivitySSO extends AppCompatActivity {

    //----------------------------------- DI Properties -------------------------------------------

    @Inject
    public LoginActivitySSOViewModel viewModel;

    /**
     * Like viewModel and analyticsLogger, this is set by the component's inject call in onCreate
     * and stays null until then.
     */
    @Inject
    public CloudSyncManager cloudSyncManager;

    @Inject
    public AnalyticsLogger analyticsLogger;

    //---------------------------------------- Views ----------------------------------------------

    @ViewById(R.id.logo_level_2)
    public View logoLevel2;

    /**
     * These three logo layers are moved by onSyncStarted, each by a different distance and with a
     * different delay.
     */
    @ViewById(R.id.logo_level_3)
    public View logoLevel3;

    @ViewById(R.id.logo_level_4)
    public View logoLevel4;

    /**
     * Visibility of both buttons is switched by setupLoginLogoutButtons and onSyncStarted, and
     * whether they respond to taps by the enable and disable methods.
     */
    @ViewById(R.id.btn_login)
    public View loginButton;

    @ViewById(R.id.btn_logout)
    public View logoutButton;

    /**
     * Shows either the current progress step or, after a failed sync, the error text.
     */
    @ViewById(R.id.label_initial_synchronization)
    public TextView initialSyncLabel;

    //----------------------------------- Local Properties ----------------------------------------

    public AnimatorSet syncAnimator;
    /**
     * Both are copied from the launching intent in onCreate and forwarded by startMainActivity, so
     * the main screen gets what this activity was started with; each stays null when the intent
     * had none.
     */
    public Bundle launchExtras;
    public String launchAction;

    //---------------------------------------------------------------------------------------------

    @AfterViews
    public void setupView() {

        // Buttons stay inert until onInitialiseAuthCompleted re-enables them, so a tap cannot
        // start login before initializeAppAuth, called at the end of checkLogin, has finished.
        disableLoginLogoutButtons();

        // The view model reports each stage of the sign-in flow through these callbacks, and each
        // success moves the flow to the next stage: auth ready, token, user info, sync.
        viewModel.setListener(new LoginActivitySSOViewModel.Listener() {
            @Override
            public void onErrorRetrievingConfiguration(String errorMessage) {
            }

            @Override
            public void onInitialiseAuthCompleted() {
                enableLoginLogoutButtons();
            }

            @Override
            public void onAccessTokenStarted() {
                // The token and user-info stages show the same message, and onSyncStarted hides
                // both buttons while either runs.
                onSyncStarted(getString(R.string.verifying_your_identity));
            }

            @Override
            public void onAccessTokenError() {
            }

            @Override
            public void onAccessTokenSuccess() {
                viewModel.fetchUserInfo();
            }

            @Override
            public void onFetchUserInfoStarted() {
                onSyncStarted(getString(R.string.verifying_your_identity));
            }

            @Override
            public void onFetchUserInfoError() {
            }

            @Override
            public void onFetchUserInfoSuccess(String json) {
                // The returned JSON is not read here; success alone starts the first sync.
                initialSync();
            }
        });

        // Runs on a background thread through the subclass, so setupView returns before the login
        // checks are done.
        checkLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setupView, which LoginActivitySSO_ calls only after
        // setContentView, once this onCreate has returned.
        WelsafenConnectApplication.component().inject(this);

        Intent i = getIntent();
        // Extras and action are kept only when present, so startMainActivity leaves the main
        // intent's own values in place when they are null.
        if (i.getExtras() != null) {
            launchExtras = i.getExtras();
        }
        if (i.getAction() != null) {
            launchAction = i.getAction();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only on first creation, so returning to this screen counts
        // again.
        analyticsLogger.logScreenView("Login Screen", this);
    }

    @Background
    public void checkLogin() {
        // A logged-in user goes straight on and sees only the logout button. Otherwise, if the
        // stored configuration is valid but has changed, the old authorization state is discarded
        // so that the next login uses the new configuration.
        if (viewModel.isUserLoggedIn()) {
            setupLoginLogoutButtons(false, true);
            startMainActivity();
        } else if (viewModel.isConfigurationValid() && viewModel.hasConfigurationChanged()) {
            viewModel.discardExistingAuthorizationState();
        }

        // This is a second check rather than an else, because it also covers the case where state
        // was just discarded above.
        if (!viewModel.isUserLoggedIn()) {
            setupLoginLogoutButtons(true, false);
        }

        // A launch intent carrying the boolean extra failed set to true shows a short notice; when
        // the extra is absent it defaults to false.
        if (getIntent().getBooleanExtra("failed", false)) {
            Snackbar.make(findViewById(R.id.root_view), "Authorization canceled", Snackbar.LENGTH_SHORT).show();
        }

        // Called on every check, including after startMainActivity; its completion re-enables the
        // buttons through the listener.
        viewModel.initializeAppAuth();
    }

    @Background
    public void initialSync() {
        // On success the animation stops and the main screen opens. On failure the label keeps a
        // generic error, and the buttons hidden by onSyncStarted stay hidden.
        cloudSyncManager.triggerRefresh(new CloudSyncManager.Listener() {
            @Override
            public void onStarted() {
                onSyncStarted(getString(R.string.label_initial_synchronization));
            }

            @Override
            public void onCompleted(boolean success) {
                if (success) {
                    onSyncEnded(false, null);
                    startMainActivity();
                } else {
                    onSyncEnded(true, getString(R.string.something_went_wrong));
                }
            }
        }, true);
    }

    @UiThread
    public void setupLoginLogoutButtons(boolean showLogin, boolean showLogout) {
        // GONE also removes the button from the layout, so the visible one takes the freed space.
        loginButton.setVisibility(showLogin ? View.VISIBLE : View.GONE);
        logoutButton.setVisibility(showLogout ? View.VISIBLE : View.GONE);
    }

    /**
     * The launch action, extras and data are passed on when present. The zero transition and
     * finish() remove this screen from the back stack without a visible animation.
     */
    public final void startMainActivity() {
        Intent mainIntent = new Intent(this, MainActivity_.class);

        if (launchExtras != null) {
            mainIntent.putExtras(launchExtras);
        }
        if (launchAction != null) {
            mainIntent.setAction(launchAction);
        }
        // Data is copied even when null, which leaves the new intent without data.
        mainIntent.setData(getIntent().getData());

        startActivity(mainIntent);

        overridePendingTransition(0, 0);
        finish();
    }

    @UiThread
    public void disableLoginLogoutButtons() {
        // Half opacity only signals the disabled state; setEnabled is what stops clicks from
        // reaching the handlers.
        loginButton.setAlpha(0.5f);
        logoutButton.setAlpha(0.5f);

        loginButton.setEnabled(false);
        logoutButton.setEnabled(false);
    }

    @UiThread
    public void enableLoginLogoutButtons() {
        loginButton.setAlpha(1.f);
        logoutButton.setAlpha(1.f);

        loginButton.setEnabled(true);
        logoutButton.setEnabled(true);
    }

    @UiThread
    public void dismissProgressBar(String error) {
        runOnUiThread(() -> {
            // Shows the error as a long toast and, unlike onSyncEnded, leaves the label and the
            // animation as they are.
            Toast.makeText(LoginActivitySSO.this, error, Toast.LENGTH_LONG).show();
        });
    }

    @UiThread
    public void onSyncStarted(String message) {
        loginButton.setVisibility(View.GONE);
        logoutButton.setVisibility(View.GONE);

        // A null or empty message hides the label instead of showing blank text, and the animation
        // still starts.
        if (message != null && !message.isEmpty()) {
            initialSyncLabel.setText(message);
            initialSyncLabel.setVisibility(View.VISIBLE);
        } else {
            initialSyncLabel.setVisibility(View.GONE);
        }

        //if animation isn't initialised
        if (syncAnimator == null) {
            //Animate the logo levels
            syncAnimator = new AnimatorSet();

            // Built once and reused. Each layer moves down by its distance in pixels and back
            // without end: level 2 by 10, level 3 by 4, level 4 by 2, starting 100, 200 and 300 ms
            // in so they ripple. With a duration of 800, each leg takes 0.8 s, so level 2 makes
            // one full down-and-back in 1.6 s.
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(logoLevel2, "translationY", 5 * 2.f);
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(logoLevel3, "translationY", 2 * 2.f);
            ObjectAnimator anim4 = ObjectAnimator.ofFloat(logoLevel4, "translationY", 2 * 1.f);

            anim2.setRepeatCount(ObjectAnimator.INFINITE);
            anim2.setRepeatMode(ValueAnimator.REVERSE);
            anim2.setStartDelay(100);

            anim3.setRepeatCount(ObjectAnimator.INFINITE);
            anim3.setRepeatMode(ValueAnimator.REVERSE);
            anim3.setStartDelay(200);

            anim4.setRepeatCount(ObjectAnimator.INFINITE);
            anim4.setRepeatMode(ValueAnimator.REVERSE);
            anim4.setStartDelay(300);

            syncAnimator.playTogether(anim2, anim3, anim4);
            syncAnimator.setDuration(800);
        }

        //if animation is stopped, start it
        if (!syncAnimator.isRunning()) {
            // The isRunning check stops a second call, for example from the user-info stage after
            // the token stage, from restarting the animation from its beginning.
            syncAnimator.start();
        }
    }

    @UiThread
    public void onSyncEnded(boolean showProgressLabel, String message) {
        // After a failure the label keeps the error in view; after a success it is hidden just
        // before the main screen opens.
        if (showProgressLabel) {
            initialSyncLabel.setText(message);
            initialSyncLabel.setVisibility(View.VISIBLE);
        } else {
            initialSyncLabel.setVisibility(View.GONE);
        }

        //stop animation
        if (syncAnimator != null && syncAnimator.isRunning()) {
            // cancel leaves the layers where they stopped, and the set stays in syncAnimator so a
            // later onSyncStarted restarts it without rebuilding it.
            syncAnimator.cancel();
        }
    }

    //---------------------------------------------------------------------------------------------
    //region ------------------------------------ OnClick Listeners ------------------------------
    //---------------------------------------------------------------------------------------------

    @Click(R.id.btn_login)
    public void onBtnLoginClick() {
        // The click is logged before the login intent is started.
        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Login"),
                new AnalyticsAction("Login", null, "Login-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);
        // Request code 22 marks the login result in onActivityResult.
        startActivityForResult(viewModel.getLoginIntent(), 22);
    }

    @Click(R.id.btn_logout)
    public void onBtnLogoutClick() {
        // Nothing happens when the view model has no end-session endpoint. When the service
        // configuration lacks one, the stored authorization is dropped locally and no outside
        // activity starts.
        if (viewModel.getEndSessionEndpoint() != null) {
            AuthorizationServiceConfiguration config = viewModel.getAuthorizationServiceConfiguration();
            if (config.endSessionEndpoint != null) {
                EndSessionRequest request = new EndSessionRequest.Builder(config)
                        .setIdTokenHint(viewModel.getIdToken())
                        .setPostLogoutRedirectUri(viewModel.getEndSessionRedirectUri())
                        .build();
                // Request code 23 marks the end-session result in onActivityResult.
                startActivityForResult(viewModel.getEndSessionRequestIntent(request), 23);
            } else {
                viewModel.discardAuthorizationAndState();
            }
        }
    }
    //endregion

    //---------------------------------------------------------------------------------------------
    //region ----------------------------------- Activity Results --------------------------------
    //---------------------------------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful sign-out the state is cleared and checkLogin runs again to show the
        // login button; other result codes for this request, such as a cancelled sign-out, are
        // ignored.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            viewModel.discardAuthorizationAndState();
            checkLogin();
        } else if (requestCode == 22 && resultCode == RESULT_OK) {
            // If the user is already logged in when the result arrives, the flow goes straight on.
            // Otherwise the response and the exception read from the result intent go to the view
            // model, and only a response carrying an authorization code starts the token exchange,
            // which the listener callbacks then continue.
            if (viewModel.isUserLoggedIn()) {
                startMainActivity();
            } else {
                AuthorizationResponse resp = AuthorizationResponse.fromIntent(data);
                AuthorizationException ex = AuthorizationException.fromIntent(data);

                if (resp != null || ex != null) {
                    viewModel.updateAfterAuthorization(resp, ex);
                }

                if (resp != null && resp.authorizationCode != null) {
                    viewModel.getAccessToken(resp);
                }
            }
        }
    }
    //endregion
}
