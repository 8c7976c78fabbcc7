/*
 * Drives the app through sign-in and sign-out against the StubServers and checks what follows: the
 * calendar tab in front, the account dialog naming the user, and the local Report table holding
 * exactly the user's job IDs, or none after sign-out. StubServers is static and shared by every
 * test, so the test that changes the token expiry puts it back in a finally block. The private
 * helpers open the account dialog from the menu, find it among the current fragment's child
 * fragments and read serverId values straight from the app's database.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.welsafen.softwaresolutions.connect.AppDriver;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.view.fragments.CalendarFragment_;
import com.welsafen.softwaresolutions.connect.view.fragments.MyAccountDialogFragment_;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Sign-in leads to the calendar tab, the account dialog names the user, the user's jobs (only) are synced. */
    @Test
    public void signsInFromTheLauncherToTheMainScreen() {
        MainActivity_ main = AppDriver.signIn();
        assertTrue(main.currentFragment instanceof CalendarFragment_ && main.currentFragment.isVisible());

        // Jobs whose AssignedTo equals the first identity user's name exactly go to expected, and
        // every other job goes to others. The sets drop duplicates and order, so the database
        // comparison is by content only.
        String name = StubServers.identity.users.get(0).get("name").getAsString();
        TreeSet<String> expected = new TreeSet<>();
        TreeSet<String> others = new TreeSet<>();
        for (JsonObject job : StubServers.rest.jobs) {
            (name.equals(job.get("AssignedTo").getAsString()) ? expected : others).add(job.get("JobID").getAsString());
        }
        // the user's jobs are in the database, the other technician's (seed job 5005) are not
        assertFalse(others.isEmpty());
        assertEquals(expected, new TreeSet<>(reportServerIds(main)));

        MyAccountDialogFragment_ account = openAccountDialog(main);
        // The expected label uses the name trimmed and lower-cased, so a stub name with spaces or
        // capitals still matches the dialog text.
        assertEquals(main.getString(R.string.label_logged_in_as, name.trim().toLowerCase()),
                ((TextView) account.getDialog().findViewById(R.id.txt_signed_in_as)).getText().toString());
    }

    /** A token reply may leave out the expiry; sign-in still completes. */
    @Test
    public void signsInWhenTheTokenReplyGivesNoExpiry() {
        StubServers.startAll();
        // Zero drives the no-expiry case named above; the finally puts 3600 back because the
        // static identity stub outlives this test.
        StubServers.identity.expiresIn = 0;
        try {
            assertTrue(AppDriver.signIn().mainActivityViewModel.isAuthenticated());
        } finally {
            StubServers.identity.expiresIn = 3600;
        }
    }

    /** Sign-out from the account dialog ends the provider session, wipes local data and returns to sign-in. */
    @Test
    public void signsOutBackToTheSignInScreen() {
        MainActivity_ main = AppDriver.signIn();
        // Waiting for the first sync and checking that the table is not empty is what lets the
        // empty table at the end prove that sign-out wiped it.
        AppDriver.waitFor("the first sync", () -> !main.cloudSyncManager.syncInProgress);
        assertFalse(reportServerIds(main).isEmpty());

        openAccountDialog(main).getDialog().findViewById(R.id.btn_sign_out).performClick();
        // the dialog fragment asks through the activity, which encodes the fragment's request code 821
        AppDriver.waitFor("the end-session request", () -> shadowOf(main).peekNextStartedActivityForResult() != null
                && shadowOf(main).peekNextStartedActivityForResult().requestCode >= 0);
        int requestCode = shadowOf(main).peekNextStartedActivityForResult().requestCode;
        // When an activity relays a fragment's request, it puts the fragment's index in the upper
        // 16 bits, so only the lower 16 bits carry 821. The full code goes to playBrowser so the
        // result can be routed back to the fragment.
        assertEquals(821, requestCode & 0xffff);
        AppDriver.playBrowser(main, requestCode);

        LoginActivitySSO_ login = AppDriver.follow(LoginActivitySSO_.class);
        // Once the sign-in screen is up, the main activity must be finishing, not just hidden.
        assertTrue(main.isFinishing());
        AppDriver.waitFor("the sign-in button", () -> login.findViewById(R.id.btn_login).isEnabled());
        assertFalse(main.mainActivityViewModel.isAuthenticated());
        assertTrue(reportServerIds(main).isEmpty());
    }

    /**
     * Clicks the account menu item and waits until accountDialog finds a showing dialog; the
     * second call repeats that lookup once it is non-null.
     */
    private static MyAccountDialogFragment_ openAccountDialog(MainActivity_ main) {
        shadowOf(main).clickMenuItem(R.id.action_user_account);
        AppDriver.waitFor("the account dialog", () -> accountDialog(main) != null);
        return accountDialog(main);
    }

    private static MyAccountDialogFragment_ accountDialog(MainActivity_ main) {
        // The dialog is hosted by the current fragment's child fragment manager, so the activity's
        // own fragment list would not hold it. Null means no account dialog is showing yet.
        for (Fragment fragment : main.currentFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MyAccountDialogFragment_ && ((MyAccountDialogFragment_) fragment).getDialog().isShowing()) {
                return (MyAccountDialogFragment_) fragment;
            }
        }
        return null;
    }

    private static List<String> reportServerIds(MainActivity main) {
        List<String> ids = new ArrayList<>();
        // Reads every serverId in the Report table through the app's own database helper.
        // Try-with-resources closes the cursor, and an empty table gives an empty list.
        try (Cursor cursor = main.mainActivityViewModel.accountManager.databaseManager.databaseHelper
                .getReadableDatabase().rawQuery("SELECT serverId FROM Report", null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }
}
