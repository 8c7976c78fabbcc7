/*
 * Drives the report screens under Robolectric and checks them against the jobs, media and shares
 * held by StubServers.rest. It opens them from the reports tab and from the upload screen. Child
 * pages of ReportsFragment are found by the start of their class name. List rows are built through
 * the adapter, so items off screen are read too. Activity results are passed back with
 * receiveResult instead of by the system. Server lists are read under the lock on
 * StubServers.rest.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.welsafen.softwaresolutions.connect.AppDriver;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.NearbyReportsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ShareReportDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.StreamSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServers;

/** The report screens from the main screen's reports tab, against the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {

    @Test
    public void opensASyncedReportFromRecentAndChangesItsStatus() {
        MainActivity_ main = AppDriver.signIn();
        ReportsFragment reports = reportsTab(main);
        // Recent lists only reports opened once: open job 5002 from a search first.
        SearchReportsResultsActivity_ found = search(reports, "10000002");
        // The report is opened only so that Recent lists it; it and the results screen are
        // finished at once.
        tapReport(found.listView, "10000002", ReportDetailsActivity_.class).finish();
        found.finish();
        // Leaves for the calendar tab and back. The ReportsFragment is then looked up again rather
        // than reused.
        AppDriver.click(main, R.id.container_calendar);
        reports = reportsTab(main);
        reports.tabLayout.getTabAt(1).select();
        ListView recent = findFragment(reports, "RecentReportsFragment").getView().findViewById(R.id.list_reports_search_results);
        AppDriver.waitFor("recent reports", () -> recent.getAdapter() != null && recent.getAdapter().getCount() > 0);
        ReportDetailsActivity_ details = tapReport(recent, "10000002", ReportDetailsActivity_.class);

        // The page ignores a status change while its sync runs, as its sync banner shows.
        AppDriver.waitFor("the report's sync", () -> details.syncStatusContainer.getVisibility() == View.GONE);
        AppDriver.click(details, R.id.container_radio_button_not_started);
        pick("Hold");
        TextView shown = details.findViewById(R.id.txt_not_started);
        assertEquals("Hold", shown.getText().toString());
        // The new status reaches job 5002 on the server after the screen changes, so this polls
        // for it.
        AppDriver.waitFor("status on the stand-in", () -> "Hold".equals(StubServers.rest.job(5002).get("Status").getAsString()));
    }

    @Test
    public void createsAReportFromTheReportsScreenThatReachesTheStandIn() {
        MainActivity_ main = AppDriver.signIn();
        reportsTab(main);
        shadowOf(main).clickMenuItem(R.id.action_create_report);
        ReportDetailsActivity_ details = AppDriver.follow(ReportDetailsActivity_.class);
        EditReportActivity_ edit = AppDriver.follow(EditReportActivity_.class);
        // The full clock value makes the reason unique, so jobWithReason finds this run's job.
        String reason = "t6 new report " + System.currentTimeMillis();
        edit.reasonEdit.setText(reason);
        AppDriver.click(edit, R.id.contact_txt);
        // Takes the picker intent without running the picker and answers it with result code 24
        // and the local copy of contact 203 under "CONTACT".
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        Contact customer = edit.viewModel.reportManager.contactRepository.getContactByServerId(203);
        shadowOf(edit).receiveResult(picker, 24, new Intent().putExtra("CONTACT", customer));
        // Schedule it three days ahead, away from the calendar's today and tomorrow.
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month ends; for example, the 29th of a 30-day month becomes the
        // 2nd of the next month.
        day.add(Calendar.DAY_OF_MONTH, 3);
        AppDriver.click(edit, R.id.start_date);
        DatePickerDialog date = (DatePickerDialog) edit.getFragmentManager().findFragmentByTag("tag_start");
        // Selects the day and presses OK. The time picker tagged "timestart" then opens, and its
        // OK keeps the time shown.
        date.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        AppDriver.waitFor("time picker", () -> edit.getFragmentManager().findFragmentByTag("timestart") != null);
        ((DialogFragment) edit.getFragmentManager().findFragmentByTag("timestart")).getDialog()
                .findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // Passes the editor's result to the details screen so it shows the new reason.
        shadowOf(details).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        assertEquals(reason, details.reasonText.getText().toString());
        AppDriver.waitFor("the new job on the stand-in", () -> jobWithReason(reason) != null);
        JsonObject job = jobWithReason(reason);
        assertEquals(203, job.get("ContactID").getAsInt());
        Calendar start = Calendar.getInstance();
        // StubServers.millis converts the stored StartDate to milliseconds. Only the day of the
        // year is compared.
        start.setTimeInMillis(StubServers.millis(job.get("StartDate").getAsLong()));
        assertEquals(day.get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void searchByReasonForCallListsTheStandInsMatches() {
        MainActivity_ main = AppDriver.signIn();
        // "1000000" is a prefix of reasons such as "10000001", so several jobs match.
        SearchReportsResultsActivity_ found = search(reportsTab(main), "1000000");
        // The search page excludes closed jobs unless the user unticks it.
        Set<String> expected = new HashSet<>();
        synchronized (StubServers.rest) {
            for (JsonObject job : StubServers.rest.jobs) {
                // text gives "" for a missing or null field. The regex must match the whole
                // status, so only "Complete" and "Cancelled" are excluded.
                if (text(job, "ReasonForCall").contains("1000000") && !text(job, "Status").matches("Complete|Cancelled")) {
                    expected.add(text(job, "ReasonForCall"));
                }
            }
        }
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < found.listView.getAdapter().getCount(); i++) {
            shown.add(reasonOf(found.listView, i));
        }
        // Checks that the data has an open match and a job the status filter drops.
        assertTrue(expected.contains("10000001") && !expected.contains("10000004"));
        assertEquals(expected, shown);
    }

    @Test
    public void theReportsMediaKeepTheirColumnsAfterScrollingDownAndBackUp() {
        MainActivity_ main = AppDriver.signIn();
        // Sixteen extra media make job 5003's grid longer than the screen, so scrolling rebinds
        // rows.
        for (int i = 0; i < 16; i++) {
            StubServers.rest.addMedia(5003, "scroll" + i + ".jpg", new byte[] {0}, "Scroll " + i, "", false, System.currentTimeMillis());
        }
        ReportDetailsActivity_ details = tapReport(search(reportsTab(main), "10000003").listView, "10000003", ReportDetailsActivity_.class);
        details.slidingTabs.getTabAt(1).select();
        RecyclerView media = details.findViewById(R.id.rv_report_media_list);
        AppDriver.waitFor("the report's media", () -> media.getAdapter() != null && media.getAdapter().getItemCount() >= 16);
        // Scrolls far down and back to the top, so the rows on screen have been recycled and bound
        // again.
        media.scrollBy(0, 10000);
        media.scrollBy(0, -10000);
        // Left column items have a full outer margin on the left, right column items half of it.
        int margin = (int) details.getResources().getDimension(R.dimen.margin_media_items);
        List<Integer> expected = new ArrayList<>();
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < media.getChildCount(); i++) {
            // Even positions are the left column and get the full margin; odd positions get half.
            // For example, a margin of 15 gives 15 and 7 after integer division.
            expected.add(media.getChildAdapterPosition(media.getChildAt(i)) % 2 == 0 ? margin : margin / 2);
            shown.add(media.getLayoutManager().getLeftDecorationWidth(media.getChildAt(i)));
        }
        // The list must be back at the top with more than one row, or the check proves little.
        assertTrue(shown.size() > 1 && media.getChildAdapterPosition(media.getChildAt(0)) == 0);
        assertEquals(expected, shown);
    }

    @Test
    public void sharesAReportWithAContactFoundBySearch() {
        MainActivity_ main = AppDriver.signIn();
        SearchReportsResultsActivity_ found = search(reportsTab(main), "10000001");
        ReportDetailsActivity_ details = tapReport(found.listView, "10000001", ReportDetailsActivity_.class);
        shadowOf(details).clickMenuItem(R.id.action_share);
        AppDriver.waitFor("the share dialog", () -> details.getSupportFragmentManager().findFragmentByTag("shareReport") != null);
        ShareReportDialogFragment share = (ShareReportDialogFragment) details.getSupportFragmentManager().findFragmentByTag("shareReport");
        // Waits for the report link before typing the search.
        AppDriver.waitFor("the report link", () -> share.reportLinkText.getText().length() > 0);
        share.searchContactEdit.setText("Lakeside");
        // Tapping a search result adds the contact to contactsList; its email box is then ticked.
        row(share.searchResultsList, "Chris Hale").findViewById(R.id.root_view).performClick();
        ((CheckBox) row(share.contactsList, "Chris Hale").findViewById(R.id.check_email)).setChecked(true);
        // The new share is expected at index before.
        int before = StubServers.rest.shares.size();
        share.getDialog().findViewById(R.id.btn_send_report).performClick();
        AppDriver.waitFor("the share on the stand-in", () -> StubServers.rest.shares.size() > before);
        JsonObject sent = StubServers.rest.shares.get(before);
        assertEquals(5001, sent.get("JobId").getAsInt());
        // The share's JSON is the failure message. ContactIdsToEmail must hold 202.
        assertTrue(sent.toString(), StreamSupport.stream(sent.getAsJsonArray("ContactIdsToEmail").spliterator(), false)
                .anyMatch(id -> id.getAsInt() == 202));
    }

    @Test
    public void picksAReportForAnUpload() {
        MainActivity_ main = AppDriver.signIn();
        AppDriver.click(main, R.id.container_upload);
        UploadMediaActivity_ upload = AppDriver.follow(UploadMediaActivity_.class);
        AppDriver.click(upload, R.id.btn_choose_report);
        SearchReportsActivity_ choose = AppDriver.follow(SearchReportsActivity_.class);
        // The chooser's ReportsFragment is found by container id instead of by tag.
        SearchReportsResultsActivity_ found = search((ReportsFragment) choose.getSupportFragmentManager().findFragmentById(R.id.container), "10000003");
        tap(found.listView, "10000003");
        // The result passes from the results screen to the chooser, which finishes, and from the
        // chooser to the upload screen.
        shadowOf(choose).receiveResult(found.getIntent(), shadowOf(found).getResultCode(), shadowOf(found).getResultIntent());
        assertTrue(choose.isFinishing());
        shadowOf(upload).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("10000003", ((TextView) upload.findViewById(R.id.txt_report_reason)).getText().toString());
    }

    @Test
    public void nearbyListsTheJobsWithinTenMilesNearestFirstWithTheirDistance() {
        Location here = AppDriver.locate();
        NearbyReportsFragment nearby = (NearbyReportsFragment) findFragment(reportsTab(AppDriver.signIn()), "NearbyReportsFragment");
        // Play services does not run here: its failure shows the location prompt; the test then hands over
        // the location where Play services' answer lands on a device.
        AppDriver.waitFor("the location prompt", () -> nearby.locationSettingsContainer.getVisibility() == View.VISIBLE);
        nearby.mViewModel.onLastLocationRetrieved(here);
        AppDriver.waitFor("nearby reports", () -> nearby.mListView.getAdapter() != null);
        List<JsonObject> near = AppDriver.near(here, StubServers.rest.jobs);
        assertTrue(near.size() > 1 && AppDriver.miles(here, StubServers.rest.job(5003)) > 10);
        // Every adapter item must be a near job, not just the rows on screen.
        assertEquals(near.size(), nearby.mListView.getAdapter().getCount());
        for (int i = 0; i < near.size(); i++) {
            View row = nearby.mListView.getAdapter().getView(i, null, nearby.mListView);
            assertEquals(text(near.get(i), "ReasonForCall"), ((TextView) row.findViewById(R.id.report_item_reason_for_call)).getText().toString());
            String distance = ((TextView) row.findViewById(R.id.report_item_distance)).getText().toString();
            assertEquals(AppDriver.miles(here, near.get(i)), Double.parseDouble(distance.replace(" mi", "")), 0.05);
        }
    }

    /** The row of a contact list that shows the given name (the dialog is too short here to lay out every row). */
    private static View row(RecyclerView list, String name) {
        // Binds each item into a new view holder instead of reading laid-out children. Each poll
        // repeats the scan until a row's name matches, and that bound row is returned.
        RecyclerView.Adapter adapter = list.getAdapter();
        // A one-slot array lets the lambda hand the row out.
        View[] row = new View[1];
        AppDriver.waitFor(name, () -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                row[0] = holder.itemView;
                if (name.equals(((TextView) row[0].findViewById(R.id.txt_contact_name)).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static JsonObject jobWithReason(String reason) {
        synchronized (StubServers.rest) {
            // Returns the first job with that reason, or null if none; the scan holds the lock.
            return StubServers.rest.jobs.stream().filter(job -> reason.equals(text(job, "ReasonForCall"))).findFirst().orElse(null);
        }
    }

    private static String text(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : "";
    }

    /** Taps an item of the list dialog on screen. */
    private static void pick(String item) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The item's index in the dialog list; waits until that row is laid out so it can be
        // clicked.
        int i = dialog.getItems().indexOf(item);
        AppDriver.waitFor(item, () -> dialog.getRecyclerView().getLayoutManager().findViewByPosition(i) != null);
        dialog.getRecyclerView().getLayoutManager().findViewByPosition(i).performClick();
    }

    /** Opens the reports tab of the main screen. */
    private static ReportsFragment reportsTab(MainActivity_ main) {
        AppDriver.click(main, R.id.container_report);
        // Fetched by a fixed tag and cast.
        return (ReportsFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:ReportsFragment:1");
    }

    private static Fragment findFragment(Fragment parent, String simpleName) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // A prefix match so that a class whose name extends the given one, such as one ending
            // in "_", is found too.
            if (f.getClass().getSimpleName().startsWith(simpleName)) {
                return f;
            }
        }
        // Fails the test when no child fragment matches.
        throw new AssertionError("no " + simpleName);
    }

    /** Searches by reason for call on the Search page; returns the results screen. */
    private static SearchReportsResultsActivity_ search(ReportsFragment reports, String reason) {
        // Tab 2 is the search page.
        reports.tabLayout.getTabAt(2).select();
        Fragment search = findFragment(reports, "SearchReportsFragment");
        ((EditText) search.getView().findViewById(R.id.reason_for_call_edit)).setText(reason);
        // The click goes through the search page's host activity.
        AppDriver.click(search.getActivity(), R.id.btn_search);
        return AppDriver.follow(SearchReportsResultsActivity_.class);
    }

    /** Taps the row of the report with that reason for call; returns the activity the app starts. */
    private static <T extends Activity> T tapReport(ListView list, String reason, Class<T> next) {
        tap(list, reason);
        return AppDriver.follow(next);
    }

    private static void tap(ListView list, String reason) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (reason.equals(reasonOf(list, i))) {
                // Passes the adapter's item id for the row.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // Fails the test when no row has that reason.
        throw new AssertionError("no report " + reason);
    }

    private static String reasonOf(ListView list, int position) {
        // Builds the row with a null convertView, so any position can be read.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.report_item_reason_for_call)).getText().toString();
    }
}
