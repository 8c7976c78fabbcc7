/*
 * Extends the search fragment with view binding and click wiring. A per-fragment
 * OnViewChangedNotifier is registered in onCreate, onViewCreated fires it, and onViewChanged looks
 * up every view in the inflated layout, attaches the click handlers and then calls setupViews.
 * View references are cleared in onDestroyView and bound again on the next onViewCreated.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.view.custom.ArrowUpDownImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchContactsFragment_ extends SearchContactsFragment
    implements HasViews, OnViewChangedListener
{

    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in, so the registration below goes to it; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass returns null unless it inflated a layout itself, in which case the
        // fallback inflates fragment_search_contacts without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_contacts, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the fields the parent's handlers use.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after onDestroyView, so lookups then yield null
        // fields.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these drops references to the destroyed view hierarchy; they are bound again on
        // the next onViewCreated.
        rootView = null;
        fileAsEditText = null;
        phoneEditText = null;
        addressEditText = null;
        cityEditText = null;
        stateEditText = null;
        sortByTextView = null;
        ascendingDescendingButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fileAsEditText = ((EditText) hasViews.internalFindViewById(R.id.edt_file_as));
        phoneEditText = ((EditText) hasViews.internalFindViewById(R.id.edt_phone));
        addressEditText = ((EditText) hasViews.internalFindViewById(R.id.edt_address));
        cityEditText = ((EditText) hasViews.internalFindViewById(R.id.edt_city));
        stateEditText = ((EditText) hasViews.internalFindViewById(R.id.edt_state));
        sortByTextView = ((TextView) hasViews.internalFindViewById(R.id.btn_sort_by));
        ascendingDescendingButton = ((ArrowUpDownImageView) hasViews.internalFindViewById(R.id.btn_ascending_descending));
        View view_btn_search = hasViews.internalFindViewById(R.id.btn_search);
        // Each listener is attached only when its view exists in the layout.
        if (sortByTextView!= null) {
            sortByTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchContactsFragment_.this.onBtnSortTapped();
                }

            }
            );
        }
        if (ascendingDescendingButton!= null) {
            ascendingDescendingButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchContactsFragment_.this.onBtnSortAscendingDescendingTapped();
                }

            }
            );
        }
        if (view_btn_search!= null) {
            view_btn_search.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchContactsFragment_.this.onButtonSearchClicked();
                }

            }
            );
        }
        // Called last because setupViews uses ascendingDescendingButton, which has to be bound by
        // this point.
        setupViews();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SearchContactsFragment>
    {


        @Override
        public SearchContactsFragment build() {
            // Produces the subclass, with the builder's accumulated arguments, like newInstance.
            SearchContactsFragment_ fragment_ = new SearchContactsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
