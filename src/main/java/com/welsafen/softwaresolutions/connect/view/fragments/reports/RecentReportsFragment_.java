/*
 * Subclass that inflates the layout, copies the list and empty views into the parent's fields, and
 * then calls init. It clears those fields in onDestroyView. The notifier set up in onCreate and
 * fired in onViewCreated drives the view lookup. retrieveReports is overridden so the parent's
 * body runs on BackgroundExecutor instead of the calling thread.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecentReportsFragment_
    extends RecentReportsFragment
    implements HasViews, OnViewChangedListener
{

    public View contentView_;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this fragment's notifier
        // holds its listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false; the fragment manager adds the returned view to the container.
            contentView_ = inflater.inflate(R.layout.activity_search_reports_results, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // After this the parent's UI block would meet null views, so it relies on its isAdded
        // check running first.
        mListView = null;
        emptyView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RecentReportsFragment_.FragmentBuilder_ builder() {
        return new RecentReportsFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null outside the interval from onCreateView to onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = ((ListView) hasViews.internalFindViewById(R.id.list_reports_search_results));
        emptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        // init calls retrieveReports, which resolves to the override below, so loading starts off
        // the main thread right after the views are found.
        init();
    }

    @Override
    public void retrieveReports() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Calls the parent's body explicitly, since calling retrieveReports here would
                    // resubmit the task.
                    RecentReportsFragment_.super.retrieveReports();
                } catch (Throwable e) {
                    // Hands any failure to the default uncaught-exception handler, so it is
                    // reported as an uncaught exception on that thread rather than lost inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RecentReportsFragment_.FragmentBuilder_, RecentReportsFragment>
    {


        @Override
        public RecentReportsFragment build() {
            RecentReportsFragment_ fragment_ = new RecentReportsFragment_();
            // onCreate reads SELECT_MODE from these args; without it, getBoolean gives false.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
