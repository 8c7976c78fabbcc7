/*
 * Extends NearbyContactsFragment with view wiring and background dispatch. onCreate registers this
 * object with its own notifier, and onViewCreated fires it. onViewChanged then binds the four
 * views and calls setupViews, and onDestroyView nulls them. searchContacts is overridden to queue
 * the base method on BackgroundExecutor, reaching it through a static helper and a private
 * super-call method.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NearbyContactsFragment_ extends NearbyContactsFragment
    implements HasViews, OnViewChangedListener
{

    public View rootView;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Static bridge so the anonymous task, which cannot call super itself, can run the base
     * searchContacts.
     */
    public static void runSuperSearchContacts(NearbyContactsFragment_ fragment_) {
        fragment_.super$searchContacts();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view exists or after it is destroyed, so lookups then return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as the contacts screen: registration lands on this object's own
        // notifier, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated without attaching; the fragment manager adds the view.
            rootView = inflater.inflate(R.layout.fragment_nearby_contacts, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Once these are null, the base class's null checks keep late location and search
        // callbacks away from the destroyed view.
        recyclerView = null;
        emptyView = null;
        progressBar = null;
        locationSettingsContainer = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.rv_nearby_contacts);
        emptyView = hasViews.internalFindViewById(R.id.empty_view);
        progressBar = hasViews.internalFindViewById(R.id.progress_bar);
        locationSettingsContainer = hasViews.internalFindViewById(R.id.container_location_settings);
        // Runs each time a view is created, so the permission check and location request repeat
        // for every new view.
        setupViews();
    }

    // Runs the annotated search on a background thread
    @Override
    public void searchContacts() {
        // Queued with zero delay. Any throwable from the base body goes to the default uncaught
        // exception handler instead of being dropped.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    NearbyContactsFragment_.runSuperSearchContacts(NearbyContactsFragment_.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, NearbyContactsFragment>
    {


        @Override
        public NearbyContactsFragment build() {
            NearbyContactsFragment_ fragment_ = new NearbyContactsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * Gives the static bridge access to the base class's searchContacts.
     */
    private void super$searchContacts() {
        super.searchContacts();
    }

}
