/*
 * Shows reports sorted by distance from the device's last known location; tapping one opens its
 * details or, in select mode, hands it back to the hosting activity as a result. init sets the
 * "nearby" sort criteria, asks for fine location permission if it is missing, and asks the view
 * model for the last known location. The view model answers through the Listener callbacks
 * onLastLocationRetrieved or onLastLocationFailedToRetrieve. On success, fetchNearbyReports runs
 * the search on an io thread and delivers to the main thread, where populateReportsList builds a
 * fresh adapter from the view model's nearby items. The listener registration is set in onCreate
 * and cleared in onDestroy.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.RuntimePermissionUtils;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity_;
import com.welsafen.softwaresolutions.connect.view.adapters.ReportsAdapter;
import com.welsafen.softwaresolutions.connect.view.utils.ToastUtils;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.ReportItemViewModel;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.NoInternetException;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.WirelessStorageNetwork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_search_reports_results)
public class NearbyReportsFragment extends Fragment implements ReportsViewModel.Listener {

    @ViewById(R.id.list_reports_search_results)
    public ListView mListView;

    @ViewById(R.id.empty_view)
    public TextView emptyView;

    @ViewById(R.id.container_loading_spinner)
    public View mLoadingSpinner;

    @ViewById(R.id.container_location_settings)
    public View locationSettingsContainer;

    @Inject
    public ReportsViewModel mViewModel;

    /**
     * Null until populateReportsList first runs, which is why onResume checks it before swapping
     * items.
     */
    public ReportsAdapter mReportsAdapter;

    @Inject
    public AnalyticsLogger mAnalyticsLogger;


    /**
     * Static error methods
     */
    public static void showNoInternetToast(NearbyReportsFragment instance) {
        // Static helpers taking the fragment so the anonymous observer can call them. onError
        // returns early when the activity is gone, so these only run with an attached activity.
        Toast.makeText(instance.getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_LONG).show();
    }

    public static void showRetrieveReportsWarning(NearbyReportsFragment instance) {
        Toast.makeText(instance.getActivity(), R.string.warning_could_not_retrieve_reports, Toast.LENGTH_LONG).show();
    }


    /**
     * Check location settings on device
     */
    public static boolean isLocationEnabled(Context context) {

        // Stays 0 if the setting is missing, and 0 equals LOCATION_MODE_OFF, so a missing setting
        // counts as location disabled.
        int locationMode = 0;

        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // True for any mode other than off, for example sensors-only or high accuracy.
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }


    /**
     * Factory
     */
    public static NearbyReportsFragment newInstance(boolean selectMode) {
        // Creates the subclass rather than this class, because only the subclass finds the views
        // and calls init. onCreate reads SELECT_MODE from the arguments, so an instance needs
        // arguments set as they are here.
        NearbyReportsFragment_ fragment = new NearbyReportsFragment_();
        Bundle args = new Bundle();
        args.putBoolean("SELECT_MODE", selectMode);
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Init
     */
    @AfterViews
    public void init() {

        // Set nearby reports sort criteria
        mViewModel.setSortCriteria("nearby");

        // Request user for permission if necessary
        boolean hasPermission = true;
        // Request code 13 must match the check in onRequestPermissionsResult, or a granted
        // permission never leads to a location request.
        if (!RuntimePermissionUtils.isLocationPermissionGranted(getActivity())) {
            hasPermission = false;
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    13);
        }

        // Retrieve last known location if permission is granted
        if (hasPermission) {
            // Without permission, the location request waits until onRequestPermissionsResult
            // reports a grant.
            mViewModel.requestLastKnownLocation();
        }

        // Let them know we are working in the background on retrieving reports for them
        mLoadingSpinner.setVisibility(View.VISIBLE);
        // The empty message stays hidden while loading; populateReportsList makes it visible and
        // sets it as the list's empty view, so it shows only when the adapter has no items.
        emptyView.setVisibility(View.GONE);
        emptyView.setText(R.string.no_nearby_reports);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mViewModel.isSelectMode()) {
                    mAnalyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Open Report"), new
                            AnalyticsAction("Nearby Reports", null, "Report-Click"), new AnalyticsLabel
                            (null, null, null, null), true);

                    Intent intent = new Intent(getActivity(), ReportDetailsActivity_.class);
                    // position is used as an index into getReportsList(), so that list must be in
                    // the same order as the items the adapter shows.
                    intent.putExtra(ReportDetailsActivity.EXTRA_REPORT, mViewModel.getReportsList().get(position));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_REPORT", mViewModel.getReportsList().get(position));
                    // Select mode returns the chosen report under "EXTRA_REPORT" with result code
                    // 1234, then finishes the host so the caller receives it.
                    getActivity().setResult(1234, intent);
                    getActivity().finish();
                }
            }
        });
    }


    /**
     * Search nearby reports
     */
    public void fetchNearbyReports() {

        // subscribeOn(io) keeps the search off the main thread, and observeOn(mainThread) lets the
        // callbacks touch views. onNext ignores the emitted value and reads the items back from
        // the view model.
        mViewModel.searchNearbyReports()
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new DisposableObserver() {
                      @Override
                      public void onNext(Object reports) {
                          populateReportsList(mViewModel.getNearbyReportItems());
                      }

                      @Override
                      public void onError(Throwable e) {
                          // Toasts need a context, so a detached fragment just drops the error.
                          if (getActivity() == null)
                              return;
                          // NoInternetException gets its own message and WirelessStorageNetwork a
                          // shared toast; any other error shows the generic could-not-retrieve
                          // warning.
                          if (e instanceof NoInternetException) {
                              showNoInternetToast(NearbyReportsFragment.this);
                          } else if (e instanceof WirelessStorageNetwork) {
                              ToastUtils.showToastForWirelessStorageNetworkError(getActivity());
                          } else {
                              showRetrieveReportsWarning(NearbyReportsFragment.this);
                          }
                          // Even after an error, the list is rebuilt from whatever the view model
                          // holds, so the spinner is hidden and the empty message can show.
                          populateReportsList(mViewModel.getNearbyReportItems());
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }


    /**
     * Fragment lifecycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject it's dependencies
        WelsafenConnectApplication.component()
                                .inject(this);

        // Lets the view model deliver the location callbacks below. onDestroy clears it so the
        // view model stops calling a destroyed fragment.
        mViewModel.setListener(this);

        // Throws if the fragment was created without arguments. A missing key reads as false,
        // which means normal mode.
        mViewModel.setIsSelectMode(getArguments().getBoolean("SELECT_MODE"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mViewModel.setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        mAnalyticsLogger.logScreenView("Nearby Reports", getActivity());

        if(mReportsAdapter != null) {
           // After returning to this screen, refreshes the existing adapter's items; nothing
           // happens before the first population.
           mReportsAdapter.swapItems(mViewModel.getReportItems(true));
        }

    }

    /**
     * Runtime permissions result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 13) {
            // grantResults is empty when the request is cancelled; only a grant of the single
            // requested permission triggers the location request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mViewModel.requestLastKnownLocation();
            }
        }
    }


    /**
     * View model callback methods
     */
    @Override
    public void onLastLocationRetrieved() {

        // Call fetch nearby reports if fragment has been initialized
        if (isAdded()) {
            // The subclass nulls the views in onDestroyView, while the fragment can still be
            // added.
            if(locationSettingsContainer != null) {
                locationSettingsContainer.setVisibility(View.GONE);
            }

            fetchNearbyReports();
        }
    }

    @Override
    public void onLastLocationFailedToRetrieve() {
        // The views are set to null in onDestroyView, so nothing is shown once the view is gone.
        if (locationSettingsContainer == null) {
            return;
        }
        // Shows the location prompt. A tap retries the location request when location is on, and
        // opens the system location settings otherwise, so the user can return and tap again.
        locationSettingsContainer.setVisibility(View.VISIBLE);

        locationSettingsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLocationEnabled(getActivity())) {
                    mViewModel.requestLastKnownLocation();
                } else {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }
        });

        // No fetch follows a failed location, so the spinner is hidden here.
        mLoadingSpinner.setVisibility(View.GONE);
    }


    /**
     * Manipulate list adapter
     */
    public void populateReportsList(List<ReportItemViewModel> reportItems) {

        // Return if fragment has not been initialized then try to
        // populate ListView with ReportsAdapter with Reports
        if (!isAdded()) {
            return;
        }
        // Views are null after onDestroyView while isAdded() can still be true; the
        // NullPointerException this causes is caught and printed.
        try {

            // If no nearby reports display message to user
            emptyView.setVisibility(View.VISIBLE);
            mListView.setEmptyView(emptyView);

            // Hide loading spinner
            mLoadingSpinner.setVisibility(View.GONE);

            if (getActivity() != null) {
                // Without an activity the previous adapter, possibly null, is set again.
                mReportsAdapter = new ReportsAdapter(getActivity(), reportItems, "nearby");
            }

            mListView.setAdapter(mReportsAdapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
