/*
 * Hosts a ContactsFragment in R.id.container and relays a contact chosen on a child screen back to
 * whoever started this activity. onCreate injects the analytics logger, and init runs once the
 * layout is bound, turning the presence of EXTRA_HOME_ENABLED into a flag for the fragment. When a
 * child screen returns a result, the CONTACT extra is copied onto this activity's own launch
 * intent, which is sent back with CONTACT_HAS_BEEN_RETRIEVED before the activity closes. onResume
 * logs a screen view using the logger injected in onCreate.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactsFragment;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_contacts)
public class SearchContactActivity extends BaseActivity {

    /**
     * Only the key's presence is checked, never its value.
     */
    public static final String EXTRA_HOME_ENABLED = "extraHomeEnabled";
    public static final int REQUEST_CONTACT = 23;
    /**
     * Result code sent to the caller instead of RESULT_OK, so callers must compare against this
     * exact value.
     */
    public static final int CONTACT_HAS_BEEN_RETRIEVED = 24;

    @Inject
    public AnalyticsLogger mAnalyticsLogger;

    @AfterViews
    public void init() {
        boolean isHomeEnabled = false;

        Intent intent = getIntent();
        // An intent carrying EXTRA_HOME_ENABLED with the value false still sets the flag to true,
        // because only hasExtra is tested.
        if (intent.hasExtra(EXTRA_HOME_ENABLED)) {
            isHomeEnabled = true;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment the container already holds, so running init again
        // leaves exactly one ContactsFragment.
        fragmentTransaction.replace(R.id.container, ContactsFragment.newInstance(isHomeEnabled));
        // Commits even if the activity's state has already been saved, avoiding an
        // IllegalStateException at the cost of the change possibly being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = getIntent();
        // The result is only forwarded when this activity was started with extras and the child
        // screen was not left with back; otherwise it stays open.
        if (intent.getExtras() != null && resultCode != RESULT_CANCELED) {
            // With null data the activity still finishes with CONTACT_HAS_BEEN_RETRIEVED,
            // returning its launch intent without a CONTACT extra.
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The contact is added to the launch intent itself, so the caller gets back its
                // own original extras plus CONTACT.
                intent.putExtra("CONTACT", bundle.getSerializable("CONTACT"));
            }
            setResult(CONTACT_HAS_BEEN_RETRIEVED, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mAnalyticsLogger stays null until this call, and onResume dereferences it, so injection
        // has to happen here in onCreate.
        WelsafenConnectApplication.component().inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's up button behaves exactly like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnalyticsLogger.logScreenView("Search Contacts", this);
    }
}
