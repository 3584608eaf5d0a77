/*
 * Tracks every receiver registered through setBroadcastReceiver on the LocalBroadcastManager and
 * unregisters all of them when the activity is destroyed. Subclasses therefore register receivers
 * without unregistering them themselves.
 */
package com.garlavik.flyworld.utils;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every activity. Receivers registered here hear the managers' local broadcasts until the
 * activity is destroyed.
 */
public class BaseActivity extends AppCompatActivity {
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    public void setBroadcastReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        receivers.add(receiver);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no local broadcast reaches the activity once its
        // teardown begins.
        for (BroadcastReceiver receiver : receivers) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        receivers.clear();
        super.onDestroy();
    }
}
