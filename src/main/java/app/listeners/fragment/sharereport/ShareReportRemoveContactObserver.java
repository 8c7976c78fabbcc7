/*
 * Observes the result of removing a contact from a report's share list. On a result it drops the
 * contact from the in-memory list at the stored position, tells the adapter, and hides and clears
 * the search UI. Completion only dismisses the wait dialog. An error shows a dialog whose retry
 * removes the same contact at the same position.
 */
package app.listeners.fragment.sharereport;

import android.view.View;

import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ShareReportDialogFragment;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class ShareReportRemoveContactObserver extends DisposableObserver<List<Contact>> {

    public final ShareReportDialogFragment fragment;
    public final Contact contact;
    /**
     * This index is captured when removal starts. The in-memory removal and the adapter
     * notification both use it, so they stay in step.
     */
    public final int position;

    public ShareReportRemoveContactObserver(ShareReportDialogFragment fragment, Contact contact, int position) {
        this.fragment = fragment;
        this.contact = contact;
        this.position = position;
    }

    @Override
    public void onNext(List<Contact> items) {
        ShareReportDialogFragment.dismissWaitDialog(fragment);
        // The list changes before notifyItemRemoved, so the adapter sees the new count. For
        // example, removing position 2 of 4 leaves 3 rows, and the adapter drops row 2.
        fragment.viewModel.removeContactInMemory(contact, position);
        fragment.contactListAdapter.notifyItemRemoved(position);

        fragment.searchResultsContainer.setVisibility(View.GONE);
        fragment.searchContactProgressBar.setVisibility(View.GONE);
        fragment.viewModel.resetContactSearchResultsList();
        fragment.searchResultsAdapter.notifyDataSetChanged();
        fragment.emptySearchResultsView.setVisibility(fragment.viewModel.getContactSearchResultsList().isEmpty() ? View.VISIBLE : View.GONE);
        fragment.searchContactEdit.setText("");
    }

    @Override
    public void onComplete() {
        ShareReportDialogFragment.dismissWaitDialog(fragment);
    }

    @Override
    public void onError(Throwable e) {
        ShareReportDialogFragment.dismissWaitDialog(fragment);
        ShareReportDialogFragment.showErrorDialog(
                fragment,
                null,
                (dialog, which) -> {
                    ShareReportDialogFragment.logShareAnalytics(fragment, "Retry Remove Contact", "RetryRemoveContact-Click");
                    // Retry passes the original position rather than looking it up again, so it
                    // relies on the list not having shifted since.
                    ShareReportDialogFragment.removeContact(fragment, contact, position);
                }
        );
    }
}
