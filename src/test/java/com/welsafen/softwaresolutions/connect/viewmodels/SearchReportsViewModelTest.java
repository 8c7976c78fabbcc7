/*
 * Checks the report search's priority sort end to end. The test adds three jobs sharing a unique
 * reason to the stub job list and signs in. It then configures a SearchReportsViewModel on the
 * signed-in activity's report manager and reads the first result list it emits.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.welsafen.softwaresolutions.connect.AppDriver;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.view.activities.MainActivity_;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.SearchReportsFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class SearchReportsViewModelTest {
    static {
        // The servers start when the class loads, before any test runs, so addJob can edit the job
        // list ahead of sign-in.
        StubServers.startAll();
    }

    /** The "Priority" sort option asks the server for its priority order (code 9), ascending when the user asks. */
    @Test
    public void thePrioritySortOptionListsReportsByPriority() {
        // nanoTime makes the reason unique to this run, so the search matches only these three
        // jobs even though the stub's job list is shared.
        String reason = "t12-priority-" + System.nanoTime();
        for (String priority : new String[] {"High", "Normal", "Low"}) {
            addJob(reason, priority);
        }
        MainActivity_ main = AppDriver.signIn();
        SearchReportsViewModel search = new SearchReportsViewModel(main.cloudSyncManager.reportManager);
        search.setReasonForCall(reason);
        // The sort index is looked up by label in the fragment's options, so it follows any
        // reordering of that array; indexOf returns -1 if the label is absent.
        search.setSelectedSortCriteria(Arrays.asList(SearchReportsFragment.sortOptions).indexOf("Priority"));
        search.setAscending(true);

        List<String> priorities = new ArrayList<>();
        // blockingFirst blocks until the view model emits its first result list and uses only that
        // list.
        for (Report report : search.getReportSearchResults().blockingFirst()) {
            priorities.add(report.getPriority());
        }
        // The stand-in orders priorities by their text.
        assertEquals(List.of("High", "Low", "Normal"), priorities);
    }

    /** Adds an open job of this test's own to the stand-in, a month ahead. */
    private static void addJob(String reason, String priority) {
        // Locking the stub's REST object while reading the highest JobID and adding the job means
        // two writers using the same lock cannot both take the same next id.
        synchronized (StubServers.rest) {
            // Job 5001 from the seed supplies every field not set here; deepCopy leaves the seeded
            // job unchanged.
            JsonObject job = StubServers.rest.job(5001).deepCopy();
            // 30 days of milliseconds ahead of now. The job ends one hour after it starts.
            long start = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
            job.addProperty("JobID", StubServers.rest.jobs.stream().mapToInt(j -> j.get("JobID").getAsInt()).max().getAsInt() + 1);
            job.addProperty("ReasonForCall", reason);
            job.addProperty("Priority", priority);
            job.addProperty("Status", "Assigned");
            job.addProperty("StartDate", StubServers.ticks(start));
            job.addProperty("EndDate", StubServers.ticks(start + 3600 * 1000));
            StubServers.rest.jobs.add(StubServers.rest.touch(job));
        }
    }
}
