/*
 * Drives the contact screens under Robolectric and checks what they show against the contacts and
 * jobs held by StubServers.rest. Each test walks from screen to screen by following the activity
 * the app starts. Results go back by hand: handBack gives a finishing activity's result to its
 * caller, as the system would. Reads of the server lists happen inside a lock on StubServers.rest,
 * the same lock the rename in the map test takes. That test restores contact 201's FileAs in a
 * finally block, so later tests see the original name.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welsafen.softwaresolutions.connect.AppDriver;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.NearbyContactsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServers;

/** The contacts tab: search, contact details with their reports, contact editing and jobsite editing. */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {

    @Test
    public void searchByNameListsTheServersMatchesAndOpensOneWithItsReports() {
        // Page 2 is the search page.
        MainActivity_ main = openContactsTab(2);
        RecyclerView list = searchContacts(main, "Reed");
        TreeSet<String> matches = new TreeSet<>();
        TreeSet<String> jobs = new TreeSet<>();
        // The expected values come from the server's own data. Matches are every contact whose
        // FileAs contains "reed" in any case; contacts without FileAs are skipped. The jobs are
        // those whose ContactID is 201, and they are compared with the reports listed for "Reed,
        // Dana".
        synchronized (StubServers.rest) {
            for (JsonObject c : StubServers.rest.contacts) {
                if (c.has("FileAs") && c.get("FileAs").getAsString().toLowerCase().contains("reed")) {
                    matches.add(c.get("FileAs").getAsString());
                }
            }
            for (JsonObject job : StubServers.rest.jobs) {
                if (job.has("ContactID") && job.get("ContactID").getAsInt() == 201) {
                    jobs.add(job.get("ReasonForCall").getAsString());
                }
            }
        }
        // Comparing TreeSets ignores order and duplicates. rowTexts reads only laid-out rows, so
        // every match must be on screen for this to pass.
        assertEquals(matches, new TreeSet<>(rowTexts(list, R.id.txt_file_as)));
        assertEquals(jobs, new TreeSet<>(reasons(openReports(list, "Reed, Dana"))));

        // The contact seen is now the one Recent lists.
        AppDriver.click(main, R.id.container_calendar);
        AppDriver.click(main, R.id.container_contact);
        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        RecyclerView recent = main.findViewById(R.id.rv_recent_contacts);
        // Polls until Recent has laid out at least one row.
        AppDriver.waitFor("recent contacts", () -> recent.getChildCount() > 0);
        assertEquals(List.of("Reed, Dana"), rowTexts(recent, R.id.txt_file_as));
    }

    @Test
    public void createContactShowsTheValidatorsMessageThenSavesAndSyncsIt() {
        MainActivity_ main = openContactsTab(0);
        // The create item leads first to ContactDetailsActivity_ and then to EditContactActivity_;
        // they are followed in that order.
        Shadows.shadowOf(main).clickMenuItem(R.id.action_create_contact);
        ContactDetailsActivity_ details = AppDriver.follow(ContactDetailsActivity_.class);
        EditContactActivity_ edit = AppDriver.follow(EditContactActivity_.class);
        // The last name is made unique per run from the clock modulo 1,000,000, so serverContact
        // finds this run's contact. For example, 1700000123456 gives "Quill123456".
        String lastName = "Quill" + System.currentTimeMillis() % 1000000;
        ((EditText) edit.findViewById(R.id.edt_first_name)).setText("Robin");
        ((EditText) edit.findViewById(R.id.edt_last_name)).setText(lastName);
        ((EditText) edit.findViewById(R.id.edt_file_as)).setText(lastName + ", Robin");
        ((EditText) edit.findViewById(R.id.edt_phone)).setText("217555");
        Shadows.shadowOf(edit).clickMenuItem(R.id.action_save);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please use a valid 10 digits number for:\n• " + edit.getString(R.string.txt_office_phone),
                dialog.getContentView().getText().toString());
        // The editor is still open, so the failed validation kept the save from going through.
        assertFalse(edit.isFinishing());

        // The dialog is dismissed before the phone is corrected and saved again.
        dialog.dismiss();
        ((EditText) edit.findViewById(R.id.edt_phone)).setText("2175550999");
        Shadows.shadowOf(edit).clickMenuItem(R.id.action_save);
        // handBack asserts the editor finished and delivers its result to the details screen,
        // which then shows the new name.
        handBack(edit, details);
        assertEquals(lastName + ", Robin", ((TextView) details.findViewById(R.id.txt_name)).getText().toString());
        // The upload to the server happens after the screen updates, so this polls until the
        // contact shows up there.
        AppDriver.waitFor("the contact on the server", () -> serverContact(lastName) != null);
        JsonObject saved = serverContact(lastName);
        assertEquals("Robin", saved.get("FirstName").getAsString());
        assertEquals("2175550999", saved.get("Phone").getAsString());
    }

    @Test
    public void theReportsContactPickerStaysOpenAfterBackFromItsResultsAndReturnsTheContactTapped() {
        MainActivity_ main = AppDriver.signIn();
        AppDriver.click(main, R.id.container_report);
        Shadows.shadowOf(main).clickMenuItem(R.id.action_create_report);
        AppDriver.follow(ReportDetailsActivity_.class);
        EditReportActivity_ edit = AppDriver.follow(EditReportActivity_.class);
        AppDriver.click(edit, R.id.contact_txt);
        SearchContactActivity_ picker = AppDriver.follow(SearchContactActivity_.class);
        ((TabLayout) picker.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = searchContacts(picker, "Olsen");
        ((Activity) results.getContext()).onBackPressed();
        handBack((Activity) results.getContext(), picker);
        assertFalse(picker.isFinishing());
        // A second search starts a fresh results screen. Its row 0 is taken to be "Olsen, Pat",
        // and two handBacks carry the pick from the results to the picker and from the picker to
        // the editor.
        results = searchContacts(picker, "Olsen");
        tapRow(results, 0);
        handBack((Activity) results.getContext(), picker);
        handBack(picker, edit);
        assertEquals("Olsen, Pat", edit.contactText.getText().toString());
    }

    /**
     * Returns the first server contact whose LastName equals the given one, or null if none does.
     * The scan holds the lock on StubServers.rest.
     */
    private static JsonObject serverContact(String lastName) {
        synchronized (StubServers.rest) {
            for (JsonObject c : StubServers.rest.contacts) {
                if (c.has("LastName") && lastName.equals(c.get("LastName").getAsString())) {
                    return c;
                }
            }
        }
        return null;
    }

    @Test
    public void editedJobsiteAddressShowsOnTheReport() {
        ListView reports = openReports(searchContacts(openContactsTab(2), "Reed"), "Reed, Dana");
        // The row is found by job 5004's reason for call, since the order of the list is not
        // assumed.
        int row = reasons(reports).indexOf(StubServers.rest.job(5004).get("ReasonForCall").getAsString());
        // The row position is passed as both the position and the id.
        reports.performItemClick(reports.getAdapter().getView(row, null, reports), row, row);
        ReportDetailsActivity_ report = AppDriver.follow(ReportDetailsActivity_.class);
        AppDriver.click(report, R.id.container_jobsite);
        // Opened through a parcelled copy of its intent, so the jobsite screen gets its own
        // objects. The report's address check at the end then depends on the result handed back.
        JobsiteDetailsActivity_ jobsite = followParcelled(JobsiteDetailsActivity_.class);
        Shadows.shadowOf(jobsite).clickMenuItem(R.id.action_edit);
        EditJobsiteActivity_ edit = AppDriver.follow(EditJobsiteActivity_.class);
        // A per-run street from the clock modulo 1000; for example, ...123456 gives "456 Birch
        // Ln".
        String street = (System.currentTimeMillis() % 1000) + " Birch Ln";
        ((EditText) edit.findViewById(R.id.edt_address_1)).setText(street);
        ((EditText) edit.findViewById(R.id.edt_city)).setText("Chatham");
        Shadows.shadowOf(edit).clickMenuItem(R.id.action_save);
        handBack(edit, jobsite);
        JsonObject job = StubServers.rest.job(5004);
        // The address is street, city, state and postal code joined by ", ". State and postal code
        // come from job 5004 on the server and are not edited here.
        String address = street + ", Chatham, " + job.get("State").getAsString() + ", " + job.get("PostalCode").getAsString();
        assertEquals(address, ((TextView) jobsite.findViewById(R.id.txt_address)).getText().toString());

        // Finishing the jobsite screen is required because handBack asserts the activity is
        // finishing.
        jobsite.finish();
        handBack(jobsite, report);
        assertEquals(address, ((TextView) report.findViewById(R.id.txt_jobsite)).getText().toString());
    }

    @Test
    public void nearbyListsTheContactsWithinTenMilesNearestFirstWithTheirDistance() {
        Location here = AppDriver.locate();
        MainActivity_ main = openContactsTab(0);
        // The nearby page's fragment is reached through the current ContactsFragment's pager
        // adapter.
        NearbyContactsFragment nearby = ((ContactsFragment) main.currentFragment).pagerAdapter.nearbyContactsFragment;
        // Play services does not run here: its failure shows the location prompt; the test then hands over
        // the location where Play services' answer lands on a device.
        AppDriver.waitFor("the location prompt", () -> nearby.locationSettingsContainer.getVisibility() == View.VISIBLE);
        // Hands the location straight to the view model.
        nearby.viewModel.onLastLocationRetrieved(here);
        List<JsonObject> near = AppDriver.near(here, StubServers.rest.contacts);
        // Keeps the test meaningful: more than one contact must be near, and contact 203 must be
        // beyond 10 miles so the distance filter has something to drop.
        assertTrue(near.size() > 1 && AppDriver.miles(here, StubServers.rest.contact(203)) > 10);
        // Waits until the laid-out row count equals the expected count, because rowTexts reads
        // only laid-out rows.
        AppDriver.waitFor("nearby contacts", () -> nearby.recyclerView.getChildCount() == near.size());
        List<String> names = rowTexts(nearby.recyclerView, R.id.txt_file_as);
        List<String> distances = rowTexts(nearby.recyclerView, R.id.txt_extra_info);
        for (int i = 0; i < near.size(); i++) {
            assertEquals(near.get(i).get("FileAs").getAsString(), names.get(i));
            // Strips " mi" from text such as "3.2 mi" and compares it with the computed distance
            // within 0.05 miles.
            assertEquals(AppDriver.miles(here, near.get(i)), Double.parseDouble(distances.get(i).replace(" mi", "")), 0.05);
        }
    }

    @Test
    public void aNameWithAPercentSignOpensTheMapAtTheContactAndAtItsReport() {
        // Starts the servers here because this test reads and renames contact 201 before
        // openContactsTab signs in.
        StubServers.startAll();
        JsonObject contact = StubServers.rest.contact(201);
        String name = contact.get("FileAs").getAsString();
        // The label holds a percent sign. The expected URI passes it as a %s argument, so
        // String.format does not read it as a format.
        String label = "Reed 100% Drains";
        synchronized (StubServers.rest) {
            // Renames the server copy that touch returns; the finally block puts the old name
            // back.
            StubServers.rest.touch(contact).addProperty("FileAs", label);
        }
        try {
            RecyclerView results = searchContacts(openContactsTab(2), "Reed");
            tapRow(results, rowTexts(results, R.id.txt_file_as).indexOf(label));
            ContactDetailsActivity_ details = AppDriver.follow(ContactDetailsActivity_.class);
            AppDriver.click(details, R.id.btn_navigate_map);
            // Locale.ENGLISH keeps a dot as the decimal sign, and %f prints six decimals; for
            // example, 42.1 becomes "42.100000".
            assertEquals(String.format(Locale.ENGLISH, "geo:0,0?q=%f,%f(%s)", contact.get("Latitude").getAsDouble(),
                    contact.get("Longitude").getAsDouble(), label), mapOpened());

            ((TabLayout) details.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
            ListView reports = details.findViewById(R.id.list_reports_search_results);
            AppDriver.waitFor("the contact's reports", () -> reports.getAdapter() != null);
            JsonObject job = StubServers.rest.job(5001);
            int row = reasons(reports).indexOf(job.get("ReasonForCall").getAsString());
            reports.performItemClick(reports.getAdapter().getView(row, null, reports), row, row);
            ReportDetailsActivity_ report = AppDriver.follow(ReportDetailsActivity_.class);
            AppDriver.click(report, R.id.btn_map_jobsite);
            // The report's map request carries the contact's label, not the job's own name.
            assertEquals(String.format(Locale.ENGLISH, "geo:0,0?q=%f,%f(%s)", job.get("Latitude").getAsDouble(),
                    job.get("Longitude").getAsDouble(), label), mapOpened());
        } finally {
            synchronized (StubServers.rest) {
                StubServers.rest.touch(contact).addProperty("FileAs", name);
            }
        }
    }

    /** Waits until the app opens a map and returns the place it asks for. */
    private static String mapOpened() {
        // Each poll drops a started intent that is not ACTION_VIEW from the head of the queue. The
        // wait ends once a VIEW intent is next, and its data string is returned.
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        AppDriver.waitFor("the map", () -> {
            Intent next = app.peekNextStartedActivity();
            if (next != null && !Intent.ACTION_VIEW.equals(next.getAction())) {
                app.getNextStartedActivity();
            }
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        return app.getNextStartedActivity().getDataString();
    }

    /**
     * Builds every row with getView(i, null, ...), so all adapter items are read, not just the
     * ones on screen.
     */
    private static List<String> reasons(ListView reports) {
        List<String> reasons = new ArrayList<>();
        for (int i = 0; i < reports.getAdapter().getCount(); i++) {
            View row = reports.getAdapter().getView(i, null, reports);
            reasons.add(((TextView) row.findViewById(R.id.report_item_reason_for_call)).getText().toString());
        }
        return reasons;
    }

    /**
     * Starts the activity the app asks for from a parcelled copy of its intent, as a device does, so that it
     * does not share the caller's objects.
     */
    private static <T extends Activity> T followParcelled(Class<T> type) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        AppDriver.waitFor(type.getSimpleName(), () -> app.peekNextStartedActivity() != null);
        // Writes the intent to a Parcel and reads it back. setDataPosition(0) rewinds so reading
        // starts at the beginning, and recycle returns the parcel to the pool.
        Parcel parcel = Parcel.obtain();
        app.getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Fails if the app started some other activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Gives the caller the result a finished activity set, as the system does. */
    private static void handBack(Activity finished, Activity caller) {
        // Precondition: only a finishing activity has a result to give.
        assertTrue(finished.isFinishing());
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        // Idles the main looper so the caller's result handling runs before the method returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Searches contacts by name on the search page and returns the results list. */
    private static RecyclerView searchContacts(Activity main, String name) {
        ((EditText) main.findViewById(R.id.edt_file_as)).setText(name);
        AppDriver.click(main, R.id.btn_search);
        return AppDriver.follow(SearchContactsResultsActivity_.class).findViewById(R.id.rv_search_contacts_results);
    }

    /** Taps a contact in the search results and opens the reports page of its details. */
    private static ListView openReports(RecyclerView results, String fileAs) {
        // The position is taken from the laid-out rows only.
        tapRow(results, rowTexts(results, R.id.txt_file_as).indexOf(fileAs));
        ContactDetailsActivity_ details = AppDriver.follow(ContactDetailsActivity_.class);
        assertEquals(fileAs, ((TextView) details.findViewById(R.id.txt_name)).getText().toString());
        ((TabLayout) details.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        ListView reports = details.findViewById(R.id.list_reports_search_results);
        AppDriver.waitFor("the contact's reports", () -> reports.getAdapter() != null);
        return reports;
    }

    /** Signs in, opens the contacts tab and selects one of its pages (0 nearby, 1 recent, 2 search). */
    private static MainActivity_ openContactsTab(int page) {
        MainActivity_ main = AppDriver.signIn();
        AppDriver.click(main, R.id.container_contact);
        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(page).select();
        // Idles the main looper so the tab selection is applied before the caller uses the page.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Reads only attached children, in screen order; rows not laid out are absent.
     */
    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps a row as a finger would: a down and an up at its centre. */
    private static void tapRow(RecyclerView list, int position) {
        // findViewByPosition returns only a laid-out row. The tap point is the row's centre in the
        // list's coordinates.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share the down time; the up event is 50 ms later, well under the long-press
        // timeout.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idles the main looper so click handling posted by the tap runs.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
