/*
 * Lists the contacts passed in the launch intent and, depending on a flag, either returns the
 * tapped contact to the caller or opens its details screen. onCreate injects the dependencies,
 * configures the action bar, hands EXTRA_CONTACTS_LIST to the view model and reads
 * SHOULD_RETURN_CONTACT_IN_ACTIVITY_RESULT. setupViews then builds the list from that view model.
 * The tap handler looks the contact up in mViewModel.getContacts() by adapter position, so the
 * adapter's rows must stay in the same order as that list.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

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
import com.welsafen.softwaresolutions.connect.view.adapters.RecyclerItemClickListener;
import com.welsafen.softwaresolutions.connect.view.adapters.contacts.ContactsListAdapter;
import com.welsafen.softwaresolutions.connect.view.custom.ActivityTitleStyle;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.SearchContactsResultsViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search_contacts_results)
public class SearchContactsResultsActivity extends BaseActivity {

    /**
     * Must hold a serializable ArrayList of contacts, because onCreate casts the extra straight to
     * ArrayList.
     */
    public static final String EXTRA_CONTACTS_LIST = "CONTACTS_LIST";
    /**
     * Boolean extra; when it is absent shouldReturnContact keeps its default of false and taps
     * open the details screen.
     */
    public static final String SHOULD_RETURN_CONTACT_IN_ACTIVITY_RESULT = "shouldReturnContactInactivityResult";

    public static final int REQUEST_CONTACT = 26;
    /**
     * Result code sent with the CONTACT extra when a tapped contact is returned to the caller.
     */
    public static final int CONTACT_RETRIEVED = 27;

    @Inject public SearchContactsResultsViewModel mViewModel;
    @Inject public AnalyticsLogger mAnalyticsLogger;

    @ViewById(R.id.rv_search_contacts_results) public RecyclerView recyclerView;
    @ViewById(R.id.empty_view) public TextView emptyView;

    /**
     * Created in setupViews from the view model's contact items.
     */
    public ContactsListAdapter adapter;

    /**
     * Read by the tap handler to choose between returning the contact and opening its details; set
     * only in onCreate.
     */
    public boolean shouldReturnContact;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mViewModel is used a few lines below, so injection must come before reading the intent.
        WelsafenConnectApplication.component().inject(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Shows the up arrow, whose press onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_welsafen_actionbar));

        // Reuses SearchContactActivity's key and checks only its presence: present gives the
        // "choose contact" title, absent the search results title.
        if (getIntent().hasExtra(SearchContactActivity.EXTRA_HOME_ENABLED)) {
            getSupportActionBar().setTitle(ActivityTitleStyle.style(this, getString(R.string.choose_contact)));
        } else {
            getSupportActionBar().setTitle(ActivityTitleStyle.style(this, getString(R.string.title_activity_search_results)));
        }

        // setupViews reads getContacts() as soon as views are bound, so the list has to be stored
        // in the view model here first.
        mViewModel.setContacts((ArrayList) getIntent().getSerializableExtra(EXTRA_CONTACTS_LIST));

        if (getIntent().hasExtra(SHOULD_RETURN_CONTACT_IN_ACTIVITY_RESULT)) {
            // getBoolean returns false if the key holds something other than a boolean.
            shouldReturnContact = getIntent().getExtras().getBoolean(SHOULD_RETURN_CONTACT_IN_ACTIVITY_RESULT);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnalyticsLogger.logScreenView("Search Contacts Results", this);
    }

    @AfterViews
    public void setupViews() {

        // The empty message is shown only when the list has no contacts; nothing here hides it
        // again.
        if (mViewModel.getContacts().isEmpty()) {
            emptyView.setText(R.string.search_results_no_contacts_found);
            emptyView.setVisibility(View.VISIBLE);
        }

        adapter = new ContactsListAdapter(this, mViewModel.getContactItemsViewModel(),
                ContactsListAdapter.DisplayType.NONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that its own size does not change with the adapter's contents,
        // which lets it skip extra layout passes.
        recyclerView.setHasFixedSize(true);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(SearchContactsResultsActivity.this,
                (itemView, position) -> {

                    // Example: started with the flag true, a tap on position 2 puts
                    // getContacts().get(2) under CONTACT, sets result code 27 and closes this
                    // screen.
                    if (shouldReturnContact) {
                        Intent intent = new Intent();
                        intent.putExtra("CONTACT", mViewModel.getContacts().get(position));
                        setResult(CONTACT_RETRIEVED, intent);
                        finish();
                    } else {
                        // Analytics are logged only on the open-details path, never when a contact
                        // is returned to the caller.
                        mAnalyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Open Contact"),
                                new AnalyticsAction("Search Contacts Results", null, "Contact-Click"), new AnalyticsLabel(null, null, null, null), true);
                        // Targets the underscored class, the AndroidAnnotations subclass that
                        // binds the layout and runs @AfterViews; the plain class would skip that.
                        Intent intent = new Intent(SearchContactsResultsActivity.this, ContactDetailsActivity_.class);
                        intent.putExtra("CONTACT", mViewModel.getContacts().get(position));
                        startActivity(intent);
                    }
                }));

    }

}
