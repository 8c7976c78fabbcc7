/*
 * Subclass that fills ContactDetailsTabFragment's layout: it inflates fragment_contact, binds the
 * toolbar, shadow, pager, tabs and header text views, and then calls init. onCreate registers this
 * object with its own notifier, onCreateView keeps the root view, and onViewCreated fires the
 * notifier, which leads to onViewChanged. onDestroyView clears every view reference again.
 * FragmentBuilder_ creates this subclass with the builder's arguments.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactDetailsTabFragment_
    extends ContactDetailsTabFragment
    implements HasViews, OnViewChangedListener
{

    public View rootView;

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While super.onCreate runs, this fragment's notifier is made current so the registration
        // on the next line lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ContactDetailsTabFragment_.FragmentBuilder_ builder() {
        return new ContactDetailsTabFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null whenever no view exists, that is, before onCreateView or after
        // onDestroyView.
        if (rootView == null) {
            return null;
        } else {
            return rootView.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent returns no view, fragment_contact is inflated without attaching it,
        // because the fragment manager attaches the returned view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_contact, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references releases the old view hierarchy, including the pager and its
        // adapter link, while the fragment instance may remain.
        rootView = null;
        toolbar = null;
        actionbarDropShadow = null;
        viewPager = null;
        slidingTabs = null;
        nameText = null;
        contactClassText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume each id points to a view of that type in fragment_contact, or a
        // ClassCastException is thrown here.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        actionbarDropShadow = hasViews.internalFindViewById(R.id.actionbar_drop_shadow);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
        slidingTabs = (TabLayout) hasViews.internalFindViewById(R.id.sliding_tabs);
        nameText = (TextView) hasViews.internalFindViewById(R.id.txt_name);
        contactClassText = (TextView) hasViews.internalFindViewById(R.id.txt_contact_class);
        // init runs only after all six fields are bound, and runs again each time the view is
        // recreated.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ContactDetailsTabFragment_.FragmentBuilder_, ContactDetailsTabFragment>
    {


        @Override
        public ContactDetailsTabFragment build() {
            // build returns this subclass, not the parent, with the builder's args set as its
            // arguments.
            ContactDetailsTabFragment_ fragment_ = new ContactDetailsTabFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
