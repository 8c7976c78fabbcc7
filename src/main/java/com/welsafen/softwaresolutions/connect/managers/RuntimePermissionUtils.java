/*
 * Static checks of runtime permissions through ContextCompat.checkSelfPermission, each comparing
 * the result with PERMISSION_GRANTED. They only report status and never request a permission.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class RuntimePermissionUtils {
    /*
        These static methods check if run time permissions are granted for the operations.
       */


    public static boolean isStorageReadPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isStorageWritePermissionGranted(Context context) {
        // Counts as granted on API 29 (Q) and above whatever the actual grant, so on those
        // versions isStoragePermissionGranted depends only on the read check.
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) || isMinSdk29AndUp();  //No need to ask permission in 29 and up for
                                                                            //this
    }

    public static boolean isStoragePermissionGranted(Context context) {
        return isStorageReadPermissionGranted(context) && isStorageWritePermissionGranted(context);
    }

    public static boolean isCameraPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;

    }

    public static boolean isLocationPermissionGranted(Context context) {
        // Checks only fine location; a grant of coarse location alone returns false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;

    }

    public static boolean isMinSdk29AndUp() {
        // Q is API level 29.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
