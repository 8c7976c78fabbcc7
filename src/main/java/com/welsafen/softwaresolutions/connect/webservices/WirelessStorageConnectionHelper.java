/*
 * Reports whether the current Wi-Fi SSID, once lowercased, contains either of two fixed
 * substrings. A null SSID yields false.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.webservices.util.WifiUtils;

public class WirelessStorageConnectionHelper {

    public static boolean isConnectedToWirelessStorage(Context context) {
        String connectedWifiNetworkSSID = WifiUtils.getWifiConnectionSSID(context);

        if (connectedWifiNetworkSSID == null) {
            return false;
        }

        // For example, an SSID of "Office-Net" lowercases to "office-net", matches neither
        // substring, and returns false.
        if (connectedWifiNetworkSSID.toLowerCase().contains("sandisk") || connectedWifiNetworkSSID.toLowerCase().contains("filehub")) {
            return true;
        } else {
            return false;
        }
    }
}
