/*
 * Handles the keyboard's Done action on the media title field. The typed title is saved to the
 * view model, the titles dialog is refreshed, and the details panel is hidden. The preview list is
 * then rebuilt from the view model's current media list, the keyboard is hidden, and labels, media
 * count and camera settings are refreshed. Any other action returns false, so the editor's default
 * handling still runs.
 */
package app.camera.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welsafen.softwaresolutions.connect.view.adapters.MediaPreviewAdapter;
import com.welsafen.softwaresolutions.connect.view.camera.activity.CameraActivity;

public class MediaTitleEditorListener implements android.widget.TextView.OnEditorActionListener {

    public final CameraActivity activity;

    public MediaTitleEditorListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.viewModel.addNewMediaTitle(activity.titleEditText.getText().toString());

            activity.photosTitleDialog.updatePhotosTitles();

            activity.mediaDetailsContainer.setVisibility(View.INVISIBLE);
            // The fresh adapter replaces the activity's field, so later calls such as the
            // orientation listener's setRotation reach this instance.
            activity.mediaPreviewAdapter = new MediaPreviewAdapter(activity, activity.viewModel.getCurrentMediaList());
            activity.mediaRecyclerView.setAdapter(activity.mediaPreviewAdapter);
            activity.updateTitleLabel();
            activity.inputMethodManager.hideSoftInputFromWindow(activity.titleEditText.getWindowToken(), 0);

            activity.updateTitleLabel();
            activity.updateMediaCountUI(false);
            activity.applyCameraParameters();
            activity.updateSettingsLabel();
            return true;
        }
        return false;
    }
}
