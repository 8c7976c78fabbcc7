/*
 * Lists contacts near the device's last known location. After views are bound, and on every
 * resume, it checks the location permission and asks the view model for a location. The view model
 * answers through the Listener callbacks, which either show a location-settings prompt or start
 * the contact search. searchContacts subscribes to the view model's search on an io thread and, on
 * success, rebuilds the RecyclerView from the view model's item list. Tapping a row either returns
 * the contact to SearchContactActivity or opens contact details.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.UiThread;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.RuntimePermissionUtils;
import com.welsafen.softwaresolutions.connect.view.activities.ContactDetailsActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.SearchContactActivity;
import com.welsafen.softwaresolutions.connect.view.adapters.RecyclerItemClickListener;
import com.welsafen.softwaresolutions.connect.view.adapters.contacts.ContactsListAdapter;
import com.welsafen.softwaresolutions.connect.view.utils.ToastUtils;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.NearbyContactsViewModel;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.NoInternetException;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.WirelessStorageNetwork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_nearby_contacts)
public class NearbyContactsFragment extends Fragment implements NearbyContactsViewModel.Listener {

    //region View bindings
    @ViewById(R.id.rv_nearby_contacts)
    public RecyclerView recyclerView;
    @ViewById(R.id.empty_view)
    public TextView emptyView;
    @ViewById(R.id.progress_bar)
    public ProgressBar progressBar;
    @ViewById(R.id.container_location_settings)
    public View locationSettingsContainer;
    //endregion

    @Inject
    public NearbyContactsViewModel viewModel;
    @Inject
    public AnalyticsLogger analyticsLogger;

    public ContactsListAdapter contactsAdapter;

    /**
     * Non-null while a search is running. searchContacts uses it to skip overlapping requests, and
     * doFinally sets it back to null.
     */
    public DisposableObserver<List<Contact>> contactsObserver;

    /**
     * Kept so the old listener can be removed on each rebuild. Otherwise listeners would stack and
     * one tap would fire several times.
     */
    private RecyclerItemClickListener contactClickListener;

    /**
     * If the setting cannot be read, the mode stays 0, which equals LOCATION_MODE_OFF, so the
     * method returns false.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;

        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Uses an empty arguments bundle; the subclass is needed for view binding and for running the
     * search in the background.
     */
    public static NearbyContactsFragment newInstance() {
        Bundle x = new Bundle();
        NearbyContactsFragment_ fragment = new NearbyContactsFragment_();
        fragment.setArguments(x);
        return fragment;
    }

    /**
     * Used by onError for any failure other than the storage-network and no-internet errors.
     */
    public void showContactsLoadError(){

        try {
            Toast.makeText(getActivity(), R.string.warning_could_not_retrieve_contacts, Toast.LENGTH_LONG).show();
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    public void showNoInternetError(){
        Toast.makeText(getActivity(),R.string.error_no_internet_connection,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WelsafenConnectApplication.component().inject(this);
        // The listener is set here and cleared in onDestroy. Callbacks can still arrive between
        // onDestroyView and onDestroy, which is why the view null checks exist.
        viewModel.setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.setListener(null);
    }

    @Override
    public void onLastLocationFailedToRetrieve(String message) {
        // The views are set to null in onDestroyView, so nothing is shown once the view is gone.
        if (progressBar == null)
            return;
        // The message argument is not shown. The settings container retries the location request
        // when location is on, and otherwise opens the system location settings.
        progressBar.setVisibility(View.GONE);

        locationSettingsContainer.setVisibility(View.VISIBLE);
        locationSettingsContainer.setOnClickListener(v -> {
            if (isLocationEnabled(getActivity()))
                viewModel.requestLastKnownLocation();
            else
                NearbyContactsFragment.this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        });
    }

    @Override
    public void onLastLocationRetrieved() {
        // Results arriving after the fragment is detached are ignored.
        if (!isAdded()){
            return;
        }

        if (locationSettingsContainer != null)
            locationSettingsContainer.setVisibility(View.GONE);

        // A null contact list means no search has finished yet, so one is started. Otherwise the
        // cached results are shown without a new request.
        if (viewModel.getAllContacts() == null)
            searchContacts();
        else{
            // dismissProgressBar always makes the empty text visible;
            // initiateAdapterAndDisplayContacts then hides it if there are items.
            dismissProgressBar();
            initiateAdapterAndDisplayContacts();
        }
    }

    /**
     * Returns true when permission is already granted. Otherwise it asks the activity for fine
     * location with request code 13 and returns false, and the location request is left to
     * onRequestPermissionsResult.
     */
    public final boolean requestLocationPermission(){
        if (!RuntimePermissionUtils.isLocationPermissionGranted(getActivity())){
            ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 13);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 13 is handled. A denial, or an empty result from an interrupted
        // request, does nothing further.
        if (requestCode == 13)
            if (grantResults.length > 0 && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED) {
                viewModel.requestLastKnownLocation();
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsLogger.logScreenView("Nearby Contacts", getActivity());
        // Without a location, this goes through the permission check. With one, the search is
        // rerun on every resume.
        if (viewModel.getLastLocation() == null) {
            if (requestLocationPermission())
                viewModel.requestLastKnownLocation();
        } else
            searchContacts();
    }


    /**
     * The subclass override runs this body on a background thread.
     */
    @Background
    public void searchContacts() {

        // A search is already in flight, so no second subscription is made.
        if (contactsObserver != null && !contactsObserver.isDisposed()) {
            return;
        }

        contactsObserver = new DisposableObserver<List<Contact>>() {
            @Override
            public void onNext(List<Contact> contacts) {
                dismissProgressBar();
                initiateAdapterAndDisplayContacts();
            }

            @Override
            public void onError(Throwable e) {
                // The spinner is hidden before the activity check; dismissProgressBar has its own
                // guard against a missing activity.
                NearbyContactsFragment.this.dismissProgressBar();
                if (getActivity() == null)
                    return;

                // The storage-network error uses its own toast helper. Every other error posts its
                // toast onto the UI thread.
                if (e instanceof WirelessStorageNetwork) {
                    ToastUtils.showToastForWirelessStorageNetworkError(NearbyContactsFragment.this.getActivity());

                } else if (e instanceof NoInternetException) {
                    getActivity().runOnUiThread(() -> NearbyContactsFragment.this.showNoInternetError());

                } else {
                    if (NearbyContactsFragment.this.getActivity() != null) {
                        NearbyContactsFragment.this.getActivity().runOnUiThread(() -> NearbyContactsFragment.this.showContactsLoadError());
                    }
                }

            }

            @Override
            public void onComplete() { }
        };

        // Work runs on io and callbacks on the main thread. doFinally runs after success, error or
        // disposal, and clears the field so a later call can start a fresh search.
        viewModel.searchContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    contactsObserver.dispose();
                    contactsObserver = null;
                })
                .subscribe(contactsObserver);
    }

    @UiThread
    public void dismissProgressBar() {

        // Posting to the UI thread lets this be called from the background search thread;
        // nothing is done once the fragment is detached.
        FragmentActivity activity = getActivity();
        // Detached: nothing to update.
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (progressBar != null)
                progressBar.setVisibility(View.INVISIBLE);
            // The no-nearby text is shown unconditionally here; the list rebuild decides
            // afterwards whether to hide it.
            if (emptyView != null) {
                emptyView.setText(R.string.no_nearby_contacts);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    @UiThread
    public void initiateAdapterAndDisplayContacts() {
        // Returns only when there is no activity and the fragment is not added. The lambda
        // rechecks the activity and views on the UI thread.
        if ((getActivity() == null && !isAdded()))
            return;

        getActivity().runOnUiThread(() -> {
            if (emptyView == null || getActivity() == null)
                return;

            try {
                // A null or empty item list shows the no-nearby text; otherwise the empty view is
                // hidden.
                if (viewModel.getContactItemsViewModel() == null || viewModel.getContactItemsViewModel().isEmpty()) {
                    emptyView.setText(R.string.no_nearby_contacts);
                    emptyView.setVisibility(View.VISIBLE);
                } else
                    emptyView.setVisibility(View.INVISIBLE);

                // The adapter, layout manager and touch listener are rebuilt on every call; the
                // previous item touch listener is removed first.
                contactsAdapter = new ContactsListAdapter(getActivity(), viewModel.getContactItemsViewModel(), ContactsListAdapter.DisplayType.NEARBY);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(contactsAdapter);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(true);
                if (contactClickListener != null)
                    recyclerView.removeOnItemTouchListener(contactClickListener);
                contactClickListener = new RecyclerItemClickListener(getActivity(), (view, position) -> {
                    if (getActivity() instanceof SearchContactActivity) {

                        Intent intent = getActivity().getIntent();
                        Bundle b = new Bundle();
                        // The tap position indexes getAllContacts, while rows come from
                        // getContactItemsViewModel, so the two lists must line up by position.
                        b.putSerializable("CONTACT", viewModel.getAllContacts().get(position));
                        intent.putExtras(b);
                        // When picking for SearchContactActivity, the contact goes back in that
                        // activity's own intent with CONTACT_HAS_BEEN_RETRIEVED and the activity finishes.
                        getParentFragment().getActivity().setResult(SearchContactActivity.CONTACT_HAS_BEEN_RETRIEVED, intent);
                        getParentFragment().getActivity().finish();
                    } else {

                        // The event is logged before the details screen opens, which happens only
                        // outside picking mode.
                        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Open Contact"), new AnalyticsAction("Nearby Contacts", null, "Contact-Click"), new AnalyticsLabel(null, null, null, null), true);

                        Intent intent = new Intent(getActivity(), ContactDetailsActivity_.class);
                        intent.putExtra("CONTACT", viewModel.getAllContacts().get(position));
                        startActivity(intent);
                    }
                });
                recyclerView.addOnItemTouchListener(contactClickListener);
            } catch (NullPointerException e) {
                // A null view or list met during the rebuild ends it here; the stack trace is
                // printed and nothing else is shown.
                e.printStackTrace();
            }
        });
    }

    @AfterViews
    public void setupViews(){
        // Tints the spinner with the theme red, then makes the first permission check and location
        // request for this view.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.theme_color_red), PorterDuff.Mode.SRC_IN);

        if (requestLocationPermission())
            viewModel.requestLastKnownLocation();
    }
}
