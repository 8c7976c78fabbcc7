/*
 * Subclass that carries out the annotations on SearchReportsFragment, and the class newInstance
 * actually creates. onCreate briefly installs its own OnViewChangedNotifier and registers itself
 * on it. onCreateView inflates the layout, onViewCreated fires the notifier, and onViewChanged
 * then binds every @ViewById field, attaches the click handlers and calls init. Methods marked
 * @UiThread or @Background are overridden to post a task to UiThreadExecutor or
 * BackgroundExecutor. That task runs the parent body through a static callSuper helper and a
 * private super$ bridge, so it does not loop back into the override. onDestroyView clears the view
 * references again.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsafen.softwaresolutions.connect.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchReportsFragment_
        extends SearchReportsFragment implements HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; internalFindViewById returns null for
     * every id while it is null.
     */
    public View rootView_;

    /**
     * Notifier this fragment registers on during onCreate and fires from onViewCreated.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Alternative to newInstance; build() creates this subclass with the builder's arguments.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The notifier swap is scoped to super.onCreate: registration goes to this fragment's
        // notifier, and the previous notifier is restored afterward so it is not left replaced.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * These static helpers run the parent's body of each overridden method from the posted tasks,
     * through the private super$ bridges below.
     */
    public static void callSuperDismissProgressDialog(final SearchReportsFragment_ searchReportsFragment_) {
        searchReportsFragment_.super$dismissProgressDialog();
    }

    public static void callSuperOnButtonSearchPressed(final SearchReportsFragment_ searchReportsFragment_) {
        searchReportsFragment_.super$onButtonSearchPressed();
    }

    public static void callSuperShowNetworkErrorToast(final SearchReportsFragment_ searchReportsFragment_) {
        searchReportsFragment_.super$showNetworkErrorToast();
    }

    public static void callSuperShowNoInternetToast(final SearchReportsFragment_ searchReportsFragment_) {
        searchReportsFragment_.super$showNoInternetToast();
    }

    public static void callSuperShowProgressDialog(final SearchReportsFragment_ searchReportsFragment_) {
        searchReportsFragment_.super$showProgressDialog();
    }

    /**
     * Posts the parent's dismiss to the main thread with no delay. Calling the parent body here,
     * not this override, avoids posting again forever.
     */
    @Override
    public void dismissProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SearchReportsFragment_.callSuperDismissProgressDialog(SearchReportsFragment_.this);
            }
        }, 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return rootView_ == null ? null : (T) rootView_.findViewById(id);
    }

    /**
     * Runs the parent's search body on the background executor. Anything it throws is passed to
     * the default uncaught exception handler instead of being lost on the worker thread.
     */
    @Override
    public void onButtonSearchPressed() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SearchReportsFragment_.callSuperOnButtonSearchPressed(SearchReportsFragment_.this);
                } catch (final Throwable aE) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), aE);
                }
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The parent is asked first; only when it creates no view is the layout inflated here,
        // with attachToRoot false because the fragment manager adds the view itself.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_search_report, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Every bound view field is cleared so none outlives its view. onViewChanged binds them
        // again for the next view.
        super.onDestroyView();
        rootView_ = null;
        clearContactButton = null;
        reasonForCallEdit = null;
        contactTxt = null;
        startDateTxt = null;
        endDateTxt = null;
        stateTxt = null;
        cityTxt = null;
        addressTxt = null;
        excludeClosedJobsCheckBox = null;
        sortByButton = null;
        ascendingDescendingButton = null;
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        clearContactButton = hasViews.internalFindViewById(R.id.btn_clear_contact);
        reasonForCallEdit = hasViews.internalFindViewById(R.id.reason_for_call_edit);
        contactTxt = hasViews.internalFindViewById(R.id.contact_txt);
        startDateTxt = hasViews.internalFindViewById(R.id.start_date);
        endDateTxt = hasViews.internalFindViewById(R.id.end_date);
        stateTxt = hasViews.internalFindViewById(R.id.state_txt);
        cityTxt = hasViews.internalFindViewById(R.id.city_txt);
        addressTxt = hasViews.internalFindViewById(R.id.address_txt);
        excludeClosedJobsCheckBox = hasViews.internalFindViewById(R.id.checkbox_exclude_closed_jobs);
        sortByButton = hasViews.internalFindViewById(R.id.btn_sort_by);
        ascendingDescendingButton = hasViews.internalFindViewById(R.id.btn_ascending_descending);
        final View view = hasViews.internalFindViewById(R.id.btn_search);
        if (sortByButton != null) {
            sortByButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    SearchReportsFragment_.this.onBtnSortTapped();
                }
            });
        }
        if (ascendingDescendingButton != null) {
            ascendingDescendingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    SearchReportsFragment_.this.onBtnSortAscendingDescendingTapped();
                }
            });
        }
        if (clearContactButton != null) {
            clearContactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    SearchReportsFragment_.this.onClearContactPressed();
                }
            });
        }
        if (contactTxt != null) {
            contactTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    SearchReportsFragment_.this.onContactSearchPressed();
                }
            });
        }
        if (startDateTxt != null) {
            startDateTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    SearchReportsFragment_.this.onStartDatePressed();
                }
            });
        }
        if (endDateTxt != null) {
            endDateTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    SearchReportsFragment_.this.onEndDatePressed();
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    SearchReportsFragment_.this.onButtonSearchPressed();
                }
            });
        }
        init();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the notifier registered in onCreate, which leads to onViewChanged on this
        // fragment.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showNetworkErrorToast() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SearchReportsFragment_.callSuperShowNetworkErrorToast(SearchReportsFragment_.this);
            }
        }, 0L);
    }

    @Override
    public void showNoInternetToast() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SearchReportsFragment_.callSuperShowNoInternetToast(SearchReportsFragment_.this);
            }
        }, 0L);
    }

    @Override
    public void showProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SearchReportsFragment_.callSuperShowProgressDialog(SearchReportsFragment_.this);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SearchReportsFragment> {

        @Override
        public SearchReportsFragment build() {
            final SearchReportsFragment_ fragment_ = new SearchReportsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * Private bridges that reach the parent implementations on behalf of the static callSuper
     * helpers.
     */
    private void super$showNoInternetToast() {
        super.showNoInternetToast();
    }

    private void super$showNetworkErrorToast() {
        super.showNetworkErrorToast();
    }

    private void super$showProgressDialog() {
        super.showProgressDialog();
    }

    private void super$dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    private void super$onButtonSearchPressed() {
        super.onButtonSearchPressed();
    }
}
