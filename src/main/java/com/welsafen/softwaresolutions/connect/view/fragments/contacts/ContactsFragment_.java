/*
 * Extends ContactsFragment with AndroidAnnotations view wiring. onCreate registers this object as
 * a listener on its own notifier, and onViewCreated fires that notifier. onViewChanged then fills
 * the five view fields by id and calls init, so init always sees bound views. onDestroyView clears
 * the fields again.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactsFragment_ extends ContactsFragment
    implements HasViews, OnViewChangedListener
{

    public View rootView;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Returns a builder whose fragments carry only the arguments put into the builder's bundle.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups made then yield
        // null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is swapped in only around super.onCreate so the listener registration
        // lands on it. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout when super supplies no view. attachToRoot is false because the
        // fragment manager adds the view itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_contact, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the fields and runs init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops all view references so the destroyed hierarchy is not kept alive.
        rootView = null;
        toolbar = null;
        actionBarDropShadow = null;
        viewPager = null;
        slidingTabs = null;
        contactInfoContainer = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        actionBarDropShadow = hasViews.internalFindViewById(R.id.actionbar_drop_shadow);
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        slidingTabs = hasViews.internalFindViewById(R.id.sliding_tabs);
        contactInfoContainer = hasViews.internalFindViewById(R.id.container_contact_info);
        // init runs only after all five fields are assigned, and again for each new view.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ContactsFragment>
    {


        @Override
        public ContactsFragment build() {
            // Arguments come from the builder's bundle. If "homeEnabled" was never put there,
            // onCreate reads false.
            ContactsFragment_ fragment_ = new ContactsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
