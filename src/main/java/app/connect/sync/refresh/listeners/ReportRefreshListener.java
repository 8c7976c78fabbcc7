package app.connect.sync.refresh.listeners;

import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportDetailsViewModel;

/**
 * Keeps a report details view model's sync flags in step with a full refresh and reloads its
 * report from the database when the refresh ends.
 */
public class ReportRefreshListener implements CloudSyncManager.Listener {

    /**
     * Held strongly, so the view model stays reachable for as long as the sync manager keeps this
     * listener.
     */
    public ReportDetailsViewModel viewModel;

    public ReportRefreshListener(ReportDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStarted() {
        viewModel.setSyncInProgress(true);
    }

    @Override
    public void onCompleted(boolean success) {
        // The in-progress flag is cleared before the reload, and the error flag is reset to false
        // on success, so a stale error does not survive a later good sync.
        viewModel.setSyncInProgress(false);
        viewModel.setSyncCompletedWithError(!success);
        viewModel.refreshReportFromDatabase();
    }
}
