/*
 * Clears the activity's isSnackbarShown flag when a snackbar is dismissed, so the flag reflects
 * that none is on screen.
 */
package app.ui.callbacks;

import com.google.android.material.snackbar.Snackbar;
import com.welsafen.softwaresolutions.connect.view.activities.BaseActivity;

public class SnackbarCallback extends com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback {
    public final BaseActivity activity;

    public SnackbarCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown(Object o) {
        // The raw Object is cast to Snackbar; any other type throws ClassCastException.
        super.onShown((Snackbar) o);
    }

    @Override
    public void onDismissed(Object o, int event) {
        super.onDismissed((Snackbar) o, event);
        this.activity.isSnackbarShown.set(false);
    }
}
