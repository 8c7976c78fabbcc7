/*
 * Copies a compound button's checked state into the private flag of the media item held by the
 * edit-details controller's view model, each time the state changes.
 */
package app.listeners.dialog;

import android.widget.CompoundButton;

import com.welsafen.softwaresolutions.connect.view.custom.EditMediaDetailsController;

public class EditMediaDetailsPrivacyListener implements CompoundButton.OnCheckedChangeListener {

    public final EditMediaDetailsController controller;

    public EditMediaDetailsPrivacyListener(EditMediaDetailsController controller) {
        this.controller = controller;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        controller.mediaItemViewModel.getMediaItem().setPrivate(isChecked);
    }
}
