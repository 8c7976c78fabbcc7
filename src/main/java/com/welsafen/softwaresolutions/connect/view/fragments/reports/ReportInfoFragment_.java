/*
 * Binds ReportInfoFragment to its layout: view fields, click handlers that call its press methods,
 * and a background-thread version of retrieveContact. onCreate makes this fragment's notifier
 * current and registers the fragment as a listener while the superclass onCreate runs, then
 * restores the previous notifier. onCreateView inflates fragment_report_details when the
 * superclass returns no view. onViewCreated then fires the notifier, which calls onViewChanged.
 * That method finds each view through internalFindViewById under rootView, attaches listeners and
 * ends with setupViews. onDestroyView clears every view field it binds, and builder() creates
 * instances carrying the builder's arguments.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportInfoFragment_ extends ReportInfoFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in onCreate; onViewCreated uses it to deliver onViewChanged
     * back to this fragment.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the inflated layout and the only place internalFindViewById searches; it is null
     * before onCreateView and after onDestroyView.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current so the registration below, and any made by the
        // superclass onCreate, attach to it rather than to whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Put back the previous notifier so registrations made elsewhere after this point do not
        // reach this fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may build its own view, and the layout is inflated only when it returns
        // null; attachToRoot is false because the fragment system adds the view to container
        // itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_report_details, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these after the superclass teardown lets the old view hierarchy be released
        // while the fragment instance lives on; the next onCreateView and onViewChanged rebind
        // fresh views.
        rootView = null;
        customerNameText = null;
        jobsiteAddressText = null;
        descriptionText = null;
        priorityText = null;
        descriptionContainer = null;
        priorityContainer = null;
        progressBar = null;
        mapJobsiteButton = null;
        assignedToText = null;
        assignedToContainer = null;
        callContactButton = null;
        statusRadioGroup = null;
        notStartedRadioButton = null;
        inProgressRadioButton = null;
        completedRadioButton = null;
        notStartedText = null;
        inProgressText = null;
        completedText = null;
        descriptionDivider = null;
        priorityDivider = null;
        notStartedFill = null;
        inProgressFill = null;
        completedFill = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is absent from the layout or rootView is null, which
        // is why every listener below is guarded by a null check.
        customerNameText = hasViews.internalFindViewById(R.id.customer_name);
        jobsiteAddressText = hasViews.internalFindViewById(R.id.txt_jobsite);
        descriptionText = hasViews.internalFindViewById(R.id.description);
        priorityText = hasViews.internalFindViewById(R.id.txt_priority);
        descriptionContainer = hasViews.internalFindViewById(R.id.container_description);
        priorityContainer = hasViews.internalFindViewById(R.id.container_priority);
        progressBar = hasViews.internalFindViewById(R.id.progress_bar);
        mapJobsiteButton = hasViews.internalFindViewById(R.id.btn_map_jobsite);
        assignedToText = hasViews.internalFindViewById(R.id.txt_assigned_to);
        assignedToContainer = hasViews.internalFindViewById(R.id.container_assigned_to);
        callContactButton = hasViews.internalFindViewById(R.id.btn_call_contact);
        statusRadioGroup = hasViews.internalFindViewById(R.id.container_radio_group_change_status);
        hasViews.internalFindViewById(R.id.container_radio_buttons);
        hasViews.internalFindViewById(R.id.shadow_btn_change_status);
        notStartedRadioButton = hasViews.internalFindViewById(R.id.custom_radio_button_not_started);
        inProgressRadioButton = hasViews.internalFindViewById(R.id.custom_radio_button_in_progress);
        completedRadioButton = hasViews.internalFindViewById(R.id.custom_radio_button_completed);
        notStartedText = hasViews.internalFindViewById(R.id.txt_not_started);
        inProgressText = hasViews.internalFindViewById(R.id.txt_in_progress);
        completedText = hasViews.internalFindViewById(R.id.txt_completed);
        hasViews.internalFindViewById(R.id.divider_above_jobiste);
        descriptionDivider = hasViews.internalFindViewById(R.id.divider_above_description);
        priorityDivider = hasViews.internalFindViewById(R.id.divider_above_priority);
        hasViews.internalFindViewById(R.id.divider_above_assigned_to);
        notStartedFill = hasViews.internalFindViewById(R.id.fill_interior_not_started);
        inProgressFill = hasViews.internalFindViewById(R.id.fill_interior_in_progress);
        completedFill = hasViews.internalFindViewById(R.id.fill_interior_completed);
        // These containers only need click handlers, so they stay local instead of becoming
        // fields.
        View view_container_radio_button_not_started = hasViews.internalFindViewById(R.id.container_radio_button_not_started);
        View view_container_button_in_progress = hasViews.internalFindViewById(R.id.container_button_in_progress);
        View view_container_button_completed = hasViews.internalFindViewById(R.id.container_button_completed);
        View view_container_contact = hasViews.internalFindViewById(R.id.container_contact);
        View view_container_jobsite = hasViews.internalFindViewById(R.id.container_jobsite);
        // Taps on the three status containers go to onNotStartedPressed, onInProgressPressed and
        // onCompletedPressed, one handler per container.
        if (view_container_radio_button_not_started!= null) {
            view_container_radio_button_not_started.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportInfoFragment_.this.onNotStartedPressed();
                }

            }
            );
        }
        if (view_container_button_in_progress!= null) {
            view_container_button_in_progress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportInfoFragment_.this.onInProgressPressed();
                }

            }
            );
        }
        if (view_container_button_completed!= null) {
            view_container_button_completed.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportInfoFragment_.this.onCompletedPressed();
                }

            }
            );
        }
        if (view_container_contact!= null) {
            view_container_contact.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportInfoFragment_.this.onContactPressed();
                }

            }
            );
        }
        // The call button has its own handler, separate from the contact container's
        // onContactPressed, so tapping the button and tapping the row trigger different methods.
        if (callContactButton!= null) {
            callContactButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportInfoFragment_.this.onContactCallPressed();
                }

            }
            );
        }
        if (view_container_jobsite!= null) {
            view_container_jobsite.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportInfoFragment_.this.onJobsiteNamePressed();
                }

            }
            );
        }
        if (mapJobsiteButton!= null) {
            mapJobsiteButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportInfoFragment_.this.onMapJobsite();
                }

            }
            );
        }
        // Runs last, after every field and listener is in place, so setupViews can rely on them.
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the superclass has handled the new view; rootView was
        // already set in onCreateView, so the lookups find their views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment; arguments added to the builder end up in the
     * fragment's arguments Bundle.
     */
    public static ReportInfoFragment_.FragmentBuilder_ builder() {
        return new ReportInfoFragment_.FragmentBuilder_();
    }

    @Override
    public void retrieveContact() {
        // The superclass retrieveContact runs on a background thread and this call returns at
        // once. A Throwable from it reaches the default uncaught-exception handler on that worker
        // thread instead of the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ReportInfoFragment_.super.retrieveContact();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView return null instead of throwing.
        if (rootView == null) {
            return null;
        }
        // The cast is unchecked: if T does not match the view's real class, the ClassCastException
        // appears at the caller's assignment, not here.
        return ((T) rootView.findViewById(id));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ReportInfoFragment_.FragmentBuilder_, ReportInfoFragment>
    {


        @Override
        public ReportInfoFragment build() {
            // Builds this subclass rather than ReportInfoFragment, so the view binding and
            // threading above are in effect; args is the Bundle the builder has collected.
            ReportInfoFragment_ fragment_ = new ReportInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
