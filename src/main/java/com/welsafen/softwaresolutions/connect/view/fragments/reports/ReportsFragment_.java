/*
 * Binds the reports layout to the base fragment's view fields and then calls init. During onCreate
 * it installs its own view-change notifier and registers itself as a listener, then restores the
 * previous notifier. Once the view exists, onViewCreated fires that notifier, which runs
 * onViewChanged to look up the four views and call init. onDestroyView clears the view references
 * so a later rebuild binds fresh ones.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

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

public final class ReportsFragment_
    extends ReportsFragment
    implements HasViews, OnViewChangedListener
{

    public View contentView_;
    /**
     * One notifier per fragment instance, so listeners registered by this fragment are never mixed
     * with those of another.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround super.onCreate and be undone afterwards, so the registration
        // below lands on this fragment's notifier and not on any notifier active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ReportsFragment_.FragmentBuilder_ builder() {
        return new ReportsFragment_.FragmentBuilder_();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, for example before onCreateView or after
        // onDestroyView.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater,container,savedInstanceState);
        // The base fragment supplies no view of its own, so the reports layout is inflated here
        // without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_reports, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing the fields stops them from holding a destroyed view; they stay null until the
        // next onViewChanged rebinds them.
        viewPager= null;
        tabLayout= null;
        toolbar= null;
        actionBarDropShadow= null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        tabLayout = hasViews.internalFindViewById(R.id.sliding_tabs);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        actionBarDropShadow = hasViews.internalFindViewById(R.id.actionbar_drop_shadow);
        // init must come last because it dereferences all four fields just assigned.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builds a fragment from whatever arguments were put on the builder; unlike newInstance it
     * sets no mode flags itself, so an absent flag reads as false in onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ReportsFragment_.FragmentBuilder_, ReportsFragment>
    {


        @Override
        public ReportsFragment build() {
            ReportsFragment_ fragment_ = new ReportsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
