/*
 * Observes the result of saving a contact for report sharing. On a result it inserts the contact
 * into the in-memory list and the adapter, then hides and clears the search UI. Completion only
 * dismisses the wait dialog. An error shows an error dialog whose retry logs analytics and saves
 * the same contact again. The emitted list is not used.
 */
package app.listeners.fragment.sharereport;

import android.view.View;

import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ShareReportDialogFragment;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class ShareReportAddContactObserver extends DisposableObserver<List<Contact>> {

    public final ShareReportDialogFragment fragment;
    public final Contact contact;

    public ShareReportAddContactObserver(ShareReportDialogFragment fragment, Contact contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void onNext(List<Contact> items) {
        ShareReportDialogFragment.dismissWaitDialog(fragment);
        // A new contact goes at index 1 when the list has entries, so the first row keeps its
        // place. An empty list gets index 0. For example, with two entries the contact becomes the
        // second row and the adapter is told of an insert at 1.
        int position = !fragment.viewModel.getShareReportContactViewModelList().isEmpty() ? 1 : 0;
        fragment.viewModel.addContactInMemory(contact, position);
        fragment.contactListAdapter.notifyItemInserted(position);

        fragment.searchResultsContainer.setVisibility(View.GONE);
        fragment.searchContactProgressBar.setVisibility(View.GONE);
        fragment.viewModel.resetContactSearchResultsList();
        fragment.searchResultsAdapter.notifyDataSetChanged();
        // After the reset, the empty-results view is shown only if the search results list has no
        // items.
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
                    ShareReportDialogFragment.logShareAnalytics(fragment, "Retry Add Contact", "RetryAddContact-Click");
                    // Retry reuses the Contact captured in this observer rather than reading the
                    // search field again.
                    ShareReportDialogFragment.saveContact(fragment, contact);
                }
        );
    }
}
