/*
 * Schedules a follow-up update reminder whenever the dialog this listener is attached to is
 * dismissed, whatever caused the dismissal.
 */
package app.version;

import android.content.DialogInterface;

import com.welsafen.softwaresolutions.connect.versionUpdateControll.WelsafenConnectVersionManager;

public class VersionDismissListener implements DialogInterface.OnDismissListener {
    public final WelsafenConnectVersionManager manager;

    public VersionDismissListener(WelsafenConnectVersionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Uses the manager's current reminder timer as the delay.
        WelsafenConnectVersionManager.scheduleReminder(manager, manager.getReminderTimer());
    }
}
