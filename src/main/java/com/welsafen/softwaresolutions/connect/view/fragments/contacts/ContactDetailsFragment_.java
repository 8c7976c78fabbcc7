/*
 * Subclass that fills ContactDetailsFragment's layout: it inflates activity_contact_details, looks
 * up each @ViewById field in the new view, and then calls setupViews. The calls run in this order:
 * onCreate registers this object with its own notifier, onCreateView stores rootView,
 * onViewCreated fires the notifier, and onViewChanged binds the fields and runs setupViews.
 * onDestroyView clears the fields again. FragmentBuilder_ produces this subclass with the
 * arguments the builder has collected.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactDetailsFragment_
    extends ContactDetailsFragment
    implements HasViews, OnViewChangedListener
{

    public View rootView;

    /**
     * Per-instance notifier; onViewChanged is reached only through this notifier, when
     * onViewCreated fires it.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own while super.onCreate
        // runs, so the registration on the next line goes to viewChangedNotifier_; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ContactDetailsFragment_.FragmentBuilder_ builder() {
        return new ContactDetailsFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view, so every lookup returns
        // null instead of throwing.
        if (rootView == null) {
            return null;
        } else {
            return rootView.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent returns no view, the layout is inflated here; attachToRoot is false
        // because the fragment manager adds the returned view to the container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_contact_details, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference lets the old hierarchy be collected while the fragment
        // instance lives on, for example on the back stack; the click listeners set in setupViews
        // go with it.
        rootView = null;
        emailContainer = null;
        emailText = null;
        mobilePhoneContainer = null;
        telephoneContainer = null;
        faxContainer = null;
        addressContainer = null;
        addressText = null;
        sendEmailButton = null;
        mobileText = null;
        sendMessageButton = null;
        callMobileButton = null;
        telephoneText = null;
        callTelephoneButton = null;
        faxText = null;
        navigateMapButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through rootView, which onCreateView set before onViewCreated runs; an id
        // missing from the layout leaves its field null.
        emailContainer = hasViews.internalFindViewById(R.id.container_email);
        emailText = (TextView) hasViews.internalFindViewById(R.id.txt_email);
        mobilePhoneContainer = hasViews.internalFindViewById(R.id.container_mobile_phone);
        telephoneContainer = hasViews.internalFindViewById(R.id.container_telephone);
        faxContainer = hasViews.internalFindViewById(R.id.container_fax);
        addressContainer = hasViews.internalFindViewById(R.id.container_address);
        addressText = (TextView) hasViews.internalFindViewById(R.id.txt_address);
        sendEmailButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_send_email);
        mobileText = (TextView) hasViews.internalFindViewById(R.id.txt_mobile);
        sendMessageButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_send_message);
        callMobileButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_call_mobile);
        telephoneText = (TextView) hasViews.internalFindViewById(R.id.txt_telephone);
        callTelephoneButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_call_telephone);
        faxText = (TextView) hasViews.internalFindViewById(R.id.txt_fax);
        navigateMapButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_navigate_map);
        // setupViews runs last, after all fields are bound, and runs again each time the view is
        // recreated.
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ContactDetailsFragment_.FragmentBuilder_, ContactDetailsFragment>
    {


        @Override
        public ContactDetailsFragment build() {
            // build creates this subclass rather than the parent and gives it the builder's
            // collected args as its arguments.
            ContactDetailsFragment_ fragment_ = new ContactDetailsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
