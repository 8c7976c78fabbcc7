/*
 * Reacts to a tap on a contact in the share-report search results. It logs an Add Contact
 * analytics event and then starts saving the chosen contact through the dialog fragment.
 */
package app.listeners.fragment.sharereport;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.view.adapters.contacts.ContactsSearchResultsAdapter;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ShareReportDialogFragment;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.ShareReportContactViewModel;

public class ShareReportAddContactListener implements ContactsSearchResultsAdapter.OnContactListener {

    public final ShareReportDialogFragment fragment;

    public ShareReportAddContactListener(ShareReportDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContactClicked(ShareReportContactViewModel contact) {
        // The event is logged before saving begins, so it is recorded even if the save later
        // fails.
        fragment.analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Add Contact"),
                new AnalyticsAction("Share Report", null, "AddContact-Click"),
                new AnalyticsLabel(null, null, null, null),
                true
        );

        // The wrapped Contact is taken from the row's view model and passed to the fragment's
        // static save routine along with the fragment.
        ShareReportDialogFragment.saveContact(fragment, contact.getContact());
    }
}
