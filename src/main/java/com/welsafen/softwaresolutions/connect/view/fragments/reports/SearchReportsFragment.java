/*
 * Builds the report search screen: the user sets filters (contact, start and end dates, address,
 * city, state, reason for call, whether to exclude closed jobs, sort field and direction), and
 * each choice is stored in the injected SearchReportsViewModel. The view model reports back
 * through the Listener methods, which write the formatted dates or show a toast for a bad
 * interval. Pressing search copies the text fields into the view model, shows a blocking progress
 * dialog and subscribes to the view model's result stream. The first result opens the results
 * activity, and a failure shows a toast. Injection and select mode are set in onCreate before the
 * views exist, listeners are wired in init once views are bound, and most user actions also log an
 * analytics event.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;
import com.welsafen.softwaresolutions.connect.view.activities.SearchContactActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.SearchReportsResultsActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.SearchContactActivity;
import com.welsafen.softwaresolutions.connect.view.custom.ArrowUpDownImageView;
import com.welsafen.softwaresolutions.connect.viewmodels.SearchReportsViewModel;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.NoInternetException;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_search_report)
public class SearchReportsFragment extends Fragment implements SearchReportsViewModel.Listener {

    /**
     * Bundle key for the list of found reports that is handed to the results activity.
     */
    public static final String TAG_REPORT_SEARCH_RESULTS = "tagreportsearchresults";

    /**
     * The item's position in this array is the sort criterion, and it travels both ways:
     * getSelectedSortCriteria preselects an index in the dialog and setSelectedSortCriteria
     * receives the picked index. Picking "City", for example, stores 2, so reordering the array
     * changes what each stored value means.
     */
    public static final String[] sortOptions = {"Job name", "Customer name",
            "City", "State", "Zipcode",
            "Job date", "Priority"};

    @ViewById(R.id.btn_clear_contact)
    public ImageButton clearContactButton;

    @ViewById(R.id.reason_for_call_edit)
    public EditText reasonForCallEdit;

    @ViewById(R.id.contact_txt)
    public TextView contactTxt;

    @ViewById(R.id.start_date)
    public TextView startDateTxt;

    @ViewById(R.id.end_date)
    public TextView endDateTxt;

    @ViewById(R.id.state_txt)
    public EditText stateTxt;

    @ViewById(R.id.city_txt)
    public EditText cityTxt;

    @ViewById(R.id.address_txt)
    public EditText addressTxt;

    @ViewById(R.id.checkbox_exclude_closed_jobs)
    public CheckBox excludeClosedJobsCheckBox;

    @ViewById(R.id.btn_sort_by)
    public TextView sortByButton;

    @ViewById(R.id.btn_ascending_descending)
    public ArrowUpDownImageView ascendingDescendingButton;

    /**
     * Replaced by each showProgressDialog call and stays null until the first search, which is why
     * dismissProgressDialog checks it.
     */
    public MaterialDialog progressDialog;

    /**
     * Each search replaces this reference with its new subscription, so onDestroy can dispose of
     * the most recent one.
     */
    private DisposableObserver searchObserver;

    @Inject
    public SearchReportsViewModel viewModel;

    @Inject
    public AnalyticsLogger analyticsLogger;

    /**
     * Turns the picker's year, month and day into a Calendar through the view model and stores it
     * as the start time. The month comes in zero-based, the same as Calendar.MONTH, which is also
     * what onStartDatePressed uses to seed the picker.
     */
    public final DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(final DatePickerDialog view, final int year, final int monthOfYear,
                              final int dayOfMonth) {
            final Calendar startTime = viewModel.getCalendarForYearMonthDay(year, monthOfYear, dayOfMonth, "stattime");
            viewModel.setStartTime(startTime, "datesetter");
        }
    };
    /**
     * Same as startDateListener, but stores the result as the end time.
     */
    public final DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(final DatePickerDialog view, final int year, final int monthOfYear,
                              final int dayOfMonth) {
            final Calendar endTime = viewModel.getCalendarForYearMonthDay(year, monthOfYear, dayOfMonth, "endtime");
            viewModel.setEndTime(endTime, "datesetter");
        }
    };

    /**
     * Builds the SearchReportsFragment_ subclass, not this class, so the annotated views, clicks
     * and thread hops work. The SELECT_MODE argument must be present because onCreate reads it
     * from getArguments() without a null check.
     */
    public static SearchReportsFragment newInstance(final boolean selectMode) {
        final SearchReportsFragment fragment = new SearchReportsFragment_();
        final Bundle arguments = new Bundle();
        arguments.putBoolean("SELECT_MODE", selectMode);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Runs on the main thread, so the observer callbacks can call it directly. The null check
     * covers a dismiss that arrives before any dialog was shown.
     */
    @UiThread
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @AfterViews
    public void init() {
        viewModel.setListener(this);
        // The arrow's direction drives the sort order. Facing down sets ascending to the new state
        // as given, and facing up sets it to the opposite. Both paths log which order was chosen.
        ascendingDescendingButton.setOnOrientationChangeListener(
                new ArrowUpDownImageView.OnOrientationChangeListener() {
                    @Override
                    public void onFacingDown(final boolean newOrientationState) {
                        analyticsLogger.logEvent(
                                new AnalyticsCategory(AnalyticsCategoryType.S, "Sort Ascending"),
                                new AnalyticsAction("Search Reports", null, "ChangeSortOrder-Click"),
                                new AnalyticsLabel(null, null, null, null),
                                true);
                        viewModel.setAscending(newOrientationState);
                    }

                    @Override
                    public void onFacingUp(final boolean newOrientationState) {
                        analyticsLogger.logEvent(
                                new AnalyticsCategory(AnalyticsCategoryType.S, "Sort Descending"),
                                new AnalyticsAction("Search Reports", null, "ChangeSortOrder-Click"),
                                new AnalyticsLabel(null, null, null, null),
                                true);
                        viewModel.setAscending(!newOrientationState);
                    }
                }
        );
        // Each toggle goes straight to the view model, so the search uses the view model's flag
        // and never reads the checkbox itself.
        excludeClosedJobsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            analyticsLogger.logEvent(
                    new AnalyticsCategory(AnalyticsCategoryType.S, isChecked ? "Check Exclude Completed Jobs" : "Uncheck Exclude Completed Jobs"),
                    new AnalyticsAction("Search Reports", null, "ExcludeCompletedReports-Click"),
                    new AnalyticsLabel(null, null, null, null),
                    true);
            viewModel.setExcludeClosedJobs(isChecked);
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CONTACT is the contact search request, CONTACT_HAS_BEEN_RETRIEVED the result carrying a chosen contact
        if (requestCode == SearchContactActivity.REQUEST_CONTACT && resultCode == SearchContactActivity.CONTACT_HAS_BEEN_RETRIEVED) {
            // A missing intent, a missing CONTACT extra or a null contact all leave the previous
            // choice in place, both on screen and in the view model.
            if (data != null) {
                if (data.hasExtra("CONTACT")) {
                    final Contact contact = (Contact) data.getSerializableExtra("CONTACT");
                    if (contact != null) {
                        viewModel.setContact(contact);
                        final String name;
                        // A contact with a null or empty getFileAs still becomes the search
                        // contact; only the label falls back to "No name".
                        if (contact.getFileAs() != null && !contact.getFileAs().isEmpty()) {
                            name = contact.getFileAs();
                        } else {
                            name = "No name";
                        }
                        contactTxt.setText(name);
                        // The clear button is shown only after a contact is picked, and
                        // onClearContactPressed hides it again.
                        clearContactButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Only rotates the arrow. The orientation listener registered in init then logs the event and
     * updates the view model.
     */
    @Click(R.id.btn_ascending_descending)
    public void onBtnSortAscendingDescendingTapped() {
        ascendingDescendingButton.rotate();
    }

    @Click(R.id.btn_sort_by)
    public void onBtnSortTapped() {
        // Single-choice dialog that preselects the current criterion. The callback logs the picked
        // label as the SortBy custom dimension, stores its index in the view model and shows the
        // label on the button. Returning true lets the dialog accept the choice.
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.txt_sort_by))
                .items(sortOptions)
                .itemsCallbackSingleChoice(viewModel.getSelectedSortCriteria(),
                        (dialog, view, which, text) -> {
                            final LinkedHashMap<String, String> customDimensions = new LinkedHashMap<>();
                            customDimensions.put("SortBy", String.valueOf(text));
                            analyticsLogger.logEvent(
                                    new AnalyticsCategory(AnalyticsCategoryType.S, "Select Sort Criteria"),
                                    new AnalyticsAction("Search Reports", null, "SelectSortCriteria-Click"),
                                    new AnalyticsLabel(null, null, null, customDimensions),
                                    true);
                            viewModel.setSelectedSortCriteria(which);
                            sortByButton.setText(text);
                            return true;

                        })
                .show();
    }

    @Background
    @Click(R.id.btn_search)
    public void onButtonSearchPressed() {
        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Search Reports"),
                new AnalyticsAction("Search Reports", null, "Search-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);
        showProgressDialog();
        // An empty address field clears any address set by an earlier search.
        if (!String.valueOf(addressTxt.getText()).isEmpty()) {
            viewModel.setAddress(String.valueOf(addressTxt.getText()));
        } else {
            viewModel.setAddress("");
        }
        if (String.valueOf(reasonForCallEdit.getText()) != "") {
            viewModel.setReasonForCall(String.valueOf(reasonForCallEdit.getText()));
        }
        if (String.valueOf(cityTxt.getText()) != "") {
            viewModel.setCity(String.valueOf(cityTxt.getText()));
        }
        if (String.valueOf(stateTxt.getText()) != "") {
            viewModel.setState(String.valueOf(stateTxt.getText()));
        }
        // The request runs on the io scheduler and its results are delivered on the main thread,
        // so onNext can build the intent and start the activity there.
        viewModel.getReportSearchResults()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(searchObserver = new DisposableObserver() {
                    @Override
                    public void onNext(final Object result) {
                        // The result is cast to ArrayList and put in the extras as a Serializable
                        // together with the current select mode. In select mode the hosting
                        // activity starts the results screen for a result with request code 1234;
                        // otherwise it is started normally.
                        final ArrayList reports = (ArrayList) result;
                        dismissProgressDialog();
                        final Bundle args = new Bundle();
                        args.putSerializable(TAG_REPORT_SEARCH_RESULTS, reports);
                        args.putBoolean("SELECT_MODE", viewModel.isSelectMode());
                        final Intent intent = new Intent(getActivity(), SearchReportsResultsActivity_.class);
                        intent.putExtras(args);
                        if (viewModel.isSelectMode()) {
                            getActivity().startActivityForResult(intent, 1234);
                        } else {
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // NoInternetException gets its own message, and any other failure shows
                        // the generic could-not-retrieve toast.
                        dismissProgressDialog();
                        if (e instanceof NoInternetException) {
                            showNoInternetToast();
                        } else {
                            showNetworkErrorToast();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the dialog here as well, so a stream that completes without
                        // emitting does not leave the dialog up.
                        dismissProgressDialog();

                    }
                });
    }

    @Click(R.id.btn_clear_contact)
    public void onClearContactPressed() {
        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.S, "Clear Contact"),
                new AnalyticsAction("Search Reports", null, "ClearContact-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);
        // Clearing sets a fresh empty Contact instead of null, so the view model always holds a
        // Contact object after a clear.
        viewModel.setContact(new Contact());
        clearContactButton.setVisibility(View.INVISIBLE);
        contactTxt.setText("");
    }

    @Click(R.id.contact_txt)
    public void onContactSearchPressed() {
        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.S, "Choose Contact"),
                new AnalyticsAction("Search Reports", null, "Contact-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);
        // Opens contact search with the home button enabled; the chosen contact comes back through
        // onActivityResult.
        final Intent intent = new Intent(getActivity(), SearchContactActivity_.class);
        intent.putExtra("extraHomeEnabled", true);
        // The request code must match the check in onActivityResult.
        getActivity().startActivityForResult(intent, SearchContactActivity.REQUEST_CONTACT);
    }

    /**
     * Injection must come before setIsSelectMode, because viewModel is null until inject fills it
     * in. This also runs before init, so the view model already knows the select mode when the
     * views are wired.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelsafenConnectApplication.component().inject(this);
        viewModel.setIsSelectMode(getArguments().getBoolean("SELECT_MODE"));
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        // Null when no search ran. Disposing stops a late result from trying to start an activity
        // after the fragment is gone.
        if (searchObserver != null) {
            searchObserver.dispose();
        }
        super.onDestroy();
    }

    @Click(R.id.end_date)
    public void onEndDatePressed() {
        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.S, "Select End Date"),
                new AnalyticsAction("Search Reports", null, "EndDate-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);
        // The picker always opens on today's date, not on the date chosen before.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.newInstance(endDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))
                .show(getActivity().getFragmentManager(), "datepickerdialogend");
    }

    @Override
    public void onEndTimeChanged(final long time) {
        // View model callback; the millisecond time is shown as a date only, without the hour.
        endDateTxt.setText(TimeUtils.getDateStringFromMillisWithoutHour(time));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so returning from the results or contact screen counts as a new
        // screen view.
        analyticsLogger.logScreenView("Search Reports", getActivity());
    }

    @Click(R.id.start_date)
    public void onStartDatePressed() {
        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.S, "Select Start Date"),
                new AnalyticsAction("Search Reports", null, "StartDate-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.newInstance(startDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))
                .show(getActivity().getFragmentManager(), "datepickerdialogstart");
    }

    @Override
    public void onStartTimeChanged(final long time) {
        startDateTxt.setText(TimeUtils.getDateStringFromMillisWithoutHour(time));
    }

    @Override
    public void onTimeIntervalIncorrect() {
        Toast.makeText(getActivity(), R.string.invalid_time_interval, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the soft keyboard when the fragment stops being visible. The isAdded check guards
        // the getActivity() calls. With no focused view, it uses the token of a new unattached
        // View instead.
        if (!isVisibleToUser && isAdded()) {
            final InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            final View focus = getActivity().getCurrentFocus();
            if (focus == null) {
                imm.hideSoftInputFromWindow(new View(getActivity()).getWindowToken(), 0);
            } else {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    @UiThread
    public void showNetworkErrorToast() {
        Toast.makeText(getActivity(), R.string.warning_could_not_retrieve_reports, Toast.LENGTH_LONG).show();
    }

    @UiThread
    public void showNoInternetToast() {
        Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_LONG)
                .show();
    }


    @UiThread
    public void showProgressDialog() {
        progressDialog = new MaterialDialog.Builder(getActivity())
                .title("Searching for reports")
                .progress(true, 100)
                .progressIndeterminateStyle(true)
                .cancelable(false)
                .show();
    }
}
