/*
 * Handles a click on the error view's retry control by hiding that view first and then notifying
 * its retry listener.
 */
package app.listeners.dialog;

import android.view.View;

import com.welsafen.softwaresolutions.connect.view.custom.ErrorView;

public class ErrorRetryListener implements View.OnClickListener {

    public final ErrorView view;

    public ErrorRetryListener(ErrorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Hiding before the callback means a retry that shows the error view again is not hidden
        // afterwards.
        view.hide();
        view.retryListener.onRetryPressed();
    }
}
