/*
 * Shows one report's details (customer contact, jobsite address, priority, description, assignee)
 * next to a three-option status selector, and lets the user call or open the contact, open the
 * jobsite, launch a map or change the status. The report arrives in the fragment arguments and is
 * kept in the injected view model, and every handler reads it from there. setupViews rebuilds the
 * screen from that report after views are bound, after a launched screen returns and after a sync
 * completes. A local broadcast receiver records sync start, success and failure in view-model
 * flags. Status taps are ignored while a sync runs, and after a failed sync the first tap shows a
 * warning instead; a contact missing locally is fetched from the server through an RxJava
 * subscription that is disposed in onDestroy.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.welsafen.softwaresolutions.connect.utils.IntentActionVerification;
import com.welsafen.softwaresolutions.connect.view.activities.ContactDetailsActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.JobsiteDetailsActivity_;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.EditReportActivity;
import com.welsafen.softwaresolutions.connect.view.utils.ToastUtils;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportInfoFragmentViewModel;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.NoInternetException;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.WirelessStorageNetwork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_report_details)
public class ReportInfoFragment extends Fragment {

    /**
     * Injected in onCreate before anything reads it; holds the current report plus the sync and
     * warning-popup flags, so replacing its report and calling setupViews is how the whole screen
     * is redrawn.
     */
    @Inject
    public ReportInfoFragmentViewModel   viewModel;
    @Inject
    public AnalyticsLogger analyticsLogger;
    @ViewById(R.id.customer_name)
    public TextView                  customerNameText;
    @ViewById(R.id.txt_jobsite)
    public TextView                  jobsiteAddressText;
    @ViewById(R.id.description)
    public TextView                  descriptionText;
    @ViewById(R.id.txt_priority)
    public TextView                  priorityText;
    @ViewById(R.id.container_description)
    public View                      descriptionContainer;
    @ViewById(R.id.container_priority)
    public View                      priorityContainer;
    @ViewById(R.id.progress_bar)
    public ProgressBar               progressBar;
    @ViewById(R.id.btn_map_jobsite)
    public ImageButton               mapJobsiteButton;
    @ViewById(R.id.txt_assigned_to)
    public TextView                  assignedToText;
    @ViewById(R.id.container_assigned_to)
    public View                      assignedToContainer;
    @ViewById(R.id.btn_call_contact)
    public ImageButton               callContactButton;
    /**
     * Container of the three status options; updateSyncState dims and locks it while a sync runs.
     */
    @ViewById(R.id.container_radio_group_change_status)
    public View statusRadioGroup;
    @ViewById(R.id.custom_radio_button_not_started)
    public ImageView notStartedRadioButton;
    @ViewById(R.id.custom_radio_button_in_progress)
    public ImageView inProgressRadioButton;
    @ViewById(R.id.custom_radio_button_completed)
    public ImageView completedRadioButton;
    /**
     * Besides its colour, this label's text is set to the report's real status whenever the first
     * option is selected, because seven statuses share that option.
     */
    @ViewById(R.id.txt_not_started)
    public TextView                  notStartedText;
    @ViewById(R.id.txt_in_progress)
    public TextView                  inProgressText;
    @ViewById(R.id.txt_completed)
    public TextView                  completedText;
    @ViewById(R.id.divider_above_description)
    public View                      descriptionDivider;
    @ViewById(R.id.divider_above_priority)
    public View                      priorityDivider;
    /**
     * The three fill views are made visible only for the selected option; the set...Selected and
     * setDefaultColor... methods switch them.
     */
    @ViewById(R.id.fill_interior_not_started)
    public ImageView                 notStartedFill;
    @ViewById(R.id.fill_interior_in_progress)
    public ImageView                 inProgressFill;
    @ViewById(R.id.fill_interior_completed)
    public ImageView                 completedFill;

    /**
     * Built and registered in onCreate and unregistered in onDestroy, so it is live for the
     * fragment's whole lifetime, including while another screen is in front.
     */
    public BroadcastReceiver syncReceiver;

    /**
     * Holds the contact-fetch subscription from retrieveContact; disposing it in onDestroy stops
     * further callbacks from reaching views of a destroyed fragment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Re-runnable: it writes every section from viewModel.getReport(), so callers change the
     * report first and then call this to redraw.
     */
    @AfterViews
    public void setupViews()
    {
        // "Complete" and "In Progress" have their own options; the seven listed statuses all light
        // the first option, whose label then shows the exact status; any other value leaves the
        // selector's visuals as they were.
        switch (viewModel.getReport().getStatus()) {
            case "Complete":
                setCompletedSelected();
                break;
            case "In Progress":
                setInProgressSelected();
                break;
            case "Not Started":
            case "Requested":
            case "In Transit":
            case "Hold":
            case "Cancelled":
            case "Accepted":
            case "Assigned":
                setNotStartedSelected();
                break;
        }

        // No contact object and no server id means the report has no contact at all, so the
        // no-contact state is shown straight away without a server request.
        if (viewModel.getReport().getContact() == null && viewModel.getReport().getContactServerId() == 0) {
            displayContactData(viewModel.getReport().getContact());
        } else {

            // A non-zero server id is resolved against local data and replaces the report's
            // contact, even when the lookup returns null.
            if (viewModel.getReport().getContactServerId() != 0) {
                Contact contact = viewModel.getContactByServerId(viewModel.getReport().getContactServerId());
                viewModel.getReport().setContact(contact);
            }

            // Still no contact: the spinner appears and the call button hides while
            // retrieveContact runs; the name shows the stored file-as name, or a searching label
            // when that name is empty, and is left untouched when it is null.
            if (viewModel.getReport().getContact() == null) {

                if (viewModel.getReport().getContactFileAs() != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    callContactButton.setVisibility(View.INVISIBLE);

                    if (viewModel.getReport().getContactFileAs().isEmpty()) {
                        customerNameText.setText(R.string.label_searching_contact);
                    } else {
                        customerNameText.setText(viewModel.getReport().getContactFileAs());
                    }
                }

                // Runs whether or not a file-as name was present; its callbacks hide the spinner
                // again.
                retrieveContact();
            } else {
                displayContactData(viewModel.getReport().getContact());
            }
        }

        // A jobsite with an empty display address counts as no jobsite; hiding the map button here
        // means onMapJobsite can only be reached with a jobsite that has an address.
        if (viewModel.getReport().getJobsite() == null || viewModel.getReport().getJobsite().getDisplayAddress().isEmpty()) {
            jobsiteAddressText.setText(getResources().getString(R.string.label_no_jobsite));
            mapJobsiteButton.setVisibility(View.GONE);
        } else {
            jobsiteAddressText.setText(viewModel.getReport().getJobsite().getDisplayAddress());
            mapJobsiteButton.setVisibility(View.VISIBLE);
        }

        // Only the empty-priority branch touches the divider.
        if (!viewModel.getReport().getPriority().isEmpty()) {
            priorityContainer.setVisibility(View.VISIBLE);
            priorityText.setText(viewModel.getReport().getPriority());
        } else {
            priorityContainer.setVisibility(View.GONE);
            priorityDivider.setVisibility(View.GONE);
        }

        // A null and an empty description are treated the same: the container and the divider
        // above it are both hidden.
        if (viewModel.getReport().getDescription() == null || viewModel.getReport().getDescription().isEmpty()) {
            descriptionContainer.setVisibility(View.GONE);
            descriptionDivider.setVisibility(View.GONE);
        } else {
            descriptionContainer.setVisibility(View.VISIBLE);
            descriptionText.setText(viewModel.getReport().getDescription());
        }

        // A null or empty assignee hides the row; otherwise only the text is set.
        if (viewModel.getReport().getAssignedTo() == null || viewModel.getReport().getAssignedTo().isEmpty()) {
            assignedToContainer.setVisibility(View.GONE);
        } else {
            assignedToText.setText(viewModel.getReport().getAssignedTo());
        }

        // Called last, after the contact branches have set the call button's visibility, with the
        // same ACTION_DIAL action and tel: scheme that onContactCallPressed uses.
        IntentActionVerification.makeButtonInvisibleIfNoIntentForActionInSystem(callContactButton, Intent.ACTION_DIAL, "tel:", getActivity());
    }

    /**
     * The report travels as a Serializable under EXTRA_REPORT, and onCreate reads it back under
     * the same key before setupViews can run.
     */
    public static ReportInfoFragment newInstance(Report report) {
        Bundle args = new Bundle();
        args.putSerializable(ReportDetailsActivity.EXTRA_REPORT, report);

        ReportInfoFragment_ fragment = new ReportInfoFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    public void showContactRetrievalError() {
        Toast.makeText(getActivity(), R.string.warning_could_not_retrieve_contact, Toast.LENGTH_LONG).show();
    }

    public void showNoInternetError() {
        Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * The dialog cannot be cancelled and has no button callbacks; whichever way it closes, the
     * dismiss listener marks the warning as shown, so the next status tap goes through instead of
     * warning again.
     */
    public final void showUnsyncedEditWarning() {
        new MaterialDialog.Builder(getActivity())
                .title("Warning")
                .content(R.string.msg_warning_edit_not_synced_report)
                .cancelable(false)
                .dismissListener(di -> {
                    viewModel.setWasEditConfirmationPopupShown(true);
                })
                .positiveText(R.string.cancel)
                .neutralText(R.string.continue_editing)
                .build()
                .show();
    }

    /**
     * The androidx annotation only documents the threading; the body posts itself with
     * runOnUiThread because retrieveContact's observer also calls it.
     */
    @UiThread
    public void displayContactData(Contact contact) {
        getActivity().runOnUiThread(() -> {

            // A contact without a file-as name is shown exactly like no contact.
            if (contact == null || contact.getFileAs() == null) {
                customerNameText.setText(getResources().getString(R.string.label_no_contact));
                callContactButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                // A usable contact is stored back on the report so the call, contact and map
                // handlers see it.
                viewModel.getReport().setContact(contact);
                customerNameText.setText(viewModel.getReport().getContact().getFileAs());
            }

            // The call button is only ever made visible here, for a non-empty mobile number; for
            // example, a contact with a name but an empty number shows the name while the call
            // button keeps whatever visibility it had before.
            if (contact != null && contact.getMobilePhone() != null && !contact.getMobilePhone().isEmpty()) {
                callContactButton.setVisibility(View.VISIBLE);
            }
        });
    }

    public boolean isWasEditConfirmationPopupShown() {
        return viewModel.isWasEditConfirmationPopupShown();
    }

    /**
     * Handles the return from the jobsite screen started by onJobsiteNamePressed and from any
     * other screen this fragment starts for a result; both branches end in a full redraw.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // EDIT_EXISTING_REPORT_REQUEST_SAVED carries an updated report back
        if (resultCode == EditReportActivity.EDIT_EXISTING_REPORT_REQUEST_SAVED) {
            // A saved result must carry non-null data with the report in its extras under
            // EXTRA_REPORT; that report replaces the view model's copy.
            viewModel.setReport( (Report) (data.getExtras().getSerializable(ReportDetailsActivity.EXTRA_REPORT)));
        } else {
            // Other screens (the jobsite's) store their edits, so the report is read back from the
            // database.
            viewModel.refreshReportFromDatabase();
        }

        // Redraws from whichever report the branch above left in the view model.
        setupViews();
    }

    /**
     * All three status handlers share this guard order: ignore the tap while a sync runs; after a
     * failed sync, show the warning once and stop; otherwise update the selector and then change
     * the status.
     */
    @Click(R.id.container_button_completed)
    public void onCompletedPressed() {

        if (viewModel.isSyncInProgress()) {
            return;
        }

        // Example: after a failed sync the first tap only opens the warning; once that dialog is
        // dismissed the flag is set, and the next tap changes the status.
        if (viewModel.isSyncCompletedWithError() && !viewModel.isWasEditConfirmationPopupShown()) {
            showUnsyncedEditWarning();
            return;
        }

        setCompletedSelected();
        viewModel.changeStatus("Complete");
    }

    /**
     * Returns early without a contact; otherwise it logs the click and opens the dialer, which
     * does not place the call, with the contact's mobile number, for example "tel:5550100".
     */
    @Click(R.id.btn_call_contact)
    public void onContactCallPressed() {

        if (viewModel.getReport().getContact() == null) {
            return;
        }

        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Call Contact"),
                new AnalyticsAction("Report Info", null,  "CallContact-Click"),
                new AnalyticsLabel(null,null, null, null), true);

        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + viewModel.getReport().getContact().getMobilePhone()));
        startActivity(callIntent);
    }

    /**
     * Passes the whole contact under the key "CONTACT"; returns without logging when the report
     * has no contact.
     */
    @Click(R.id.container_contact)
    public void onContactPressed() {
        if (viewModel.getReport().getContact() == null) {
            return;
        }
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Open Contact"),
                new AnalyticsAction("Report Info", null, "Contact-Click"),
                new AnalyticsLabel(null,null, null, null), true);

        Intent myIntent = new Intent(getActivity(),ContactDetailsActivity_.class);
        myIntent.putExtra("CONTACT", viewModel.getReport().getContact());
        startActivity(myIntent);
    }

    /**
     * Injection must come before the first use of viewModel, and the report is set here from the
     * arguments so it is in place before the generated subclass calls setupViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelsafenConnectApplication.component().inject(this);
        viewModel.setReport((Report) getArguments().getSerializable(ReportDetailsActivity.EXTRA_REPORT));

        syncReceiver = new SyncCompletedBroadcast(new SyncCompletedBroadcast.OnSyncCompletedListener() {

            @Override
            public void onSyncCompleted() {
                // Order matters: the report is reloaded and redrawn first, then both flags are
                // cleared, and only then is the selector unlocked from those flags.
                viewModel.refreshReportFromDatabase();
                setupViews();
                viewModel.setSyncCompletedWithError(false);
                viewModel.setSyncInProgress(false);
                updateSyncState(ReportInfoFragment.this);
            }

            @Override
            public void onSyncFailed() {
                // Setting the error flag makes the status handlers show the unsynced-edit warning
                // until it has been dismissed once.
                viewModel.setSyncCompletedWithError(true);
                viewModel.setSyncInProgress(false);
                updateSyncState(ReportInfoFragment.this);
            }

            @Override
            public void onSyncStarted() {
                // A new sync clears any earlier failure and locks the selector.
                viewModel.setSyncCompletedWithError(false);
                viewModel.setSyncInProgress(true);
                updateSyncState(ReportInfoFragment.this);
            }
        });

        // The receiver is registered for three action names with the local manager, so it only
        // receives broadcasts sent in-process through LocalBroadcastManager.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("syncCompleted");
        intentFilter.addAction("syncFailed");
        intentFilter.addAction("syncStarted");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate and disposes any pending contact fetch.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncReceiver);
        disposables.dispose();
    }

    /**
     * Same guard as onCompletedPressed, then selects the in-progress option and sends "In
     * Progress".
     */
    @Click(R.id.container_button_in_progress)
    public void onInProgressPressed() {

        if (viewModel.isSyncInProgress()) {
            return;
        }

        if (viewModel.isSyncCompletedWithError() && !viewModel.isWasEditConfirmationPopupShown()) {
            showUnsyncedEditWarning();
            return;
        }

        setInProgressSelected();
        viewModel.changeStatus("In Progress");
    }

    /**
     * Uses the same empty-address test as setupViews, so tapping a row that reads "no jobsite"
     * does nothing.
     */
    @Click(R.id.container_jobsite)
    public void onJobsiteNamePressed() {
        if (viewModel.getReport().getJobsite() == null || viewModel.getReport().getJobsite().getDisplayAddress().isEmpty()) {
            return;
        }
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Open Jobsite"),
                new AnalyticsAction("Report Info", null, "Jobsite-Click"),
                new AnalyticsLabel(null,null, null, null), true);

        Intent myIntent = new Intent(getActivity(), JobsiteDetailsActivity_.class);
        myIntent.putExtra("jobsite", viewModel.getReport().getJobsite());
        // The result comes back to onActivityResult, where anything other than
        // EDIT_EXISTING_REPORT_REQUEST_SAVED reloads the report from the database.
        startActivityForResult(myIntent, 6);
    }

    /**
     * Builds a geo URI query and hands it to whatever app handles ACTION_VIEW.
     */
    @Click(R.id.btn_map_jobsite)
    public void onMapJobsite() {
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Show Directions"),
                new AnalyticsAction("Report Info", null, "ShowDirections-Click"),
                new AnalyticsLabel(null,null, null, null), true);

        // Label: the contact's file-as name, "No name" when there is no contact, or the no-contact
        // string when the contact has no file-as name.
        String nameOfContact = null;
        if (viewModel.getReport().getContact() != null) {
            nameOfContact = viewModel.getReport().getContact().getFileAs();
        } else {
            nameOfContact = "No name";
        }
        if (nameOfContact == null) {
            nameOfContact = getResources().getString(R.string.label_no_contact);
        }

        String url;
        // Coordinates are preferred; Locale.ENGLISH keeps a decimal point in %f, so latitude 52.5,
        // longitude 13.4 and label "Site" give "geo:0,0?q=52.500000,13.400000(Site)". Without both
        // coordinates the encoded display address is the query, and the label is unused.
        if (viewModel.getReport().getJobsite().getLatitude() != null && viewModel.getReport().getJobsite().getLongitude() != null) {
            url = String.format(Locale.ENGLISH, "geo:0,0?q=%f,%f(%s)", viewModel.getReport().getJobsite().getLatitude(), viewModel.getReport().getJobsite().getLongitude(), nameOfContact);
        } else {
            url = String.format(Locale.ENGLISH, "geo:0,0?q=%s", Uri.encode(viewModel.getReport().getJobsite().getDisplayAddress()));
        }

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(mapIntent);
    }

    /**
     * After the shared sync guard, a single-choice dialog lists the seven statuses that share the
     * first option; -1 means no item is preselected.
     */
    @Click(R.id.container_radio_button_not_started)
    public void onNotStartedPressed() {

        if (viewModel.isSyncInProgress()) {
            return;
        }

        if (viewModel.isSyncCompletedWithError() && !viewModel.isWasEditConfirmationPopupShown()) {
            showUnsyncedEditWarning();
            return;
        }

        String[] items = {"Not Started", "Accepted", "Assigned", "Cancelled", "Hold", "In Transit", "Requested"};

        new MaterialDialog.Builder(getActivity())
                .title(R.string.title_dialog_chooser_status)
                .items(items)
                .itemsCallbackSingleChoice( -1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The dialog index maps to the same string in items; an index outside 0 to
                        // 6 returns false, which changes nothing and rejects the selection.
                        switch (which) {
                            case 0:
                                viewModel.changeStatus("Not Started");
                                break;
                            case 1:
                                viewModel.changeStatus("Accepted");
                                break;
                            case 2:
                                viewModel.changeStatus("Assigned");
                                break;
                            case 3:
                                viewModel.changeStatus("Cancelled");
                                break;
                            case 4:
                                viewModel.changeStatus("Hold");
                                break;
                            case 5:
                                viewModel.changeStatus("In Transit");
                                break;
                            case 6:
                                viewModel.changeStatus("Requested");
                                break;
                            default:
                                return false;
                        }

                        // Runs after changeStatus, and labels the option with whatever
                        // getReport().getStatus() returns at that point.
                        setNotStartedSelected();
                        return true;
                    }
                })
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen asks for a report sync; the outcome
        // arrives through syncReceiver.
        viewModel.triggerReportSync();
    }

    /**
     * AndroidAnnotations runs this method on a background thread; the request itself subscribes on
     * the io scheduler and delivers every callback on the main thread.
     */
    @Background
    public void retrieveContact() {
        disposables.add(viewModel.getContactForReportFromServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Contact>() {

                    @Override
                    public void onError(Throwable e) {
                        // Every failure hides the spinner; no-internet and other errors get their
                        // own toasts, and WirelessStorageNetwork errors go to a shared toast
                        // helper.
                        progressBar.setVisibility(View.GONE);

                        if (e instanceof NoInternetException) {
                            getActivity().runOnUiThread(() -> showNoInternetError());
                        } else if (e instanceof WirelessStorageNetwork) {
                            ToastUtils.showToastForWirelessStorageNetworkError(getActivity());
                        } else {
                            getActivity().runOnUiThread(() -> showContactRetrievalError());
                        }
                    }

                    @Override
                    public void onNext(Contact contact) {

                        // The result is stored even when it is null, but only a non-null contact
                        // is displayed and written back through updateReport.
                        viewModel.getReport().setContact(contact);

                        if (contact != null) {
                            displayContactData(contact);

                            viewModel.updateReport(viewModel.getReport(), false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Normal completion also hides the spinner, covering the case where no
                        // usable contact arrived.
                        progressBar.setVisibility(View.GONE);
                    }

                }));
    }

    /**
     * Each ...Selected method tints its own option and resets the other two, so exactly one option
     * looks selected; SRC_IN recolours the shape of the background drawable.
     */
    public void setCompletedSelected() {
        completedFill.setVisibility(View.VISIBLE);
        completedRadioButton.getBackground().setColorFilter(getResources().getColor(R.color.event_completed_no_alpha), PorterDuff.Mode.SRC_IN);
        completedText.setTextColor(getResources().getColor(R.color.event_completed_no_alpha));

        setDefaultColorForButtonNotStarted();
        setDefaultColorForButtonInProgress();
    }

    /**
     * Resets the completed option to the unselected look: fill hidden, background and text in the
     * neutral dark colour.
     */
    public void setDefaultColorForButtonCompleted() {
        completedFill.setVisibility(View.INVISIBLE);
        completedRadioButton.getBackground().setColorFilter(getResources().getColor(R.color.radio_button_standalone_color_dark), PorterDuff.Mode.SRC_IN);
        completedText.setTextColor(getResources().getColor(R.color.radio_button_standalone_color_dark));
    }

    /**
     * Same unselected look for the in-progress option.
     */
    public void setDefaultColorForButtonInProgress() {
        inProgressFill.setVisibility(View.INVISIBLE);
        inProgressRadioButton.getBackground().setColorFilter(getResources().getColor(R.color.radio_button_standalone_color_dark), PorterDuff.Mode.SRC_IN);
        inProgressText.setTextColor(getResources().getColor(R.color.radio_button_standalone_color_dark));
    }

    /**
     * Same unselected look for the first option; its text stays whatever status
     * setNotStartedSelected last wrote.
     */
    public void setDefaultColorForButtonNotStarted() {
        notStartedFill.setVisibility(View.INVISIBLE);
        notStartedRadioButton.getBackground().setColorFilter(getResources().getColor(R.color.radio_button_standalone_color_dark), PorterDuff.Mode.SRC_IN);
        notStartedText.setTextColor(getResources().getColor(R.color.radio_button_standalone_color_dark));
    }

    public void setInProgressSelected() {
        inProgressFill.setVisibility(View.VISIBLE);
        inProgressRadioButton.getBackground().setColorFilter(getResources().getColor(R.color.event_in_progress_no_alpha), PorterDuff.Mode.SRC_IN);
        inProgressText.setTextColor(getResources().getColor(R.color.event_in_progress_no_alpha));

        setDefaultColorForButtonNotStarted();
        setDefaultColorForButtonCompleted();
    }

    /**
     * Unlike the other two, this option's label changes with the report, for example reading
     * "Hold" for a report on hold.
     */
    public void setNotStartedSelected() {
        notStartedFill.setVisibility(View.VISIBLE);
        notStartedRadioButton.getBackground().setColorFilter(getResources().getColor(R.color.theme_color_mid_dark_grey), PorterDuff.Mode.SRC_IN);
        notStartedText.setText(viewModel.getReport().getStatus());
        notStartedText.setTextColor(getResources().getColor(R.color.theme_color_mid_dark_grey));

        setDefaultColorForButtonInProgress();
        setDefaultColorForButtonCompleted();
    }

    /**
     * Lets other code mark the warning as shown or reset it, which controls whether the next
     * status tap after a failed sync shows the warning.
     */
    public void setWasEditConfirmationPopupShown(boolean wasEditConfirmationPopupShown) {
        viewModel.setWasEditConfirmationPopupShown(wasEditConfirmationPopupShown);
    }

    // Dims and locks the status selector while a sync is running
    public static void updateSyncState(ReportInfoFragment fragment) {
        // Static with the fragment passed in so the anonymous receiver can call it with
        // ReportInfoFragment.this; it reads the flag the receiver has just set, and the status
        // handlers check the same flag themselves as well.
        if (fragment.viewModel.isSyncInProgress()) {
            fragment.statusRadioGroup.setAlpha(0.5f);
            fragment.statusRadioGroup.setEnabled(false);
            fragment.statusRadioGroup.setClickable(false);
        } else {
            fragment.statusRadioGroup.setAlpha(1f);
            fragment.statusRadioGroup.setEnabled(true);
            fragment.statusRadioGroup.setClickable(true);
        }
    }
}
