/*
 * A dialog button callback that does nothing, for buttons whose press needs no action beyond what
 * the dialog does itself. The fragment argument is accepted but not stored.
 */
package app.listeners.fragment;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.connect.view.fragments.MediaDetailsFragment;

public class MediaDetailsNoOpDialogListener implements MaterialDialog.SingleButtonCallback {

    public MediaDetailsNoOpDialogListener(MediaDetailsFragment fragment) {
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // We don't need to do anything
    }
}
