/*
 * Fetches the device's last known location once a GoogleApiClient connects, and reports it to a
 * single Listener. The constructor builds the client with this object as both connection and
 * failure callback. requestLastKnownLocation starts the connection, and onConnected or
 * onConnectionFailed then call the listener. setListener must be called before
 * requestLastKnownLocation, because the callbacks use listener without a null check.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import javax.inject.Inject;

public class LocationManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    public Context context;

    /**
     * Each connection attempt ends in one of these calls: a non-null Location or an error message.
     */
    public interface Listener
    {
        void onLastLocationRetrieved(Location lastLocation);
        void onFailedToRetrieveLastLocation(String error);
    }

    public Listener listener;
    public GoogleApiClient apiClient;

    @Inject
    public LocationManager(Context context)
    {
        this.context = context;

        synchronized (this)
        {
            apiClient = new GoogleApiClient.Builder(this.context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    public void disconnectService()
    {
        if (apiClient.isConnected())
        {
            apiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        // getLastLocation can return null when no fix is cached; that case goes to the failure
        // callback with a fixed message.
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(
                apiClient);

        if (lastLocation != null)
        {
            listener.onLastLocationRetrieved(lastLocation);
        }
        else
        {
            listener.onFailedToRetrieveLastLocation("null lastLocation");
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        listener.onFailedToRetrieveLastLocation("Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    @Override
    public void onConnectionSuspended(int i)
    {
        // A suspended connection is reconnected at once, so onConnected can fire again and report
        // the location a second time.
        apiClient.connect();
    }

    /**
     * Initializes API connection and it subsequently requests last location
     */
    public void requestLastKnownLocation()
    {
        apiClient.connect();
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }
}
