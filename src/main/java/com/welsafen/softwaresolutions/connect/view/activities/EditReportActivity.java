/*
 * Creates a new report or edits an existing one, and returns the result to the screen that
 * launched it. onCreate reads the edit type and the serialized report from the launching intent
 * and puts them in the injected view model. It also builds the date and time picker listeners,
 * which hand the chosen values to that view model. init then copies the report's fields into the
 * form. The view model calls back through TimeChangeListener to refresh the date texts, open time
 * pickers or reject an interval. Saving or going back first copies the form into the report with
 * updateReportWithNewValues, then validates it, persists it through the view model and finishes
 * with a result intent.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Jobsite;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;
import com.welsafen.softwaresolutions.connect.view.custom.ActivityTitleStyle;
import com.welsafen.softwaresolutions.connect.viewmodels.EditReportViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@EActivity(R.layout.activity_edit_report)
public class EditReportActivity extends BaseActivity implements EditReportViewModel.TimeChangeListener {
    /**
     * Extra key for the Serializable report, used both in the launching intent that onCreate reads
     * and in the result intent written on save.
     */
    public final static String REPORT = "mReport";
    /**
     * START_TIME and END_TIME are optional long extras, read only for new reports, that override
     * the report's start and end dates.
     */
    public final static String START_TIME = "starttime";
    public final static String END_TIME = "endtime";
    public final static String REQUESTED_FROM_EDIT_REPORT = "requestedfromeditreport";
    public final static String REQUESTED_FROM_UPLOAD_MEDIA = "requestedfromuploadmedia";
    public static final int EDIT_EXISTING_REPORT_REQUEST = 1;
    /**
     * Result code passed to setResult after any successful save, whether the report was persisted
     * or left unchanged.
     */
    public static final int EDIT_EXISTING_REPORT_REQUEST_SAVED = 2;
    public static final int EDIT_NEW_REPORT_FOR_UPLOAD_MEDIA = 1001;
    /**
     * Values of the EDIT_TYPE extra: onCreate treats any value other than EDIT_EXISTING_REPORT as
     * a new report, but saveReport is called only when the value equals EDIT_NEW_REPORT.
     */
    public static String EDIT_EXISTING_REPORT = "editexistingreport";
    public static String EDIT_NEW_REPORT = "editnewreport";
    public static String EDIT_TYPE = "editType";
    @ViewById(R.id.contact_txt)
    public TextView contactText;
    @ViewById(R.id.reason_edit)
    public EditText reasonEdit;
    @ViewById(R.id.start_date)
    public TextView startDateText;
    @ViewById(R.id.end_date)
    public TextView endDateText;
    @ViewById(R.id.description_edit)
    public EditText descriptionEdit;
    @ViewById(R.id.status_spinner)
    public Spinner statusSpinner;
    @ViewById(R.id.priority_spinner)
    public Spinner prioritySpinner;
    @ViewById(R.id.status_circle_indicator_color)
    public ImageView statusCircleIndicator;
    @ViewById(R.id.btn_clear_contact)
    public ImageButton clearContactButton;
    /**
     * Bound to the same view id as contactText, so blanking this label blanks the displayed
     * contact name.
     */
    @ViewById(R.id.contact_txt)
    public TextView contactLabel;

    /**
     * Built in onCreate; the date listeners are passed to the pickers opened by the date clicks,
     * the time listeners to the pickers opened by the view model callbacks.
     */
    public DatePickerDialog.OnDateSetListener startDateListener, endDateListener;
    public TimePickerDialog.OnTimeSetListener startTimeListener, endTimeListener;
    /**
     * Read from the device setting at the end of onCreate; used for the date texts and the time
     * pickers' clock mode.
     */
    public boolean use24HourFormat;

    /**
     * Copied from the EDIT_TYPE extra, which must be present: several equals calls on it would
     * throw if it were null.
     */
    public String editMode;
    /**
     * Chooses the analytics event on save and enables the duplicate reason-for-call check.
     */
    public boolean isNewReport;
    /**
     * When true, the save result also carries the REQUESTFROMUPLOADMEDIAFRAGMENT flag.
     */
    public boolean requestedFromUploadMedia;
    @Inject
    public EditReportViewModel viewModel;
    @Inject
    public AnalyticsLogger analyticsLogger;


    /**
     * Fills the form from the view model's report; it runs again after a contact or jobsite is
     * picked, so the spinner listener is reattached and the keyboard logic repeats each time.
     */
    @AfterViews
    public void init() {

        Report report = viewModel.getReport();
        if (report != null) {

            // The clear button is shown only while the report holds a contact object.
            clearContactButton.setVisibility(report.getContact() != null ? View.VISIBLE : View.GONE);
            updateStatusColorCode(report.getStatus());

            // A null, empty or whitespace-only FileAs falls back to the placeholder label.
            if (report.getContact() != null && report.getContact().getFileAs() != null && !report.getContact().getFileAs().trim().isEmpty()) {
                contactText.setText(report.getContact().getFileAs());
            } else {
                contactText.setText(R.string.label_no_contact);
            }

            if (viewModel.getReport().getReasonForCall() != null && !viewModel.getReport().getReasonForCall().trim().isEmpty())
                reasonEdit.setText(viewModel.getReport().getReasonForCall());

            // A date of zero or less counts as unset and shows empty text; save refuses such a
            // report.
            if (viewModel.getReport().getStartDate() > 0) {
                startDateText.setText(TimeUtils.getDateStringFromMillis(viewModel.getReport().getStartDate(),use24HourFormat,EditReportActivity.this));
            } else {
                startDateText.setText("");
            }

            if (viewModel.getReport().getEndDate() > 0) {
                endDateText.setText(TimeUtils.getDateStringFromMillis(viewModel.getReport().getEndDate(),use24HourFormat,EditReportActivity.this));
            } else {
                endDateText.setText("");
            }

            // A blank priority or status leaves the spinner at its current position; otherwise the
            // view model supplies the matching index.
            if (viewModel.getReport().getPriority() != null && !viewModel.getReport().getPriority().trim().isEmpty())
                prioritySpinner.setSelection(viewModel.getPriorityIndex());

            if (viewModel.getReport().getStatus() != null && !viewModel.getReport().getStatus().trim().isEmpty()) {
                statusSpinner.setSelection(viewModel.getStatusIndex());
            }

            if (viewModel.getReport().getDescription() != null && !viewModel.getReport().getDescription().trim().isEmpty())
                descriptionEdit.setText(viewModel.getReport().getDescription());

        }

        // Recolours the status circle whenever the user picks a different status.
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = String.valueOf(statusSpinner.getSelectedItem());
                updateStatusColorCode(selected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // For any mode other than editing an existing report, the keyboard is forced open and the
        // reason field takes focus with the cursor at the start.
        if (!editMode.equals(EDIT_EXISTING_REPORT)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInputFromWindow(reasonEdit.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            reasonEdit.requestFocus();
            reasonEdit.setSelection(0);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The home arrow goes through onBackPressed, so the discard prompt applies to it
                // too.
                onBackPressed();
                return true;
            case R.id.action_save:
                if (isNewReport) {
                    analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Save Report"),
                            new AnalyticsAction("Edit Report", null, "Save-Click"),
                            new AnalyticsLabel(null, null, null, null), true);
                } else {
                    analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Update Report"),
                            new AnalyticsAction("Edit Report", null, "Save-Click"),
                            new AnalyticsLabel(null, null, null, null), true);
                }


                // Equal start and end pass this check. A start of 10:00 with an end of 9:45 is
                // rejected, and so is a set start with an unset end of 0; both dates unset (0, 0)
                // pass here and are caught below.
                if (viewModel.getReport().getStartDate() > viewModel.getReport().getEndDate()) {
                    onTimeIntervalIncorrect();
                } else {
                    // Copies the typed text into the report before the duplicate and change
                    // checks, so both see what is on screen.
                    updateReportWithNewValues();
                    // Warns only for a new report whose reason for call is numeric and already
                    // used by another report; OK only closes the dialog and the activity stays
                    // open.
                    if (viewModel.checkIfReasonForCallIsNumeric() && isNewReport && viewModel.checkIfReportAlreadyExistsWithReasonForCall(viewModel.getReport().getReasonForCall())) {
                        new MaterialDialog.Builder(this)
                                .content(R.string.txt_warning_duplicated_report_with_ticket_number)
                                .positiveText("OK")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    }
                                })
                                .cancelable(false).build().show();
                    } else {
                        boolean allowSave = false;

                        // Both dates must be positive. For example, start 0 with end 0 passed the
                        // order check above but shows this toast.
                        if (viewModel.getReport().getStartDate() > 0 && viewModel.getReport().getEndDate() > 0) {
                            allowSave = true;
                        } else {
                            Toast.makeText(this, "You need to specify a time interval", Toast.LENGTH_LONG).show();
                        }

                        if (allowSave) {
                            Report report = viewModel.getReport();

                            // Persists only when the view model reports a change, stamping the
                            // current UTC time in millis; an unchanged report still returns a
                            // result and finishes.
                            if (viewModel.isRecordChanged()) {
                                report.setClientTimestamp(new DateTime().withZone(DateTimeZone.UTC).getMillis());
                                // With an edit type that is neither constant, nothing is
                                // persisted, but the result below is still sent.
                                if (editMode.equals(EDIT_EXISTING_REPORT)) {
                                    viewModel.updateReport(report);

                                } else if (editMode.equals(EDIT_NEW_REPORT)) {

                                    viewModel.saveReport(report);
                                }
                            }
                            // Reuses the launching intent as the result, so its original extras
                            // come back alongside the updated report.
                            Intent result = getIntent();
                            if (requestedFromUploadMedia) {
                                result.putExtra(EditReportActivity.REPORT, viewModel.getReport());
                                result.putExtra("REQUESTFROMUPLOADMEDIAFRAGMENT", true);

                            } else {
                                result.putExtra(EditReportActivity.REPORT, viewModel.getReport());
                            }
                            setResult(EDIT_EXISTING_REPORT_REQUEST_SAVED, result);
                            finish();

                        }
                    }

                }
                // Returns true even when validation failed, which keeps the activity open for
                // correction.
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the view model through TimeChangeListener. The selectable times are limited to
     * quarter hours, 24 × 4 = 96 points, and the dialog opens at the current clock time.
     */
    @Override
    public void openEndTimePicker() {
        ArrayList<Timepoint> timepoints = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            timepoints.add(new Timepoint(hour, 0, 0));
            timepoints.add(new Timepoint(hour, 15, 0));
            timepoints.add(new Timepoint(hour, 30, 0));
            timepoints.add(new Timepoint(hour, 45, 0));
        }
        Calendar cal = Calendar.getInstance();

        TimePickerDialog endTimePickerDialog = TimePickerDialog.newInstance(
                endTimeListener, cal.getTime().getHours(), cal.getTime().getMinutes(), use24HourFormat);
        endTimePickerDialog.setSelectableTimes(
                timepoints.toArray(new Timepoint[timepoints.size()]));
        endTimePickerDialog.show(getFragmentManager(), "timeend");
    }

    /**
     * Same quarter-hour picker as openEndTimePicker, but its result goes to startTimeListener.
     */
    @Override
    public void openStartTimePicker() {
        ArrayList<Timepoint> timepoints = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            timepoints.add(new Timepoint(hour, 0, 0));
            timepoints.add(new Timepoint(hour, 15, 0));
            timepoints.add(new Timepoint(hour, 30, 0));
            timepoints.add(new Timepoint(hour, 45, 0));
        }
        Calendar cal = Calendar.getInstance();

        TimePickerDialog startTimePickerDialog = TimePickerDialog.newInstance(
                startTimeListener, cal.getTime().getHours(), cal.getTime().getMinutes(), use24HourFormat);
        startTimePickerDialog.setSelectableTimes(
                timepoints.toArray(new Timepoint[timepoints.size()]));
        startTimePickerDialog.show(getFragmentManager(), "timestart");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A saved jobsite replaces the report's jobsite, and init redraws the form.
        if (requestCode == EditJobsiteActivity.EDIT_REQUEST_CODE && resultCode == EditJobsiteActivity.EDIT_JOBSITE_SAVED) {
            viewModel.getReport().setJobsite((Jobsite) data.getExtras().getSerializable(EditJobsiteActivity.JOBSITE));
            init();
        }
        // REQUEST_CONTACT is the request code used by onContactTextPressed. A null contact leaves the
        // current contact unchanged, but the form is still redrawn.
        if (requestCode == SearchContactActivity.REQUEST_CONTACT && resultCode == SearchContactActivity.CONTACT_HAS_BEEN_RETRIEVED) {
            // Copies the typed form values into the report first, so init, which rewrites the
            // fields from the report, does not lose them.
            updateReportWithNewValues();
            Contact contact = (Contact) data.getExtras().getSerializable("CONTACT");
            if (contact != null) {
                viewModel.updateReportWithContact(contact);
            }
            init();
        }


    }


    /**
     * Hides the keyboard and saves the form into the report, then either asks to discard changes
     * or finishes at once.
     */
    @Override
    public void onBackPressed() {
        View view = this.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        updateReportWithNewValues();
        if (viewModel.isRecordChanged()) {
            new MaterialDialog.Builder(this).content(R.string.message_discard_edit_report).positiveText(R.string.action_discard).negativeText(R.string.action_keep_editing).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // A blank report sets result code 76192 with the launching intent. Otherwise
                    // no result is set here, and the caller gets whatever default result the
                    // platform reports for a finished activity.
                    if(viewModel.getReport().isBlankReport()){
                        Intent result = getIntent();
                        setResult(76192, result);
                    }
                    finish();
                }
            }).show();
        } else {
            if(viewModel.getReport().isBlankReport()){
                setResult(76192, getIntent());
            }
            finish();
        }
    }



    /**
     * Copies the form into the view model's report, creating an empty Report if there is none. An
     * empty text field becomes null, but whitespace-only text is kept as typed. The spinner items
     * are stored as strings, so a null selection would store "null". The contact's server id and
     * FileAs are copied into the report's own contact fields.
     */
    public final void updateReportWithNewValues() {
        if (viewModel.getReport() == null) {
            viewModel.setReport(new Report());
        }
        viewModel.getReport().setReasonForCall(String.valueOf(reasonEdit.getText()).isEmpty() ? null : String.valueOf(reasonEdit.getText()));
        viewModel.getReport().setDescription(!String.valueOf(descriptionEdit.getText()).isEmpty() ? String.valueOf(descriptionEdit.getText()) : null);
        viewModel.getReport().setStatus(String.valueOf(statusSpinner.getSelectedItem()));
        viewModel.getReport().setPriority(String.valueOf(prioritySpinner.getSelectedItem()));

        if (viewModel.getReport().getContact() != null) {
            viewModel.getReport().setContactServerId(viewModel.getReport().getContact().getServerId());
            viewModel.getReport().setContactFileAs(viewModel.getReport().getContact().getFileAs());

        }
    }

    /**
     * Clears the contact object and its copied id and name together, so updateReportWithNewValues
     * cannot restore them. The button is made INVISIBLE and keeps its space, whereas init uses
     * GONE.
     */
    @Click(R.id.btn_clear_contact)
    public void onClearContactPressed() {
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S, "Clear Contact"),
                new AnalyticsAction("Edit Report", null, "ClearContact-Click"),
                new AnalyticsLabel(null, null, null, null), true);
        viewModel.getReport().setContact(null);
        viewModel.getReport().setContactServerId(0);
        viewModel.getReport().setContactFileAs(null);

        clearContactButton.setVisibility(View.INVISIBLE);
        contactLabel.setText("");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because viewModel and analyticsLogger are used in every later
        // step.
        WelsafenConnectApplication.component().inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_welsafen_actionbar));

        // Registers this activity for the view model's time callbacks before any picker can fire.
        viewModel.setTimeChangeListener(this);

        editMode = getIntent().getExtras().getString(EDIT_TYPE);
        requestedFromUploadMedia = getIntent().getExtras().getBoolean(REQUESTED_FROM_UPLOAD_MEDIA, false);
        // Existing reports open with the keyboard hidden; new ones ask for it to be visible. Both
        // resize the window for the keyboard.
        if (editMode.equals(EDIT_EXISTING_REPORT)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            viewModel.setReport((Report) getIntent().getExtras().getSerializable(REPORT));
            getSupportActionBar().setTitle(ActivityTitleStyle.style(this, getString(R.string.title_activity_edit_report)));
            isNewReport = false;
        } else {
            isNewReport = true;
            // A new report is also taken from the REPORT extra, then optionally overridden by the
            // START_TIME and END_TIME extras.
            viewModel.setReport((Report) getIntent().getExtras().getSerializable(REPORT));
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (getIntent().hasExtra(START_TIME)) {
                long startTime = getIntent().getExtras().getLong(START_TIME);
                viewModel.getReport().setStartDate(startTime);
            }
            if (getIntent().hasExtra(END_TIME)) {
                long endTime = getIntent().getExtras().getLong(END_TIME);
                viewModel.getReport().setEndDate(endTime);
            }
            // Only new reports get the account name set through the view model.
            viewModel.setAccountName();

            getSupportActionBar().setTitle(ActivityTitleStyle.style(this, getString(R.string.title_activity_create_report)));
        }

        // The picker's monthOfYear is passed to the view model unchanged, together with the tag
        // string that selects which time to build. The view model then updates the report and
        // calls onStartTimeChanged or onEndTimeChanged.
        startDateListener = (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = viewModel.getCalendarForYearMonthDay(year, monthOfYear, dayOfMonth, "stattime");
            viewModel.setStartTime(calendar, "datesetter");
        };

        endDateListener = (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = viewModel.getCalendarForYearMonthDay(year, monthOfYear, dayOfMonth, "endtime");
            viewModel.setEndTime(calendar, "datesetter");
        };

        // Seconds from the time picker are ignored; only the hour and minute are passed to the
        // view model.
        startTimeListener = (view, hourOfDay, minute, second) -> {
            Calendar calendar = viewModel.getCalendarForHourMinute(hourOfDay, minute, "stattime");
            viewModel.setStartTime(calendar, "timesetter");
        };

        endTimeListener = (view, hourOfDay, minute, second) -> {
            Calendar calendar = viewModel.getCalendarForHourMinute(hourOfDay, minute, "endtime");
            viewModel.setEndTime(calendar, "timesetter");
        };

        // Set here so that init and the pickers format times according to the device setting.
        use24HourFormat = DateFormat.is24HourFormat(this);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_edit_report, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Click(R.id.start_date)
    public void onStartDatePressed() {
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Select Start Date"),
                new AnalyticsAction("Edit Report", null, "StartDate-Click"),
                new AnalyticsLabel(null, null, null, null), true);
        // The picker opens on today's date, not on the report's current start date.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                startDateListener,
                now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "tag_start");

    }

    @Click(R.id.end_date)
    public void onEndDatePressed() {
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Select End Date"),
                new AnalyticsAction("Edit Report", null, "EndDate-Click"),
                new AnalyticsLabel(null, null, null, null), true);
        Calendar now = Calendar.getInstance();
        // As with the start date, the picker opens on today's date.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                endDateListener,
                now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "tag_end");

    }


    public void updateStatusColorCode(String status) {
        // Expects the indicator's background to be a GradientDrawable; it is tinted in place with
        // the view model's colour for the status string.
        GradientDrawable gradientDrawable = (GradientDrawable) statusCircleIndicator.getBackground();
        gradientDrawable.setColor(viewModel.getColorCodeForStatus(status));
    }


    /**
     * Reached both from the save check and from the view model when it rejects a chosen interval.
     */
    @Override
    public void onTimeIntervalIncorrect() {
        Toast.makeText(this, "Please make sure you enter a valid time interval", Toast.LENGTH_LONG).show();
    }

    /**
     * Called by the view model after it accepts a new start time; only the displayed text changes
     * here.
     */
    @Override
    public void onStartTimeChanged(long timeinMillis) {
        startDateText.setText(TimeUtils.getDateStringFromMillis(timeinMillis,use24HourFormat,EditReportActivity.this));
    }

    @Override
    public void onEndTimeChanged(long timeinMillis) {

        endDateText.setText(TimeUtils.getDateStringFromMillis(timeinMillis,use24HourFormat, EditReportActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view on every resume, including the return from the contact and jobsite
        // screens.
        analyticsLogger.logScreenView("Edit Report", this);
    }

    @Click(R.id.contact_txt)
    public void onContactTextPressed() {
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S, "Choose Contact"),
                new AnalyticsAction("Edit Report", null, "ChooseContact-Click"),
                new AnalyticsLabel(null, null, null, null), true);
        // Opens contact search; the picked contact comes back through onActivityResult under
        // REQUEST_CONTACT.
        Intent searchResults = new Intent(this, SearchContactActivity_.class);
        searchResults.putExtra("extraHomeEnabled", true);
        startActivityForResult(searchResults, SearchContactActivity.REQUEST_CONTACT);
    }

}
