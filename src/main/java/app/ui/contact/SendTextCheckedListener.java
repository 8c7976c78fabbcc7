/*
 * Copies the text-message switch state into the view model on every change, so setShouldSendText
 * always holds the latest checked value.
 */
package app.ui.contact;

import android.widget.CompoundButton;

import com.welsafen.softwaresolutions.connect.viewmodels.contact.ShareReportContactViewModel;

public final class SendTextCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ShareReportContactViewModel viewModel;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Also runs for setChecked calls from code, not only user taps.
        viewModel.setShouldSendText(isChecked);
    }

    public SendTextCheckedListener(ShareReportContactViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
