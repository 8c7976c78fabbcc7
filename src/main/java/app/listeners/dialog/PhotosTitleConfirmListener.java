package app.listeners.dialog;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.connect.view.custom.PhotosTitleDialog;

/**
 * Confirm button callback for the photos title dialog.
 */
public class PhotosTitleConfirmListener implements MaterialDialog.SingleButtonCallback {

    public final PhotosTitleDialog dialog;

    public PhotosTitleConfirmListener(PhotosTitleDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The outer "dialog" field and the "dialog" parameter differ; "this.dialog" is the wrapper and
     * the bare "dialog" is the material dialog shown.
     */
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // If we're editing the text (the title), we exit the 'edit mode'
        // and report the edited title.
        if (this.dialog.getTitleInEditMode() != null) {
            // While a title is being edited, confirm only ends the edit and leaves the dialog
            // open.
            this.dialog.adapter.dismissKeyboard();
            this.dialog.adapter.exitEditModeForAllItems();
            this.dialog.adapter.notifyDataSetChanged();

            final PhotosTitleDialog.OnCommandsFromEditMediaDetailsListener editMediaDetailsListener = this.dialog.editMediaDetailsListener;
            if (editMediaDetailsListener != null) {
                editMediaDetailsListener.onTitleEdited();
            }
        }
        // If we're not in the 'edit' mode, we inform the listener
        // and dismiss the dialog.
        else {
            final PhotosTitleDialog.OnCommandsFromEditMediaDetailsListener editMediaDetailsListener = this.dialog.editMediaDetailsListener;
            if (editMediaDetailsListener != null) {
                editMediaDetailsListener.onConfirmPressed();
            }
            dialog.dismiss();
        }
    }
}
