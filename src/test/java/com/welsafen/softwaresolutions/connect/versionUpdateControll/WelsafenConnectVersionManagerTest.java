package com.welsafen.softwaresolutions.connect.versionUpdateControll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.connect.AppDriver;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.view.activities.LandingActivity;
import com.welsafen.softwaresolutions.connect.view.activities.MainActivity_;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class WelsafenConnectVersionManagerTest {

    /** The main screen offers an update when the served version is newer than the installed one, not when equal. */
    @Test
    public void promptsForAnUpdateOnlyWhenTheServedVersionIsNewer() throws Exception {
        StubServers.startAll();
        int served = StubServers.rest.versionCode;
        Context app = RuntimeEnvironment.getApplication();
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        try {
            StubServers.rest.versionCode = installed;
            MainActivity_ main = AppDriver.signIn();
            // the first sync started with the version check and takes longer
            AppDriver.waitFor("the first sync", () -> !main.cloudSyncManager.syncInProgress);
            assertEquals(0, updatePrompts(main).size());

            StubServers.rest.versionCode = installed + 1;
            // Starting the landing activity again, already signed in, leads to a new main screen,
            // which checks the version against the raised code.
            Robolectric.buildActivity(LandingActivity.class).setup();
            MainActivity_ again = AppDriver.follow(MainActivity_.class);
            AppDriver.waitFor("the update prompt", () -> !updatePrompts(again).isEmpty());
            assertTrue(updatePrompts(again).get(0).getContentView().getText().toString().contains(String.valueOf(installed + 1)));
        } finally {
            StubServers.rest.versionCode = served;
        }
    }

    private static List<MaterialDialog> updatePrompts(MainActivity_ main) {
        List<MaterialDialog> prompts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Compares the dialog builder's context with this activity by identity, and requires
            // the title_new_version_available title.
            if (dialog instanceof MaterialDialog && dialog.isShowing() && ((MaterialDialog) dialog).getBuilder().getContext() == main
                    && main.getString(R.string.title_new_version_available).contentEquals(((MaterialDialog) dialog).getTitleView().getText())) {
                prompts.add((MaterialDialog) dialog);
            }
        }
        return prompts;
    }
}
