/*
 * Builds and shows a Material dialog that lists the photo sets of a MediaItemsViewModel, set up in
 * one of three ways: an edit layout wired to external listener classes, a chooser of current photo
 * sessions, or an exit confirmation that shows the captured item count. Each setup path makes a
 * new adapter, inflates the same list layout and reconfigures the shared builder; showDialog then
 * builds the visible dialog from that builder and keeps it in dialog. Taps and button presses go
 * to the OnCommandsTappedListener, and several also go to the analytics logger. In the tap,
 * new-set and done handlers defined here, the first press while any set is being edited only ends
 * editing; otherwise the action is reported and the dialog is closed. Setup must therefore finish
 * before showDialog is called.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.view.adapters.PhotosTitleDialogAdapter;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.PhotosTitleViewModel;

import app.listeners.dialog.PhotosTitleCancelListener;
import app.listeners.dialog.PhotosTitleConfirmDismissListener;
import app.listeners.dialog.PhotosTitleConfirmListener;
import app.listeners.dialog.PhotosTitleEditListener;
import app.listeners.dialog.PhotosTitleNewSetListener;

public class PhotosTitleDialog extends MaterialDialog {

    public Context context;
    /**
     * Set only by showDialog; the tap and new-set handlers dismiss through this field, so they
     * rely on showDialog having run first.
     */
    public MaterialDialog dialog;
    public MaterialDialog.Builder builder;
    public PhotosTitleDialogAdapter adapter;
    public ListView listView;
    public MediaItemsViewModel mediaItemsViewModel;
    public OnCommandsTappedListener listener;
    public OnCommandsFromEditMediaDetailsListener editMediaDetailsListener;
    /**
     * Chooses which branch the constructor takes: the edit layout, or the current-sessions layout.
     */
    public boolean titleEditMode;
    /**
     * True only after setupDialogForDisplayingExitConfirmation and reset to false by the
     * current-sessions setup; every onTitleEdited call passes it, so the listener can tell which
     * layout raised the event.
     */
    public boolean exitConfirmation = false;
    public View newPhotoSetButton;
    public AnalyticsLogger analyticsLogger;

    /**
     * Callbacks this dialog raises; each call site checks listener for null, so leaving it unset
     * just drops the events.
     */
    public interface OnCommandsTappedListener {
        void onUserTapOutsideDialog();
        void onExitConfirmed();
        void onExitCancel();
        void onConfirmPressed();
        void onTitleEdited(boolean exitConfirmation);
        void onNewPhotosSetPressed();
    }

    public interface OnCommandsFromEditMediaDetailsListener {
        void onUserTapOutsideDialog();
        void onConfirmPressed();
        void onTitleEdited();
        void onNewPhotosSetPressed();
    }

    /**
     * super(builder) builds this instance from the builder as it is at this point; the later
     * builder changes only affect the separate dialog created in showDialog.
     */
    public PhotosTitleDialog(Context context, MaterialDialog.Builder builder, MediaItemsViewModel mediaItemsViewModel, boolean titleEditMode, AnalyticsLogger analyticsLogger) {
        super(builder);
        this.analyticsLogger = analyticsLogger;
        this.builder = builder;
        this.context = context;
        this.mediaItemsViewModel = mediaItemsViewModel;
        this.titleEditMode = titleEditMode;
        // Edit layout: the adapter gets false as its third argument, and the button and adapter
        // callbacks are external listener classes that receive this dialog.
        if (titleEditMode) {
            String.valueOf(mediaItemsViewModel == null);
            adapter = new PhotosTitleDialogAdapter(this.context, this.mediaItemsViewModel, false);
            adapter.setShouldDisplayRadioButton(true);
            adapter.setOnPhotoTitleListener(new PhotosTitleEditListener(this));
            LayoutInflater li = LayoutInflater.from(this.context);
            View view = li.inflate(R.layout.layout_edit_photos_titles, null, false);
            listView = (ListView) view.findViewById(R.id.list_view_photos_titles);
            newPhotoSetButton = view.findViewById(R.id.btn_new_photo_set);
            newPhotoSetButton.setOnClickListener(new PhotosTitleNewSetListener(this));

            listView.setDividerHeight((int)context.getResources().getDimension(R.dimen.photos_title_listview_divider_height));
            listView.setDivider(this.context.getResources().getDrawable(R.drawable.photos_title_listview_divider));
            listView.setAdapter(adapter);

            // autoDismiss(false) keeps the buttons from closing the dialog on their own, so each
            // callback decides whether to dismiss.
            this.builder.cancelable(true)
                    .customView(view, false)
                    .title(R.string.txt_photos_sets)
                    .positiveText(android.R.string.ok)
                    .neutralText(R.string.action_cancel)
                    .onNeutral(new PhotosTitleConfirmDismissListener(this))
                    .onPositive(new PhotosTitleConfirmListener(this))
                    .cancelListener(new PhotosTitleCancelListener(this))
                    .neutralColor(context.getResources().getColor(R.color.theme_color_red))
                    .autoDismiss(false);
        }
        else{
            // Default when not in edit mode: list the current photo sessions.
            setupDialogForDisplayingCurrentPhotosSessions();
        }
    }

    public void setOnCommandsTappedListener(OnCommandsTappedListener listener) {
        this.listener = listener;
    }

    public void setOnCommandsFromEditMediaDetailsListener(OnCommandsFromEditMediaDetailsListener listener) {
        this.editMediaDetailsListener = listener;
    }

    /**
     * Both constructor branches assign adapter, so this never runs on a null adapter after
     * construction.
     */
    public void dismissKeyboard() {
        adapter.dismissKeyboard();
    }

    /**
     * Clears every item's edit flag, tells the listener, then refreshes the list so the rows
     * redraw without edit fields.
     */
    public void exitEditMode() {
        adapter.exitEditModeForAllItems();
        if (listener != null) {
            listener.onTitleEdited(exitConfirmation);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans the view model's photo sets in order and returns the first one flagged as editing; for
     * sets A, B, C with only B editing it returns B, and it returns null when none is editing or
     * the list is empty.
     */
    public PhotosTitleViewModel getTitleInEditMode() {
        for (PhotosTitleViewModel photosTitleViewModel : mediaItemsViewModel.getPhotoSets()) {
            if (photosTitleViewModel.isInEditMode()) {
                return photosTitleViewModel;
            }
        }
        return null;
    }

    /**
     * Resets exitConfirmation and builds a new adapter with true as its third argument, replacing
     * any adapter made before.
     */
    public void setupDialogForDisplayingCurrentPhotosSessions() {
        exitConfirmation = false;
        adapter = new PhotosTitleDialogAdapter(context, mediaItemsViewModel, true);
        adapter.setShouldDisplayRadioButton(true);
        adapter.setOnPhotoTitleListener(new PhotosTitleDialogAdapter.OnPhotoTitleListener() {
            // The listener is notified first, then the edit click is logged.
            public void onTitleEdited() {
                if (listener != null) {
                    listener.onTitleEdited(exitConfirmation);
                }
                String actionType = "Edit-Click";
                analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S, "Edit Photo Set"),
                        new AnalyticsAction("Choose Photo Set Pop-Up", null, actionType),
                        new AnalyticsLabel(null, null, null, null), true);
            }

            public void onTitleTapped() {
                String actionType = "PhotoSet-Click";
                analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S, "Select Photo Set"),
                        new AnalyticsAction("Choose Photo Set Pop-Up", null, actionType),
                        new AnalyticsLabel(null, null, null, null), true);
                // While a title is being edited, a tap only closes the keyboard and ends editing;
                // only a tap with no title in edit mode counts as choosing a set.
                PhotosTitleViewModel titleInEditMode = getTitleInEditMode();
                if (titleInEditMode != null) {
                    adapter.dismissKeyboard();
                    adapter.exitEditModeForAllItems();
                    adapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onTitleEdited(exitConfirmation);
                    }
                } else {
                    if (listener != null) {
                        // Choosing a set reports onConfirmPressed and closes the dialog.
                        listener.onConfirmPressed();
                    }
                    dialog.dismiss();
                }
            }
        });


        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.layout_edit_photos_titles, null, false);
        listView = (ListView) view.findViewById(R.id.list_view_photos_titles);
        newPhotoSetButton = view.findViewById(R.id.btn_new_photo_set);
        // The new-set button logs its click, then either ends editing as above or reports
        // onExitCancel and closes the dialog.
        newPhotoSetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String actionType = "CreateNewPhotoSet-Click";
                analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Create New Photo Set"),
                        new AnalyticsAction("Choose Photo Set Pop-Up", null, actionType),
                        new AnalyticsLabel(null, null, null, null), true);
                PhotosTitleViewModel titleInEditMode = getTitleInEditMode();
                if (titleInEditMode != null) {
                    adapter.dismissKeyboard();
                    adapter.exitEditModeForAllItems();
                    adapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onTitleEdited(exitConfirmation);
                    }
                } else {
                    if (listener != null) {
                        listener.onExitCancel();
                    }
                    dialog.dismiss();
                }
            }
        });
        listView.setDividerHeight((int) context.getResources().getDimension(R.dimen.photos_title_listview_divider_height));
        listView.setDivider(context.getResources().getDrawable(R.drawable.photos_title_listview_divider));
        listView.setAdapter(adapter);
        // The positive button reads as dismiss and reports onUserTapOutsideDialog, the same event
        // as cancelling by tapping outside.
        builder.cancelable(true)
                .customView(view, false)
                .title(R.string.txt_photos_sets)
                .positiveText(R.string.txt_dismiss)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // Here dialog is the parameter, so the dialog that was pressed is dismissed,
                    // not the field.
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (listener != null) {
                            listener.onUserTapOutsideDialog();
                        }
                        dialog.dismiss();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    // No dismiss call is needed here because cancelling already closes the dialog.
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onUserTapOutsideDialog();
                        }
                    }
                })
                .neutralColor(context.getResources().getColor(R.color.theme_color_red))
                .autoDismiss(false);
    }

    /**
     * Sets exitConfirmation to true so onTitleEdited calls from this layout carry true.
     */
    public void setupDialogForDisplayingExitConfirmation() {
        exitConfirmation = true;
        adapter = new PhotosTitleDialogAdapter(context, mediaItemsViewModel, true);
        adapter.setShouldDisplayRadioButton(true);
        adapter.setOnPhotoTitleListener(new PhotosTitleDialogAdapter.OnPhotoTitleListener() {
            // Unlike the current-sessions layout, edit clicks here are not logged.
            public void onTitleEdited() {
                if (listener != null) {
                    listener.onTitleEdited(exitConfirmation);
                }
            }

            public void onTitleTapped() {
                String actionType = "PhotoSet-Click";
                analyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.S, "Select Photo Set"),
                        new AnalyticsAction("Choose Photo Set Pop-Up", null, actionType),
                        new AnalyticsLabel(null, null, null, null), true);
                PhotosTitleViewModel titleInEditMode = getTitleInEditMode();
                if (titleInEditMode != null) {
                    adapter.dismissKeyboard();
                    adapter.exitEditModeForAllItems();
                    adapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onTitleEdited(exitConfirmation);
                    }
                } else {
                    if (listener != null) {
                        listener.onConfirmPressed();
                    }
                    dialog.dismiss();
                }
            }
        });
        // Overrides the true set above, so this layout shows no radio buttons.
        adapter.setShouldDisplayRadioButton(false);


        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.layout_edit_photos_titles, null, false);
        listView = (ListView) view.findViewById(R.id.list_view_photos_titles);
        listView.setDividerHeight((int) context.getResources().getDimension(R.dimen.photos_title_listview_divider_height));
        listView.setDivider(context.getResources().getDrawable(R.drawable.photos_title_listview_divider));
        listView.setAdapter(adapter);
        newPhotoSetButton = view.findViewById(R.id.btn_new_photo_set);
        // Same end-editing-or-close rule as the other new-set button, but without analytics.
        newPhotoSetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PhotosTitleViewModel titleInEditMode = getTitleInEditMode();
                if (titleInEditMode != null) {
                    adapter.dismissKeyboard();
                    adapter.exitEditModeForAllItems();
                    adapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onTitleEdited(exitConfirmation);
                    }
                } else {
                    if (listener != null) {
                        listener.onExitCancel();
                    }
                    dialog.dismiss();
                }
            }
        });
        // The title format gets the number of all media items, so with 5 captured items the string
        // is formatted with 5.
        builder.cancelable(true)
                .customView(view, false)
                .title(String.format(context.getResources().getString(R.string.txt_photos_captured), mediaItemsViewModel.getAllMediaItemsViewModel().size()))
                .positiveText(R.string.txt_i_am_done)
                .neutralText(R.string.txt_capture_more)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // The done button ends editing first if a title is being edited; only a second
                    // press with nothing in edit mode reports onExitConfirmed and closes.
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        PhotosTitleViewModel titleInEditMode = getTitleInEditMode();
                        if (titleInEditMode != null) {
                            adapter.dismissKeyboard();
                            adapter.exitEditModeForAllItems();
                            adapter.notifyDataSetChanged();
                            if (listener != null) {
                                listener.onTitleEdited(exitConfirmation);
                            }
                        } else {
                            if (listener != null) {
                                listener.onExitConfirmed();
                            }
                            dialog.dismiss();
                        }
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    // The capture-more button reports onUserTapOutsideDialog and closes, without
                    // checking for a title in edit mode.
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (listener != null) {
                            listener.onUserTapOutsideDialog();
                        }
                        dialog.dismiss();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onUserTapOutsideDialog();
                        }
                    }
                })
                .neutralColor(context.getResources().getColor(R.color.theme_color_red))
                .autoDismiss(false);
    }

    /**
     * builder.show() creates and shows a new dialog from the builder's current settings; each call
     * creates another one and replaces the reference in dialog.
     */
    public void showDialog() {
        dialog = builder.show();
    }

    /**
     * Call after the view model's photo sets change so the list redraws them.
     */
    public void updatePhotosTitles() {
        adapter.notifyDataSetChanged();
    }
}
