package com.welsafen.softwaresolutions.connect.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.gson.JsonObject;
import com.welsafen.softwaresolutions.connect.AppDriver;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.view.activities.EditReportActivity;
import com.welsafen.softwaresolutions.connect.view.activities.EditReportActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.MainActivity_;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServers;

/** Sync of reports and contacts with the REST stand-in, run from the signed-in main screen. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncManagerTest {
    static {
        StubServers.startAll();
    }

    @Test
    public void syncDataPullsNewJobsAndContactsAndAppliesDeletions() {
        // The contact and job to be deleted are seeded before sign-in, so the sign-in's own sync
        // pulls them and the next asserts confirm they exist locally before their deletion is
        // tested.
        int goneContact = addContact("Sync, Gone");
        String gone = addJob(goneContact, "sync-gone").get("JobID").getAsString();
        MainActivity_ main = AppDriver.signIn();
        ReportManager reports = main.cloudSyncManager.reportManager;
        ContactManager contacts = main.cloudSyncManager.contactManager;
        assertNotNull(reports.getReportByServerId(gone));
        assertNotNull(contacts.getContactByServerId(goneContact));
        AppDriver.waitFor("the calendar's own sync", () -> !main.cloudSyncManager.syncInProgress);

        // addJob dates the new job outside the calendar's days, so finding it locally points to
        // the menu's sync and not to the calendar's loading.
        int contactId = addContact("Sync, Nora");
        String added = addJob(contactId, "sync-added").get("JobID").getAsString();
        StubServers.rest.deleteJob(Integer.parseInt(gone));
        StubServers.rest.deleteContact(goneContact);
        shadowOf(main).clickMenuItem(R.id.action_sync_data);

        // Polls with the main looper idling between checks; AppDriver.waitFor fails the test after
        // 30 seconds.
        AppDriver.waitFor("the synced job", () -> reports.getReportByServerId(added) != null);
        Report report = reports.getReportByServerId(added);
        assertEquals("sync-added", report.getReasonForCall());
        // The job's contact resolves to the contact added in the same round, so both arrive in one
        // sync.
        assertEquals("Sync, Nora", report.getContact().getFileAs());
        assertEquals("Sync, Nora", contacts.getContactByServerId(contactId).getFileAs());
        assertNull(reports.getReportByServerId(gone));
        assertNull(contacts.getContactByServerId(goneContact));
    }

    @Test
    public void reportEditedLocallyReachesTheStandInOnNextSync() {
        JsonObject job = addJob(202, "sync-edit");
        MainActivity_ main = AppDriver.signIn();
        Report report = main.cloudSyncManager.reportManager.getReportByServerId(job.get("JobID").getAsString());

        // Opens the editor as for an existing report, passing the locally synced Report and the
        // edit-existing type.
        Intent edit = new Intent(main, EditReportActivity_.class)
                .putExtra(EditReportActivity.EDIT_TYPE, EditReportActivity.EDIT_EXISTING_REPORT)
                .putExtra(EditReportActivity.REPORT, report);
        EditReportActivity_ editor = Robolectric.buildActivity(EditReportActivity_.class, edit).setup().get();
        editor.descriptionEdit.setText("Edited on the device");
        shadowOf(editor).clickMenuItem(R.id.action_save);

        AppDriver.waitFor("the edit on the stand-in",
                () -> "Edited on the device".equals(StubServers.rest.job(job.get("JobID").getAsInt()).get("Description").getAsString()));
    }

    @Test
    public void failedSyncBroadcastsSyncFailedAndTellsTheListener() {
        MainActivity_ main = AppDriver.signIn();
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("syncFailed"));
        // -1 means the listener has not been called; it stores 1 for success and 0 for failure.
        AtomicInteger result = new AtomicInteger(-1);
        StubServers.rest.failWith = 500;
        try {
            main.cloudSyncManager.triggerRefresh(new CloudSyncManager.Listener() {
                @Override
                public void onCompleted(boolean success) {
                    result.set(success ? 1 : 0);
                }
            }, true);
            AppDriver.waitFor("the failed sync", () -> result.get() != -1);
        } finally {
            StubServers.rest.failWith = 0;
        }
        assertEquals(0, result.get());
        // The receiver sits on the app's LocalBroadcastManager, so the failure has to be sent
        // there under the action syncFailed.
        assertFalse("no syncFailed broadcast", broadcasts.isEmpty());
    }

    private static int addContact(String fileAs) {
        synchronized (StubServers.rest) {
            JsonObject contact = StubServers.rest.contact(201).deepCopy();
            // The new id is one more than the largest ContactID present and at least 1; for
            // example ids 201 and 205 give 206.
            int id = 1;
            for (JsonObject c : StubServers.rest.contacts) {
                id = Math.max(id, c.get("ContactID").getAsInt() + 1);
            }
            contact.addProperty("ContactID", id);
            contact.addProperty("FileAs", fileAs);
            StubServers.rest.contacts.add(StubServers.rest.touch(contact));
            return id;
        }
    }

    /** A job for the signed-in account 30 days ahead, out of the calendar's days. */
    private static JsonObject addJob(int contactId, String reasonForCall) {
        synchronized (StubServers.rest) {
            // Job 5001 is the template; only id, contact, customer, reason for call and dates are
            // replaced.
            JsonObject job = StubServers.rest.job(5001).deepCopy();
            int id = 1;
            for (JsonObject j : StubServers.rest.jobs) {
                id = Math.max(id, j.get("JobID").getAsInt() + 1);
            }
            // Thirty days is 30 × 24 × 3600 × 1000 = 2,592,000,000 ms, beyond int's 2,147,483,647,
            // hence the long literal 30L.
            long start = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
            job.addProperty("JobID", id);
            job.addProperty("ContactID", contactId);
            job.add("Customer", StubServers.rest.contact(contactId).get("FileAs"));
            job.addProperty("ReasonForCall", reasonForCall);
            job.addProperty("StartDate", StubServers.ticks(start));
            job.addProperty("EndDate", StubServers.ticks(start + 3600 * 1000));
            StubServers.rest.jobs.add(StubServers.rest.touch(job));
            return job;
        }
    }
}
