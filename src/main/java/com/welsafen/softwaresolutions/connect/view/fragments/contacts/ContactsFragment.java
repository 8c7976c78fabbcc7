/*
 * Shows the contacts screen: a toolbar plus three swipeable tabs backed by a pager adapter, and a
 * menu action that opens the contact details screen for a new contact. newInstance stores a
 * homeEnabled flag in the arguments. onCreate injects the analytics logger and reads that flag
 * back. init runs once the views are bound and uses the flag to turn on the up button and a
 * choose-contact title. Tab changes and each resume send an analytics event or screen view through
 * the shared logger.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.activities.ContactDetailsActivity_;
import com.welsafen.softwaresolutions.connect.view.adapters.viewpagers.SearchContactsPagerAdapter;
import com.welsafen.softwaresolutions.connect.view.custom.ActivityTitleStyle;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_contact)
public class ContactsFragment extends Fragment {


    //region View bindings
    @ViewById(R.id.toolbar)
    public Toolbar toolbar;
    @ViewById(R.id.actionbar_drop_shadow)
    public View actionBarDropShadow;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.sliding_tabs)
    public TabLayout slidingTabs;
    @ViewById(R.id.container_contact_info)
    public View contactInfoContainer;
    //endregion

    public boolean homeEnabled = false;

    /**
     * Filled in init in tab order nearby, recent, search, and handed to the pager adapter.
     */
    public String[] tabTitles;
    /**
     * Creates the subclass so view binding and init actually run. The flag travels under the key
     * "homeEnabled", which onCreate reads back; a bundle without that key reads as false.
     */
    public static ContactsFragment newInstance(boolean homeEnabled) {
        Bundle args = new Bundle();
        args.putBoolean("homeEnabled", homeEnabled);
        ContactsFragment_ fragment = new ContactsFragment_();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Created in init on every new view, using the child fragment manager so the tab pages are
     * nested under this fragment.
     */
    public SearchContactsPagerAdapter pagerAdapter;

    /**
     * Runs after onCreate, so homeEnabled and analyticsLogger are already set when this executes.
     */
    @AfterViews
    public void init(){

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_welsafen_actionbar));
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(ActivityTitleStyle.style(getActivity(),getString(R.string.title_activity_contacts)));

        // When homeEnabled is set, the contacts title set just above is replaced by the
        // choose-contact title and up navigation is shown.
        if (homeEnabled) {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(ActivityTitleStyle.style(getActivity(),getActivity().getResources().getString(R.string.choose_contact)));
        }
        // Hides the drop-shadow view from API 22 upward; on 21 and below it stays visible.
        if (Build.VERSION.SDK_INT>21)
            actionBarDropShadow.setVisibility(View.GONE);
        //viewpager
        tabTitles = new String[]{getString(R.string.tab_nearby),getString(R.string.tab_recent),getString(R.string.tab_search)};
        pagerAdapter = new SearchContactsPagerAdapter(getChildFragmentManager(),getActivity(),tabTitles);
        viewPager.setAdapter(pagerAdapter);

        // The listener only acts on page selection; scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the tabTitles order: 0 is nearby, 1 is recent, 2 is search. Any
                // other position logs nothing.
                if(position == 0){
                    // Nearby Contacts tab selected action
                    analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S,"Select Nearby Contacts"),new AnalyticsAction("Contacts",null,"Nearby-Click"),new AnalyticsLabel(null,null,null,null), true);
                }else if(position == 1){
                    // Recent Contacts tab selected action
                    analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S,"Select Recent Contacts"),new AnalyticsAction("Contacts",null,"Recent-Click"),new AnalyticsLabel(null,null,null,null), true);
                }else if(position == 2){
                    // Search Contacts tab selected action
                    analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S,"Select Search Contacts"),new AnalyticsAction("Contacts",null,"Search-Click"),new AnalyticsLabel(null,null,null,null), true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        // Must follow setAdapter so the tab layout has pages to mirror.
        slidingTabs.setupWithViewPager(viewPager);
        contactInfoContainer.setVisibility(View.GONE);

    }

    /**
     * Only forwards to super; no request code is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens contact details in new-contact mode. With homeEnabled, the activity itself starts it
     * for a result with request code 630 plus the requestedfromeditreport extra, so the result
     * goes to the hosting activity's onActivityResult rather than this fragment's.
     */
    public void onBtnCreateContactTapped() {

        Intent intent = new Intent(getActivity(), ContactDetailsActivity_.class);
        intent.putExtra("newcontact",true);
        intent.putExtra("editType","editNewReport");
        if (homeEnabled){
            intent.putExtra("requestedfromeditreport",true);
            getActivity().startActivityForResult(intent, 630);
        } else
            getActivity().startActivity(intent);
    }

    @Inject
    public AnalyticsLogger analyticsLogger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the create-contact action does not
        // appear.
        setHasOptionsMenu(true);
        // Injection happens here, before init or onResume can use analyticsLogger.
        WelsafenConnectApplication.component().inject(this);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle, as newInstance does.
        homeEnabled = getArguments().getBoolean("homeEnabled");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.contacts_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Only the create-contact item is handled. Every item, handled or not, still reaches
        // super, and super's result is returned.
        switch (item.getItemId()) {
            case R.id.action_create_contact:
                onBtnCreateContactTapped();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, including when returning from another screen.
        analyticsLogger.logScreenView("Contacts", getActivity());
    }
}
