package app.listeners.dialog;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.connect.view.custom.PhotosTitleDialog;

/**
 * Confirm callback like the plain confirm listener, but the closing call below runs on both paths.
 */
public class PhotosTitleConfirmDismissListener implements MaterialDialog.SingleButtonCallback {

    public final PhotosTitleDialog dialog;

    public PhotosTitleConfirmDismissListener(PhotosTitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
        // If we're editing the text (the title), we exit the 'edit mode'
        // and report the edited title.
        if (dialog.getTitleInEditMode() != null) {
            // Leaving edit mode reports the edit with onTitleEdited, not onConfirmPressed.
            dialog.adapter.dismissKeyboard();
            dialog.adapter.exitEditModeForAllItems();
            dialog.adapter.notifyDataSetChanged();

            final PhotosTitleDialog.OnCommandsFromEditMediaDetailsListener editMediaDetailsListener = dialog.editMediaDetailsListener;
            if (editMediaDetailsListener != null) {
                editMediaDetailsListener.onTitleEdited();
            }
        }
        // If we're not in the 'edit' mode, we inform the listener
        // and dismiss the dialog.
        else {
            final PhotosTitleDialog.OnCommandsFromEditMediaDetailsListener editMediaDetailsListener = dialog.editMediaDetailsListener;
            if (editMediaDetailsListener != null) {
                editMediaDetailsListener.onConfirmPressed();
            }
            materialDialog.dismiss();
        }
        // Runs on both paths, so the dialog closes after an edit too; on the other path dismiss is
        // called twice.
        materialDialog.dismiss();
    }
}
