package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;

import app.ui.callbacks.SnackbarCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import net.openid.appauth.EndSessionRequest;

/**
 * Base of the app's screens. While a screen is in front it receives the forced-logout broadcasts,
 * shows their message, ends the sign-in session and returns to sign-in, and shows the site-action
 * broadcast in a snackbar. Each subclass injects itself.
 */
public class BaseActivity extends AppCompatActivity {

    public static final int END_SESSION_REQUEST_CODE = 822;

    public BaseActivityViewModel mViewModel;

    public AtomicBoolean isSnackbarShown = new AtomicBoolean(false);

    public BroadcastReceiver forceLogoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new MaterialDialog.Builder(BaseActivity.this)
                    .title(intent.getStringExtra("EXTRA_ERROR_TITLE"))
                    .content(intent.getStringExtra("EXTRA_ERROR_DESCRIPTION"))
                    .positiveText(android.R.string.ok)
                    .cancelable(false)
                    .onPositive((d, a) -> endSession())
                    .show();
        }
    };

    public BroadcastReceiver siteActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isSnackbarShown.compareAndSet(false, true)) {
                Snackbar.make(findViewById(android.R.id.content), R.string.message_site_action_required, Snackbar.LENGTH_LONG)
                        .addCallback(new SnackbarCallback(BaseActivity.this))
                        .show();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter logoutFilter = new IntentFilter();
        logoutFilter.addAction("ACTION_SSO_FORCE_LOGOUT_REQUIRED");
        logoutFilter.addAction("ACTION_OAUTH_FORCE_LOGOUT_REQUIRED");
        LocalBroadcastManager.getInstance(this).registerReceiver(forceLogoutReceiver, logoutFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(siteActionReceiver, new IntentFilter("ACTION_SITE_ACTION_REQUIRED"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forceLogoutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(siteActionReceiver);
    }

    public final void endSession() {
        if (mViewModel.getEndSessionEndpoint() != null) {
            EndSessionRequest endSessionRequest = new EndSessionRequest.Builder(mViewModel.getAuthorizationServiceConfiguration())
                    .setIdTokenHint(mViewModel.getIdToken())
                    .setPostLogoutRedirectUri(mViewModel.getEndSessionRedirectUri())
                    .build();
            startActivityForResult(mViewModel.getEndSessionRequestIntent(endSessionRequest), END_SESSION_REQUEST_CODE);
        } else {
            mViewModel.discardAuthorizationAndState();
            goToLogin();
        }
    }

    public final void goToLogin() {
        Intent intent = new Intent(this, LoginActivitySSO_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == END_SESSION_REQUEST_CODE) {
            mViewModel.discardAuthorizationAndState();
            goToLogin();
        }
    }
}
