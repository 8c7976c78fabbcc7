/*
 * On confirming the remove dialog, hands the media item currently held by the fragment's view
 * model to the fragment's media details listener for removal.
 */
package app.listeners.fragment;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.connect.view.fragments.MediaDetailsFragment;

public class MediaDetailsRemoveConfirmListener implements MaterialDialog.SingleButtonCallback {

    public final MediaDetailsFragment fragment;

    public MediaDetailsRemoveConfirmListener(MediaDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The item is read at click time, not when the listener is built, so it is the view
        // model's current item.
        fragment.mediaDetailsListener.onMediaRemove(fragment.viewModel.getMediaItemViewModel().getMediaItem());
    }
}
