/*
 * Gives the calendar screen its calendar manager, a check of the account's plan limit, and a way
 * to start a cloud sync. Each method forwards directly to one injected manager, and no state of
 * its own is kept.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.CalendarManager;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;

import javax.inject.Inject;

public class CalendarFragmentViewModel {

    @Inject
    public CalendarFragmentViewModel(CalendarManager calendarManager, MediaItemManager mediaItemManager,
                                     CloudSyncManager cloudSyncManager, AccountManager accountManager) {
        this.calendarManager = calendarManager;
        this.cloudSyncManager = cloudSyncManager;
        this.accountManager = accountManager;
    }

    public CalendarManager calendarManager;
    public CloudSyncManager cloudSyncManager;
    public AccountManager accountManager;


    public CalendarManager getCalendarManager() {
        return calendarManager;
    }

    public boolean isLimitReached(){
        return accountManager.isPlanLimitReached();
    }

    /**
     * The listener and the isUserTriggered flag go unchanged to CloudSyncManager.triggerRefresh,
     * which delivers the sync callbacks to that listener.
     */
    public void triggerDataSync(CloudSyncManager.Listener listener, boolean isUserTriggered){
        cloudSyncManager.triggerRefresh(listener, isUserTriggered);
    }

}
