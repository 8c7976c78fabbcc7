/*
 * Reports the device's network situation from ConnectivityManager and WifiManager queries; each
 * static method stands alone with no shared state. checkStatus and isInternetConnectionActive both
 * look at the Wi-Fi and mobile links. The first returns a label and also counts links that are
 * still connecting, while the second answers true only for fully connected ones. getInternetHost
 * picks a WirelessStorageManager.HOST from the Wi-Fi network name, and
 * getWirelessUsbConnectionState turns the Wi-Fi link's NetworkInfo.State into the matching
 * WirelessStorageManager.State.
 */
package com.welsafen.softwaresolutions.connect.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.welsafen.softwaresolutions.connect.managers.WirelessStorageManager;

public class InternetConnectionUtils {

    public static String checkStatus(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service falls through to "No Network" instead of failing.
        if (null != connMgr) {
            NetworkInfo activeWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo activeMobileDate = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Wi-Fi is checked first, so with both links up the result is "Wifi"; a link that is
            // still connecting already counts.
            if (activeWifi != null && activeWifi.isConnectedOrConnecting()) {
                return "Wifi";
            } else if (activeMobileDate != null && activeMobileDate.isConnectedOrConnecting()) {
                return "Mobile data";
            }
        }
        return "No Network";
    }

    /**
     * Picks the storage host from the current Wi-Fi SSID, falling back to WELSAFEN_CONNECT when the
     * SSID matches neither substring.
     */
    public static WirelessStorageManager.HOST getInternetHost(Context context) {
        WirelessStorageManager.HOST state = WirelessStorageManager.HOST.WELSAFEN_CONNECT;

        // Starts empty so the substring checks below still run when no connection info is
        // available, and then leave the default host.
        String ssidName = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (wifiInfo != null) {
            ssidName = wifiInfo.getSSID();
        }

        // Android reports the SSID wrapped in double quotes, which substring matching ignores; a
        // name holding both words gets the SanDisk host because that test comes first.
        if (ssidName.contains("SanDisk")) {
            state = WirelessStorageManager.HOST.WIRELESS_SANDISK_USB;
        } else if (ssidName.contains("FileHub")) {
            state = WirelessStorageManager.HOST.WIRELESS_RAVPOWER_USB;
        }

        return state;
    }

    public static WirelessStorageManager.State getWirelessUsbConnectionState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = null;
        // From Lollipop on, the first network of Wi-Fi type among all current networks is used;
        // older releases ask for the Wi-Fi type directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (Network network : cm.getAllNetworks()) {
                NetworkInfo ni = cm.getNetworkInfo(network);
                if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifiInfo = cm.getNetworkInfo(network);
                    break;
                }
            }
        } else {
            wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }

        // Each NetworkInfo.State maps to the value of the same name; having no Wi-Fi network at
        // all, or an unlisted state, gives UNKNOWN.
        if (wifiInfo != null) {
            switch (wifiInfo.getState()) {
                case CONNECTING:
                    return WirelessStorageManager.State.CONNECTING;
                case CONNECTED:
                    return WirelessStorageManager.State.CONNECTED;
                case SUSPENDED:
                    return WirelessStorageManager.State.SUSPENDED;
                case DISCONNECTING:
                    return WirelessStorageManager.State.DISCONNECTING;
                case DISCONNECTED:
                    return WirelessStorageManager.State.DISCONNECTED;
                case UNKNOWN:
                    return WirelessStorageManager.State.UNKNOWN;
                default:
                    return WirelessStorageManager.State.UNKNOWN;
            }
        }

        return WirelessStorageManager.State.UNKNOWN;
    }

    public static boolean isInternetConnectionActive(Context context) {

        ConnectivityManager cManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] info = cManager.getAllNetworkInfo();
        boolean wifiConnected = false;
        boolean mobileConnected = false;

        // Type names are matched ignoring case, and only isConnected counts, so a link that is
        // still connecting leaves the result false.
        for (NetworkInfo networkInfo : info) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (networkInfo.isConnected()) {
                    wifiConnected = true;
                }
            }
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (networkInfo.isConnected()) {
                    mobileConnected = true;
                }
            }
        }

        return wifiConnected || mobileConnected;
    }

}
