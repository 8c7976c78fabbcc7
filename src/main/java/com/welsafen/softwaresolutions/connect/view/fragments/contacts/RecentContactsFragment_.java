/*
 * Subclass of RecentContactsFragment that inflates the recent-contacts layout, binds its two views
 * by id and then calls setupViews. In onCreate it makes its own notifier the current one, so
 * registering itself as a listener attaches to this instance, and then restores the previous
 * notifier. onViewCreated fires that notifier, which leads to onViewChanged. onDestroyView clears
 * the view references so they are not kept after the view is torn down. The nested builder creates
 * instances that carry the builder's arguments.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecentContactsFragment_
    extends RecentContactsFragment
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. Restoring it after super.onCreate
        // keeps registrations made elsewhere from landing on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        // Falls back to inflating the layout itself when the base class supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recent_contacts, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RecentContactsFragment_.FragmentBuilder_ builder() {
        return new RecentContactsFragment_.FragmentBuilder_();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // The setupViews that runs for the next view recreates the bindings through onViewChanged,
        // so these stay null only while no view exists.
        recentContactsList = null;
        emptyView = null;
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups then return
        // null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recentContactsList = hasViews.internalFindViewById(R.id.rv_recent_contacts);
        emptyView = hasViews.internalFindViewById(R.id.empty_view);
        // setupViews runs only after both views are assigned, once for each view creation.
        setupViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RecentContactsFragment_.FragmentBuilder_, RecentContactsFragment>
    {


        @Override
        public RecentContactsFragment build() {
            // Uses the underscore subclass so the built fragment binds its views like one from
            // newInstance.
            RecentContactsFragment_ fragment_ = new RecentContactsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
