package com.welsafen.softwaresolutions.connect.view.activities;

import android.os.Bundle;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactsFragment;

import javax.inject.Inject;

/**
 * Hosts the Nearby, Recent and Search contact tabs on their own screen. It has no generated
 * subclass, so it sets its layout and fragment itself.
 */
public class ContactsActivity extends BaseActivity {

    @Inject
    public AnalyticsLogger mAnalyticsLogger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelsafenConnectApplication.component().inject(this);
        setContentView(R.layout.activity_contacts);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ContactsFragment.newInstance(false))
                .commitAllowingStateLoss();
    }
}
