/*
 * Relays title edits reported by the photos title adapter to the dialog's edit-media-details
 * listener. Title taps get no handling.
 */
package app.listeners.dialog;

import com.welsafen.softwaresolutions.connect.view.adapters.PhotosTitleDialogAdapter;
import com.welsafen.softwaresolutions.connect.view.custom.PhotosTitleDialog;

public class PhotosTitleEditListener implements PhotosTitleDialogAdapter.OnPhotoTitleListener {
    public final PhotosTitleDialog dialog;

    public PhotosTitleEditListener(PhotosTitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTitleEdited() {
        // The listener is read from the dialog at each call, so one set after construction still
        // gets edits. A null listener drops the event.
        final PhotosTitleDialog.OnCommandsFromEditMediaDetailsListener editMediaDetailsListener = dialog.editMediaDetailsListener;
        if (editMediaDetailsListener != null) {
            editMediaDetailsListener.onTitleEdited();
        }
    }

    /**
     * This is an empty override of the adapter listener interface, so taps are ignored.
     */
    @Override
    public void onTitleTapped() {
    }
}
