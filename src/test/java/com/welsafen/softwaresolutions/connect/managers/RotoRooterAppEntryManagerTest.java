package com.welsafen.softwaresolutions.connect.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.view.activities.UploadMediaActivity_;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidDataForContactInTicketForUrl;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidTicketNumberException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ticket links (welsafenconnect://upload?...) as the upload screen's view model hands them to the entry manager. */
@RunWith(RobolectricTestRunner.class)
public class RotoRooterAppEntryManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Taken from the injected graph, so it works with the same managers the app uses.
     */
    private final RotoRooterAppEntryManager entry = entryManager();

    @Test
    public void theTicketMustBePresentNumericAndAtLeastEightDigits() {
        // Missing, non-numeric and short tickets each get their own message; 1234567 has seven
        // digits, one below the minimum.
        assertEquals(app.getString(R.string.txt_ticket_number_mandatory), refusal(""));
        assertEquals(app.getString(R.string.txt_error_ticket_numbers_needs_to_be_numeric), refusal("ticket=1234567x"));
        assertEquals(app.getString(R.string.txt_error_ticket_numbers_needs_to_be_at_least_eight_characters), refusal("ticket=1234567"));

        // Eight digits is accepted; the ticket becomes the report's reason for call, and without
        // contact fields no contact is made.
        assertNull(refusal("ticket=12345678"));
        assertEquals("12345678", entry.getRotoRooterAppUrlModel().getReport().getReasonForCall());
        assertNull(entry.getRotoRooterAppUrlModel().getContact());
    }

    @Test
    public void contactDataNeedsCustomerAndMachineNumberAndNamesTheContact() {
        // Last name and customer number without a machine number are refused.
        assertEquals(app.getString(R.string.txt_customer_name_and_machine_number_mandatory),
                refusal("ticket=12345678&lastName=Doe&customerNumber=123"));

        assertNull(refusal("ticket=12345678&companyName=Acme&lastName=Doe&firstName=Jo&customerNumber=123&machineNumber=45&phone=2175550100"));
        Contact company = entry.getRotoRooterAppUrlModel().getContact();
        // The file-as is built as company - last, first (#customer-machine); a company name makes
        // the contact commercial, and the report carries the same file-as.
        assertEquals("Acme - Doe, Jo (#123-45)", company.getFileAs());
        assertEquals(Contact.ContactClass.COMMERCIAL, company.getContactClass());
        assertEquals("2175550100", company.getPhone());
        assertTrue(company.isCreatedFromAppUrl());
        assertEquals("Acme - Doe, Jo (#123-45)", entry.getRotoRooterAppUrlModel().getReport().getContactFileAs());

        // Without company or first name the file-as is just last (#customer-machine), here Roe
        // (#124-1), and the contact is residential.
        assertNull(refusal("ticket=12345679&lastName=Roe&customerNumber=124&machineNumber=1"));
        Contact home = entry.getRotoRooterAppUrlModel().getContact();
        assertEquals("Roe (#124-1)", home.getFileAs());
        assertEquals(Contact.ContactClass.RESIDENTIAL, home.getContactClass());
    }

    @Test
    public void aRepeatedLinkReusesTheLocalContactAndReport() {
        // A new ticket yields a local report that is In Progress, has the second entry of
        // @array/priority, lasts 30 minutes (1,800,000 ms) and is not synced.
        assertNull(refusal("ticket=88120001&lastName=Doe&customerNumber=812&machineNumber=1"));
        Report first = entry.getRotoRooterAppUrlModel().getReport();
        assertEquals("In Progress", first.getStatus());
        assertEquals(app.getResources().getStringArray(R.array.priority)[1], first.getPriority());
        assertEquals(30 * 60 * 1000, first.getEndDate() - first.getStartDate());
        assertFalse(first.isSynced());

        // The same ticket again reuses the report and contact by local id, and the added first
        // name updates the stored contact's file-as.
        assertNull(refusal("ticket=88120001&lastName=Doe&firstName=Jo&customerNumber=812&machineNumber=1"));
        Report again = entry.getRotoRooterAppUrlModel().getReport();
        assertEquals(first.getId(), again.getId());
        assertEquals(first.getContact().getId(), again.getContact().getId());
        assertEquals("Doe, Jo (#812-1)", entry.reportManager.getReportByReasonForCall("88120001").getContact().getFileAs());

        // A synced job whose reason for call starts with the ticket is that ticket's job.
        Report job = new Report();
        // The link keeps the job's own status and synced flag instead of the In Progress, unsynced
        // values a new ticket gets.
        job.setReasonForCall("88120002-2");
        job.setStatus("Assigned");
        job.setSynced(true);
        // Saved through the same report manager the entry manager searches.
        entry.reportManager.save(job, false);
        assertNull(refusal("ticket=88120002"));
        Report linked = entry.getRotoRooterAppUrlModel().getReport();
        assertEquals(job.getId(), linked.getId());
        assertEquals("Assigned", linked.getStatus());
        assertTrue(linked.isSynced());
    }

    /** The entry manager of the upload screen's view model, from the app's own graph. */
    private static RotoRooterAppEntryManager entryManager() {
        // The screen is only instantiated, never started; injection fills its view model, whose
        // entry manager is the one under test.
        UploadMediaActivity_ screen = new UploadMediaActivity_();
        WelsafenConnectApplication.component().inject(screen);
        return screen.mViewModel.rotoRooterAppEntryManager;
    }

    /** Opens the link; returns the message it is refused with, or null. */
    private String refusal(String query) {
        try {
            // The query follows the fixed scheme and host, so an empty query leaves the link with
            // no parameters at all.
            entry.initializeRotoRooterAppUrl(Uri.parse("welsafenconnect://upload?" + query));
            return null;
        } catch (InvalidDataForContactInTicketForUrl | InvalidTicketNumberException e) {
            return e.getMessage();
        }
    }
}
