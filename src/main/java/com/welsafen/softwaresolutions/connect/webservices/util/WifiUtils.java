/*
 * Returns the SSID of the network the device's Wi-Fi is connected to, asking the system
 * WifiManager through the application context, or null when the manager gives no connection info.
 */
package com.welsafen.softwaresolutions.connect.webservices.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reads the SSID of the connected Wi-Fi network.
 */
public class WifiUtils {

    public static String getWifiConnectionSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (wifiInfo == null) {
            return null;
        }
        return wifiInfo.getSSID();
    }
}
