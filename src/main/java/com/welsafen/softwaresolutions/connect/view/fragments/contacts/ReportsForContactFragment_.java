/*
 * Subclass of ReportsForContactFragment that inflates the reports layout, binds the list, empty
 * view, spinner and add button by id, wires the button's click, and then calls setupViews. In
 * onCreate it makes its own notifier the current one, so registering itself attaches to this
 * instance, and then restores the previous notifier. onViewCreated fires that notifier, which
 * leads to onViewChanged. onDestroyView drops every view reference. The nested builder creates
 * instances from a builder's arguments, so those arguments must include CONTACT for onCreate to
 * find a contact.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportsForContactFragment_
    extends ReportsForContactFragment
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. Restoring it after super.onCreate
        // keeps later registrations from landing on this fragment.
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
            rootView = inflater.inflate(R.layout.activity_search_reports_results, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReportsForContactFragment_.FragmentBuilder_ builder() {
        return new ReportsForContactFragment_.FragmentBuilder_();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // All four view fields are nulled, so base-class code that touches them after this point,
        // such as a late populateUI, would find nulls.
        reportsList = null;
        emptyView = null;
        progressBar = null;
        addEventButton = null;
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
        reportsList = hasViews.internalFindViewById(R.id.list_reports_search_results);
        emptyView = hasViews.internalFindViewById(R.id.empty_view);
        progressBar = hasViews.internalFindViewById(R.id.progress_bar);
        View view_addEventButton = hasViews.internalFindViewById(R.id.btn_add_event);
        addEventButton = view_addEventButton;
        // The click listener is attached only when the layout actually contains the add button.
        if (view_addEventButton!= null) {
            view_addEventButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportsForContactFragment_.this.onButtonAddEventPressed();
                }

            }
            );
        }
        // setupViews runs after all views are bound and the button is wired, because it sets the
        // visibility of all three views right away.
        setupViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ReportsForContactFragment_.FragmentBuilder_, ReportsForContactFragment>
    {


        @Override
        public ReportsForContactFragment build() {
            // Uses the underscore subclass so built fragments bind views; the builder's args
            // become the fragment's arguments.
            ReportsForContactFragment_ fragment_ = new ReportsForContactFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
