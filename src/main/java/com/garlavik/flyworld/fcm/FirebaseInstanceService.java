/*
 * Logs the Firebase instance ID token each time it is refreshed, after the base service has
 * handled the refresh; here the token is only logged.
 */
package com.garlavik.flyworld.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.garlavik.flyworld.utils.Logger;

public class FirebaseInstanceService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        Logger.d("Flyworld Token " + FirebaseInstanceId.getInstance().getToken());

    }
}
