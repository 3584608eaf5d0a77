/*
 * Holds an application context and answers connectivity queries from the active network through
 * ConnectivityManager; checkDataAvailability only pings listeners.
 */
package com.garlavik.flyworld.manager;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells whether the device has a data connection. Screens listen for
 * BROADCAST_DATA_AVAILABILITY_UPDATED and then ask isDataAvailable() again.
 */
public class NetworkManager {
    public static final String BROADCAST_DATA_AVAILABILITY_UPDATED = "BROADCAST_DATA_AVAILABILITY_UPDATED";
    private Context context;

    public NetworkManager(Context context) {
        updateContext(context);
    }

    public void updateContext(Context context) {
        if (context != null) {
            // The application context outlives any activity, so holding it keeps no screen alive;
            // a null argument keeps the previous context.
            this.context = context.getApplicationContext();
        }
    }

    public boolean isDataAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void checkDataAvailability() {
        // Sent even if nothing changed; receivers learn the state only by calling isDataAvailable.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BROADCAST_DATA_AVAILABILITY_UPDATED));
    }
}
