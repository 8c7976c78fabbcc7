/*
 * Handles the create-new-photo-set button in the photos title dialog. Each click logs an analytics
 * event. It then either leaves title edit mode or closes the dialog. Last, it asks the dialog's
 * edit-media-details listener to start a new photo set.
 */
package app.listeners.dialog;

import android.view.View;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.view.custom.PhotosTitleDialog;

public class PhotosTitleNewSetListener implements View.OnClickListener {

    public final PhotosTitleDialog dialog;

    public PhotosTitleNewSetListener(PhotosTitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Create New Photo Set"),
                new AnalyticsAction("Choose Photo Set Pop-Up", null, "CreateNewPhotoSet-Click"),
                new AnalyticsLabel(null, null, null, null),
                true
        );

        // If the text (title) is in the 'edit' mode, we exit this mode.
        if (dialog.getTitleInEditMode() != null) {
            // Dismissing the keyboard, clearing edit mode on every item and refreshing the adapter
            // ends editing. The dialog stays open in this branch.
            dialog.adapter.dismissKeyboard();
            dialog.adapter.exitEditModeForAllItems();
            dialog.adapter.notifyDataSetChanged();
        }
        // If the title isn't in the 'edit' mode, we close the dialog.
        else {
            dialog.dialog.dismiss();
        }

        // This request is sent in both branches, so a new set is asked for even when the click
        // only ended title editing.
        final PhotosTitleDialog.OnCommandsFromEditMediaDetailsListener editMediaDetailsListener = dialog.editMediaDetailsListener;
        if (editMediaDetailsListener != null) {
            editMediaDetailsListener.onNewPhotosSetPressed();
        }
    }
}
