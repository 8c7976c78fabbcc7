/*
 * Lets the user edit a media item's title, description and privacy flag in a non-cancelable
 * dialog, then applies the edit and reports the outcome to an EditListener. The constructor builds
 * three dialogs (the edit form, an error dialog with Retry, and an indeterminate progress dialog)
 * and fills the form from the item. save() moves the item into a photo set named by the title text
 * and sets the description. Remote items are then sent through ReportManager on an IO thread, with
 * results observed on the main thread. Local items are reported as saved at once. mReportManager
 * is injected inside the constructor, so every save runs after injection.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.MediaDetails;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;
import com.welsafen.softwaresolutions.connect.view.utils.ToastUtils;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.PhotosTitleViewModel;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.NoInternetException;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.WirelessStorageNetwork;

import app.listeners.dialog.EditMediaDetailsPrivacyListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class EditMediaDetailsController {
    /**
     * The item being edited; save() writes the form's description into its MediaItem and moves it
     * between photo sets.
     */
    public MediaItemViewModel mediaItemViewModel;
    public EditListener listener;
    public EditTextClearable titleEdit;
    public EditText descriptionEdit;
    public MaterialDialog editDialog;
    public MaterialDialog errorDialog;
    public MaterialDialog progressDialog;

    public CheckBox privateCheckBox;

    public Activity activity;

    /**
     * Set by the inject call at the start of the constructor; save's remote branch depends on it
     * being non-null.
     */
    @Inject
    public ReportManager mReportManager;

    /**
     * When null, save() returns at once without calling the listener or showing any dialog.
     */
    public MediaItemsViewModel mediaItemsViewModel;

    public EditMediaDetailsController(Activity activity, MediaItemViewModel media, MediaItemsViewModel mediaItemsViewModel, EditListener listener) {
        // Must run before anything that could reach save(), since that is what assigns
        // mReportManager.
        WelsafenConnectApplication.component().inject(this);
        this.mediaItemsViewModel = mediaItemsViewModel;
        this.activity = activity;
        this.mediaItemViewModel = media;
        this.listener = listener;

        // Not cancelable, so the form closes only through its two buttons: Save runs save(), and
        // Cancel reports onDismissed without applying anything.
        editDialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.view_edit_media_details, false)
                .positiveText(R.string.label_save)
                .onPositive((dialog, which) -> save())
                .negativeText(R.string.action_cancel)
                .onNegative((dialog, which) -> this.listener.onDismissed(EditMediaDetailsController.this))
                .cancelable(false)
                .build();

        // Retry dismisses this dialog and reruns the whole save(), which reads the form again and
        // shows the progress dialog again.
        errorDialog = new MaterialDialog.Builder(this.activity)
                .title(R.string.title_error_occurred_while_updating_media)
                .progress(true, 100)
                .progressIndeterminateStyle(true)
                .positiveText(R.string.action_retry)
                .negativeText(R.string.action_cancel)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    save();
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    this.listener.onDismissed(EditMediaDetailsController.this);
                })
                .cancelable(false)
                .build();

        // Has no buttons and cannot be cancelled, so it closes only through dismissProgress() in
        // onComplete or onError.
        progressDialog = new MaterialDialog.Builder(this.activity)
                .title(R.string.label_updating_media_details)
                .progress(true, 100)
                .progressIndeterminateStyle(true)
                .cancelable(false)
                .build();

        View customView = editDialog.getCustomView();
        // The cast requires edt_title in view_edit_media_details to be an EditTextClearable; any
        // other widget type throws ClassCastException here.
        titleEdit = (EditTextClearable) customView.findViewById(R.id.edt_title);
        descriptionEdit = (EditText) customView.findViewById(R.id.edt_description);
        privateCheckBox = (CheckBox) customView.findViewById(R.id.checkbox_is_private);
        titleEdit.setVisibility(View.VISIBLE);
        titleEdit.setText(mediaItemViewModel.getMediaItem().getTitle());
        descriptionEdit.setText(mediaItemViewModel.getMediaItem().getDescription());
        privateCheckBox.setChecked(mediaItemViewModel.getMediaItem().isPrivate());
        // Registered after setChecked, so filling in the stored value does not notify the privacy
        // listener; only later user toggles do.
        privateCheckBox.setOnCheckedChangeListener(new EditMediaDetailsPrivacyListener(this));
    }

    public void startEdit() {
        editDialog.show();
    }

    /**
     * Saves without showing the form, so it sends whatever the fields hold, which is the prefilled
     * item values unless they were changed.
     */
    public void startReportUpdate() {
        save();
    }

    public void dismiss() {
        editDialog.dismiss();
    }

    public final void save() {
        if (mediaItemsViewModel == null) {
            return;
        }
        // The title text selects an existing photo set or creates one; e.g. typing "Roof" yields
        // the "Roof" set, which becomes the selected one.
        PhotosTitleViewModel titleViewModel = mediaItemsViewModel.createPhotoSetIfNotPresentAndSelectIt(String.valueOf(titleEdit.getText()));
        mediaItemViewModel.getMediaItem().setDescription(descriptionEdit.getText().toString());
        // The local changes are applied before the remote check, and nothing in save() reverts
        // them if the server update fails.
        mediaItemsViewModel.moveMediaToPhotoSet(mediaItemViewModel, titleViewModel);
        if (mediaItemViewModel.getMediaItem().isRemote()) {

            // runOnUiThread runs the block immediately when already on the UI thread; otherwise it
            // posts it there.
            activity.runOnUiThread(()->{progressDialog.show();});

            // The report's server id is sent as null when the item has no report.
            mReportManager.updateMediaDetails(mediaItemViewModel.getMediaItem().getId(),
                    mediaItemViewModel.getMediaItem().getTitle(),
                    mediaItemViewModel.getMediaItem().getDescription(),
                    mediaItemViewModel.getMediaItem().getReport() != null ? mediaItemViewModel.getMediaItem().getReport().getServerId() : null,
                    mediaItemViewModel.getMediaItem().isPrivate())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<MediaDetails>() {

                        // Success is reported only on completion; the listener receives the
                        // locally updated view model, not the server's MediaDetails.
                        @Override
                        public void onComplete() {
                            activity.runOnUiThread(() -> dismissProgress());
                            listener.onMediaEditSaved(EditMediaDetailsController.this, mediaItemViewModel);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Each error kind gets exactly one response; only the generic case
                            // offers Retry, and the progress dialog is dismissed first in all three.
                            dismissProgress();
                            if (e instanceof WirelessStorageNetwork) {
                                ToastUtils.showToastForWirelessStorageNetworkError(activity);
                            } else if (e instanceof NoInternetException) {
                                activity.runOnUiThread(() -> showNoInternetToast());
                            } else {
                                activity.runOnUiThread(() -> showErrorDialog());
                            }
                        }

                        // Emitted details are ignored; the item was already updated locally before
                        // the request.
                        @Override
                        public void onNext(MediaDetails mediaDetails) {
                        }
                    });
        } else {
            // Local items need no network call, so the listener is notified synchronously and no
            // progress dialog appears.
            listener.onMediaEditSaved(this, mediaItemViewModel);
        }
    }

    public void showNoInternetToast() {
        Toast.makeText(activity, R.string.error_no_internet_connection, Toast.LENGTH_LONG).show();
    }

    public void showErrorDialog() {
        errorDialog.show();
    }

    public void dismissProgress() {
        progressDialog.dismiss();
    }

    public interface EditListener {
        void onMediaEditSaved(EditMediaDetailsController controller, MediaItemViewModel media);

        void onDismissed(EditMediaDetailsController controller);

        void onNewTitlePressed();
    }

}
