/*
 * Subclass that binds MainActivity's view fields and click handlers, moves its background method
 * off the main thread, and offers intent builders for starting the screen. onCreate installs its
 * own notifier around the superclass call, then sets the layout; setContentView then triggers
 * onViewChanged. That method looks up every view, attaches the tab click listeners and finally
 * calls init. Callers start the screen through the static intent methods, which target this
 * subclass.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as a registered listener; notifyViewChanged on it runs onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier while super.onCreate runs means listeners registered during it
        // go to this activity's notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after MainActivity.onCreate, so view binding and init happen after
        // injection and the tab restore.
        setContentView(R.layout.activity_main);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload re-runs view binding, so replacing the layout rebinds all
        // fields and calls init again.
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Static entry points that return a builder for an intent aimed at this class; the fragment
     * form routes results back to that fragment.
     */
    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    public static MainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MainActivity_.IntentBuilder_(fragment);
    }

    /**
     * Runs the superclass body as a BackgroundExecutor task so the view-model query stays off the
     * main thread; any throwable is passed to the default uncaught-exception handler rather than
     * dropped on the worker thread.
     */
    @Override
    public void checkUploadSessionsForErrors() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MainActivity_.super.checkUploadSessionsForErrors();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Finds every bound view by id, attaches a click listener to each tab container the layout
        // contains, then calls init last so it sees the bound views.
        mainActivityContainer = hasViews.internalFindViewById(R.id.main_activity_container);
        calendarContainer = hasViews.internalFindViewById(R.id.container_calendar);
        reportContainer = hasViews.internalFindViewById(R.id.container_report);
        contactContainer = hasViews.internalFindViewById(R.id.container_contact);
        uploadContainer = hasViews.internalFindViewById(R.id.container_upload);
        uploadSessionHistoryContainer = hasViews.internalFindViewById(R.id.container_upload_session_history);
        tabsContainer = hasViews.internalFindViewById(R.id.container_tabs);
        reportTabHighlight = hasViews.internalFindViewById(R.id.highlight_report_tab);
        contactTabHighlight = hasViews.internalFindViewById(R.id.highlight_contact_tab);
        uploadSessionTabHighlight = hasViews.internalFindViewById(R.id.highlight_upload_session_tab);
        calendarTabHighlight = hasViews.internalFindViewById(R.id.highlight_calendar_tab);
        calendarTab = hasViews.internalFindViewById(R.id.calendar_tab);
        reportTab = hasViews.internalFindViewById(R.id.report_tab);
        contactTab = hasViews.internalFindViewById(R.id.contact_tab);
        historyImage1 = hasViews.internalFindViewById(R.id.img_history_1);
        historyImage2 = hasViews.internalFindViewById(R.id.img_history_2);
        uploadStatusBadge = hasViews.internalFindViewById(R.id.upload_status_badge);
        // Null checks let a layout without a given container simply skip its listener.
        if (calendarContainer != null) {
            calendarContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.onCalendarPressed();
                }
            });
        }
        if (reportContainer != null) {
            reportContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.onReportPressed();
                }
            });
        }
        if (uploadContainer != null) {
            uploadContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.onUploadPressed();
                }
            });
        }
        if (contactContainer != null) {
            contactContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.onContactPressed();
                }
            });
        }
        if (uploadSessionHistoryContainer != null) {
            uploadSessionHistoryContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.onUploadHistoryClicked();
                }
            });
        }
        init();
    }

    /**
     * Builder that fills an intent for this class and remembers an optional fragment to start it
     * from.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainActivity_.IntentBuilder_>
    {

        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts from the fragment when one was given, so the result goes to it. Otherwise it
            // starts from an Activity context for a result, or from a plain context without one,
            // since only activities receive results.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
