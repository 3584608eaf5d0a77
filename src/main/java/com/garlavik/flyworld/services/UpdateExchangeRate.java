/*
 * Runs one refresh each time the service is started: if the stored preferences report a logged-in
 * user and the network manager reports data available, it asks the user manager for all countries
 * using the saved access token and then for the spot value, and otherwise does nothing. On destroy
 * the user manager is told to stop these updates.
 */
package com.garlavik.flyworld.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garlavik.flyworld.manager.ObjectFactory;

public class UpdateExchangeRate extends Service {
    public UpdateExchangeRate() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        updateExchangeRate();

        // If the process is killed after this returns, Android does not recreate the service until
        // it is started again, so a missed refresh waits for the next start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Through the application context, so a reply still on its way does not restart the refresh.
        ObjectFactory.getInstance().getUserManager(getApplicationContext()).stopExchangeRateUpdates();
        super.onDestroy();
    }

    private void updateExchangeRate(){
        if (ObjectFactory.getInstance().getAppPreference(UpdateExchangeRate.this).isLoggedIn()) {
            String accessToken = ObjectFactory.getInstance().getAppPreference(UpdateExchangeRate.this).getAccessToken();
            if (ObjectFactory.getInstance().getNetworkManager(UpdateExchangeRate.this).isDataAvailable()) {
                ObjectFactory.getInstance().getUserManager(UpdateExchangeRate.this).apiGetAllCountries(accessToken);
                ObjectFactory.getInstance().getUserManager(UpdateExchangeRate.this).apiGetSpotValue();
            }
        }
    }
}
