/*
 * Exercises the app's handling of expired sessions against the stub identity provider. Each test
 * signs in, waits for the first sync to end, changes the provider's token state, then starts a
 * manual sync from the menu. Sync results arrive as local broadcasts collected by syncOutcomes.
 * The session-expired prompt is found among Robolectric's shown dialogs.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.connect.AppDriver;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.view.activities.BaseActivity;
import com.welsafen.softwaresolutions.connect.view.activities.LoginActivitySSO_;
import com.welsafen.softwaresolutions.connect.view.activities.MainActivity_;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class AuthTokenHelperTest {

    /** A manual sync meeting 401s refreshes the access token at the provider and completes with the new one. */
    @Test
    public void refreshesAnExpiredAccessTokenTransparently() {
        MainActivity_ main = signedIn();
        // Clearing TOKENS forgets every issued access token, while refresh tokens stay valid, so
        // the next sync must go through a refresh.
        StubServers.identity.expireAccessTokens();
        // The receiver is registered before the menu click, so the sync's broadcast cannot arrive
        // unobserved.
        List<String> outcomes = syncOutcomes(main);
        shadowOf(main).clickMenuItem(R.id.action_sync_data);
        AppDriver.waitFor("the sync", () -> !outcomes.isEmpty());

        assertEquals("syncCompleted", outcomes.get(0));
        // The stored value is "Bearer " followed by the token. TOKENS holds only tokens issued
        // after the clear, so a match with the first seed user proves the app stored the refreshed
        // token.
        String stored = main.mainActivityViewModel.accountManager.sharedPrefsManager.getAuthorizationValue().substring("Bearer ".length());
        assertEquals(StubServers.identity.users.get(0).get("name").getAsString(), StubServers.TOKENS.get(stored));
    }

    /** When the provider refuses the refresh token, repeated failures force a sign-out through the provider. */
    @Test
    public void forcesSignOutWhenTheRefreshIsRefused() {
        MainActivity_ main = signedIn();
        // Revoking refresh tokens as well as expiring access tokens makes the refresh grant answer
        // invalid_grant.
        StubServers.identity.revokeRefreshTokens();
        StubServers.identity.expireAccessTokens();
        shadowOf(main).clickMenuItem(R.id.action_sync_data);
        AppDriver.waitFor("the session-expired message", () -> sessionExpired(main) != null);
        sessionExpired(main).getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button leads to the provider's end-session page. playBrowser answers it
        // under END_SESSION_REQUEST_CODE, after which the SSO login must open and the view model
        // must report signed out.
        AppDriver.playBrowser(main, BaseActivity.END_SESSION_REQUEST_CODE);
        AppDriver.follow(LoginActivitySSO_.class);
        assertFalse(main.mainActivityViewModel.isAuthenticated());
    }

    private static MainActivity_ signedIn() {
        MainActivity_ main = AppDriver.signIn();
        // The first sync must finish first, so the outcomes recorded belong only to the sync the
        // test starts.
        AppDriver.waitFor("the first sync", () -> !main.cloudSyncManager.syncInProgress);
        return main;
    }

    private static MaterialDialog sessionExpired(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only a showing dialog built on this activity with the title "Session Expired"
            // counts, so dialogs from other activities are ignored.
            if (dialog instanceof MaterialDialog && dialog.isShowing() && ((MaterialDialog) dialog).getBuilder().getContext() == activity
                    && "Session Expired".contentEquals(((MaterialDialog) dialog).getTitleView().getText())) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }

    private static List<String> syncOutcomes(Context context) {
        List<String> outcomes = new ArrayList<>();
        IntentFilter filter = new IntentFilter("syncCompleted");
        filter.addAction("syncFailed");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Actions are appended in arrival order, so index 0 is the first sync result.
                outcomes.add(intent.getAction());
            }
        }, filter);
        return outcomes;
    }
}
