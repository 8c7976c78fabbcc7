/*
 * Forwards a cancel of the photos title dialog, such as a tap outside it, to the dialog's
 * edit-media-details listener.
 */
package app.listeners.dialog;

import android.content.DialogInterface;

import com.welsafen.softwaresolutions.connect.view.custom.PhotosTitleDialog;

public class PhotosTitleCancelListener implements DialogInterface.OnCancelListener {

    public final PhotosTitleDialog dialog;

    public PhotosTitleCancelListener(PhotosTitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        final PhotosTitleDialog.OnCommandsFromEditMediaDetailsListener editMediaDetailsListener = dialog.editMediaDetailsListener;
        // When no listener is set, the cancel is not reported.
        if (editMediaDetailsListener != null) {
            editMediaDetailsListener.onUserTapOutsideDialog();
        }
    }
}
