/*
 * Runs a dialog that shares one report: it shows the report's public link, a message field, the
 * chosen recipients and a contact search box. On start it loads share info from the view model
 * behind a blocking wait dialog and then redraws the views from view-model state. Search text
 * flows through a BehaviorSubject, is debounced and filtered, and reaches
 * viewModel.onSearchRequest; the view model answers through OnContactsSearchListener, which
 * toggles the results, progress and empty views. Fetching, adding a contact, removing a contact
 * and sending each keep one DisposableObserver field that blocks a second request of that kind
 * while one is pending. All of them share the wait dialog built in onAttach.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.adapters.contacts.ContactsSearchResultsAdapter;
import com.welsafen.softwaresolutions.connect.view.adapters.contacts.ShareReportContactListAdapter;
import com.welsafen.softwaresolutions.connect.view.custom.CustomLinearLayoutManager;
import com.welsafen.softwaresolutions.connect.viewmodels.ShareReportDialogFragmentViewModel;

import app.listeners.fragment.sharereport.ShareReportAddContactListener;
import app.listeners.fragment.sharereport.ShareReportAddContactObserver;
import app.listeners.fragment.sharereport.ShareReportClearContactListener;
import app.listeners.fragment.sharereport.ShareReportRemoveContactObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates the subclass ShareReportDialogFragment_, which inflates this
 * layout, binds the ViewById fields, wires the Click methods and then calls setupViews.
 */
@EFragment(R.layout.fragment_share_report)
public class ShareReportDialogFragment extends DialogFragment {

    /**
     * Key under which newInstance stores the Report and onCreate reads it back.
     */
    public static final String EXTRA_REPORT = "EXTRA_REPORT";

    /**
     * Filled by WelsafenConnectApplication.component().inject in onCreate, so it is null before
     * onCreate runs.
     */
    @Inject
    public ShareReportDialogFragmentViewModel viewModel;
    @Inject
    public AnalyticsLogger analyticsLogger;

    /**
     * The ViewById fields are bound only after the layout is inflated. Code that touches them,
     * such as refreshShareViews, must run after setupViews.
     */
    @ViewById(R.id.txt_report_link_value)
    public TextView reportLinkText;
    @ViewById(R.id.edt_share_message)
    public EditText shareMessageEdit;
    @ViewById(R.id.container_contacts_search_results)
    public View searchResultsContainer;
    @ViewById(R.id.edt_search_contact)
    public EditText searchContactEdit;
    @ViewById(R.id.search_contact_progress_bar)
    public View searchContactProgressBar;
    @ViewById(R.id.contacts_search_results_list)
    public RecyclerView searchResultsList;
    @ViewById(R.id.empty_view_contact_search_results)
    public View emptySearchResultsView;
    @ViewById(R.id.contacts_list)
    public RecyclerView contactsList;
    @ViewById(R.id.btn_clear_search_term_text)
    public View clearSearchTermButton;
    @ViewById(R.id.container_message)
    public View containerMessage;
    @ViewById(R.id.public_report_url_container)
    public View publicReportUrlContainer;

    /**
     * These three areas, together with the lists and containers below, share one touch listener
     * that dismisses the search popup.
     */
    @ViewById(R.id.view_1)
    public View firstTouchArea;

    @ViewById(R.id.view_2)
    public View secondTouchArea;

    @ViewById(R.id.view_3)
    public View thirdTouchArea;

    /**
     * Each observer field also serves as a pending-request flag. It is non-null and not disposed
     * only while its request runs, because doFinally resets it to null.
     */
    public DisposableObserver<List<String>> sendReportObserver;
    public DisposableObserver<List<Contact>> addContactObserver;
    public DisposableObserver<List<Contact>> removeContactObserver;
    public DisposableObserver<Report> shareReportObserver;

    /**
     * Built in onAttach and reused by every request, so only one wait dialog is ever on screen.
     */
    public MaterialDialog waitDialog;
    /**
     * Both adapters are created once and kept across view re-creation; later passes only call
     * notifyDataSetChanged on them. They are given the view model's lists, so changes to those
     * lists appear after a notify.
     */
    public ShareReportContactListAdapter contactListAdapter;
    public ContactsSearchResultsAdapter searchResultsAdapter;
    /**
     * Read from the default display in onCreate and used in onResume to size the dialog. They stay
     * 0 when no activity is attached at that point.
     */
    public int screenHeight;
    public int screenWidth;

    /**
     * Instantiates the generated subclass so the annotations take effect. The report travels as a
     * Serializable argument and survives fragment re-creation.
     */
    public static ShareReportDialogFragment newInstance(final Report report) {
        final Bundle args = new Bundle();
        args.putSerializable(EXTRA_REPORT, report);
        final ShareReportDialogFragment fragment = new ShareReportDialogFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    @Click(R.id.btn_cancel)
    public void onBtnCancelClick() {
        // Cancel and Close log different analytics categories but both just dismiss the dialog.
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S, "Cancel Share Report"),
                new AnalyticsAction("Share Report", null, "Cancel-Click"),
                new AnalyticsLabel(null,null,null,null), true);
        dismiss();
    }

    @Click(R.id.btn_close)
    public void onBtnCloseClick() {
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S, "Close Share Report"),
                new AnalyticsAction("Share Report", null, "Close-Click"),
                new AnalyticsLabel(null,null,null,null), true);
        dismiss();
    }

    @Click(R.id.btn_send_report)
    public void onBtnSendReportClick() {
        // With no recipients, a non-cancelable error dialog is shown and no request is made.
        if (!viewModel.existsRecipients()) {
            final MaterialDialog errorDialog = new MaterialDialog.Builder(getContext())
                    .title(getString(R.string.failed_to_share_your_report))
                    .content(getString(R.string.at_least_one_customer_or_client_needs_to_be_selected))
                    .positiveColor(ContextCompat.getColor(getContext(), R.color.color_blue))
                    .positiveText(getString(R.string.txt_ok))
                    .cancelable(false).build();

            // The rounded background is applied to the window before show so the dialog never
            // appears with the default frame.
            errorDialog.getWindow()
                    .setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_white_rounded_no_stroke));
            errorDialog.show();
        } else {
            analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Share Report"),
                    new AnalyticsAction("Share Report", null, "SendReport-Click"),
                    new AnalyticsLabel(null,null,null,null), true);
            sendReport();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @AfterViews
    public void setupViews() {

        // Returns false so the touched view still handles the event, for example scrolling the
        // contacts list. It also clears focus from the search box, hides the keyboard and closes
        // the results popup.
        View.OnTouchListener clearFocusListener = (view, motionEvent) -> {
            searchContactEdit.clearFocus();
            hideKeyboardInAndroidFragment(view);
            searchResultsContainer.setVisibility(View.GONE);
            searchResultsAdapter.notifyDataSetChanged();
            return false;
        };

        firstTouchArea.setOnTouchListener(clearFocusListener);
        secondTouchArea.setOnTouchListener(clearFocusListener);
        thirdTouchArea.setOnTouchListener(clearFocusListener);
        contactsList.setOnTouchListener(clearFocusListener);
        containerMessage.setOnTouchListener(clearFocusListener);
        publicReportUrlContainer.setOnTouchListener(clearFocusListener);

        // Touching the search box reopens the popup when results from an earlier search exist.
        // Returning false lets the EditText still take focus and place the cursor.
        searchContactEdit.setOnTouchListener((view, motionEvent) -> {
            if (!viewModel.getContactSearchResultsList().isEmpty()) {
                searchResultsContainer.setVisibility(View.VISIBLE);
                searchResultsAdapter.notifyDataSetChanged();
            }
            return false;
        });

        // Losing focus hides the popup and keyboard. Gaining focus reopens the popup only when
        // earlier results exist, matching the touch listener above.
        searchContactEdit.setOnFocusChangeListener((view, isInFocus) -> {
            if (!isInFocus) {
                hideKeyboardInAndroidFragment(view);
                searchResultsContainer.setVisibility(View.GONE);
                searchResultsAdapter.notifyDataSetChanged();
            } else if (!viewModel.getContactSearchResultsList().isEmpty()) {
                searchResultsContainer.setVisibility(View.VISIBLE);
                searchResultsAdapter.notifyDataSetChanged();
            }
        });

        // All three callbacks show the empty view whenever the result list is empty. A search that
        // returns nothing therefore shows the empty view, and a started search hides the old
        // results behind the progress bar.
        viewModel.setOnContactsSearchListener(new ShareReportDialogFragmentViewModel.OnContactsSearchListener() {
            @Override
            public void onSearchContactStarted() {
                searchResultsContainer.setVisibility(View.GONE);
                searchContactProgressBar.setVisibility(View.VISIBLE);
                searchResultsAdapter.notifyDataSetChanged();
                emptySearchResultsView.setVisibility(viewModel.getContactSearchResultsList().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSearchContactCompletedFail() {
                searchResultsContainer.setVisibility(View.GONE);
                searchContactProgressBar.setVisibility(View.GONE);
                searchResultsAdapter.notifyDataSetChanged();
                emptySearchResultsView.setVisibility(viewModel.getContactSearchResultsList().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSearchContactCompletedSuccess() {
                searchResultsContainer.setVisibility(View.VISIBLE);
                searchContactProgressBar.setVisibility(View.GONE);
                searchResultsAdapter.notifyDataSetChanged();
                emptySearchResultsView.setVisibility(viewModel.getContactSearchResultsList().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });

        // A query goes out only 200 ms after the last change and only at 2 or more characters.
        // Typing "jo" quickly then pausing sends "jo" once; a lone "j" or a cleared field sends
        // nothing. debounce emits on the computation scheduler, so observeOn moves the call back
        // to the main thread, where the view model's callbacks update views.
        fromSearchView(searchContactEdit)
                .debounce(200, TimeUnit.MILLISECONDS)
                .filter(s -> s.length() >= 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> viewModel.onSearchRequest(String.valueOf(s)));

        // Every edit is copied into the view model. The setText in refreshShareViews also fires
        // this watcher, which writes the same message back.
        shareMessageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                viewModel.setShareMessage(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Redraws from current view-model state. This also covers re-created views, before or
        // without a fresh fetch.
        refreshShareViews();

        // The adapter is created on the first view pass only; later passes reuse it with the list
        // it already holds.
        if (searchResultsAdapter == null) {
            searchResultsAdapter = new ContactsSearchResultsAdapter(new ShareReportAddContactListener(this),
                    getContext(), viewModel.getContactSearchResultsList());
            searchResultsList.setAdapter(searchResultsAdapter);
            searchResultsList.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        } else {
            searchResultsAdapter.notifyDataSetChanged();
        }
    }

    @Click(R.id.btn_clear_search_term_text)
    public void onBtnClearContactSearchTermClick() {
        // Hides the popup and progress bar and empties the results before clearing the text. The
        // setText("") emits an empty string that the search filter drops, and afterTextChanged
        // hides this clear button.
        searchResultsContainer.setVisibility(View.GONE);
        searchContactProgressBar.setVisibility(View.GONE);
        viewModel.resetContactSearchResultsList();
        searchResultsAdapter.notifyDataSetChanged();
        emptySearchResultsView.setVisibility(viewModel.getContactSearchResultsList().isEmpty() ? View.VISIBLE : View.GONE);
        searchContactEdit.setText("");
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ShareReportDialogStyle);
        // Injection comes before setReport because viewModel is null until then.
        WelsafenConnectApplication.component().inject(this);
        // Without a Report argument the view model is left without a report.
        if (getArguments() != null && getArguments().getSerializable(EXTRA_REPORT) != null) {
            viewModel.setReport((Report) getArguments().getSerializable(EXTRA_REPORT));
        }
        // Full display size in pixels, used in onResume for the 95% by 90% dialog size.
        if (getActivity() != null) {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
            screenWidth = displayMetrics.widthPixels;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches on every start; the guard inside fetchReport skips the call while an earlier
        // fetch is still pending.
        fetchReport();
    }

    @Override
    public void onDestroy() {
        // Disposing stops any pending request from delivering callbacks to a destroyed fragment.
        // Each field is null-checked because doFinally may already have cleared it.
        if (sendReportObserver != null) {
            sendReportObserver.dispose();
        }
        if (shareReportObserver != null) {
            shareReportObserver.dispose();
        }
        if (addContactObserver != null) {
            addContactObserver.dispose();
        }
        if (removeContactObserver != null) {
            removeContactObserver.dispose();
        }
        super.onDestroy();
    }

    /**
     * Called from setupViews and after a fetch delivers a report. It rewrites the message and link
     * and rebinds or refreshes the recipient list.
     */
    public final void refreshShareViews() {
        shareMessageEdit.setText(viewModel.getShareMessage());
        reportLinkText.setText(viewModel.getReportPublicUrl());
        if (contactListAdapter == null) {
            contactListAdapter = new ShareReportContactListAdapter(new ShareReportClearContactListener(this),
                    getContext(), viewModel.getShareReportContactViewModelList());
            contactsList.setAdapter(contactListAdapter);
            contactsList.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        } else {
            contactListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes the window on every resume from the cached screen size, truncating to int. For
        // example, 1080×1920 gives 1026×1728.
        if (getActivity() != null && getDialog().getWindow() != null) {
            final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = (int) (screenWidth * 0.95f);
            params.height = (int) (screenHeight * 0.90f);
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow()
                    .setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_white_rounded_no_stroke));
        }
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Built here with the attaching context, so it exists before onStart triggers the first
        // fetch. Being non-cancelable, it cannot be closed by the user.
        waitDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.layout_please_wait, false)
                .cancelable(false)
                .build();

        waitDialog.getWindow()
                .setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_white_rounded_no_stroke));
    }

    /**
     * Also makes the share dialog non-cancelable, so back or an outside touch cannot close it
     * while a request runs.
     */
    public final void showWaitDialog() {
        if (waitDialog != null) {
            waitDialog.show();
            setCancelable(false);
        }
    }

    /**
     * Acts only when the wait dialog is showing, and restores cancelability that showWaitDialog
     * removed.
     */
    public static void dismissWaitDialog(final ShareReportDialogFragment shareReportDialogFragment) {
        if (shareReportDialogFragment.waitDialog != null && shareReportDialogFragment.waitDialog.isShowing()) {
            shareReportDialogFragment.waitDialog.dismiss();
            shareReportDialogFragment.setCancelable(true);
        }
    }

    /**
     * Hides the soft keyboard for the window the given view belongs to.
     */
    public static void hideKeyboardInAndroidFragment(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public final void fetchReport() {
        if (shareReportObserver == null || shareReportObserver.isDisposed()) {
            shareReportObserver = new DisposableObserver<Report>() {
                @Override
                public void onNext(Report value) {
                    // The emitted report is ignored; the views are redrawn from view-model state.
                    handleReportReceived(ShareReportDialogFragment.this);
                }

                @Override
                public void onError(Throwable e) {
                    // On failure, Cancel closes the whole share dialog and Retry fetches again. By
                    // then doFinally has cleared the guard field, so the retry is not skipped.
                    dismissWaitDialog(ShareReportDialogFragment.this);
                    showErrorDialog(ShareReportDialogFragment.this,
                            (dialog, which) -> ShareReportDialogFragment.this.dismiss(),
                            (dialog, which) -> retryFetchReport(ShareReportDialogFragment.this));
                }

                @Override
                public void onComplete() {
                    dismissWaitDialog(ShareReportDialogFragment.this);
                }
            };

            // delay holds a successful result for 1 second so the wait dialog stays up; with
            // RxJava's default, errors are not delayed. doOnSubscribe sits below subscribeOn, so
            // the wait dialog is shown on the subscribing thread.
            viewModel.getShareReportInfo().delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showWaitDialog())
                    .doFinally(() -> shareReportObserver = null)
                    .subscribe(shareReportObserver);
        }
    }

    /**
     * Static entry point used by the error dialog's Retry action.
     */
    public static void retryFetchReport(ShareReportDialogFragment shareReportDialogFragment) {
        shareReportDialogFragment.fetchReport();
    }

    /**
     * Static entry point used by the fetch observer's onNext.
     */
    public static void handleReportReceived(ShareReportDialogFragment shareReportDialogFragment) {
        shareReportDialogFragment.refreshShareViews();
    }

    @Click(R.id.public_report_url_container)
    public void onUrlClick() {
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Open Report Link"),
                new AnalyticsAction("Share Report", null, "ReportLink-Click"),
                new AnalyticsLabel(null,null,null,null), true);
        // Any exception while parsing the link or launching the chooser, such as no app that can
        // open it, shows a short toast instead of crashing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(viewModel.getReportPublicUrl()));
            startActivity(Intent.createChooser(intent, "Open using"));
        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    @Click(R.id.btn_copy_to_clipboard)
    public void onBtnCopyToClipboardClicked() {
        analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Copy Report Link"),
                new AnalyticsAction("Share Report", null, "CopyToClipboard-Click"),
                new AnalyticsLabel(null,null,null,null), true);
        // The clipboard service is reached through the activity, so nothing is copied while
        // detached.
        if (getActivity() != null) {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is labelled with the report_link string and holds the view model's public
            // URL.
            ClipData clipData = ClipData.newPlainText(getString(R.string.report_link), viewModel.getReportPublicUrl());
            cm.setPrimaryClip(clipData);
            Toast.makeText(getContext(), getString(R.string.report_ling_copied_to_clipboard), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only one add runs at a time; a call made while one is pending is ignored, and that contact
     * is not sent. The result is handled by ShareReportAddContactObserver, which receives this
     * fragment and the contact.
     */
    public static void saveContact(final ShareReportDialogFragment shareReportDialogFragment, final Contact contact) {

        if (shareReportDialogFragment.addContactObserver == null
                || shareReportDialogFragment.addContactObserver.isDisposed()) {

            shareReportDialogFragment.addContactObserver = new ShareReportAddContactObserver(shareReportDialogFragment, contact);

            // Same pipeline as fetchReport: 1-second delay, work on the io scheduler, results on
            // the main thread, wait dialog on subscribe and the guard cleared in doFinally.
            shareReportDialogFragment.viewModel.saveContactToJobRemote(contact)
                    .delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> shareReportDialogFragment.showWaitDialog())
                    .doFinally(() -> shareReportDialogFragment.addContactObserver = null)
                    .subscribe(shareReportDialogFragment.addContactObserver);
        }
    }

    /**
     * Same single-request guard as saveContact. The list position of the removed contact is passed
     * on to ShareReportRemoveContactObserver.
     */
    public static void removeContact(final ShareReportDialogFragment shareReportDialogFragment, final Contact contact,
                                     final int removedPositionFromContactsList) {

        if (shareReportDialogFragment.removeContactObserver == null
                || shareReportDialogFragment.removeContactObserver.isDisposed()) {

            shareReportDialogFragment.removeContactObserver =
                    new ShareReportRemoveContactObserver(shareReportDialogFragment, contact, removedPositionFromContactsList);

            shareReportDialogFragment.viewModel.removeContactFromJob(contact)
                    .delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> shareReportDialogFragment.showWaitDialog())
                    .doFinally(() -> shareReportDialogFragment.removeContactObserver = null)
                    .subscribe(shareReportDialogFragment.removeContactObserver);
        }
    }

    /**
     * Non-cancelable error dialog with Cancel and Retry. Either callback may be null; sendReport
     * passes null for Cancel, so that button runs no extra action and the share dialog stays open.
     */
    public static void showErrorDialog(final ShareReportDialogFragment shareReportDialogFragment,
                                       final MaterialDialog.SingleButtonCallback onCancelCallback,
                                       final MaterialDialog.SingleButtonCallback onRetryCallback) {

        final MaterialDialog errorDialog = new MaterialDialog.Builder(shareReportDialogFragment.getContext())
                .title(shareReportDialogFragment.getString(R.string.error))
                .content(shareReportDialogFragment.getString(R.string.an_error_occurred_while_communicating_with_the_server))
                .negativeText(shareReportDialogFragment.getString(R.string.cancel))
                .onNegative(onCancelCallback)
                .positiveText(shareReportDialogFragment.getString(R.string.retry))
                .positiveColor(ContextCompat.getColor(shareReportDialogFragment.getContext(), R.color.color_blue))
                .negativeColor(ContextCompat.getColor(shareReportDialogFragment.getContext(), R.color.color_blue))
                .onPositive(onRetryCallback)
                .cancelable(false)
                .build();

        errorDialog.getWindow()
                .setBackgroundDrawable(ContextCompat.getDrawable(shareReportDialogFragment.getContext(), R.drawable.bg_white_rounded_no_stroke));
        errorDialog.show();
    }

    /**
     * Sends to the recipients held by the view model, with the same single-request guard as the
     * other requests.
     */
    public final void sendReport() {
        if (sendReportObserver == null || sendReportObserver.isDisposed()) {

            sendReportObserver = new DisposableObserver<List<String>>() {
                // The emitted list is unused; success is handled only in onComplete.
                @Override
                public void onNext(List<String> value) {
                }

                @Override
                public void onError(Throwable exception) {
                    // Retry logs its own analytics event and then calls sendReport again, which
                    // works because doFinally has cleared the guard.
                    showErrorDialog(ShareReportDialogFragment.this, null, (dialog, which) -> {
                        logShareAnalytics(ShareReportDialogFragment.this, "Retry Share Report", "RetrySendReport-Click");
                        retrySendReport(ShareReportDialogFragment.this);
                    });
                    dismissWaitDialog(ShareReportDialogFragment.this);
                }

                @Override
                public void onComplete() {
                    dismissWaitDialog(ShareReportDialogFragment.this);
                    // Recipient counts are read from the view model after completion and logged as
                    // analytics dimensions.
                    int sentEmailRecipientCount = viewModel.getNumberOfEmailContacts();
                    int sentSMSRecipientCount = viewModel.getNumberOfTextContacts();
                    logShareReportSucceededAnalytics(ShareReportDialogFragment.this,
                            sentEmailRecipientCount, sentSMSRecipientCount);

                    // OK on this non-cancelable dialog closes the whole share dialog through
                    // onSuccessDialogPositive.
                    final MaterialDialog successDialog = new MaterialDialog.Builder(getContext())
                            .title(getString(R.string.share_report))
                            .content(getString(R.string.the_report_was_sent_successfully))
                            .positiveText(getString(R.string.txt_ok))
                            .positiveColor(ContextCompat.getColor(getContext(), R.color.color_blue))
                            .onPositive(ShareReportDialogFragment.this::onSuccessDialogPositive)
                            .cancelable(false)
                            .build();
                    successDialog.getWindow()
                            .setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_white_rounded_no_stroke));
                    successDialog.show();
                }
            };

            // Uses the same pipeline shape as fetchReport, so the wait dialog appears on subscribe
            // and the guard resets in doFinally.
            viewModel.sendReport().delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showWaitDialog())
                    .doFinally(() -> sendReportObserver = null)
                    .subscribe(sendReportObserver);
        }
    }

    public static void retrySendReport(ShareReportDialogFragment shareReportDialogFragment) {
        shareReportDialogFragment.sendReport();
    }

    /**
     * Logs a P-type event under the "Share Report" action with an empty label.
     */
    public static void logShareAnalytics(final ShareReportDialogFragment shareReportDialogFragment, String category, String actionType) {
        shareReportDialogFragment.analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, category),
                new AnalyticsAction("Share Report", null, actionType),
                new AnalyticsLabel(null, null, null, null), true);
    }

    /**
     * LinkedHashMap keeps the dimensions in insertion order, email first. For example, 2 email and
     * 1 text recipients give NumberOfEmail "2" and NumberOfText "1".
     */
    private void logShareReportSucceededAnalytics(final ShareReportDialogFragment shareReportDialogFragment,
                                                  int emailRecipientCount, int sMSRecipientCount) {
        LinkedHashMap<String, String> analyticsActionDimensions = new LinkedHashMap<>();
        analyticsActionDimensions.put("NumberOfEmail", String.valueOf(emailRecipientCount));
        analyticsActionDimensions.put("NumberOfText", String.valueOf(sMSRecipientCount));
        shareReportDialogFragment.analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.I, "Share Report"),
                new AnalyticsAction("Share Report", null, "SendShareReport-Succeeded"),
                new AnalyticsLabel(null, null, null, analyticsActionDimensions), false);
    }

    /**
     * Its signature matches MaterialDialog.SingleButtonCallback, so it is passed by method
     * reference.
     */
    public void onSuccessDialogPositive(MaterialDialog dialog, DialogAction which) {
        dismiss();
    }

    /**
     * Turns the field's text changes into a stream that never completes. Each change is pushed
     * through onTextChanged, and a BehaviorSubject replays the latest text to a new subscriber.
     * Each call adds another watcher, which also toggles the clear button's visibility.
     */
    public Observable<String> fromSearchView(@NonNull EditText searchView) {
        final BehaviorSubject<String> textSubject = BehaviorSubject.create();

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textSubject.onNext(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                clearSearchTermButton.setVisibility((editable.length() > 0) ? View.VISIBLE : View.GONE);
            }
        });

        return textSubject;
    }

}
