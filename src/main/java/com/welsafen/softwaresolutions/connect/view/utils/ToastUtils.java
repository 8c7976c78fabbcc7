/*
 * Shows a short toast about a network error tied to wireless storage, posting it to the activity's
 * UI thread so that any thread may call it.
 */
package com.welsafen.softwaresolutions.connect.view.utils;

import android.app.Activity;
import android.widget.Toast;

import com.welsafen.softwaresolutions.connect.R;

public class ToastUtils {

    public static void showToastForWirelessStorageNetworkError(final Activity activity){

        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.message_no_networkd_due_to_wireless_storage, Toast.LENGTH_SHORT).show());
    }
}
