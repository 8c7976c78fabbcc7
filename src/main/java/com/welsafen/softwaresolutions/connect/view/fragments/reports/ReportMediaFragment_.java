/*
 * Binds ReportMediaFragment to its layout and moves some of its methods onto particular threads.
 * onCreate registers the fragment with its own notifier, and onCreateView inflates
 * fragment_report_media when the superclass returns no view. onViewCreated triggers onViewChanged,
 * which finds the upload button, list, empty, error and progress views, wires the upload tap and
 * calls setupViews. prepareShareIntentAndLaunch runs on a background thread, while
 * refreshMediaItemsUI and showNoInternetToast are posted to the UI thread.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsafen.softwaresolutions.connect.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportMediaFragment_ extends ReportMediaFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate and delivers onViewChanged once the view exists.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this notifier current only while the superclass onCreate runs, so registrations
        // attach here; the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass does not supply a view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_report_media, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing view fields after teardown lets the old hierarchy be released while the
        // fragment stays alive.
        rootView = null;
        uploadMediaButton = null;
        mediaRecyclerView = null;
        emptyView = null;
        errorView = null;
        progressBar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        uploadMediaButton = hasViews.internalFindViewById(R.id.upload_media_for_report);
        mediaRecyclerView = hasViews.internalFindViewById(R.id.rv_report_media_list);
        emptyView = hasViews.internalFindViewById(R.id.empty_view);
        errorView = hasViews.internalFindViewById(R.id.error_view);
        progressBar = hasViews.internalFindViewById(R.id.progress_bar);
        // The button is null if the layout lacks the id, so the listener is guarded.
        if (uploadMediaButton!= null) {
            uploadMediaButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportMediaFragment_.this.onUploadMediaTapped();
                }

            }
            );
        }
        // Runs after all five fields and the upload listener are in place.
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass, with rootView already set in onCreateView, so the lookups
        // succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReportMediaFragment_.FragmentBuilder_ builder() {
        return new ReportMediaFragment_.FragmentBuilder_();
    }

    @Override
    public void prepareShareIntentAndLaunch(final List<byte[]> mediaItems) {
        // The task holds the same list reference the caller passed, with no copy; the call returns
        // at once. A Throwable goes to the default uncaught-exception handler on the worker
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ReportMediaFragment_.super.prepareShareIntentAndLaunch(mediaItems);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void refreshMediaItemsUI() {
        // Posted to the UI thread, so callers on any thread can request a refresh safely for view
        // access.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ReportMediaFragment_.super.refreshMediaItemsUI();
            }

        }
        , 0);
    }

    @Override
    public void showNoInternetToast() {
        // Posted to the UI thread, like the refresh above, since a toast must be shown from the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ReportMediaFragment_.super.showNoInternetToast();
            }

        }
        , 0);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists yet or after onDestroyView, rather than throwing.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ReportMediaFragment_.FragmentBuilder_, ReportMediaFragment>
    {


        @Override
        public ReportMediaFragment build() {
            // Builds this subclass so the binding and threading above apply; args is the builder's
            // collected Bundle.
            ReportMediaFragment_ fragment_ = new ReportMediaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
