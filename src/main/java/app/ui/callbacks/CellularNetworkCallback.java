/*
 * Reacts when a requested network becomes available. If the owner's mIsCellularEnabled flag is
 * false, the whole process is bound to that network and the callback unregisters itself. If the
 * flag is true, nothing changes and the callback stays registered.
 */
package app.ui.callbacks;

import android.net.ConnectivityManager;
import android.net.Network;

import com.welsafen.softwaresolutions.connect.view.activities.WirelessUsbStorageActivity;

public class CellularNetworkCallback extends ConnectivityManager.NetworkCallback {

    public final WirelessUsbStorageActivity owner;
    public final ConnectivityManager connectivityManager;

    public CellularNetworkCallback(WirelessUsbStorageActivity owner, ConnectivityManager connectivityManager) {
        this.owner = owner;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public void onAvailable(Network network) {
        if (!owner.mIsCellularEnabled) {
            ConnectivityManager.setProcessDefaultNetwork(network);
            // Unregistering keeps later availability events from rebinding the process.
            connectivityManager.unregisterNetworkCallback(this);
        }
    }
}
