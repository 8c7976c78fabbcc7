/*
 * Returns pending-intent flags that update the extras of an existing matching intent, and from API
 * 23 (M) on also mark it immutable, a flag that exists only from that level.
 */
package com.welsafen.softwaresolutions.connect.utils;

import android.app.PendingIntent;
import android.os.Build;

public class PendingIntentFlagsUtils {

    public static int getPendingIntentFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }

        return PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
