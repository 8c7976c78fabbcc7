/*
 * Handles the clear button on a contact in the share-report contact list. It logs a Remove Contact
 * analytics event, then asks the fragment to remove that contact at its current position.
 */
package app.listeners.fragment.sharereport;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.view.adapters.contacts.ShareReportContactListAdapter;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ShareReportDialogFragment;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.ShareReportContactViewModel;

public class ShareReportClearContactListener implements ShareReportContactListAdapter.OnContactListener {

    public final ShareReportDialogFragment fragment;

    public ShareReportClearContactListener(ShareReportDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClearClicked(ShareReportContactViewModel contactViewModel) {
        fragment.analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Remove Contact"),
                new AnalyticsAction("Share Report", null, "RemoveContact-Click"),
                new AnalyticsLabel(null, null, null, null),
                true
        );

        // The position comes from indexOf at click time, so it reflects earlier inserts or
        // removals. If the view model is not in the list, indexOf gives -1, which is passed on as
        // is.
        ShareReportDialogFragment.removeContact(
                fragment,
                contactViewModel.getContact(),
                fragment.viewModel.getShareReportContactViewModelList().indexOf(contactViewModel)
        );
    }
}
