/*
 * Opens the app from a custom-scheme upload link the way the system would, by resolving a
 * browsable VIEW intent through the package manager. It then checks how the upload screen uses the
 * link's query parameters. One test opens the link while signed out and signs in on the way; the
 * other is signed in, gives a ticket that is too short, and expects the error dialog with no
 * report made. Report and contact are read back through the upload view model's entry manager.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.connect.AppDriver;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.managers.RotoRooterAppEntryManager;
import com.welsafen.softwaresolutions.connect.view.fragments.UploadMediaFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Opening the app from a ticket link: the link's data survives sign-in and becomes the upload's report. */
@RunWith(RobolectricTestRunner.class)
public class TicketLinkTest {

    /** A signed-out user opens a ticket link, signs in and lands on the upload screen with the ticket's report and contact. */
    @Test
    public void aTicketLinkOpenedSignedOutLeadsAfterSignInToTheUploadScreenWithItsReport() {
        // Nothing signs in first, so the link lands while signed out. The test follows the app to
        // its sign-in activity, signs in there, and then expects the upload screen to open.
        AppDriver.prepareDevice();
        openLink("welsafenconnect://upload?ticket=31415926&customerNumber=C7731&machineNumber=4"
                + "&firstName=Jane&lastName=Doe&city=Springfield&phone=5551234567");
        MainActivity_ main = AppDriver.signIn(AppDriver.follow(LoginActivitySSO_.class));
        UploadMediaActivity_ upload = AppDriver.follow(UploadMediaActivity_.class);

        UploadMediaFragment fragment = upload.mUploadFragment;
        assertEquals("31415926", fragment.reportReasonText.getText().toString());
        // The name is built as last name, first name, then the customer and machine numbers in the
        // form (#C7731-4). The contact is later found by that same suffix.
        assertEquals("Doe, Jane (#C7731-4)", fragment.customerNameText.getText().toString());
        assertEquals(View.VISIBLE, fragment.reportDetailsContainer.getVisibility());

        RotoRooterAppEntryManager entry = upload.mViewModel.rotoRooterAppEntryManager;
        Contact contact = entry.contactManager.getContactByFilesAsContainingRotoRooterCustomerNumber("(#C7731-4)");
        assertEquals("Springfield", contact.getCity());
        // The ticket is stored as the report's reason for call, which is how the report is found.
        // The report must be In Progress, linked to the contact's FileAs and assigned to the
        // signed-in account.
        Report report = entry.reportManager.getReportByReasonForCall("31415926");
        assertEquals("In Progress", report.getStatus());
        assertEquals(contact.getFileAs(), report.getContactFileAs());
        assertEquals(main.mainActivityViewModel.accountManager.getAccount(), report.getAssignedTo());
    }

    /** A link with a too-short ticket shows the converter's message and leaves the upload without a report. */
    @Test
    public void aLinkWithAShortTicketShowsTheConvertersMessage() {
        MainActivity_ main = AppDriver.signIn();
        // The ticket 1234567 has seven characters, one fewer than the eight the error message asks
        // for.
        UploadMediaActivity_ upload = openLink("welsafenconnect://upload?ticket=1234567&customerNumber=C7731&machineNumber=4");

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.txt_error_ticket_numbers_needs_to_be_at_least_eight_characters),
                dialog.getContentView().getText().toString());
        assertEquals(View.VISIBLE, upload.mUploadFragment.noReportContainer.getVisibility());
        // No report is saved under the short ticket, and the upload screen shows its no-report
        // container instead.
        assertNull(upload.mViewModel.rotoRooterAppEntryManager.reportManager.getReportByReasonForCall("1234567"));
    }

    /** Opens the link as the system does: at the activity the manifest routes a browsable VIEW of it to. */
    private static UploadMediaActivity_ openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity with no flags returns the manifest's match for the browsable VIEW, and
        // the assertion fails if the link routes anywhere but the upload activity. The class is
        // then set explicitly, so Robolectric builds that activity with this intent and setup runs
        // it through to resumed and visible.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo;
        assertEquals(UploadMediaActivity_.class.getName(), target.name);
        view.setClassName(target.packageName, target.name);
        return Robolectric.buildActivity(UploadMediaActivity_.class, view).setup().get();
    }
}
