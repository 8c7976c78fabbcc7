/*
 * Lists recent contacts in a RecyclerView backed by a RecentContactsViewModel, with an empty-state
 * message when the view model has no contacts. onCreate injects the view model and logger through
 * the application component. setupViews runs once the underscore subclass has bound the views, and
 * builds the adapter and layout manager. onResume then swaps the view model's current items into
 * that adapter. A tapped row either returns the contact to a SearchContactActivity host as a
 * result or opens contact details. Both paths use the tapped position as an index into the view
 * model's contact list, so adapter items and that list must keep the same order.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.activities.ContactDetailsActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.SearchContactActivity;
import com.welsafen.softwaresolutions.connect.view.adapters.RecyclerItemClickListener;
import com.welsafen.softwaresolutions.connect.view.adapters.contacts.ContactsListAdapter;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.RecentContactsViewModel;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_recent_contacts)
public class RecentContactsFragment extends Fragment {

    @Inject
    public RecentContactsViewModel viewModel;
    /**
     * Created in setupViews, so it is null until the views have been bound.
     */
    public ContactsListAdapter contactsAdapter;
    @Inject
    public AnalyticsLogger analyticsLogger;

    @ViewById(R.id.rv_recent_contacts)
    public RecyclerView recentContactsList;

    @ViewById(R.id.empty_view)
    public TextView emptyView;

    /**
     * Builds the underscore subclass RecentContactsFragment_, which binds the views and triggers
     * setupViews. A plain RecentContactsFragment would never reach setupViews. The arguments
     * bundle is empty.
     */
    public static RecentContactsFragment newInstance() {
        Bundle args = new Bundle();

        RecentContactsFragment_ fragment = new RecentContactsFragment_();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume or setupViews touch viewModel or analyticsLogger, which are
        // null until injected here.
        WelsafenConnectApplication.component().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsLogger.logScreenView("Recent Contacts", getActivity() );
        // The returned list is ignored; getContacts is called again below for the emptiness check.
        viewModel.getContacts();

        // Skips the refresh when setupViews has not yet created the adapter.
        if (contactsAdapter != null) {
            contactsAdapter.swapItems(viewModel.getContactItemsViewModel());

            // Both branches set the empty view, so returning to the screen hides a message left
            // over from an earlier empty list.
            if (viewModel.getContacts().isEmpty()) {
                emptyView.setText(R.string.no_recent_contacts);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @AfterViews
    public void setupViews() {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise. It needs an attached activity, since getActivity is dereferenced here.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This only shows the message; when the list is not empty the view keeps whatever
                // visibility the layout gives it until onResume sets it.
                if (viewModel.getContacts().isEmpty()) {
                    emptyView.setText(R.string.no_recent_contacts);
                    emptyView.setVisibility(View.VISIBLE);

                }

                // The adapter starts with the view model's current items; later updates arrive
                // through swapItems in onResume.
                contactsAdapter = new ContactsListAdapter(getActivity(), viewModel.getContactItemsViewModel(), ContactsListAdapter.DisplayType.RECENT);

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                recentContactsList.setLayoutManager(mLayoutManager);
                recentContactsList.setAdapter(contactsAdapter);
                recentContactsList.setItemAnimator(new DefaultItemAnimator());
                // Tells the RecyclerView that item changes do not alter its own size, which lets
                // it skip relayout on adapter updates.
                recentContactsList.setHasFixedSize(true);

                recentContactsList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // When hosted by the contact search screen, a tap returns the contact to
                        // the caller with CONTACT_HAS_BEEN_RETRIEVED instead of opening details.
                        if (getActivity() instanceof SearchContactActivity) {
                            // The host's own launching intent is reused as the result data, so any
                            // extras it already carries travel back alongside CONTACT.
                            Intent intent = getActivity().getIntent();
                            Bundle bundle = new Bundle();
                            // The position indexes getContacts(); tapping the third row (position
                            // 2) returns getContacts().get(2).
                            bundle.putSerializable("CONTACT", viewModel.getContacts().get(position));
                            intent.putExtras(bundle);
                            getActivity().setResult(SearchContactActivity.CONTACT_HAS_BEEN_RETRIEVED, intent);
                            getActivity().finish();
                        } else {
                            // The open-contact analytics event is logged only on this path, not
                            // when returning a result to the search screen.
                            analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Open Contact"), new AnalyticsAction("Recent Contacts", null, "Contact-Click"), new AnalyticsLabel(null, null, null, null), true);
                            Intent intent = new Intent(getActivity(), ContactDetailsActivity_.class);
                            intent.putExtra("CONTACT", viewModel.getContacts().get(position));
                            startActivity(intent);
                        }
                    }
                }));
            }
        });

    }
}
