/*
 * Lists the reports linked to one contact and lets the user start a new report for that contact.
 * The contact arrives in the arguments under CONTACT and is read in onCreate after injection.
 * setupViews passes it to the view model, starts the first load and registers a local receiver
 * that reloads on each syncCompleted broadcast. A load runs the view model's observable on an IO
 * thread and delivers on the main thread to populateUI, which builds the list adapter. onResume
 * swaps fresh items into that adapter, and load errors show a toast chosen by exception type.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.broadcastReceiver.SyncCompletedBroadcast;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity_;
import com.welsafen.softwaresolutions.connect.view.adapters.ReportsAdapter;
import com.welsafen.softwaresolutions.connect.view.utils.ToastUtils;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportsForContactViewModel;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.NoInternetException;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.WirelessStorageNetwork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_search_reports_results)
public class ReportsForContactFragment extends Fragment {

    @Inject
    public ReportsForContactViewModel viewModel;
    /**
     * Created in populateUI on the first non-null load, so it stays null while nothing has loaded.
     */
    public ReportsAdapter reportsAdapter;
    @Inject
    public AnalyticsLogger analyticsLogger;
    /**
     * Registered in setupViews and unregistered in onDestroy.
     */
    public SyncCompletedBroadcast syncBroadcast;
    /**
     * May be null if the arguments held no CONTACT entry; setupViews then skips the initial load.
     */
    public Contact contact;

    @ViewById(R.id.list_reports_search_results)
    public ListView reportsList;

    @ViewById(R.id.empty_view)
    public TextView emptyView;

    @ViewById(R.id.progress_bar)
    public ProgressBar progressBar;

    @ViewById(R.id.btn_add_event)
    public View addEventButton;

    /**
     * onCreate reads CONTACT from the arguments, so the fragment needs an arguments bundle. This
     * factory supplies one and creates the underscore subclass that binds views and calls
     * setupViews.
     */
    public static ReportsForContactFragment newInstance(Contact contact) {
        Bundle args = new Bundle();
        args.putSerializable("CONTACT", contact);
        ReportsForContactFragment_ fragment = new ReportsForContactFragment_();
        fragment.setArguments(args);

        return fragment;
    }

    @Click(R.id.btn_add_event)
    public void onButtonAddEventPressed() {
        // The analytics event is logged before the report screen is launched.
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Create Report"), new AnalyticsAction("Contact Reports", null, "Report-Click"), new AnalyticsLabel(null, null, null, null), true);

        Intent intent = new Intent(getActivity(), ReportDetailsActivity_.class);
        intent.putExtra("newreport", true);
        intent.putExtra("newReportContact", contact);
        // The start is the current clock rounded by TimeUtils, and the end is derived from that
        // start rather than from the clock. The slot therefore always spans 30 * 60 * 1000 =
        // 1,800,000 ms.
        long startDate = TimeUtils.getQuarterRoundedStartTime(System.currentTimeMillis());
        intent.putExtra("starttime", startDate);
        // add 30 mins to the end time
        intent.putExtra("endtime", startDate + 30 * 60 * 1000);
        // Launched without a request code, so the report screen sends no result back to this
        // fragment.
        getActivity().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelsafenConnectApplication.component().inject(this);

        // getArguments() must be non-null here; a missing CONTACT entry leaves contact null.
        contact = (Contact) getArguments().getSerializable("CONTACT");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops sync broadcasts from reloading reports once the fragment is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncBroadcast);
    }

    @Override
    public void onResume() {
        super.onResume();

        analyticsLogger.logScreenView("Reports for Contact", getActivity());

        // Refreshes the list after returning from another screen, but only once a load has built
        // the adapter.
        if (reportsAdapter != null) {
            reportsAdapter.swapItems(viewModel.getReportItems());
            reportsAdapter.notifyDataSetChanged();
        }
    }

    public void populateUI(List<Report> reportList) {
        // A load can finish after the fragment is detached; isAdded stops view access in that
        // case.
        if (isAdded()) {
            // The list argument only decides whether the adapter is built; the adapter's rows come
            // from viewModel.getReportItems(), not from reportList.
            if (reportList != null) {
                progressBar.setVisibility(View.INVISIBLE);
                // The view is made visible here and then handed to the ListView, which shows it
                // only while the adapter has no rows.
                emptyView.setVisibility(View.VISIBLE);

                reportsList.setEmptyView(emptyView);
                reportsAdapter = new ReportsAdapter(getActivity(), viewModel.getReportItems(), "recent");
                reportsList.setAdapter(reportsAdapter);
                reportsList.setOnItemClickListener((parent, view, position, id) -> {
                    analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Open Report"), new AnalyticsAction("Contact Reports", null, "Report-Click"), new AnalyticsLabel(null, null, null, null), true);

                    Intent intent = new Intent(getActivity(), ReportDetailsActivity_.class);
                    // The position indexes getReportsList(), so it must list reports in the same
                    // order as the adapter's getReportItems().
                    intent.putExtra(ReportDetailsActivity.EXTRA_REPORT, viewModel.getReportsList().get(position));
                    // Request code 101 tags the result that the report screen returns to this
                    // fragment.
                    startActivityForResult(intent, 101);
                });
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Retrieve the report list for the current contact on an IO thread and show it on the main thread.
     */
    public void retrieveReportsListForContact() {
        // Work runs on the IO scheduler and every callback below runs on the main thread.
        // onComplete does nothing, so the UI changes only in onNext and onError.
        viewModel.getReportsListForContact().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<List<Report>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // The checks are ordered: no internet first, then the wireless storage network
                // error, then a generic warning for any other exception.
                if (e instanceof NoInternetException) {
                    showNoInternetToast(ReportsForContactFragment.this);
                } else if (e instanceof WirelessStorageNetwork){
                    ToastUtils.showToastForWirelessStorageNetworkError(getActivity());
                } else {
                    showRetrieveReportsWarning(ReportsForContactFragment.this);
                }
            }

            @Override
            public void onNext(List<Report> reports) {
                // Skips delivery when the fragment has lost its activity; populateUI adds its own
                // isAdded check.
                if (getActivity() != null) {
                    populateUI(reports);
                }
            }
        });
    }

    @AfterViews
    public void setupViews() {
        // The view model is given the contact before any load starts below.
        viewModel.setContact(contact);
        // The spinner shows and the empty view hides until populateUI replaces this state.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        addEventButton.setVisibility(View.VISIBLE);
        // Tints the indeterminate spinner with the theme red; SRC_IN keeps the drawable's shape
        // and replaces its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.theme_color_red), PorterDuff.Mode.SRC_IN);

        // A contact with server id 0 gets no initial load, so the spinner stays up until a sync
        // broadcast triggers one.
        if (contact != null && contact.getServerId() != 0) {
            retrieveReportsListForContact();
        }

        // Each completed sync reloads the list, whatever the contact's server id.
        syncBroadcast = new SyncCompletedBroadcast(new SyncCompletedBroadcast.OnSyncCompletedListener() {
            @Override
            public void onSyncCompleted() {
                retrieveReportsListForContact();
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("syncCompleted");
        // Listens only for the local syncCompleted action, through LocalBroadcastManager, so
        // broadcasts from other apps never reach it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncBroadcast, intentFilter);
    }

    /**
     * Takes the fragment as a parameter and returns quietly once it has no activity, so a late
     * error cannot crash after detachment.
     */
    public static void showNoInternetToast(ReportsForContactFragment reportsForContactFragment) {
        if (reportsForContactFragment.getActivity() != null) {
            reportsForContactFragment.getActivity().runOnUiThread(() -> {
                Toast.makeText(reportsForContactFragment.getActivity(), R.string.error_no_internet_connection,
                        Toast.LENGTH_LONG).show();
            });
        }
    }

    /**
     * Used for any load error that is neither a missing connection nor the wireless storage
     * network error.
     */
    public static void showRetrieveReportsWarning(ReportsForContactFragment reportsForContactFragment) {
        if (reportsForContactFragment.getActivity() != null) {
            reportsForContactFragment.getActivity().runOnUiThread(() -> {
                Toast.makeText(reportsForContactFragment.getActivity(), R.string.warning_could_not_retrieve_reports,
                        Toast.LENGTH_LONG).show();
            });
        }
    }
}
