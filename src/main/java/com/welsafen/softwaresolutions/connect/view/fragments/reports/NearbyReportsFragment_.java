/*
 * Subclass that inflates the fragment layout, copies its views into the parent's fields by id, and
 * then calls init. onCreate installs this instance's notifier around super.onCreate, so the
 * listener registration goes to it. onViewCreated later fires that notifier, which reaches
 * onViewChanged. onDestroyView nulls all view fields, which the parent's callbacks check before
 * using views. The nested builder creates this subclass with its arguments.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NearbyReportsFragment_
    extends NearbyReportsFragment
    implements HasViews, OnViewChangedListener
{

    public View contentView_;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced. Restoring it after super.onCreate
        // keeps later registrations away from this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the superclass supplies no view. attachToRoot is false
        // because the fragment manager attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.activity_search_reports_results, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the views lets onLastLocationFailedToRetrieve and the other callbacks detect a
        // destroyed view instead of touching stale views.
        contentView_ = null;
        mListView = null;
        emptyView = null;
        mLoadingSpinner = null;
        locationSettingsContainer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NearbyReportsFragment_.FragmentBuilder_ builder() {
        return new NearbyReportsFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView or after onDestroyView, so the lookups in onViewChanged then
        // give null views.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = ((ListView) hasViews.internalFindViewById(R.id.list_reports_search_results));
        emptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        mLoadingSpinner = ((View) hasViews.internalFindViewById(R.id.container_loading_spinner));
        locationSettingsContainer = ((View) hasViews.internalFindViewById(R.id.container_location_settings));
        // Runs after all four view fields are assigned, because init uses mLoadingSpinner,
        // emptyView and mListView right away.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NearbyReportsFragment_.FragmentBuilder_, NearbyReportsFragment>
    {


        @Override
        public NearbyReportsFragment build() {
            NearbyReportsFragment_ fragment_ = new NearbyReportsFragment_();
            // Only a SELECT_MODE that the caller put into args reaches onCreate; otherwise
            // getBoolean yields false.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
