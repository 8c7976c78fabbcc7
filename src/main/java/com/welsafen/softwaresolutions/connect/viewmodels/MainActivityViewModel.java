/*
 * Gives the main screen access to account and upload-session state and starts a media-file cleanup
 * task. Each method hands its work to a manager or task, and the constructor keeps only the
 * account and upload-session managers.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;
import android.content.pm.PackageManager;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;
import com.welsafen.softwaresolutions.connect.managers.UploadSessionManager;
import com.welsafen.softwaresolutions.connect.task.CleanMediaFilesTask;

import javax.inject.Inject;

public class MainActivityViewModel {

    public AccountManager accountManager;
    public UploadSessionManager uploadSessionManager;

    @Inject
    public MainActivityViewModel(
            Context context,
            AccountManager accountManager,
            MediaItemManager mediaItemManager,
            UploadSessionManager uploadSessionManager) {
        this.accountManager = accountManager;
        this.uploadSessionManager = uploadSessionManager;
    }

    /**
     * A new task object is made and started on every call.
     */
    public void triggerMediaItemsCleanup() {
        final CleanMediaFilesTask cleanMediaFilesTask = new CleanMediaFilesTask();
        cleanMediaFilesTask.execute();
    }

    public boolean isUploadSessionErrors() {
        return uploadSessionManager.isUploadSessionErrors();
    }

    public boolean isAuthenticated(){
        return accountManager.isAuthenticated();
    }

    /**
     * NameNotFoundException from the manager is caught and printed here, so callers never see it
     * and get no sign of whether the rollback happened.
     */
    public void checkAndRollbackLastSyncDateByTwoWeeks() {
        try {
            accountManager.checkAndRollbackLastSyncDateByTwoWeeks();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
