/*
 * Hosts a contact's detail screen as a toolbar, a name header and two swipeable tabs, info and
 * reports. newInstance stores the Contact in the arguments, and onCreate injects the analytics
 * logger and reads the contact back. Once the views are bound, init sets up the host activity's
 * action bar and builds the pager adapter from the tab titles and the contact. It then links the
 * tab strip to the pager and fills the name and class header. Page selections and resumes are
 * reported to the analytics logger.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.adapters.viewpagers.ContactDetailsWithReportsAdapter;
import com.welsafen.softwaresolutions.connect.view.custom.ActivityTitleStyle;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * {@link Fragment} subclass.
 * Use the {@link ContactDetailsTabFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@EFragment(R.layout.fragment_contact)
public class ContactDetailsTabFragment
        extends Fragment {

    /**
     * Assigned by the inject call in onCreate; the page listener and onResume both use it and run
     * after that.
     */
    @Inject
    public AnalyticsLogger analyticsLogger;

    // region Fields

    public Contact contact;
    /**
     * The array order fixes the tab positions: index 0 is info and index 1 is reports, the same
     * positions onPageSelected switches on.
     */
    public String[] tabTitles;
    public ContactDetailsWithReportsAdapter adapter;

    // endregion

    // region Factories

    public static ContactDetailsTabFragment newInstance(final Contact contact) {
        final Bundle args = new Bundle();
        // This key must match the literal that onCreate reads back.
        args.putSerializable("CONTACT", contact);

        // The underscore subclass is created because it binds the views and calls init.
        ContactDetailsTabFragment contactFragment = new ContactDetailsTabFragment_();
        contactFragment.setArguments(args);

        return contactFragment;
    }

    // endregion

    // region Views

    @ViewById(R.id.toolbar)
    public Toolbar toolbar;

    @ViewById(R.id.actionbar_drop_shadow)
    public View actionbarDropShadow;

    @ViewById(R.id.view_pager)
    public ViewPager viewPager;

    @ViewById(R.id.sliding_tabs)
    public TabLayout slidingTabs;

    @ViewById(R.id.txt_name)
    public TextView nameText;

    @ViewById(R.id.txt_contact_class)
    public TextView contactClassText;

    // endregion

    // region Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WelsafenConnectApplication.component().inject(this);

        // getArguments must be non-null, so the fragment has to be created through newInstance or
        // a builder that sets arguments; init relies on contact being set here.
        contact = (Contact) getArguments().getSerializable("CONTACT");
    }

    /**
     * Each getActivity() result is cast to AppCompatActivity, so the host must be one or this
     * throws ClassCastException; it runs after onCreate, so contact and analyticsLogger are
     * already set.
     */
    @AfterViews
    public void init() {

        // Toolbar
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.bg_welsafen_actionbar));

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(ActivityTitleStyle.style(getActivity(),
                                                                                                    getString(R.string.title_activity_contact_details)));

        // Only API levels above 21 hide the shadow view; on API 21 and below it stays visible.
        if (Build.VERSION.SDK_INT > 21) {
            actionbarDropShadow.setVisibility(View.GONE);
        }

        // Setup Pager And Adapter
        tabTitles = new String[] {getString(R.string.label_info), getString(R.string.label_reports)};
        // The child fragment manager ties the page fragments to this fragment, so they are
        // restored and destroyed along with it.
        adapter = new ContactDetailsWithReportsAdapter(getChildFragmentManager(), getActivity(), tabTitles, contact);
        // The listener is added before setAdapter; only positions 0 and 1 log an event, and any
        // other position is ignored.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int i, final float v, final int i1) {
            }

            @Override
            public void onPageSelected(final int position) {
                switch (position) {
                    case 0:
                        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Select Info Tab"),
                                new AnalyticsAction("Contact Details", null, "Info-Click"),
                                new AnalyticsLabel(null, null, null, null), true);
                        break;
                    case 1:
                        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Select Reports Tab"),
                                new AnalyticsAction("Contact Details", null, "Reports-click"),
                                new AnalyticsLabel(null, null, null, null), true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(final int i) {
            }
        });
        viewPager.setAdapter(adapter);

        // Called after setAdapter so the tab strip can build its tabs from the pager's adapter.
        slidingTabs.setupWithViewPager(viewPager);

        nameText.setText(contact.getFileAs());

        // Only RESIDENTIAL and COMMERCIAL set a label, and any other value leaves the text as it
        // is; a null contact class throws a NullPointerException from the switch.
        switch (contact.getContactClass()) {
            case RESIDENTIAL:
                contactClassText.setText(R.string.contact_class_residential);
                break;
            case COMMERCIAL:
                contactClassText.setText(R.string.contact_class_commercial);
                break;
            default:
                break;
        }

    }

    // endregion

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Nothing extra is saved, because the contact is recovered from the arguments on
        // recreation.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, including a return from another screen.
        analyticsLogger.logScreenView("Contact Tab", getActivity());
    }
}
