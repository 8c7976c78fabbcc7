/*
 * On click, schedules another update reminder using the manager's reminder timer, then closes the
 * dialog.
 */
package app.version;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.connect.versionUpdateControll.WelsafenConnectVersionManager;

public class ReminderClickListener implements View.OnClickListener {
    public final MaterialDialog dialog;
    public final WelsafenConnectVersionManager manager;

    public ReminderClickListener(WelsafenConnectVersionManager manager, MaterialDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The static helper takes the manager explicitly, along with its own timer value.
        WelsafenConnectVersionManager.scheduleReminder(manager, manager.getReminderTimer());
        dialog.dismiss();
    }
}
