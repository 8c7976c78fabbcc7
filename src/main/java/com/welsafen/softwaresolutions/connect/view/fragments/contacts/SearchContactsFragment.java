/*
 * Provides a contacts search form where the user fills in filter fields and picks a sort criterion
 * and direction, all stored in an injected SearchContactsViewModel. Pressing search shows a
 * blocking progress dialog, copies the form text into the view model and subscribes to its search.
 * On success the results activity is opened; on error one of three toasts is shown. The Dagger
 * injection in onCreate must run before any handler that uses the view model or logger, and the
 * subscription is disposed in onDestroy.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.activities.SearchContactActivity;
import com.welsafen.softwaresolutions.connect.view.activities.SearchContactsResultsActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.SearchContactsResultsActivity;
import com.welsafen.softwaresolutions.connect.view.custom.ArrowUpDownImageView;
import com.welsafen.softwaresolutions.connect.view.utils.ToastUtils;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.SearchContactsViewModel;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.NoInternetException;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.WirelessStorageNetwork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_search_contacts)
public class SearchContactsFragment extends Fragment {
    @Inject
    public SearchContactsViewModel searchContactsViewModel;
    /**
     * The dialog's list position is passed straight to setSelectedSortCriteria, so index 0 means
     * "Last name" and 5 means "File as"; reordering this array changes what each stored index
     * means.
     */
    public static final String[] sortCriteria = {"Last name", "City", "State", "Zipcode", "Company name", "File as"};

    @ViewById(R.id.edt_file_as)
    public EditText fileAsEditText;
    @ViewById(R.id.edt_phone)
    public EditText phoneEditText;
    @ViewById(R.id.edt_address)
    public EditText addressEditText;
    @ViewById(R.id.edt_city)
    public EditText cityEditText;
    @ViewById(R.id.edt_state)
    public EditText stateEditText;
    @ViewById(R.id.btn_sort_by)
    public TextView sortByTextView;
    @ViewById(R.id.btn_ascending_descending)
    public ArrowUpDownImageView ascendingDescendingButton;

    /**
     * Created on each search click and dismissed by whichever search callback runs.
     */
    public MaterialDialog progressDialog;

    /**
     * Holds only the latest search subscription so onDestroy can cancel it.
     */
    private Disposable searchDisposable;

    @Inject
    public AnalyticsLogger analyticsLogger;

    /**
     * Builds the generated subclass, not this class, so view binding and click wiring happen; the
     * Bundle is empty.
     */
    public static SearchContactsFragment newInstance() {
        Bundle args = new Bundle();
        SearchContactsFragment fragment = new SearchContactsFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after the generated subclass binds the views, so ascendingDescendingButton is non-null
     * here.
     */
    @AfterViews
    public void setupViews() {
        ascendingDescendingButton.setOnOrientationChangeListener(new ArrowUpDownImageView.OnOrientationChangeListener() {
            @Override
            public void onFacingUp(boolean isFacingUpOrRight) {
                // Facing up is treated as descending: with isFacingUpOrRight true, setAscending
                // receives false, which matches the "Sort Descending" event logged next.
                searchContactsViewModel.setAscending(!isFacingUpOrRight);
                analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S, "Sort Descending"), new AnalyticsAction("Search Contacts", null, "ChangeSortOrder-Click"), new AnalyticsLabel(null, null, null, null), true);
            }

            @Override
            public void onFacingDown(boolean isFacingDownOrLeft) {
                // Facing down passes the flag through unchanged, so true gives ascending order,
                // logged as "Sort Ascending".
                searchContactsViewModel.setAscending(isFacingDownOrLeft);
                analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S, "Sort Ascending"), new AnalyticsAction("Search Contacts", null, "ChangeSortOrder-Click"), new AnalyticsLabel(null, null, null, null), true);
            }
        });
    }


    @Click(R.id.btn_sort_by)
    public void onBtnSortTapped() {
        // The dialog preselects the index the view model already holds, so reopening it shows the
        // last choice.
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.txt_sort_by))
                .items(sortCriteria)
                .itemsCallbackSingleChoice(searchContactsViewModel.getSelectedSortCriteria(), new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The chosen item's text is sent as the SortBy parameter of the analytics
                        // label.
                        final LinkedHashMap<String, String> analyticsParameters = new LinkedHashMap<>();
                        analyticsParameters.put("SortBy", String.valueOf(text));
                        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S, "Select Sort Criteria"), new AnalyticsAction("Search Contacts", null, "SelectSortCriteria-Click"), new AnalyticsLabel(null, null, null, analyticsParameters), true);

                        // The position goes to the view model and the text to the button label,
                        // keeping both in step.
                        searchContactsViewModel.setSelectedSortCriteria(position);
                        sortByTextView.setText(text);
                        return true; // allow selection
                    }
                }).show();
    }

    @Click(R.id.btn_ascending_descending)
    public void onBtnSortAscendingDescendingTapped() {
        ascendingDescendingButton.rotate();
    }

    @Click(R.id.btn_search)
    public void onButtonSearchClicked() {

        // The click is logged before the search starts, whatever its outcome.
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Search Contacts"), new AnalyticsAction("Search Contacts", null, "Search-Click"), new AnalyticsLabel(null, null, null, null), true);

        // The dialog is not cancelable, so it stays until a search callback dismisses it.
        progressDialog = new MaterialDialog.Builder(getActivity())
                .title("Searching for contacts")
                .progress(true, 100)
                .progressIndeterminateStyle(true)
                .cancelable(false)
                .show();
        // Each field is copied as a plain string; an empty field gives an empty string, not null.
        searchContactsViewModel.setFileAs(fileAsEditText.getText().toString());
        searchContactsViewModel.setPhone(phoneEditText.getText().toString());
        searchContactsViewModel.setAddress(addressEditText.getText().toString());
        searchContactsViewModel.setCity(cityEditText.getText().toString());
        searchContactsViewModel.setState(stateEditText.getText().toString());

        searchContacts();
    }


    /*~~~~~~~~~~~~~~~~~~ Lifecycle Methods ~~~~~~~~~~~~~~~~~~*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills searchContactsViewModel and analyticsLogger; onResume and every click
        // handler depend on them.
        WelsafenConnectApplication.component().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsLogger.logScreenView("Search Contacts", getActivity());
    }

    @Override
    public void onDestroy() {
        // Disposing stops callbacks that would use getActivity and progressDialog after the
        // fragment is gone.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The search runs on the io scheduler, and its results are delivered on the main thread. The
     * disposable is kept, so the call is cancelled when the fragment is destroyed.
     */
    public void searchContacts() {
        searchDisposable = searchContactsViewModel.searchContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List>() {
                    @Override
                    public void onNext(List contacts) {
                        progressDialog.dismiss();
                        // The list is read from the view model rather than from the onNext
                        // argument.
                        Intent intent = new Intent(getActivity(), SearchContactsResultsActivity_.class);
                        intent.putExtra("CONTACTS_LIST", searchContactsViewModel.getContacts());

                        // The host activity type chooses between returning a result to the parent
                        // fragment and simply opening the results screen.
                        if (getActivity() instanceof SearchContactActivity) {
                            intent.putExtra("extraHomeEnabled", true);
                            intent.putExtra("shouldReturnContactInactivityResult", true);
                            // When the fragment is hosted in SearchContactActivity, the result
                            // goes back to the parent fragment with its REQUEST_CONTACT.
                            // getParentFragment must be non-null in that case.
                            getParentFragment().startActivityForResult(intent, SearchContactsResultsActivity.REQUEST_CONTACT);
                        } else {
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();

                        // The error type picks the message: no connection, a wireless storage
                        // network error, or a generic retrieval failure.
                        if (e instanceof NoInternetException) {
                            getActivity().runOnUiThread(() -> showNoInternetError());
                        } else if (e instanceof WirelessStorageNetwork) {
                            ToastUtils.showToastForWirelessStorageNetworkError(getActivity());
                        } else {
                            getActivity().runOnUiThread(() -> showContactsRetrievalError());
                        }
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isAdded check ensures getActivity is non-null before it is used below.
        if (!isVisibleToUser && isAdded()) {
            View viewToUannimate = getActivity().getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // With no focused view, the window token of a newly created View is passed instead.
            if (viewToUannimate == null) {
                imm.hideSoftInputFromWindow(new View(getActivity()).getWindowToken(), 0);
            } else {
                imm.hideSoftInputFromWindow(viewToUannimate.getWindowToken(), 0);
            }
        }
    }

    public void showContactsRetrievalError() {
        Toast.makeText(getActivity(), R.string.warning_could_not_retrieve_contacts, Toast.LENGTH_LONG).show();
    }

    public void showNoInternetError() {
        Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_LONG).show();
    }


}
